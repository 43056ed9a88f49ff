package unnamed;

/**
 * Forwards each event to two consumers in turn.
 */
public final class ConsumerPair implements Consumers.Consumer2 {
    public final Consumers.Consumer2 first;
    public final Consumers.Consumer2 second;

    public ConsumerPair(Consumers.Consumer2 first, Consumers.Consumer2 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onResult(Event2 event) {
        // first always runs before second; if first throws, second is not called.
        this.first.onResult(event);
        this.second.onResult(event);
    }
}
