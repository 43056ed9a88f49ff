package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.vision.zzs;
import com.google.android.gms.vision.face.internal.client.FaceParcel;

public final class NativeFaceDetectorProxy extends BaseBinderProxy
        implements FaceDetectorService {
    NativeFaceDetectorProxy(IBinder binder) {
        // Every transaction carries this descriptor as its interface token.
        super(binder, "com.google.android.gms.vision.face.internal.client.INativeFaceDetector");
    }

    @Override
    public final FaceParcel[] detectFaces(ObjectWrapper wrapper,
                                          zzs options) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        // Arguments go in a fixed order: the wrapper first, then the options parcelable.
        ParcelWriter.writeStrongInterface(data, wrapper);
        ParcelWriter.writeParcelable(data, options);
        // Transaction code 1 runs detection. An exception from the remote side is rethrown here
        // before the reply is read.
        Parcel reply = transactAndReadException(1, data);
        FaceParcel[] faces = reply.createTypedArray(FaceParcel.CREATOR);
        // The faces array is copied out before the reply is recycled.
        reply.recycle();
        return faces;
    }

    @Override
    public final void destroy() throws RemoteException {
        // Code 3 releases the remote detector and has no reply payload.
        transactAndReadExceptionReturnVoid(3, obtainAndWriteInterfaceToken());
    }
}
