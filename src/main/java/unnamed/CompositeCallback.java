package unnamed;

import android.util.Log;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Location-settings success callback for a LocationProvider. The library callback roles R8 merged
 * into this class stand in CompositeCallbackLib.
 */
public final class CompositeCallback implements OnSuccessListener {
    public final Object target;

    public CompositeCallback(Object target) {
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // Here target must be a LocationProvider.
        LocationProvider locationProvider = (LocationProvider) this.target;
        LocationSettingsResponse response = (LocationSettingsResponse) obj;
        Intrinsics.checkNotNullParameter(locationProvider, "this$0");
        Log.d("Location", "All location settings are satisfied.");
        locationProvider.startGoogleUpdates();
    }
}
