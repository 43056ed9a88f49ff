package unnamed;

import io.reactivex.internal.subscriptions.EmptySubscription;

public final class EmptyObservable
        extends io.reactivex.a<Object>
        implements Callable<Object>{

    /**
     * The private constructor makes this the only instance.
     */
    public static final io.reactivex.a<Object> INSTANCE = new EmptyObservable();

    private EmptyObservable() {}

    @Override
    public void h(Observer2<? super Object> observer) {
        // Subscribing completes the observer at once, with no items emitted.
        EmptySubscription.complete(observer);
    }

    @Override
    public Object call() {
        return null;
    }
}
