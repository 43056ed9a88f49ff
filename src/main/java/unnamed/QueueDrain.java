package unnamed;

import io.reactivex.internal.observers.InnerQueuedObserver;

/**
 * Callbacks an InnerQueuedObserver makes into its parent, plus drain.
 */
public interface QueueDrain<T> {
    void drain();
    void innerError(InnerQueuedObserver<T> inner, Throwable error);
    void innerNext(InnerQueuedObserver<T> inner, T value);
    void innerComplete(InnerQueuedObserver<T> inner);
}
