package unnamed;

import java.util.ListIterator;

/**
 * A list iterator that always refuses add and set; both are final, so subclasses cannot allow
 * them.
 */
public abstract class ReadOnlyListIterator2 extends AbstractIteratorBase implements ListIterator {
	@Override
	@Deprecated
	public final void add(Object obj) {
		throw new UnsupportedOperationException();
	}

	protected ReadOnlyListIterator2() {}

	@Override
	@Deprecated
	public final void set(Object obj) {
		throw new UnsupportedOperationException();
	}
}
