package unnamed;

import java.util.Iterator;

/**
 * Read-only iterator over the wrapper's values.
 */
final class StringIterator implements Iterator {
    final Iterator iterator;

    StringIterator(StringSetWrapper wrapper) {
        this.iterator = StringSetWrapper.getValues(wrapper).iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // Each element is cast to String, so an element of any other type throws
        // ClassCastException.
        return (String) this.iterator.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        // Removal is never supported.
        throw new UnsupportedOperationException();
    }
}
