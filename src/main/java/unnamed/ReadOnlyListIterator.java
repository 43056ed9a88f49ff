package unnamed;

import java.util.ListIterator;

import org.jspecify.nullness.NullMarked;

/**
 * List iterator that always rejects add and set with UnsupportedOperationException.
 */
@NullMarked
public abstract class ReadOnlyListIterator extends ReadOnlyIterator implements ListIterator {
   @Override
   @Deprecated
   public final void add(Object element) {
      throw new UnsupportedOperationException();
   }

   protected ReadOnlyListIterator() {
   }

   @Override
   @Deprecated
   public final void set(Object element) {
      throw new UnsupportedOperationException();
   }
}
