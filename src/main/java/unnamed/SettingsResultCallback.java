package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

/**
 * Binder interface that delivers one LocationSettingsResult. Each call may throw RemoteException
 * across processes.
 */
public interface SettingsResultCallback extends IInterface {
    void onResult(LocationSettingsResult locationSettingsResult) throws RemoteException;
}
