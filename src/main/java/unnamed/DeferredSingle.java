package unnamed;

public abstract class DeferredSingle<T> extends io.reactivex.a<T> {
    /**
     * Runs subscribeActual synchronously and returns the Disposable the holder received during
     * that call.
     */
    public final Disposable getFirst() {
        DisposableHolder holder = new DisposableHolder();
        subscribeActual(holder);
        return holder.disposable;
    }

    public abstract void subscribeActual(Refreshable<? super Disposable> consumer);
}
