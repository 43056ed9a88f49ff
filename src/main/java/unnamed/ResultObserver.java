package unnamed;

/**
 * Callbacks for one outcome: onSubscribe hands over a Disposable, onSuccess carries a value,
 * onError a failure.
 */
public interface ResultObserver<T> {
	void onError(Throwable e);
	void onSubscribe(Disposable d);
	void onSuccess(T t);
}
