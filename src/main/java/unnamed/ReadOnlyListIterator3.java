package unnamed;

import java.util.ListIterator;

/**
 * A list iterator that rejects add and set. Both are final, so subclasses cannot enable them.
 */
public abstract class ReadOnlyListIterator3 extends ReadOnlyIterator implements ListIterator {
  protected ReadOnlyListIterator3() {}

  @Override
  @Deprecated
  public final void add(Object resultVector) {
    throw new UnsupportedOperationException();
  }

  @Override
  @Deprecated
  public final void set(Object result) {
    throw new UnsupportedOperationException();
  }
}
