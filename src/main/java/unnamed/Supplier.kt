package unnamed

/**
 * Zero-argument function; invoke lets an instance be called as supplier().
 */
public interface Supplier<out R> : FunctionBase<R> {
    public operator fun invoke(): R
}
