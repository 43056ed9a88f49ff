package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Completes every subscriber at once and emits nothing. It holds no state, so the single INSTANCE
 * is shared.
 */
public final class EmptyCompletable extends BaseCompletable {

    /**
     * Shared instance of this stateless completable.
     */
    public static final BaseCompletable INSTANCE = new EmptyCompletable();

    private EmptyCompletable() {
    }

    @Override
    public void subscribeActual(CallbackObserver observer) {
        EmptyDisposable.complete(observer);
    }
}
