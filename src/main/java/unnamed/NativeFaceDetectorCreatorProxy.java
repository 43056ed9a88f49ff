package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.vision.face.internal.client.zzf;

/**
 * Client-side binder proxy. The descriptor string must match the one the remote side registers.
 */
public final class NativeFaceDetectorCreatorProxy extends BaseBinderProxy implements FaceDetectorCreator {
    NativeFaceDetectorCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.vision.face.internal.client.INativeFaceDetectorCreator");
    }

    @Override
    public final FaceDetectorService newFaceDetector(BinderWrapper wrapper, zzf options) throws RemoteException {
        // The remote reads the arguments in this order, wrapper then options, under transaction
        // code 1.
        Parcel parcel = this.obtainRequest();
        ParcelWriter.writeInterface(parcel, wrapper);
        ParcelWriter.writeParcelable(parcel, options);
        Parcel reply = this.transactAndReadReply(1, parcel);
        IBinder binder = reply.readStrongBinder();
        FaceDetectorService detector;
        // A null binder in the reply gives a null detector rather than an exception.
        if (binder == null) {
            detector = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.vision.face.internal.client.INativeFaceDetector");
            // A binder in the same process returns its local object directly. Otherwise the binder
            // is wrapped in a proxy.
            detector = localInterface instanceof FaceDetectorService ? (FaceDetectorService) localInterface : new NativeFaceDetectorProxy(binder);
        }
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return detector;
    }
}
