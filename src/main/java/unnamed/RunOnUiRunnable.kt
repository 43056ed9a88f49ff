/*
 * Runs one of six actions selected by kind, with host as the target and value as its argument. Any
 * other kind, such as 4, does nothing because the when has no else branch.
 */
package unnamed

import android.view.View
import androidx.core.widget.NestedScrollView
import com.gz.vitalwires.CustomerAssociation.AssociateCustomerActivityPromoter
import com.gz.vitalwires.CustomerAssociation.SelectAssociateCustomerActivity
import com.gz.vitalwires.activity.BarCodeProductList
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.LocationFetched
import com.gz.vitalwires.logsales_Promoter
import com.gz.vitalwires.utils.Utils

/**
 * One Runnable shared by several call sites. kind picks the action; host and value must have the
 * types cast in that branch, or run throws ClassCastException.
 */
class RunOnUiRunnable(val host: Any?, val value: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // This cast checks only that value is an ArrayList; wrong element types surface later,
            // where the elements are read.
            1 -> (host as AssociateCustomerActivityPromoter).showCustomerList(value as ArrayList<AssociatedCustomersData>)
            2 -> SelectAssociateCustomerActivity.logScenario(host as SelectAssociateCustomerActivity, value as String)
            3 -> {
                val activity = host as BarCodeProductList
                activity.hideProgressDialog()
                // Hides the progress dialog before the toast. value may be null here, unlike the
                // non-null casts in the other branches.
                Utils.getInstance().showShortToast(activity, value as String?)
            }
            // top is host's offset within its own parent, not within the scroll view.
            5 -> (value as NestedScrollView).smoothScrollTo(0, (host as View).top)
            7 -> logsales_Promoter.initAdapter(host as logsales_Promoter, value as Map<*, *>)
            10 -> (host as PdfViewFragment).onLocationFetched(value as LocationFetched)
        }
    }
}
