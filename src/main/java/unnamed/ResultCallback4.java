package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zak;

/**
 * Binder callback. onResult can fail with RemoteException when called across processes.
 */
public interface ResultCallback4 extends IInterface {
    void onResult(zak response) throws RemoteException;
}
