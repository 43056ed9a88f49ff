package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Counts the total number of items emitted (0 if empty) by the source ObservableSource.
 */
public final class CountSingle<T>
extends Observable2<Long> implements Callable2<Long> {
    final ObservableSource<T> source;

    public CountSingle(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public io.reactivex.b<Long> toObservable() {
        return new io.reactivex.internal.operators.observable.h<Long>(source);
    }

    @Override
    public void subscribeActual(ResultObserver<? super Long> t) {
        source.subscribe(new CountObserver(t));
    }

    static final class CountObserver implements Subscriber2<Object>, Disposable {
        final ResultObserver<? super Long> downstream;

        /**
         * Only onNext touches the count, which is reported once on completion.
         */
        long count;

        Disposable upstream;

        CountObserver(ResultObserver<? super Long> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second subscription, so only the first Disposable is kept and
            // downstream sees onSubscribe once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(Object t) {
            count++;
        }

        @Override
        public void onError(Throwable t) {
            // After a terminal event upstream is DISPOSED, so isDisposed() reports true.
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            // An empty source completes with 0.
            downstream.onSuccess(count);
        }
    }
}
