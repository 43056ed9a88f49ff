package unnamed;

/**
 * Release contract; isDisposed reports whether dispose has taken effect.
 */
public interface Disposable {
    void dispose();

    boolean isDisposed();
}
