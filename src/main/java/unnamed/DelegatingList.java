package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * List view over a SourceList that forwards size, items and element access to the wrapped source.
 */
public final class DelegatingList extends AbstractList implements RandomAccess, SourceList {
    private final SourceList delegate;

    public DelegatingList(SourceList source) {
        this.delegate = source;
    }

    @Override
    public SourceList asList() {
        return this;
    }

    @Override
    public List getItems() {
        return this.delegate.getItems();
    }

    @Override
    public Object get(int index) {
        // Element access casts the delegate to H, so a delegate of any other type throws
        // ClassCastException here.
        return ((com.google.android.gms.internal.auth.H) this.delegate).get(index);
    }

    @Override
    public Iterator iterator() {
        return new DelegatingIterator(this);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new DelegatingListIterator(this, index);
    }

    @Override
    public int size() {
        return this.delegate.size();
    }

    /**
     * Static accessor so the iterator classes can reach the wrapped source.
     */
    static SourceList getDelegate(DelegatingList list) {
        return list.delegate;
    }
}
