package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationResult;

/**
 * Base location callback. onLocationResult does nothing unless overridden.
 */
public abstract class LocationCallbackBase {
    public void onLocationResult(@NonNull LocationResult result) {}
}
