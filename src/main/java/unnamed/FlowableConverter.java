package unnamed;

/**
 * Turns the given upstream into a value of type R.
 */
public interface FlowableConverter<T, R> {
    R convert(io.reactivex.b<T> upstream);
}
