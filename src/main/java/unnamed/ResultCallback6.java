package unnamed;

/**
 * Single-method callback that is handed a CallbackObserver when invoked.
 */
public interface ResultCallback6 {
	void onResult(CallbackObserver observer);
}
