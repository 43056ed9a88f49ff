package unnamed;

/**
 * Both clone and copy always throw. Because copy is final, only clone can be overridden, and copy
 * never succeeds.
 */
public abstract class AbstractCloneable implements CopyableMessage {
  @Override
  public Object clone() throws CloneNotSupportedException {
    throw new UnsupportedOperationException("clone() should be implemented by subclasses.");
  }

  @Override
  public final CopyableMessage copy() {
    throw new UnsupportedOperationException("clone() should be implemented by subclasses.");
  }
}
