/*
 * Property delegate that stores a non-null value and throws if it is read before the first write.
 */
package unnamed

internal class LateInitProperty<T : Any> :
    WritableProperty<Any?, T> {
    private var value: T? = null


    override fun setValue(thisRef: Any?, property: PropertyDescriptor<*>, value: T) {
        this.value = value
    }

    override fun getValue(thisRef: Any?, property: PropertyDescriptor<*>): T {
        val value = this.value
        // Null can only mean the value was never set, since T is non-null; the message names the
        // property being read.
        if (value != null) {
            return value
        } else {
            throw IllegalStateException(
                StringBuilder().append("Property ").append(property.name)
                    .append(" should be initialized before get.").toString()
            )
        }
    }

}
