package unnamed;

/**
 * Reports an outcome through onSuccess with no result, or through onError with an Exception.
 */
public interface CompletionCallback {
    public void onSuccess ();
    public void onError (Exception e);
}
