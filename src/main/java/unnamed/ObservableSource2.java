package unnamed;

/**
 * Source that delivers values of type T to the observer passed in.
 */
public interface ObservableSource2<T> {

    void subscribe(ResultObserver2<? super T> observer);
}
