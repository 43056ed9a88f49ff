package com.gz.vitalwires.CustomerAssociation

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.PaginationScrollListener2

open class InfiniteScrollListener constructor(
    private val activity: AddAssociateCustomerActivity,
    layoutManager: LinearLayoutManager,
) : PaginationScrollListener2(layoutManager, 10) {

    override fun isLoading(): Boolean {
        return activity.isLoading
    }

    override fun isLastPage(): Boolean {
        // Always false, so another page is requested whenever the base class reaches its threshold
        // while isLoading is false.
        return false
    }

    override fun loadMoreItems() {
        // Set before fetching so further scroll events do not request the same page again. Nothing
        // here clears it.
        activity.isLoading = true
        activity.pageNumber += 1
        activity.binding.progressBar.visibility = View.VISIBLE
        activity.fetchRetailers(
            activity.subTypeList!!,
            activity.searchKeyword ?: "", activity.pageNumber
        )
    }
}
