package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side Binder proxy. Equality and hash code are computed by the remote circle, not locally.
 */
public final class CircleDelegateProxy extends RemoteInterfaceProxy implements CircleDelegate {
    CircleDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.ICircleDelegate");
    }

    @Override
    public final boolean equalsRemote(CircleDelegate delegate) throws RemoteException {
        final Parcel request = createRequestParcel();
        MapParcelUtils.writeInterface(request, delegate);
        Parcel response = transactAndRead(17, request);
        // Any non-zero reply int means equal. The reply parcel is recycled after it is read.
        final boolean result = response.readInt() != 0;
        response.recycle();
        return result;
    }

    @Override
    public final int hashCodeRemote() throws RemoteException {
        Parcel response = transactAndRead(18, createRequestParcel());
        final int result = response.readInt();
        response.recycle();
        return result;
    }

}
