package unnamed;

/**
 * Package-private, so only types in this package can see it.
 */
interface Releasable2 {

    boolean isExpired();

    boolean isValid();

    void pause();

    long getDuration();

    void release();
}
