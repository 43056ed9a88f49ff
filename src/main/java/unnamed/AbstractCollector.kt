package unnamed

public abstract class AbstractCollector<in T> {
    public abstract suspend fun emit(value: T)

    public abstract suspend fun emitAll(
        iterator: Iterator<T>
    )

    /**
     * Unwraps the source and delegates to the iterator overload.
     */
    public suspend fun emitAll(
        source: IterableSource<T>
    ): Unit = emitAll(source.iterator())
}
