package unnamed;

import com.gz.vitalwires.BaseDrawerActivity;
import com.gz.vitalwires.location.LocationProviderAlgorithmForList;

/**
 * Drawer activity that owns a location tracker. Screens and their fragments observe
 * locationTracker.getLocation() for fixes; updates start each time the activity becomes visible.
 */
public abstract class BaseLocationActivity extends BaseDrawerActivity {

    public final LocationProviderAlgorithmForList locationTracker = new LocationProviderAlgorithmForList(this);

    @Override
    protected void onStart() {
        super.onStart();
        locationTracker.startLocationCheck();
    }
}
