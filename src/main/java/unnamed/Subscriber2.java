package unnamed;

/**
 * Receives push-based notifications from a source.
 *
 * @param <T> the element type of the flow
 */
public interface Subscriber2<T> {

    /**
     * Called once the subscriber is subscribed by the source.
     */
    void onSubscribe(Disposable disposable);


    /**
     * Called for each upstream item.
     * @param item the item to emit.
     */
    void onNext(T item);


    /**
     * Called once the sequence terminates with an error.
     * @param e the Throwable that describes the error.
     */
    void onError(Throwable e);

    /**
     * Called once the sequence terminates successfully.
     */
    void onComplete();
}
