package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.gz.vitalwires.location.LocationProviderAlgorithmForList;

/**
 * Click listener shared by several screens. type picks the case, and the three values must be the
 * types that case casts them to.
 */
public final class ClickListenerC implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int type;

    public ClickListenerC(Object first, Object second, Object third, int type) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 5: {
                // Settings button of the mock-location dialog: the app's task is closed.
                Activity activity = (Activity) this.first;
                LocationProviderAlgorithmForList provider = (LocationProviderAlgorithmForList) this.second;
                Dialog dialog = (Dialog) this.third;
                activity.finishAffinity();
                try {
                    provider.stopLocationUpdates();
                } catch (Exception e) {
                }
                dialog.dismiss();
                break;
            }
            default:
                break;
        }
    }
}
