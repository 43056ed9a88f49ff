package unnamed;

/**
 * A minimal queue. Unlike java.util.Queue, poll may throw.
 */
public interface SimpleQueue<T> {

    boolean offer(T value);


    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
