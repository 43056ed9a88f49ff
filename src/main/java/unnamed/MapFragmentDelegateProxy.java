package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

/**
 * Binder proxy for the map fragment delegate. Each call writes its arguments in a fixed order and
 * sends a fixed transaction code. Codes and argument order must match the remote side exactly, or
 * the wrong method runs or reads garbage.
 */
public final class MapFragmentDelegateProxy extends RemoteInterfaceProxy implements MapViewDelegate {

  MapFragmentDelegateProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
  }

  @Override
  public final ObjectWrapper onCreateView(
      ObjectWrapper layoutInflater, ObjectWrapper viewGroup, Bundle bundle) throws RemoteException {
    // The order of arguments here is the order the remote side reads them: inflater, container,
    // then bundle.
    Parcel parcelCreateRequestParcel = createRequestParcel();
    MapParcelUtils.writeStrongInterface(parcelCreateRequestParcel, layoutInflater);
    MapParcelUtils.writeStrongInterface(parcelCreateRequestParcel, viewGroup);
    MapParcelUtils.writeParcelable(parcelCreateRequestParcel, bundle);
    // The reply carries a binder, which is wrapped as an ObjectWrapper. The reply parcel is
    // recycled only after it has been read.
    Parcel parcelTransactAndRead = transactAndRead(4, parcelCreateRequestParcel);
    ObjectWrapper objectWrapper =
        ObjectWrapper.Stub.asInterface(parcelTransactAndRead.readStrongBinder());
    parcelTransactAndRead.recycle();
    return objectWrapper;
  }

  @Override
  public final void getMapAsync(IRemoteCommands iRemoteCommands) throws RemoteException {
    Parcel parcelCreateRequestParcel = createRequestParcel();
    MapParcelUtils.writeStrongInterface(parcelCreateRequestParcel, iRemoteCommands);
    // No reply data is read for this call or for the other void calls.
    transactVoid(12, parcelCreateRequestParcel);
  }

  @Override
  public final void onInflate(
      ObjectWrapper activity, GoogleMapOptions googleMapOptions, Bundle bundle)
      throws RemoteException {
    Parcel parcelCreateRequestParcel = createRequestParcel();
    MapParcelUtils.writeStrongInterface(parcelCreateRequestParcel, activity);
    MapParcelUtils.writeParcelable(parcelCreateRequestParcel, googleMapOptions);
    MapParcelUtils.writeParcelable(parcelCreateRequestParcel, bundle);
    transactVoid(2, parcelCreateRequestParcel);
  }

  @Override
  public final void onCreate(Bundle bundle) throws RemoteException {
    Parcel parcelCreateRequestParcel = createRequestParcel();
    MapParcelUtils.writeParcelable(parcelCreateRequestParcel, bundle);
    transactVoid(3, parcelCreateRequestParcel);
  }

  @Override
  public final void onResume() throws RemoteException {
    transactVoid(5, createRequestParcel());
  }

  @Override
  public final void onPause() throws RemoteException {
    transactVoid(6, createRequestParcel());
  }

  @Override
  public final void onDestroyView() throws RemoteException {
    transactVoid(7, createRequestParcel());
  }

  @Override
  public final void onDestroy() throws RemoteException {
    transactVoid(8, createRequestParcel());
  }

  @Override
  public final void onLowMemory() throws RemoteException {
    transactVoid(9, createRequestParcel());
  }

  @Override
  public final void onStart() throws RemoteException {
    transactVoid(15, createRequestParcel());
  }

  @Override
  public final void onStop() throws RemoteException {
    transactVoid(16, createRequestParcel());
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
    Parcel parcelCreateRequestParcel = createRequestParcel();
    MapParcelUtils.writeParcelable(parcelCreateRequestParcel, bundle);
    Parcel parcelTransactAndRead = transactAndRead(10, parcelCreateRequestParcel);
    // A nonzero int means saved state follows. It is read into the caller's bundle in place, so
    // bundle must be non-null whenever the remote side writes state.
    if (parcelTransactAndRead.readInt() != 0) {
      bundle.readFromParcel(parcelTransactAndRead);
    }
    parcelTransactAndRead.recycle();
  }
}
