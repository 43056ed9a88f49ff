package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gz.vitalwires.Opportunity.OpportunityResponseListing;
import com.gz.vitalwires.activity.CustomerCreateActivity;
import com.gz.vitalwires.activity.CustomerListActivity;
import com.gz.vitalwires.activity.VerifyMobileNumber;
import com.gz.vitalwires.activity.inventory.myInventory.MyInventoryActivity;
import com.gz.vitalwires.activity.inventory.stock.StockRequestDetailActivity;
import com.gz.vitalwires.fragment.ItemFragment;
import com.gz.vitalwires.fragment.vm.VideoQuestionFragment;

/**
 * The kind selects the handler, and the target must be that handler's type or the cast throws
 * ClassCastException. Any kind outside 0..9 goes to the VideoQuestionFragment handler.
 */
public final class ClickDispatcher7 implements View.OnClickListener {
   public final Object target;
   public final int kind;

   public ClickDispatcher7(Object target, int kind) {
      this.target = target;
      this.kind = kind;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         // Kinds 0 to 6 and 8 to 9 forward the target (and the clicked view) to a handler of the
         // target's class.
         case 0:
            ((OpportunityResponseListing) this.target).retryCampaignFetch(view);
            return;
         case 1:
            CustomerCreateActivity.onSubmitClick((CustomerCreateActivity) this.target, view);
            return;
         case 2:
            ((CustomerListActivity) this.target).showSubtypeSheet();
            return;
         case 3:
            VerifyMobileNumber.Companion.onChangeNumberClick((VerifyMobileNumber) this.target, view);
            return;
         case 4:
            ((MyInventoryActivity) this.target).showGroupTab(view);
            return;
         case 5:
            StockRequestDetailActivity.Handlers.getOnSelectIssueTab().invoke((StockRequestDetailActivity) this.target, view);
            return;
         case 6:
            AccountStatementFragment.onDownloadClick((AccountStatementFragment) this.target, view);
            return;
         // Kind 7 only dismisses the filter dialog and ignores the clicked view.
         case 7:
            BottomSheetDialog dialog = (BottomSheetDialog) this.target;
            ItemFragment.Factory companion = ItemFragment.Factory;
            // Fails fast if the dialog target is null, before dismissing it.
            Intrinsics.checkNotNullParameter(dialog, "$mfilterdialog");
            dialog.dismiss();
            return;
         case 8:
            RetailerLocationSheet.onCloseClick((RetailerLocationSheet) this.target, view);
            return;
         case 9:
            StockRemarkSheet.onSubmitClick((StockRemarkSheet) this.target, view);
            return;
         default:
            ((VideoQuestionFragment) this.target).onPickVideoClick(view);
            return;
      }
   }
}
