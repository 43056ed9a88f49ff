package unnamed;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A Binder interface, so both calls can fail with RemoteException.
 */
public interface ImageService extends IInterface {
  ObjectWrapper saveBitmap(Bitmap b) throws RemoteException;
  ObjectWrapper getBitmapAt(int i) throws RemoteException;
}
