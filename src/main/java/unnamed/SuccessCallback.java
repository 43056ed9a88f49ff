package unnamed;

/**
 * Called with the result once an operation has succeeded.
 */
public interface SuccessCallback<TResult> {
    void onSuccess(TResult tResult);
}
