package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.vision.zzs;
import com.google.android.gms.vision.face.internal.client.FaceParcel;

/**
 * The primary remote service interface for communicating between an application process and the
 * service process.
 */
public interface FaceDetectorService extends IInterface {

    void destroy() throws RemoteException;

    /**
     * Calls cross into the service process, so failures there surface as RemoteException.
     */
    FaceParcel[] detectFaces(ObjectWrapper objectWrapper, zzs settings) throws RemoteException;
}
