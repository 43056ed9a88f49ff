package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.Opportunity.OpportunityCampaignListing;
import com.gz.vitalwires.Opportunity.OpportunityResponseListing;
import com.gz.vitalwires.RetailerCreateKt;
import com.gz.vitalwires.RetailerMoreInformation;
import com.gz.vitalwires.RetailersViewDummysyncing;
import com.gz.vitalwires.TeamUserProfileActivity;
import com.gz.vitalwires.activity.CustomerListActivity;
import com.gz.vitalwires.activity.InventoryPromoter;
import com.gz.vitalwires.activity.inventory.requestStock.StockRequestCreateActivity;
import com.gz.vitalwires.dialog.AllCustomFieldsDialog;
import com.gz.vitalwires.fragment.customviews.SignatureCustomQuestionView;
import com.gz.vitalwires.tourvisit.ViewIndividualTourVisit_kotlin;

import valvoFen.PdfViewActivity_Kotlin;
import kotlin.jvm.internal.Intrinsics;

// Shared click listener; the type selects which handler receives the click for the target.
public final class ClickListener implements View.OnClickListener {

    /**
     * target must be of the class the chosen case casts it to. A mismatch throws
     * ClassCastException on click, not at construction.
     */
    public final Object target;
    public final int type;

    public ClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                ((OpportunityResponseListing) target).openFilter(v);
                break;

            case 1:
                final CustomerListActivity activity = ((CustomerListActivity) target);
                Intent intent =
                        new Intent(activity,
                                RetailerCreateKt.class);
                // setFlags replaces any flags already on the intent rather than adding to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
                break;

            case 2:
                final DialogBinding dialogBinding = (DialogBinding) target;
                // Only VISIBLE counts as shown, so an INVISIBLE layout becomes VISIBLE on
                // click.
                if (dialogBinding.detailsLayout.getVisibility() == View.VISIBLE) {
                    dialogBinding.detailsLayout.setVisibility(View.GONE);
                } else {
                    dialogBinding.detailsLayout.setVisibility(View.VISIBLE);
                }
                break;

            case 3:
                ((StockRequestCreateActivity) target).showFilterDialog((StockRequestCreateActivity) target);
                break;

            case 4:
                final InventoryAdapter adapter =
                        (InventoryAdapter) target;
                DialogFragment stockInfoSheet =
                        new StockInfoSheet();
                // When Intrinsics.areEqual(...) holds for the user type and "1", the adapter's context must be an
                // InventoryPromoter, otherwise a RetailerMoreInformation. The sheet is shown with
                // an empty tag.
                if (Intrinsics.areEqual(AppController.getUserType(), "1")) {
                    stockInfoSheet.show(((InventoryPromoter)adapter.getContext()).getSupportFragmentManager(), "");
                } else {
                    stockInfoSheet.show(((RetailerMoreInformation)adapter.getContext()).getSupportFragmentManager(), "");
                }
                break;

            case 5:
                ((AllCustomFieldsDialog) target).onSubmitClicked(v);
                break;

            case 6:
                ((SignatureCustomQuestionView) target).onEraseClick(v);
                break;

            case 7:
                ((ViewIndividualTourVisit_kotlin) target).openPicView(v);
                break;

            case 8:
                TeamUserProfileActivity.onMapToggleClick((TeamUserProfileActivity) target, v);
                break;

            case 9:
                OpportunityCampaignListing.clearSearch((OpportunityCampaignListing) target, v);
                break;

            case 10:
                ((RetailersViewDummysyncing) target).onDeleteClick(v);
                break;

            case 12:
                AccountStatementFragment.onDuePaymentFilterClick((AccountStatementFragment) target, v);
                break;

            case 19:
                OrderViewHolder.onSyncClick((OrderViewHolder) target, v);
                break;

            // Every other type lands here, so a wrong type fails with
            // ClassCastException rather than being ignored.
            default:
                ((PdfViewActivity_Kotlin) target).showPagePanel(v);
                break;
        }
    }

}
