package unnamed

class ClassReference(private val jClass: Class<*>, moduleName: String) :
    ClassProvider {
    override fun getTargetClass(): Class<*> = jClass

    /**
     * Equality and hashCode use only jClass; moduleName is neither stored nor compared.
     */
    override fun equals(other: Any?): Boolean =
        other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
