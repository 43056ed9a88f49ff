package unnamed;

import io.reactivex.internal.observers.DeferredScalarDisposable;

import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class SingleFromFuture<T> extends io.reactivex.b<T> {
    final Future<? extends T> future;
    final long timeout;
    final TimeUnit unit;

    public SingleFromFuture(Future<? extends T> future, long timeout, TimeUnit timeUnit) {
        this.future = future;
        this.timeout = timeout;
        this.unit = timeUnit;
    }

    @Override // io.reactivex.b
    public void subscribeActual(Subscriber2<? super T> subscriber2) {
        T t;
        DeferredScalarDisposable deferredScalarDisposable = new DeferredScalarDisposable(subscriber2);
        // onSubscribe comes first so a subscriber that disposes at once skips the blocking wait.
        subscriber2.onSubscribe(deferredScalarDisposable);
        if (deferredScalarDisposable.isDisposed()) {
            return;
        }
        try {
            TimeUnit timeUnit = this.unit;
            // Without a time unit, wait for the future without a timeout.
            if (timeUnit != null) {
                t = this.future.get(this.timeout, timeUnit);
            } else {
                t = this.future.get();
            }
            // A null result is reported through onError instead of completing.
            Objects.requireNonNull(t, "Future returned null");
        } catch (Throwable error) {
            // Fatal errors are rethrown; after disposal other errors are dropped, not delivered.
            RxPlugins.throwIfFatal(error);
            if (deferredScalarDisposable.isDisposed()) {
                return;
            }
            subscriber2.onError(error);
            return;
        }
        deferredScalarDisposable.complete(t);
    }
}
