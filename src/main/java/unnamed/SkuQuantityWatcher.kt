package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.gz.vitalwires.model.responseKT.ItemsItem

class SkuQuantityWatcher internal constructor(
    private val adapter: StockRequestExpandableAdapter,
    private val viewHolder: StockRequestExpandableAdapter.ViewHolder,
    private val item: ItemsItem,
    private val position: Int
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // Cancels the pending update so that only the last edit within 100 ms is applied.
        adapter.pendingRunnable?.let { adapter.mainHandler.removeCallbacks(it) }
    }

    override fun afterTextChanged(editable: Editable?) {
        // Only edits made while the field has focus schedule an update.
        if (viewHolder.quantityInput?.isFocused == true) {
            val tag = viewHolder.quantityInput?.tag
            // The tag must match this item's product id, so a reused holder never updates another
            // item.
            if (tag as Int == item.skuDetail?.product?.id) {
                adapter.pendingRunnable =
                    UpdateTask(editable, adapter, position, item)
                adapter.mainHandler.postDelayed(adapter.pendingRunnable!!, 100)
            }
        }
    }
}
