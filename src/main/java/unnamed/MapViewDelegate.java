package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

/**
 * A binder interface. Every call may cross a process boundary, so each one declares
 * RemoteException. The lifecycle methods share their names with the host's lifecycle callbacks.
 */
public interface MapViewDelegate extends IInterface {
    void getMapAsync(IRemoteCommands iRemoteCommands) throws RemoteException;

    void onCreate(@NonNull Bundle bundle) throws RemoteException;

    @NonNull
    ObjectWrapper onCreateView(@NonNull ObjectWrapper objectWrapper, @NonNull ObjectWrapper objectWrapper2, @NonNull Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onDestroyView() throws RemoteException;

    /**
     * Options may be null, but the wrapper and the bundle must not be.
     */
    void onInflate(@NonNull ObjectWrapper objectWrapper, @Nullable GoogleMapOptions googleMapOptions, @NonNull Bundle bundle) throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle bundle) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}
