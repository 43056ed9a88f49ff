package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A Binder interface. Both callbacks can fail with RemoteException across processes.
 */
public interface BundleEventCallback extends IInterface {
    void onEvent(String iAction, Bundle rewardItem, BundleCallback listener) throws RemoteException;
    void onError(String requestStatus, Bundle status, BundleCallback listener) throws RemoteException;
}
