package unnamed;

import java.util.Comparator;

public final class PeekComparator implements Comparator {
    public final Comparator comparator;

    public PeekComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Both arguments must be PeekableIterator; order follows the wrapped comparator applied to
        // their peek() values.
        return this.comparator.compare(((PeekableIterator) first).peek(), ((PeekableIterator) second).peek());
    }
}
