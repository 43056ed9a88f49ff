package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewKt;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.room.QueryInterceptorDatabase;

import com.gz.vitalwires.CustomerAssociation.SelectAssociateCustomerActivity;
import com.gz.vitalwires.Opportunity.OpportunityCampaignListing;
import com.gz.vitalwires.activity.inventory.myInventory.MyInventoryActivity;
import com.gz.vitalwires.activity.inventory.requestStock.StockRequestCreateActivity;
import com.gz.vitalwires.fragment.CustomerTargetFragment;
import com.gz.vitalwires.fragment.ItemFragment;
import com.gz.vitalwires.fragment.ItemSearchTask;
import com.gz.vitalwires.location.LocationProviderAlgorithm;

import valvoFen.ShowLnDContentActivity;

/**
 * One Runnable class serving many posted tasks; type selects the action and the class target must
 * have.
 */
public final class SwitchRunnable2 implements Runnable {
    public final int type;
    public final Object target;

    /**
     * target must be the class its type's case casts to, or run throws ClassCastException.
     */
    public SwitchRunnable2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AppCompatDelegate.a((Context) this.target);
                return;
            case 1:
                ViewKt.a((Supplier) this.target);
                return;
            case 2:
                DefaultAnalyticsCollector.o((DefaultAnalyticsCollector) this.target);
                return;
            case 3:
                DownloadHelper.a((DownloadHelper) this.target);
                return;
            case 4:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) this.target);
                return;
            case 5:
                QueryInterceptorDatabase.g((QueryInterceptorDatabase) this.target);
                return;
            case 6:
                com.google.firebase.installations.c.b((com.google.firebase.installations.c) this.target);
                return;
            case 7:
                SelectAssociateCustomerActivity.runPostedTask((SelectAssociateCustomerActivity) this.target);
                return;
            case 8:
                OpportunityCampaignListing.runPostedTask((OpportunityCampaignListing) this.target);
                return;
            // target must be a Toast, which is shown on the posting thread's looper.
            case 9:
                ((Toast) this.target).show();
                return;
            case 10:
                MyInventoryActivity.runPostedTask((MyInventoryActivity) this.target);
                return;
            case 11:
                StockRequestCreateActivity stockRequestCreateActivity = (StockRequestCreateActivity) this.target;
                int stockDefaultValue = StockRequestCreateActivity.DEFAULT_VALUE;
                // Throws if target is null, before any view is touched.
                Intrinsics.checkNotNullParameter(stockRequestCreateActivity, "this$0");
                // 8 is View.GONE and 0 is View.VISIBLE; the details section is shown only while
                // hidden, so repeated runs change nothing.
                if (stockRequestCreateActivity.getBinding().detailsLayout.getVisibility() == 8) {
                    stockRequestCreateActivity.getBinding().detailsTitle.setVisibility(0);
                    stockRequestCreateActivity.getBinding().detailsDivider.setVisibility(0);
                    stockRequestCreateActivity.getBinding().detailsLayout.setVisibility(0);
                    return;
                }
                return;
            case 12:
                CustomerTargetFragment.runPostedTask((CustomerTargetFragment) this.target);
                return;
            case 13:
                ItemFragment itemFragment = (ItemFragment) this.target;
                int searchDefaultValue = ItemSearchTask.DEFAULT_VALUE;
                // Throws if target is null before the list is reset.
                Intrinsics.checkNotNullParameter(itemFragment, "this$0");
                ItemFragment.setDefaultList(itemFragment, false);
                // Retailers are reloaded only after the default list call, keeping this order.
                itemFragment.loadRetailers();
                return;
            case 14:
                LocationProviderAlgorithm.showWifiEnableDialog((LocationProviderAlgorithm) this.target);
                return;
            case 15:
                LocationProvider.promptWifi((LocationProvider) this.target);
                return;
            case 16:
                LocationFinder.showWifiDialog((LocationFinder) this.target);
                return;
            // Any type outside 0 to 16 lands here, so target must then be a
            // ShowLnDContentActivity.
            default:
                ShowLnDContentActivity.enableSwipe((ShowLnDContentActivity) this.target);
                return;
        }
    }
}
