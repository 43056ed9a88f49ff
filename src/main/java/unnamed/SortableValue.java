package unnamed;

import javax.annotation.concurrent.Immutable;

/**
 * Base for immutable values ordered by compareTo; subclasses supply the ordering.
 */
@Immutable
public abstract class SortableValue implements Comparable<SortableValue> {
}
