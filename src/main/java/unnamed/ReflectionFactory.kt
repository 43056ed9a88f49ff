package unnamed

import java.util.Objects
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2

open class ReflectionFactory {
    companion object {
        @JvmStatic
        fun createKotlinClass(jClass: Class<*>): Flowable {
            // factory is only checked for null here; the reference is built directly, not through
            // it.
            Objects.requireNonNull(factory)
            return ClassRefImpl(jClass)
        }

        @JvmStatic
        fun createKotlinPackage(jClass: Class<*>): PackageRef {
            Objects.requireNonNull(factory)
            return PackageRefImpl(jClass, "")
        }

        @JvmStatic
        fun function(f: FunctionReference): FunctionMetadata {
            Objects.requireNonNull(factory)
            // Returns the reference unchanged, since it already is the requested type; the
            // property methods below do the same.
            return f
        }

        @JvmStatic
        fun mutableProperty0(p: MutablePropertyReference0): PropertyAccessor {
            Objects.requireNonNull(factory)
            return p
        }

        @JvmStatic
        fun mutableProperty1(p: MutablePropertyReference1): Property {
            Objects.requireNonNull(factory)
            return p
        }

        @JvmStatic
        fun mutableProperty2(p: MutablePropertyReference2): ThreeArgProperty {
            Objects.requireNonNull(factory)
            return p
        }

        @JvmStatic
        fun property0(p: PropertyReference0): DelegatedProperty {
            Objects.requireNonNull(factory)
            return p
        }

        @JvmStatic
        fun property1(p: PropertyReference1): DelegatedProperty2 {
            Objects.requireNonNull(factory)
            return p
        }

        @JvmStatic
        fun property2(p: PropertyReference2): DelegatedProperty3 {
            Objects.requireNonNull(factory)
            return p
        }

        @JvmStatic
        fun renderTypeOf(type: FunctionWithArity): String {
            // These two delegate to the backend, so their output depends on whether full
            // reflection was found.
            return factory.renderFunction(type)
        }

        @JvmStatic
        fun renderLambdaToString(lambda: Lambda): String {
            return factory.renderLambda(lambda)
        }

        // Uses the full reflection implementation when it is on the classpath.
        private val factory: ReflectionBackend = run {
            try {
                val implClass = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl")
                // A failure to load, create or cast the implementation falls through to the basic
                // backend. Other throwables propagate.
                return@run implClass.newInstance() as ReflectionBackend
            } catch (e: ClassCastException) {
            } catch (e: ClassNotFoundException) {
            } catch (e: InstantiationException) {
            } catch (e: IllegalAccessException) {
            }

            return@run ReflectionBackend()
        }

        private val EMPTY_KOTLIN_CLASSES = emptyArray<Flowable>()
    }
}
