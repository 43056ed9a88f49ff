package unnamed;

import java.util.ListIterator;

/**
 * A read-only iterator over the list's elements. Every mutating method throws
 * UnsupportedOperationException.
 */
final class StringListIterator3 implements ListIterator {
    final ListIterator iterator;

    StringListIterator3(StringList3 list, int index) {
        // The index must lie between 0 and the list size inclusive, or listIterator throws.
        this.iterator = StringList3.getList(list).listIterator(index);
    }

    @Override
    public final void add(Object object) {
        // The cast runs first, so a non-String argument throws ClassCastException instead of
        // UnsupportedOperationException.
        String value = (String)object;
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.iterator.hasPrevious();
    }

    @Override
    public final Object next() {
        // Elements must be Strings, or this cast fails.
        return (String)this.iterator.next();
    }

    @Override
    public final int nextIndex() {
        return this.iterator.nextIndex();
    }

    @Override
    public final Object previous() {
        return (String)this.iterator.previous();
    }

    @Override
    public final int previousIndex() {
        return this.iterator.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object object) {
        String value = (String)object;
        throw new UnsupportedOperationException();
    }
}
