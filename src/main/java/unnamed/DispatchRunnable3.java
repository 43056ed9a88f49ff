package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.room.QueryInterceptorDatabase;

import com.gz.vitalwires.BaseActivity2;
import com.gz.vitalwires.Opportunity.OpportunityCampaignListing;
import com.gz.vitalwires.activity.BarCodeProductList;
import com.gz.vitalwires.tourvisit.TourVisitActivity_kotlin;

/**
 * One Runnable type for several deferred calls. kind picks the call, and target must be of the
 * type that branch casts to, or run throws ClassCastException.
 */
public final class DispatchRunnable3 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 8 map to fixed targets. Any other value takes the TourVisitActivity_kotlin
        // branch.
        switch (this.kind) {
            case 0:
                ((OnBackPressedDispatcher) this.target).onBackPressed();
                return;
            case 1:
                ContentLoadingProgressBar.b((ContentLoadingProgressBar) this.target);
                return;
            case 2:
                DashMediaSource.b((DashMediaSource) this.target);
                return;
            case 3:
                QueryInterceptorDatabase.h((QueryInterceptorDatabase) this.target);
                return;
            case 4:
                DeferredTask.execute((DeferredTask) this.target);
                return;
            case 5:
                OpportunityCampaignListing.runDeferred((OpportunityCampaignListing) this.target);
                return;
            case 6:
                BarCodeProductList.runDeferred((BarCodeProductList) this.target);
                return;
            case 7:
                LocationProvider.waitForTimeout((LocationProvider) this.target);
                return;
            case 8:
                LocationFinder.startTimeout((LocationFinder) this.target);
                return;
            default:
                BaseActivity2 baseActivity2 = (TourVisitActivity_kotlin) this.target;
                int zeroValue = TourVisitActivity_kotlin.ZERO_VALUE;
                // Rejects a null target before it is dereferenced.
                Intrinsics.checkNotNullParameter(baseActivity2, "this$0");
                // Passes the current wall-clock time in milliseconds.
                baseActivity2.locationHelper.getMostAccurateLocation(System.currentTimeMillis());
                return;
        }
    }
}
