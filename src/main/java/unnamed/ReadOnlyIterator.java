package unnamed;

import java.util.Iterator;

/**
 * An iterator that doesn't support {@link #remove()}.
 *
 */
public abstract class ReadOnlyIterator<E> implements Iterator<E> {

  /**
   * Subclasses supply hasNext and next, while remove always throws.
   */
  protected ReadOnlyIterator() {
  }

  /**
   * Unsupported.
   *
   * @throws UnsupportedOperationException always
   */
  @Deprecated
  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
