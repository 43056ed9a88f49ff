package unnamed

import com.gz.vitalwires.utils.WrapContentLinearLayoutManager

class PagingScrollListener(layoutManager: WrapContentLinearLayoutManager, val parent: AccountStatementFragment) : PaginationScrollListener2(layoutManager, 50) {
    override fun isLastPage(): Boolean {
        return parent.isLastPage
    }

    override fun loadMoreItems() {
        // Set before fetching so isLoading stops repeat triggers; the page number is text, e.g.
        // "3" becomes "4".
        parent.isLoadingMore = true
        parent.pageNumber = (parent.pageNumber!!.toInt()+1).toString()
        parent.requestStatementPage(parent.pageNumber!!,parent.startDate,parent.endDate,parent.filter!!)
    }

    override fun isLoading(): Boolean {
       return parent.isLoadingMore!!
    }

}
