package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Client proxy for the remote marker delegate. Each method writes its arguments, then sends a
 * fixed transaction code. The codes and argument order must match the remote side.
 */
public final class MarkerDelegateProxy extends RemoteInterfaceProxy implements MarkerDelegate {
    MarkerDelegateProxy(IBinder iBinder) {
        // This descriptor identifies the remote interface for every transaction the proxy sends.
        super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    @Override // unnamed.MarkerDelegate
    public final boolean isSameAs(MarkerDelegate markerDelegate) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        MapParcelUtils.writeInterface(createRequestParcel, markerDelegate);
        Parcel transactAndRead = transactAndRead(16, createRequestParcel);
        // The reply carries a boolean as an int. Any non-zero value means the two markers are the
        // same.
        boolean same = transactAndRead.readInt() != 0;
        // The value is read out before the reply parcel is recycled. Reading after recycle is not
        // allowed.
        transactAndRead.recycle();
        return same;
    }

    @Override // unnamed.MarkerDelegate
    public final void setTag(RemoteObjectHandle objectHandle) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        MapParcelUtils.writeInterface(createRequestParcel, objectHandle);
        transactVoid(29, createRequestParcel);
    }

    @Override // unnamed.MarkerDelegate
    public final void setIcon(RemoteObjectHandle objectHandle) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        MapParcelUtils.writeInterface(createRequestParcel, objectHandle);
        transactVoid(18, createRequestParcel);
    }

    @Override // unnamed.MarkerDelegate
    public final void setZIndex(float f) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeFloat(f);
        transactVoid(27, createRequestParcel);
    }

    @Override // unnamed.MarkerDelegate
    public final RemoteObjectHandle getTag() throws RemoteException {
        Parcel transactAndRead = transactAndRead(30, createRequestParcel());
        RemoteObjectHandle objectHandle = RemoteObjectHandle.Stub.asInterface(transactAndRead.readStrongBinder());
        transactAndRead.recycle();
        return objectHandle;
    }

    @Override // unnamed.MarkerDelegate
    public final LatLng getPosition() throws RemoteException {
        Parcel transactAndRead = transactAndRead(4, createRequestParcel());
        Parcelable.Creator<LatLng> creator = LatLng.CREATOR;
        int i = MapParcelUtils.LOAD_MARKER;
        // A leading 0 marks a null position. Otherwise a LatLng follows in the reply.
        LatLng latLng = (LatLng) (transactAndRead.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(transactAndRead));
        transactAndRead.recycle();
        return latLng;
    }

    @Override // unnamed.MarkerDelegate
    public final int remoteHashCode() throws RemoteException {
        Parcel transactAndRead = transactAndRead(17, createRequestParcel());
        int readInt = transactAndRead.readInt();
        transactAndRead.recycle();
        return readInt;
    }

    @Override // unnamed.MarkerDelegate
    public final String getTitle() throws RemoteException {
        Parcel transactAndRead = transactAndRead(6, createRequestParcel());
        String readString = transactAndRead.readString();
        transactAndRead.recycle();
        return readString;
    }

    @Override // unnamed.MarkerDelegate
    public final void remove() throws RemoteException {
        transactVoid(1, createRequestParcel());
    }

    @Override // unnamed.MarkerDelegate
    public final void setVisible(boolean z) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        int i = MapParcelUtils.LOAD_MARKER;
        // Booleans are sent as 1 or 0, to match the int read on the other side.
        createRequestParcel.writeInt(z ? 1 : 0);
        transactVoid(14, createRequestParcel);
    }
}
