package unnamed

import android.view.View
import com.gz.vitalwires.dao.StockInventory
import com.gz.vitalwires.utils.Utils
import kotlin.jvm.internal.Ref

/**
 * One listener class covers four click handlers, and caseIndex picks which. The other arguments
 * are cast to that handler's types, so a mismatch throws ClassCastException. Any index other than
 * 0 to 2 goes to the retailer handler.
 */
class DelegatingClickListener(val receiver: Any?, val payload: Any?, val context: Any?, val caseIndex: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when(caseIndex) {
            0 -> CartSchemeAdapter.onChildClick(receiver as CartSchemeAdapter?, payload as Utils?, context as CartSchemeAdapter.ChildViewHolder?, view)
            1 -> InventoryAdapter.InventoryViewHolder.onInventoryClick(receiver as InventoryAdapter.InventoryViewHolder?, payload as StockInventory?, context as InventoryAdapter?, view)
            2 -> SideNavAdapter.onNavItemClick(receiver as Ref.ObjectRef<*>?, payload as SideNavAdapter?, context as Ref.ObjectRef<*>?, view)
            else -> RetailerListAdapter4.RetailerViewHolder.onRetailerClick(receiver as RetailerListAdapter4.RetailerViewHolder?, payload as RetailerListAdapter4?, context as Ref.ObjectRef<*>?, view)
        }
    }
}
