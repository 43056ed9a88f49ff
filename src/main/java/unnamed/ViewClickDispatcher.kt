package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gz.vitalwires.CustomerAssociation.AddAssociateCustomerActivity
import com.gz.vitalwires.Opportunity.OpportunityResponseListing
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.CustomerListActivity
import com.gz.vitalwires.activity.DayInOutDetailActivity
import com.gz.vitalwires.activity.RecommendedCustomerActivity
import com.gz.vitalwires.activity.RouteSelectionActivity
import com.gz.vitalwires.activity.inventory.requestStock.StockRequestCreateActivity
import com.gz.vitalwires.activity.login.EnterPasswordKotlin
import com.gz.vitalwires.fragment.OrderPriceDialogFragment
import com.gz.vitalwires.fragment.customviews.SignatureCustomQuestionView
import com.gz.vitalwires.tourvisit.ViewIndividualTourVisit_kotlin
import com.gz.vitalwires.utils.Utils
import kotlin.jvm.internal.Ref
import valvoFen.PdfViewActivity_Kotlin

/**
 * Routes a click to the handler selected by [dispatchId] on [target].
 */
class ViewClickDispatcher(
    val target: Any,
    val dispatchId: Int
) : View.OnClickListener {

   /**
    * Each id expects a specific target type; a mismatched pair throws ClassCastException on the
    * first click.
    */
   override fun onClick(view: View) {
      when (dispatchId) {
         0 -> (target as AddAssociateCustomerActivity).onSaveClicked(view)
         1 -> (target as OpportunityResponseListing).clearSearchFocus(view)
         2 -> (target as CustomerListActivity).onTeamEditClick(view)
         // The ref is read at click time, so a dialog assigned after this listener was created is
         // still dismissed; a null element makes the click do nothing.
         3 -> {
            val teamDialog = target as Ref.ObjectRef<*>
            val defaultIndex = CustomerListActivity.DEFAULT_INDEX
            val element = teamDialog.element as BottomSheetDialog?
            element?.dismiss()
         }
         4 -> DayInOutDetailActivity.onLocationClick(target as DayInOutDetailActivity, view)
         5 -> {
            val dialogBinding = target as DialogBinding
            val defaultFilter = RecommendedCustomerActivity.DEFAULT_FILTER
            // Toggles between VISIBLE and GONE; any current value other than VISIBLE becomes VISIBLE.
            if (dialogBinding.collapsibleView.visibility == View.VISIBLE) {
               dialogBinding.collapsibleView.visibility = View.GONE
            } else {
               dialogBinding.collapsibleView.visibility = View.VISIBLE
            }
         }
         6 -> RouteSelectionActivity.onSaveClicked(target as RouteSelectionActivity, view)
         7 -> (target as StockRequestCreateActivity).onSkuSelectedFilter(view)
         8 -> (target as EnterPasswordKotlin).onHintClicked(view)
         9 -> (target as UomAdapter).onOptionSelected(view)
         10 -> (target as TitledCheckBoxViewHolder).checkBox?.performClick()
         11 -> {
            val sheet = target as LedgerSummarySheet
            val mode = LedgerSummarySheet.MODE_DEFAULT
            // Does nothing when the sheet has no dialog.
            sheet.dialog?.dismiss()
         }
         12 -> {
            val sheet = target as DuplicateRetailersSheet
            val mode = DuplicateRetailersSheet.MODE_DEFAULT
            // Requires the sheet's dialog to be present; a null dialog throws here.
            sheet.dialog!!.dismiss()
         }
         13 -> InventoryFragment.applyFilter(target as InventoryFragment, view)
         14 -> {
            val sheet = target as QuantityBottomSheet
            val defaultCount = QuantityBottomSheet.DEFAULT_COUNT
            sheet.dismiss()
         }
         15 -> (target as OrderPriceDialogFragment).listener?.onRelCreateClick()
         16 -> (target as RetailerDetailsFragment).onEditStatusClicked(view)
         17 -> (target as ReportActionHandler).onActionClicked(view)
         18 -> (target as SignatureCustomQuestionView).saveSignature()
         19 -> {
            val activity: Activity = target as ViewIndividualTourVisit_kotlin
            val defaultValue = ViewIndividualTourVisit_kotlin.DEFAULT_VALUE
            // Only shows a toast; nothing else about the screen changes.
            Utils.getInstance().showShortToast(activity, activity.getString(R.string.no_image_to_display))
         }
         20 -> {
            val dialog = target as Dialog
            val defaultValue = Utils.DEFAULT_VALUE
            // Cancels rather than dismisses, so the dialog's cancel listener runs too.
            dialog.cancel()
         }
         21 -> (target as PdfViewFragment).showPagePanel(view)
         else -> (target as PdfViewActivity_Kotlin).refreshDocument(view)
      }
   }
}
