package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.OnBackPressedDispatcher;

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
        // Kinds 0 and 5 to 8 map to fixed targets (kinds 1 to 4 stand in DispatchRunnable3Lib). Any
        // other value takes the TourVisitActivity_kotlin branch.
        switch (this.kind) {
            case 0:
                ((OnBackPressedDispatcher) this.target).onBackPressed();
                return;
            case 5:
                OpportunityCampaignListing.showRefreshViewAndHideListOnError((OpportunityCampaignListing) this.target);
                return;
            case 6:
                BarCodeProductList.Companion.showFetchError((BarCodeProductList) this.target);
                return;
            case 7:
                LocationProvider.waitForTimeout((LocationProvider) this.target);
                return;
            case 8:
                LocationFinder.Companion.startTimeout((LocationFinder) this.target);
                return;
            default:
                BaseActivity2 baseActivity2 = (TourVisitActivity_kotlin) this.target;
                // Rejects a null target before it is dereferenced.
                Intrinsics.checkNotNullParameter(baseActivity2, "this$0");
                // Passes the current wall-clock time in milliseconds.
                baseActivity2.locationProvider.getMostAccurateLocation(System.currentTimeMillis());
                return;
        }
    }
}
