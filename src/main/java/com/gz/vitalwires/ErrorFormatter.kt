package com.gz.vitalwires

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.EndlessScrollListener

/**
 * The layout manager must be a LinearLayoutManager; anything else, or null, fails the cast.
 */
class ErrorFormatter(
    private val activity: CustomerSelectionActivity,
    layoutManager: RecyclerView.LayoutManager?
) :
    EndlessScrollListener(layoutManager as LinearLayoutManager) {

    override fun isLastPage(): Boolean {
        return false
    }


    override fun isLoading(): Boolean {
        // This reports loading once pageNumber reaches the total, which stops further loads.
        // isLastPage is never true.
        return activity.pageNumber >= activity.totalCount
    }

    override fun loadMoreItems() {
        activity.pageNumber = activity.pageNumber + 1
        activity.loadCustomers()
    }
}
