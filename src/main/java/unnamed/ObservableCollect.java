package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Folds every item into one container from initialSupplier and emits that container once, on
 * completion.
 */
public final class ObservableCollect<T, U> extends Observable2<U> implements Callable2<U> {
    final ObservableSource<T> source;
    final Callable<? extends U> initialSupplier;
    final ThrowingBiConsumer2<? super U, ? super T> collector;

    public ObservableCollect(ObservableSource<T> source, Callable<? extends U> initialSupplier, ThrowingBiConsumer2<? super U, ? super T> collector) {
        this.source = source;
        this.initialSupplier = initialSupplier;
        this.collector = collector;
    }

    @Override
    public io.reactivex.b<U> toObservable() {
        return new io.reactivex.internal.operators.observable.g<>(this.source, this.initialSupplier, this.collector);
    }

    /**
     * Each subscriber gets its own container, so subscribers never share state.
     */
    @Override
    protected void subscribeActual(ResultObserver<? super U> observer) {
        U u;
        try{
            u = initialSupplier.call();
            // A null container is sent to the observer as an error, and the source is then never
            // subscribed.
            Objects.requireNonNull(u, "The initialSupplier returned a null value");
        } catch (Throwable e) {
            EmptyDisposable.error(e, observer);
            return;
        }
        source.subscribe(new CollectSubscriber(observer, u, collector));
    }

    static final class CollectSubscriber<T, U> implements Subscriber2<T>, Disposable {
        Disposable upstream;
        boolean done;
        final ResultObserver<? super U> downstream;
        final ThrowingBiConsumer2<? super U, ? super T> collector;
        final U collection;

        CollectSubscriber(ResultObserver<? super U> observer, U collection, ThrowingBiConsumer2<? super U, ? super T> collector){
            this.downstream = observer;
            this.collector = collector;
            this.collection = collection;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            // done stops a second terminal signal, e.g. completion arriving after a collector
            // failure.
            if(done) return;
            done = true;
            downstream.onSuccess(collection);
        }

        @Override
        public void onError(Throwable e) {
            // Downstream already has a terminal signal, so a late error goes to the global
            // handler.
            if(done) {
                RxJavaPlugins.onError(e);
                return;
            }

            done = true;
            downstream.onError(e);
        }

        @Override
        public void onNext(T item) {
            // Items that arrive after a failure or completion are dropped.
            if (done) {
                return;
            }
            try {
                collector.accept(collection, item);
            } catch (Throwable e) {
                // Upstream is cancelled first so it stops sending, and then the collector's
                // exception is reported.
                upstream.dispose();
                onError(e);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            if(DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }
    }
}
