package unnamed;

/**
 * Binder interface; every call can fail with RemoteException when the remote side fails.
 */
public interface StatusCallback2 extends android.os.IInterface {
    public String getToken() throws android.os.RemoteException;

    public boolean requestToggle(boolean forAlarmOverride) throws android.os.RemoteException;
}
