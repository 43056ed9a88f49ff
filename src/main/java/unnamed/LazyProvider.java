package unnamed;

/**
 * Caches the delegate's first result. Double-checked locking on the volatile value means the
 * delegate runs at most once.
 */
public class LazyProvider<T> implements FetchResult<T> {
    private static final Object UNINITIALIZED = new Object();
    private volatile Object value = UNINITIALIZED;
    private volatile FetchResult<T> provider;

    public LazyProvider(FetchResult<T> delegate) {
        this.provider = delegate;
    }

    @Override
    public T  get() {
        T result = (T) this.value;
        Object sentinel = UNINITIALIZED;
        if (result == sentinel) {
            synchronized (this) {
                result = (T) this.value;
                if (result == sentinel) {
                    result = this.provider.get();
                    this.value = result;
                    // The delegate is released after use. Only the sentinel marks the unset state,
                    // so a null result is cached too.
                    this.provider = null;
                }
            }
        }
        return result;
    }
}
