package unnamed;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

/**
 * A latch with a count of 1. The first of onSuccess, onError or onComplete releases the waiter.
 * After onComplete alone, awaitResult returns null.
 */
public final class BlockingResultHolder<T> extends CountDownLatch implements ResultObserver<T>, CallbackObserver, ResultObserver2<T> {
    T value;
    Throwable error;
    Disposable subscription;
    volatile boolean cancelled;

    public BlockingResultHolder() {
        super(1);
    }

    public T awaitResult() {
        // Skips waiting when a result has already arrived.
        if (getCount() != 0) {
            try {
                await();
            } catch (InterruptedException ex) {
                // An interrupt cancels the upstream work before the exception is rethrown.
                cancelled = true;
                Disposable s = subscription;
                if (s != null) s.dispose();
                throw ExceptionHelper.d(ex);
            }
        }
        Throwable ex = error;
        if (ex != null) throw ExceptionHelper.d(ex);
        return value;
    }

    @Override
    public void onSubscribe(Disposable s) {
        subscription = s;
        // Covers cancellation that happened before the subscription was delivered.
        if (cancelled) s.dispose();
    }

    @Override
    public void onSuccess(T t) {
        value = t;
        countDown();
    }

    @Override
    public void onError(Throwable t) {
        error = t;
        countDown();
    }

    @Override
    public void onComplete() {
        countDown();
    }
}
