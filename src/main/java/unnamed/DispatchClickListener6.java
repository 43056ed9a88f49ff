package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gz.vitalwires.CampaignsActivity;
import com.gz.vitalwires.DispatchDetail;
import com.gz.vitalwires.MyScheduleTeamActivity;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.dao.Retailer;

/**
 * Shared click listener; type picks the handler and the class target must have.
 */
public final class DispatchClickListener6 implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * target must match the class its type's case casts to, or clicks throw ClassCastException.
     */
    public DispatchClickListener6(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CampaignsActivity.togglePromotedVisibility((CampaignsActivity) this.target, view);
                return;
            case 1:
                DispatchDetail.deleteDispatch((DispatchDetail) this.target, view);
                return;
            case 2:
                ((MyScheduleTeamActivity) this.target).findCachedView(com.gz.vitalwires.R.id.spinnerDesignation).callOnClick();
                return;
            // Types other than 0 to 2 land here; target must be a BottomSheetDialog, which is
            // dismissed.
            default:
                BottomSheetDialog dialog = (BottomSheetDialog) this.target;
                Retailer current = RetailersViewActivity.currentRetailer;
                dialog.dismiss();
        }
    }
}
