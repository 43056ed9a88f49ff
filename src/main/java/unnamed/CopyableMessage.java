package unnamed;

// A message that can also be cloned.
public interface CopyableMessage extends MessageLite, Cloneable {
  /**
   * Declared alongside Cloneable; each implementation supplies its own copy.
   */
  CopyableMessage copy();
}
