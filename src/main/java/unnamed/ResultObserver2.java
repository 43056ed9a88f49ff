package unnamed;

/**
 * Callbacks for a single result. onSubscribe hands over the Disposable.
 */
public interface ResultObserver2<T> {
    void onComplete();

    void onError(Throwable th);

    void onSubscribe(Disposable disposable);

    void onSuccess(T t);
}
