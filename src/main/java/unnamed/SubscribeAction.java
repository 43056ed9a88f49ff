package unnamed;

public interface SubscribeAction<T> {
    /**
     * Pushes values through the emitter, and it may throw checked exceptions.
     */
    void subscribe(ObservableEmitter2<T> emitter) throws Exception;
}
