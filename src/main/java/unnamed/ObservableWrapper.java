package unnamed;

/**
 * Wraps an ObservableSource and exposes it only as a Completable.
 * @param <T> the input value type of the source ObservableSource
 */
public final class ObservableWrapper<T> extends Completable implements Callable2<T> {

    /**
     * Wraps the source. Each subscription gets its own adapter.
     */
    final ObservableSource<T> source;

    public ObservableWrapper(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public io.reactivex.b<T> toObservable() {
        return new io.reactivex.internal.operators.observable.v<T>(source);
    }

    @Override
    public void subscribeActual(CallbackObserver s) {
        // Values are dropped, so only completion or error reach the Completable observer.
        source.subscribe(new ObserverAdapter<T>(s));
    }

    /**
     * upstream stays null until onSubscribe, so dispose and isDisposed depend on that having run
     * first.
     */
    static final class ObserverAdapter<T> implements Subscriber2<T>, Disposable {

        final CallbackObserver downstream;

        Disposable upstream;

        ObserverAdapter(CallbackObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onNext(T value) {
            // deliberately ignored
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.upstream = d;
            // Downstream gets this adapter rather than the upstream Disposable, so disposal goes
            // through dispose() here.
            downstream.onSubscribe(this);
        }

    }
}
