package unnamed

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.CustomerListActivity
import com.gz.vitalwires.activity.RecommendedCustomerActivity
import com.gz.vitalwires.activity.UnaprovedUnassignedCustomerActivity
import com.gz.vitalwires.activity.inventory.requestStock.StockRequestCreateActivity
import com.gz.vitalwires.activity.inventory.stock.StockRequestDetailActivity
import com.gz.vitalwires.activity.login.EnterPasswordKotlin
import com.gz.vitalwires.fragment.customviews.ImageCustomQuestionView
import com.gz.vitalwires.fragment.customviews.SignatureCustomQuestionView
import com.gz.vitalwires.fragment.vm.VideoQuestionFragment
import com.gz.vitalwires.utils.Utils
import kotlin.jvm.internal.Ref
import valvoFen.PdfViewActivity_Kotlin

/**
 * kind picks the action, and owner must be the type cast in that branch, or the click throws
 * ClassCastException. Every kind above 12 falls through to zoom in.
 */
class ClickHandler7(
    val owner: Any?,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = owner as CustomerListActivity
                CustomerListActivity.DEFAULT_INDEX
                val intent = Intent(activity, UnaprovedUnassignedCustomerActivity::class.java)
                intent.putExtra("request", 0)
                // The extra's key comes from a string resource, so the receiving screen must read
                // it with the same resource.
                intent.putExtra(activity.getString(R.string.date_word), "")
                activity.startActivity(intent)
            }
            1 -> {
                CustomerListActivity.DEFAULT_INDEX
                // The sheet is read from the ref at click time. If it was never set, it is null
                // and nothing is dismissed.
                val dialogRef = owner as Ref.ObjectRef<BottomSheetDialog?>
                val dialog = dialogRef.element
                dialog?.dismiss()
            }
            2 -> {
                RecommendedCustomerActivity.DEFAULT_FILTER
                val dialog = owner as BottomSheetDialog
                dialog.dismiss()
            }
            3 -> {
                StockRequestDetailActivity.ZERO
                val activity = owner as StockRequestDetailActivity
                // The create screen opens only when online; otherwise a toast is shown and no
                // activity starts.
                if (Utils.getInstance().isOnline(activity)) {
                    val intent = Intent(activity, StockRequestCreateActivity::class.java)
                    // screen_type is passed as the string "14", not an int, so it must be read
                    // back as a string extra.
                    intent.putExtra("screen_type", "14")
                    activity.startActivity(intent)
                } else {
                    activity.showToast(activity.getString(R.string.check_your_internet_connection))
                }
            }
            4 -> {
                val activity = owner as EnterPasswordKotlin
                activity.onHidePasswordClicked(view!!)
            }
            5 -> {
                val fragment = owner as InventoryFragment
                InventoryFragment.resetToCurrentMonth(fragment, view!!)
            }
            6 -> {
                val sheet = owner as LogSalesBottomSheet
                LogSalesBottomSheet.onEndConsumerClick(sheet, view)
            }
            7 -> {
                val sheet = owner as RetailerLocationSheet
                sheet.launchCamera()
            }
            8 -> {
                val questionView = owner as ImageCustomQuestionView
                questionView.onCrossClick(view)
            }
            9 -> {
                val questionView = owner as SignatureCustomQuestionView
                questionView.onEraseClick(view)
            }
            10 -> {
                val fragment = owner as VideoQuestionFragment
                fragment.onQuestionClick(view!!)
            }
            11 -> {
                // The nullable cast lets a null owner through, and the dismiss is then skipped.
                val dialog = owner as AlertDialog?
                dialog?.dismiss()
            }
            12 -> {
                val fragment = owner as PdfViewFragment
                fragment.zoomOut(view)
            }
            else -> {
                val activity = owner as PdfViewActivity_Kotlin
                activity.zoomIn(view)
            }
        }
    }
}
