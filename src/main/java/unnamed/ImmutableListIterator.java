package unnamed;

import java.util.ListIterator;

/**
 * add and set always throw, and both are final, so no subclass can make this iterator writable.
 */
public abstract class ImmutableListIterator extends ReadOnlyIterator implements ListIterator {
    @Override
    @Deprecated
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    protected ImmutableListIterator() {
    }
}
