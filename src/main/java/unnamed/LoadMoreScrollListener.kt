package unnamed

import com.gz.vitalwires.utils.WrapContentLinearLayoutManager

class LoadMoreScrollListener(
    layoutManager: WrapContentLinearLayoutManager,
    private val owner: InventoryFragment
) : PaginationScrollListener2(layoutManager, 50) {

    public override val isLastPage: Boolean
        get() = owner.isLastPage

    public override val isLoading: Boolean
        get() = owner.isLoadingMore

    protected override fun loadMoreItems() {
        // Set before the request, so further scrolls see isLoading and don't ask twice. pageNumber
        // must be numeric, and both dates must be set.
        owner.isLoadingMore = true
        owner.pageNumber = (owner.pageNumber.toInt() + 1).toString()
        owner.loadInventory(owner.pageNumber, owner.startDate!!, owner.endDate!!)
    }
}
