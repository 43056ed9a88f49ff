package unnamed;

/**
 * Callback that receives one result value of type T.
 */
public interface ResultCallback5<T> {

  void onResult(T value);
}
