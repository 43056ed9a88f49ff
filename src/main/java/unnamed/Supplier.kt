package unnamed

/**
 * Zero-argument function; invoke lets an instance be called as supplier().
 */
public interface Supplier<out R> : kotlin.jvm.internal.FunctionBase<R> {
    public operator fun invoke(): R
}
