package unnamed;

import java.util.concurrent.Callable;

/**
 * The callable's result decides the signal: null completes empty, and any other value succeeds.
 */
public final class MaybeFromCallable<T> extends Maybe<T> implements Callable<T> {

    final Callable<? extends T> callable;

    public MaybeFromCallable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public T call() throws Exception {
        // Runs the callable directly, without any disposal checks.
        return callable.call();
    }

    @Override
    protected void subscribeActual(ResultObserver2<? super T> observer) {
        Disposable d = io.reactivex.disposables.a.a();
        observer.onSubscribe(d);
        // If disposed during onSubscribe, the callable is never run.
        if (d.isDisposed()) {
            return;
        }

        T v;

        try {
            v = callable.call();
        } catch (Throwable ex) {
            RxPlugins.throwIfFatal(ex);
            if (!d.isDisposed()) {
                observer.onError(ex);
            } else {
                // The observer is already disposed, so the error goes to the global handler
                // instead.
                RxJavaPlugins.onError(ex);
            }
            return;
        }

        if (!d.isDisposed()) {
            if (v == null) {
                observer.onComplete();
            } else {
                observer.onSuccess(v);
            }
        }
    }
}
