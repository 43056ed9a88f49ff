package unnamed;

/**
 * Has no members. MessageType only labels the implementer.
 */
public interface TypedMessage<MessageType> {
}
