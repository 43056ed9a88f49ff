package unnamed

abstract class EndlessScrollListener(private val layoutManager: androidx.recyclerview.widget.LinearLayoutManager) : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
    public override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        // Loads when the last item comes on screen. For example, first 40 plus 10 children reaches
        // 50 items. A negative first position means nothing is visible.
        if (!isLoading() && !isLastPage() && firstVisibleItem + layoutManager.childCount >= totalItemCount && firstVisibleItem >= 0) {
            loadMoreItems()
        }
    }

    protected abstract fun loadMoreItems()
    abstract fun isLastPage(): Boolean
    abstract fun isLoading(): Boolean
}
