package unnamed;

import io.reactivex.internal.disposables.SequentialDisposable;

/**
 * Delays the subscription to the main source until the other source emits an item or completes.
 *
 * @param <T> the value type
 */
public final class FallbackObservable<T, U> extends io.reactivex.b<T> {

    final ObservableSource<? extends T> main;

    final ObservableSource<U> fallback;

    public FallbackObservable(ObservableSource<? extends T> source1, ObservableSource<U> source2) {
        this.main = source1;
        this.fallback = source2;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> observer) {
        // Downstream gets its disposable before any source is subscribed.
        SequentialDisposable arbiter = new SequentialDisposable();
        observer.onSubscribe(arbiter);

        FallbackObserver parent = new FallbackObserver(arbiter, observer);
        fallback.subscribe(parent);
    }

    final class FallbackObserver implements Subscriber2<U> {

        final SequentialDisposable arbiter;

        final Subscriber2<? super T> downstream;

        boolean done;

        FallbackObserver(SequentialDisposable arbiter, Subscriber2<? super T> downstream) {
            this.arbiter = arbiter;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            arbiter.update(d);
        }

        @Override
        public void onNext(U t) {
            // The first item from the fallback source starts the switch; done makes later items
            // and its completion no-ops.
            onComplete();
        }

        @Override
        public void onError(Throwable e) {
            // After the switch, or after an error, further fallback errors go to RxJavaPlugins, so
            // downstream sees at most one terminal event from this stage.
            if (done) {
                RxJavaPlugins.onError(e);
                return;
            }
            done = true;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            // Main is subscribed only here, after the fallback has emitted or completed.
            main.subscribe(new FallbackSourceObserver());
        }

        /**
         * Passes main's events to downstream unchanged.
         */
        final class FallbackSourceObserver implements Subscriber2<T> {
            @Override
            public void onSubscribe(Disposable d) {
                // Swaps main's disposable into the shared arbiter in place of the fallback's.
                arbiter.update(d);
            }

            @Override
            public void onNext(T t) {
                downstream.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }
        }
    }
}
