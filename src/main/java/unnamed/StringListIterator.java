package unnamed;

import java.util.ListIterator;

/**
 * Read-only ListIterator over the source's string list. Reading and index calls delegate, while
 * add, remove and set always throw UnsupportedOperationException.
 */
final class StringListIterator implements ListIterator {
    private ListIterator<String> iterator;

    StringListIterator(StringListView source, int i) {
        // listIterator(i) throws IndexOutOfBoundsException unless 0 <= i <= size; i is the
        // position next() returns first.
        this.iterator = source.list.listIterator(i);
    }

    @Override
    public final void add(Object obj) {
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
        return (String) this.iterator.next();
    }

    @Override
    public final int nextIndex() {
        return this.iterator.nextIndex();
    }

    @Override
    public final Object previous() {
        return (String) this.iterator.previous();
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
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
