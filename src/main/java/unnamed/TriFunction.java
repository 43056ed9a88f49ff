package unnamed;

/**
 * A function that accepts three arguments and produces a result.
 *
 * @param <T1> the type of the first argument to the operation
 * @param <T2> the type of the second argument to the operation
 * @param <T3> the data type of the third argument to the operation
 * @param <R>  the data type of the output of the operation
 */
public interface TriFunction<T1, T2, T3, R> {
	/**
	 * Unlike the java.util.function interfaces, apply may throw any checked exception, which
	 * callers must handle.
	 */
	R apply(T1 t1, T2 t2, T3 t3) throws Exception;
}
