package unnamed;

import java.util.concurrent.Callable;

/**
 * Completable which calls a {@link Callable} when an observer subscribes and calls
 * the onError or onComplete method based on the outcome.
 */
public final class CallableCompletable extends Completable {

    final Callable<?> callable;

    public CallableCompletable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(CallbackObserver observer) {
        // The disposable is handed out before the call, so disposing during the call suppresses
        // the terminal event.
        Disposable d = io.reactivex.disposables.a.a();
        observer.onSubscribe(d);
        try {
            // The return value is dropped; only success or failure is signalled.
            callable.call();
        } catch (Throwable e) {
            AnalyticsLogger.throwIfFatal(e);
            if (!d.isDisposed()) {
                observer.onError(e);
            }
            return;
        }

        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }
}
