package unnamed;

/**
 * Both a StreamPipe from T to T and a StreamSubscriber of T.
 */
public abstract class BaseObservable<T> extends io.reactivex.a<T> implements StreamPipe<T, T>, StreamSubscriber<T> {
}
