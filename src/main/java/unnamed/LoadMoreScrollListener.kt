package unnamed

import com.gz.vitalwires.utils.WrapContentLinearLayoutManager

class LoadMoreScrollListener(
    layoutManager: WrapContentLinearLayoutManager,
    private val owner: InventoryFragment
) : PaginationScrollListener2(layoutManager, 50) {

    public override fun isLastPage(): Boolean
        = owner.lastPage

    public override fun isLoading(): Boolean
        = owner.loadingMore

    protected override fun loadMoreItems() {
        // Set before the request, so further scrolls see isLoading and don't ask twice. pageNumber
        // must be numeric, and both dates must be set.
        owner.loadingMore = true
        owner.pageNumber = (owner.pageNumber.toInt() + 1).toString()
        owner.requestInventory(owner.pageNumber, owner.startDate!!, owner.endDate!!)
    }
}
