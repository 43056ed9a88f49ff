package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Emits true when the source completes with no value and false when it succeeds with one; errors
 * pass straight through.
 */
public final class MaybeIsEmpty<T> extends Observable2<Boolean> implements FuseToMaybe<Boolean> {

    final ObservableSource2<T> source;

    /**
     * Every terminal event sets upstream to DISPOSED before signalling, so isDisposed() reads true
     * afterwards.
     */
    static final class IsEmptyObserver<T> implements ResultObserver2<T>, Disposable {

        final ResultObserver<? super Boolean> downstream;

        Disposable upstream;

        IsEmptyObserver(ResultObserver<? super Boolean> observer) {
            this.downstream = observer;
        }

        /**
         * Only valid after onSubscribe, because upstream is null until then.
         */
        @Override
        public void dispose() {
            this.upstream.dispose();
            this.upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onSuccess(Boolean.TRUE);
        }

        @Override
        public void onError(Throwable t) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onError(t);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate refuses a second subscription, so downstream receives onSubscribe at most
            // once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onSuccess(Boolean.FALSE);
        }
    }

    public MaybeIsEmpty(ObservableSource2<T> source) {
        this.source = source;
    }

    @Override
    public Maybe<Boolean> fuseToMaybe() {
        return new io.reactivex.internal.operators.maybe.f<>(this.source);
    }

    @Override
    protected void subscribeActual(ResultObserver<? super Boolean> resultObserver) {
        this.source.subscribe(new IsEmptyObserver<>(resultObserver));
    }
}
