package unnamed

import android.text.Editable
import com.gz.vitalwires.model.responseKT.ItemsItem
import com.gz.vitalwires.utils.Utils

/**
 * Posted by SkuQuantityWatcher once typing pauses: stores the typed quantity for the product and
 * on the item, then reports the item as changed, like the plus and minus buttons do.
 */
internal class UpdateTask(
    private val editable: Editable?,
    private val adapter: StockRequestExpandableAdapter,
    private val productId: Int,
    private val item: ItemsItem
) : Runnable {
    override fun run() {
        val qty = Utils.getInstance().parseDoubleSafe(editable.toString())
        adapter.quantities[productId] = qty
        item.skuDetail?.quantity = qty
        adapter.onItemChanged.invoke(item)
    }
}
