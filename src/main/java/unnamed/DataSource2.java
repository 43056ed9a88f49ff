package unnamed;

/**
 * Joins Consumer3 and Sized and adds no members of its own.
 */
public interface DataSource2<T> extends Consumer3<T>, Sized {
}
