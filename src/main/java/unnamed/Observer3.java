package unnamed;

/**
 * Receives items through onNext and the end of the stream through onError or onComplete.
 */
public interface Observer3<T> {
    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
