package unnamed;

/**
 * Callbacks for a subscription handle, its completion and its error.
 */
public interface CallbackObserver {
  void onSubscribe(Disposable d);

  void onComplete();

  void onError(Throwable t);
}
