package unnamed;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.HashMap;
import java.util.Objects;

/**
 * Every call converts the checked RemoteException into the unchecked RuntimeRemoteException, so
 * callers need no try blocks.
 */
public class GoogleMapWrapper {
    private final MapDelegate                delegate;
    private       RemoteFlagSetter           uiSettings;

    public interface CancelableCallback {
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(@NonNull MapMarker marker);
    }

    public interface OnMyLocationButtonClickListener {
        void onMyLocationButtonClick();
    }

    public GoogleMapWrapper(
            @NonNull
            MapDelegate mapDelegate) {
        new HashMap<>();
        // Fails at construction with "null reference" rather than on the first map call.
        Objects.requireNonNull(mapDelegate, "null reference");
        this.delegate = mapDelegate;
    }

    @NonNull
    public final MarkerWrapper addCircle(
            @NonNull
            CircleOptions circleOptions) {
        try {
            return new MarkerWrapper(this.delegate.addCircle(circleOptions));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Nullable
    public final MapMarker addMarker(
            @NonNull
            MarkerOptions markerOptions) {
        try {
            // The delegate may return null, and callers then get null instead of a MapMarker.
            MarkerDelegate markerDelegate = this.delegate.addMarker(markerOptions);
            if (markerDelegate != null) {
                return new MapMarker(markerDelegate);
            }
            return null;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @NonNull
    public final MapPolyline addPolyline(
            @NonNull
            PolylineOptions polylineOptions) {
        try {
            return new MapPolyline(this.delegate.addPolyline(polylineOptions));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void moveCamera(
            @NonNull
            ReferenceHolder referenceHolder) {
        try {
            this.delegate.moveCamera(referenceHolder.getReference());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void animateCamera(
            @NonNull
            ReferenceHolder referenceHolder) {
        try {
            this.delegate.animateCamera(referenceHolder.getReference());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void animateCameraWithDuration(
            @NonNull ReferenceHolder referenceHolder,
            int duration,
            @Nullable
            CancelableCallback cancelableCallback) {
        try {
            this.delegate.animateCameraWithDuration(referenceHolder.getReference(), duration, null);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void clear() {
        try {
            this.delegate.clear();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @NonNull
    public final RemoteFlagSetter getUiSettings() {
        try {
            // Built on first use and cached; later calls return the same RemoteFlagSetter without
            // a remote call.
            if (this.uiSettings == null) {
                this.uiSettings = new RemoteFlagSetter(this.delegate.getUiSettings());
            }
            return this.uiSettings;
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Lint requires one of these location permissions to be checked before this is called.
     */
    @RequiresPermission(anyOf = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    public final void setMyLocationEnabled(boolean enabled) {
        try {
            this.delegate.setMyLocationEnabled(enabled);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public final void setOnMarkerClickListener(@Nullable OnMarkerClickListener onMarkerClickListener) {
        try {
            if (onMarkerClickListener == null) {
                // Passing null clears the listener on the delegate.
                this.delegate.setOnMarkerClickListener(null);
            } else {
                this.delegate.setOnMarkerClickListener(new MarkerClickBridge(onMarkerClickListener));
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setOnMyLocationButtonClickListener(@Nullable OnMyLocationButtonClickListener onMyLocationButtonClickListener) {
        try {
            // A null listener is still wrapped in a ListenerBridge here, whereas
            // setOnMarkerClickListener passes null through.
            this.delegate.setOnMyLocationButtonClickListener(new ListenerBridge(onMyLocationButtonClickListener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
