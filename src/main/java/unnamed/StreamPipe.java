package unnamed;

/**
 * An observer of T that also implements CI of R, and declares nothing of its own.
 */
public interface StreamPipe<T, R> extends Observer2<T>, CI<R> {

}
