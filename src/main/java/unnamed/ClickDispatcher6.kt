package unnamed

import android.view.View

import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.model.responseKT.ScheduleActivityItem

import kotlin.jvm.internal.Ref

/**
 * kind picks the adapter's click handler. first is the adapter and second the item, and both are
 * cast to that handler's types.
 */
class ClickDispatcher6(val first: Any?, val second: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> CartSchemeAdapter.showQuantityInput(first as CartSchemeAdapter, second as CartSchemeAdapter.ChildViewHolder, v)
            1 -> ScheduleItemAdapter.onRemoveClick(first as ScheduleItemAdapter, second as ScheduleActivityItem, v!!)
            else -> (first as TakeStockConfirmAdapter).showDeleteConfirm((second as Ref.ObjectRef<*>).element as ProductLineItem)
        }
    }
}
