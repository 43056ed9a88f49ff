package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Never Observable is a reactive source that never emits any items
 * to its consumers.
 * It is a singleton class that provides a single instance of the Observable through the INSTANCE field.
 */

public final class NeverObservable extends io.reactivex.b<Object> {

    /**
     * The constructor is private, so INSTANCE is the only instance and it holds no state.
     */
    private  NeverObservable() {}
    public static final io.reactivex.b<Object> INSTANCE = new NeverObservable();

    /**
     * Subscribes the given observer to this observable.
     * When subscribed, it always calls onSubscribe with an empty disposable, indicating
     * that the observable will never emit any items.
     *
     * @param observer the observer to subscribe
     */
    @Override
    protected void subscribeActual(Observer2<? super Object> observer) {
        // No onNext, onError or onComplete ever follows, so subscribers wait until they dispose.
        observer.onSubscribe(EmptyDisposable.NEVER);

    }
}
