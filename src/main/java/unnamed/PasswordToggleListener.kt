package unnamed

import android.app.Dialog
import android.view.View
import com.gz.vitalwires.activity.RecommendedRouteActivity
import com.gz.vitalwires.activity.inventory.myInventory.VanProductAdapter
import com.gz.vitalwires.activity.inventory.requestReview.ReviewStockActivity

/**
 * One click listener shared by several call sites. kind picks the action; target must have the
 * type cast in that branch, or onClick throws ClassCastException.
 */
class PasswordToggleListener(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> (target as Dialog).dismiss()
            5 -> RecommendedRouteActivity.onSendClick(target as RecommendedRouteActivity, view)
            8 -> {
                // The report view gives way to the add/delete controls of the row.
                val holder = target as VanProductAdapter.ViewHolder
                holder.binding.rlReport.visibility = View.GONE
                holder.binding.llAddDelete.visibility = View.VISIBLE
            }
            9 -> (target as ReviewStockActivity).onSubmitClick(view)
        }
    }
}
