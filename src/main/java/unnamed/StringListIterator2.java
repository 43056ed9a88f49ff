package unnamed;

import java.util.ListIterator;

/**
 * Read-only iterator over list.items. Navigation delegates; add, set and remove always throw
 * UnsupportedOperationException.
 */
final class StringListIterator2 implements ListIterator {
    private ListIterator<String> delegate;

    StringListIterator2(ReadOnlyStringList list, int i) {
        // An index outside 0 to size throws IndexOutOfBoundsException here.
        this.delegate = list.items.listIterator(i);
    }

    @Override // java.util.ListIterator
    public final void add(Object o) {
        // The cast runs before the throw, so a non-String argument gives ClassCastException.
        String str = (String) o;
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override // java.util.ListIterator
    public final Object next() {
        return (String) this.delegate.next();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        return (String) this.delegate.previous();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final void set(Object o) {
        String str = (String) o;
        throw new UnsupportedOperationException();
    }
}
