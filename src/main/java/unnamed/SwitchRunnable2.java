package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.Toast;

import com.gz.vitalwires.CustomerAssociation.SelectAssociateCustomerActivity;
import com.gz.vitalwires.Opportunity.OpportunityCampaignListing;
import com.gz.vitalwires.activity.inventory.myInventory.MyInventoryActivity;
import com.gz.vitalwires.activity.inventory.requestStock.StockRequestCreateActivity;
import com.gz.vitalwires.fragment.CustomerTargetFragment;
import com.gz.vitalwires.fragment.ItemFragment;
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
            case 7:
                SelectAssociateCustomerActivity.Companion.showConnectionError((SelectAssociateCustomerActivity) this.target);
                return;
            case 8:
                OpportunityCampaignListing.showRefreshViewAndHideList((OpportunityCampaignListing) this.target);
                return;
            // target must be a Toast, which is shown on the posting thread's looper.
            case 9:
                ((Toast) this.target).show();
                return;
            case 10:
                ((MyInventoryActivity) this.target).notifyAdapters();
                return;
            case 11:
                StockRequestCreateActivity stockRequestCreateActivity = (StockRequestCreateActivity) this.target;
                int stockDefaultValue = 0;
                // Throws if target is null, before any view is touched.
                Intrinsics.checkNotNullParameter(stockRequestCreateActivity, "this$0");
                // The details section is shown only while hidden, so repeated runs change nothing.
                if (stockRequestCreateActivity.getMBinding().headerContainer.getVisibility() == View.GONE) {
                    stockRequestCreateActivity.getMBinding().headerFirstRow.setVisibility(View.VISIBLE);
                    stockRequestCreateActivity.getMBinding().headerSecondRow.setVisibility(View.VISIBLE);
                    stockRequestCreateActivity.getMBinding().headerContainer.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 12:
                ((CustomerTargetFragment) this.target).getViewModel().isListReady().setValue(true);
                return;
            case 13:
                ItemFragment itemFragment = (ItemFragment) this.target;
                // Throws if target is null before the list is reset.
                Intrinsics.checkNotNullParameter(itemFragment, "this$0");
                itemFragment.setDefaultList(false);
                // Retailers are reloaded only after the default list call, keeping this order.
                itemFragment.getRetailers();
                return;
            case 14:
                ((LocationProviderAlgorithm) this.target).showWifiEnableDialog();
                return;
            case 15:
                LocationProvider.promptWifi((LocationProvider) this.target);
                return;
            case 16:
                LocationFinder.Companion.showWifiDialog((LocationFinder) this.target);
                return;
            // Any type outside 7 to 16 lands here (types 0 to 6 stand in SwitchRunnable2Lib), so target
            // must then be a ShowLnDContentActivity.
            default:
                ((ShowLnDContentActivity) this.target).setSwipeEnabled(true);
                return;
        }
    }
}
