package unnamed;

/**
 * A two-argument consumer whose accept may throw any checked exception.
 */
public interface ThrowingBiConsumer2<T1, T2> {

    void accept(T1 t1, T2 t2) throws Exception;
}
