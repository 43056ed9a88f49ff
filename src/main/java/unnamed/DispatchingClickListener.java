package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.CustomWebViewActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.activity.ApprovedUnapprovedCustomerList;
import com.gz.vitalwires.activity.UnaprovedUnassignedCustomerActivity;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.fragment.ItemFragment;
import com.gz.vitalwires.model.Response.vm.CampainData;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;

/**
 * Click listener that dispatches to one of several actions selected by {@code actionId}.
 */
public final class DispatchingClickListener implements View.OnClickListener {

    public final int actionId;
    public final Object target;
    public final Object argument;

    /**
     * The argument order differs from the field order: obj becomes target, obj2 argument, i
     * actionId.
     */
    public DispatchingClickListener(Object target, Object argument, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each actionId fixes the types target and argument must have; a mismatch throws
        // ClassCastException only on click.
        switch (this.actionId) {
            case 0: {
                CampaignAdapter adapter = (CampaignAdapter) this.target;
                CampainData campaignData = (CampainData) this.argument;
                Context context = adapter.getContext();
                Intent intent = new Intent(adapter.getContext(), CustomWebViewActivity.class).putExtra(
                        adapter.getContext().getString(R.string.from_option), "Report");
                // The campaign id is narrowed with intValue before being passed as "campaignId".
                Number id = campaignData.getId();
                context.startActivity(intent.putExtra("campaignId", id.intValue()));
                return;
            }
            case 2: {
                RetailerListAdapter adapter = (RetailerListAdapter) this.target;
                Retailer retailer = (Retailer) this.argument;
                // The adapter's context must be an ApprovedUnapprovedCustomerList, which supplies
                // the request code.
                Intent intent = new Intent(adapter.getContext(), RetailersViewActivity.class);
                // Brings an existing RetailersViewActivity forward instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("retailer", retailer);
                intent.putExtra("ordertype", "jmp");
                intent.putExtra("ManagerRetailerListViewFlag", false);
                ((ApprovedUnapprovedCustomerList) adapter.getContext())
                        .startActivityForResult(intent, ((ApprovedUnapprovedCustomerList) adapter.getContext()).getRequestCode());
                return;
            }
            case 3:
                ((TeamFilterListAdapter.FilterViewHolder) this.target).onItemClick(view);
                return;
            case 4:
                CartSchemeAdapter.fetchSchemes((CartSchemeAdapter) this.target, (ProductLineItem) this.argument, view);
                return;
            case 5: {
                UnapprovedUnassignedCustomerAdapter adapter = (UnapprovedUnassignedCustomerAdapter) this.target;
                Retailer retailer = (Retailer) this.argument;
                int viewType = adapter.getViewType();
                // Same as action 2, but the context must be an
                // UnaprovedUnassignedCustomerActivity, the request code is 102 and
                // "jumptoRetailerMoreInfo" is set.
                Intent intent = new Intent(adapter.getContext(), RetailersViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("retailer", retailer);
                intent.putExtra("ordertype", "jmp");
                intent.putExtra("ManagerRetailerListViewFlag", false);
                intent.putExtra("jumptoRetailerMoreInfo", true);
                ((UnaprovedUnassignedCustomerActivity) adapter.getContext()).startActivityForResult(intent, 102);
                return;
            }
            case 6:
                ((RetailerRouteAdapter) this.target).getOnRetailerClick().invoke((RetailerTeamResponse) this.argument);
                return;
            case 7:
                ItemFragment.onClearClicked((ItemFragment) this.target, (DialogFilterBinding) this.argument, view);
                return;
            default: {
                // Any other actionId lands here, so target must be a
                // DialogInterface.OnClickListener and argument an AlertDialog.
                DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) this.target;
                AlertDialog dialog = (AlertDialog) this.argument;
                // Forward the click as a positive-button press.
                listener.onClick(dialog, -1);
                return;
            }
        }
    }
}
