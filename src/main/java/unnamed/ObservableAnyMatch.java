package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Emits true at the first item the predicate accepts, and false if the source completes with none.
 * Upstream is disposed as soon as the answer is known.
 */
public final class ObservableAnyMatch<T> extends Observable2<Boolean> implements Callable2<Boolean> {

    final ObservableSource<T> source;

    final Predicate2<? super T> predicate;

    public ObservableAnyMatch(ObservableSource<T> source, Predicate2<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public io.reactivex.b<Boolean> fuseToObservable() {
        return new io.reactivex.internal.operators.observable.c<T>(source, predicate);
    }

    @Override
    protected void subscribeActual(ResultObserver<? super Boolean> observer) {
        source.subscribe(new AnyMatchObserver<T>(observer, predicate));
    }

    static final class AnyMatchObserver<T> implements Subscriber2<T>, Disposable {

        final ResultObserver<? super Boolean> downstream;

        final Predicate2<? super T> predicate;

        Disposable upstream;

        boolean done;

        AnyMatchObserver(ResultObserver<? super Boolean> downstream, Predicate2<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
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
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // After a match or an error, later items are ignored.
            if (done) {
                return;
            }

            boolean b;
            try {
                b = predicate.test(t);
            } catch (Throwable ex) {
                RxPlugins.throwIfFatal(ex);
                // Upstream is disposed before the error is reported, so no more items arrive.
                upstream.dispose();
                onError(ex);
                return;
            }

            if (b) {
                // done is set before disposing and signalling, so late signals are ignored or go
                // to the global handler.
                done = true;
                upstream.dispose();
                downstream.onSuccess(true);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // A result was already delivered, so a second terminal signal goes to the global
                // handler.
                RxJavaPlugins.onError(t);
            } else {
                done = true;
                downstream.onError(t);
            }
        }

        @Override
        public void onComplete() {
            // Completion without a match answers false.
            if (!done) {
                done = true;
                downstream.onSuccess(false);
            }
        }
    }
}
