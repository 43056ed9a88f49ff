package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLoadMore once the list is scrolled down to its last item. It fires again only after the
 * item count has grown, so one page is asked for at a time.
 */
abstract class RecyclerViewLoadMoreScroll(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {
    private var lastLoadCount = 0

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) return
        val totalItemCount = layoutManager.itemCount
        if (totalItemCount > lastLoadCount && layoutManager.findLastVisibleItemPosition() >= totalItemCount - 1) {
            lastLoadCount = totalItemCount
            onLoadMore()
        }
    }
}
