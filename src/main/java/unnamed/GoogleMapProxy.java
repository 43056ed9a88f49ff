package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * The client side of the map delegate. Each method writes its arguments in order, sends a fixed
 * transaction code and reads any result. Codes and argument order must match the remote side
 * exactly.
 */
public final class GoogleMapProxy extends RemoteInterfaceProxy implements MapDelegate {

    GoogleMapProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public final CircleDelegate addCircle(CircleOptions circleOptions) throws RemoteException {
        Parcel data = createRequestParcel();
        MapParcelUtils.writeTypedObject(data, circleOptions);
        // The reply is read and then recycled here, so this method owns it.
        Parcel reply = transactAndRead(35, data);
        CircleDelegate asInterface = MarkerDelegateFactory.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    @Override
    public final void animateCamera(ObjectWrapper iObjectWrapper, int i, ServiceBinder serviceBinder) throws RemoteException {
        Parcel data = createRequestParcel();
        // Arguments are written as wrapper, int, then callback. The remote side reads them in the
        // same order.
        MapParcelUtils.writeStrongInterface(data, iObjectWrapper);
        data.writeInt(i);
        MapParcelUtils.writeStrongInterface(data, serviceBinder);
        transactVoid(7, data);
    }

    @Override
    public final void clear() throws RemoteException {
        // Only the request header is sent.
        transactVoid(14, createRequestParcel());
    }

    @Override
    public final MarkerDelegate addMarker(MarkerOptions markerOptions) throws RemoteException {
        Parcel data = createRequestParcel();
        MapParcelUtils.writeTypedObject(data, markerOptions);
        Parcel reply = transactAndRead(11, data);
        MarkerDelegate asInterface = MarkerDelegateStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    @Override
    public final UiSettingsDelegate getUiSettings() throws RemoteException {
        UiSettingsDelegate uiSettingsProxy;
        Parcel reply = transactAndRead(25, createRequestParcel());
        IBinder readStrongBinder = reply.readStrongBinder();
        // A null binder gives a null result instead of a proxy.
        if (readStrongBinder == null) {
            uiSettingsProxy = null;
        } else {
            // For a binder in this process, the local object is used directly. Otherwise, calls go
            // through a new proxy.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
            if (queryLocalInterface instanceof UiSettingsDelegate) {
                uiSettingsProxy = (UiSettingsDelegate) queryLocalInterface;
            } else {
                uiSettingsProxy = new UiSettingsProxy(readStrongBinder);
            }
        }
        // Recycled only after the binder is read, because the reply's data is invalid after
        // recycling.
        reply.recycle();
        return uiSettingsProxy;
    }

    @Override
    public final void moveCamera(ObjectWrapper iObjectWrapper) throws RemoteException {
        Parcel data = createRequestParcel();
        MapParcelUtils.writeStrongInterface(data, iObjectWrapper);
        transactVoid(4, data);
    }

    @Override
    public final void setMapStyle(MapStyleOptions mapStyleOptions) throws RemoteException {
        Parcel data = createRequestParcel();
        MapParcelUtils.writeStrongInterface(data, mapStyleOptions);
        transactVoid(42, data);
    }

    @Override
    public final PolylineHandle addPolyline(PolylineOptions polylineOptions) throws RemoteException {
        Parcel data = createRequestParcel();
        MapParcelUtils.writeTypedObject(data, polylineOptions);
        Parcel reply = transactAndRead(9, data);
        PolylineHandle asInterface = PolylineHandleFactory.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    @Override
    public final void setOnCameraChangeListener(ObjectWrapper iObjectWrapper) throws RemoteException {
        Parcel data = createRequestParcel();
        MapParcelUtils.writeStrongInterface(data, iObjectWrapper);
        transactVoid(5, data);
    }

    @Override
    public final void setOnMapLoadedCallback(MapCallback iOnMapLoadedCallback) throws RemoteException {
        Parcel data = createRequestParcel();
        MapParcelUtils.writeStrongInterface(data, iOnMapLoadedCallback);
        transactVoid(30, data);
    }

    @Override
    public final void setTrafficEnabled(boolean z) throws RemoteException {
        Parcel data = createRequestParcel();
        int i = MapParcelUtils.initMarker;
        // The boolean is sent as an int: 1 for true, 0 for false.
        data.writeInt(z ? 1 : 0);
        transactVoid(22, data);
    }
}
