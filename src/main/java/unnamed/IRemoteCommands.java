package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface; calls may fail with RemoteException across processes.
 */
public interface IRemoteCommands extends IInterface {
    void dispatchCommand(MapDelegate iMapViewDelegate) throws RemoteException;
}
