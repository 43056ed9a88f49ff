package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.internal.location.zzdf;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * Binder interface for location calls. Every method crosses a process boundary, so any of them can
 * throw RemoteException.
 */
public interface LocationService extends IInterface {
    void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, SettingsResultCallback settingsResultCallback, String str) throws RemoteException;

    @Deprecated
    void removeLocationUpdatesLegacy(zzdf updateRequest) throws RemoteException;

    /**
     * Takes the same registration and callback types as requestLocationUpdates.
     */
    void removeLocationUpdates(zzdb registration, LocationUpdateCallback locationCallback) throws RemoteException;

    void requestLocationUpdates(zzdb registration, LocationRequest locationRequest, LocationUpdateCallback locationCallback) throws RemoteException;
}
