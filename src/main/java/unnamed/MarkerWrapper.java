package unnamed;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.Objects;

/**
 * Wraps a remote delegate; equality and hash code are answered by the remote side.
 */
public final class MarkerWrapper {

    private final CircleDelegate delegate;

    /**
     * A null delegate is rejected here with a NullPointerException.
     */
    public MarkerWrapper(CircleDelegate delegate) {
        super();
        this.delegate = Objects.requireNonNull(delegate, "null reference");
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (!(other instanceof MarkerWrapper)) {
            return false;
        }
        final MarkerWrapper marker = (MarkerWrapper) other;
        try {
            // Each comparison is a remote call. RemoteException is rethrown unchecked because
            // equals cannot declare it.
            return delegate.equalsRemote(marker.delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            // Hashing also crosses to the remote side, so every use as a map key costs a call.
            return delegate.hashCodeRemote();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
