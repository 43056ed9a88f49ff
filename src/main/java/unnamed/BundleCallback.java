package unnamed;

/**
 * Binder callback reporting an outcome as a Bundle, on success or on failure.
 */
public interface BundleCallback extends android.os.IInterface {
    public void onFailure(android.os.Bundle failureInfo) throws android.os.RemoteException;
    public void onSuccess(android.os.Bundle successInfo) throws android.os.RemoteException;
}
