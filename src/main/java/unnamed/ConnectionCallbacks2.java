package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Connection callbacks; the bundle delivered on connect may be null.
 */
public interface ConnectionCallbacks2 {
    void onConnected(@Nullable Bundle bundle);

    void onConnectionSuspended(int i);
}
