package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks InventoryFragment for the next inventory page once the last row is on screen, unless a
 * page is already loading or the last page has arrived.
 */
class RecyclerScrollListener(private val fragment: InventoryFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (dy <= 0 || fragment.loadingMore || fragment.lastPage) return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
            fragment.loadingMore = true
            fragment.pageNumber = (fragment.pageNumber.toInt() + 1).toString()
            fragment.requestInventory(fragment.pageNumber, fragment.startDate!!, fragment.endDate!!)
        }
    }
}
