package unnamed

import java.lang.reflect.Method
import kotlin.random.Random

open class ThrowableSuppressor {

    /**
     * Does nothing when the lookup found no method. Otherwise the first argument is the receiver
     * and the second is attached to it.
     */
    open fun addSuppressed(throwable: Throwable?, throwable2: Throwable?) {
        SuppressedMethods.addSuppressed?.invoke(throwable, throwable2)
    }

    open fun newRandom(): Random {
        return DefaultRandom()
    }

    // Looks up Throwable.addSuppressed(Throwable) once, by reflection
    private object SuppressedMethods {
        @JvmField
        val addSuppressed: Method?

        init {
            val methods: Array<Method> = Throwable::class.java.methods
            var found: Method? = null

            // Class.methods covers public methods, including inherited ones. Only the overload
            // taking exactly one Throwable is accepted.
            for (method in methods) {
                if (method.name == "addSuppressed") {
                    val parameterTypes = method.parameterTypes
                    if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                        found = method
                        break
                    }
                }
            }

            addSuppressed = found
            // getSuppressed is searched for as well, but the result is not kept
            methods.firstOrNull { it.name == "getSuppressed" }
        }

    }


}
