package unnamed;

/**
 * Source that pushes values of T to one observer per subscribe call.
 */
public interface SubscribableSource<T> {
    void subscribe(SourceObserver<? super T> observer);
}
