package unnamed

import android.view.View
import com.gz.vitalwires.dao.CheckedInCustomerWithTime
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.SideNavgActionDao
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
            0 -> CartSchemeAdapter.openOrderInfo(receiver as CartSchemeAdapter?, payload as Utils?, context as CartSchemeAdapter.ChildViewHolder?, view)
            1 -> {
                // Same toggle as the row click in InventoryAdapter.
                (payload as StockInventory).isExpended = (receiver as InventoryAdapter.InventoryViewHolder).binding.detailsContainer.visibility != View.VISIBLE
                (context as InventoryAdapter).notifyDataSetChanged()
            }
            2 -> SideNavAdapter.handleItemClick((receiver as Ref.ObjectRef<*>).element as CheckedInCustomerWithTime?, payload as SideNavAdapter, (context as Ref.ObjectRef<*>).element as SideNavgActionDao, view)
            else -> CustomerSelectionAdapter.onCheckboxClick(receiver as CustomerSelectionAdapter.RetailerViewHolder, payload as CustomerSelectionAdapter, (context as Ref.ObjectRef<*>).element as Retailer, view)
        }
    }
}
