package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.GetServiceRequest;

/**
 * A binder interface, so getService can fail with RemoteException when the remote call fails.
 */
public interface GmsServiceInterface extends IInterface {
    void getService(@NonNull ServiceCallbacks callback, @Nullable GetServiceRequest request) throws RemoteException;
}
