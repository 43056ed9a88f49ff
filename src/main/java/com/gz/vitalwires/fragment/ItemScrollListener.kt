package com.gz.vitalwires.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ItemScrollListener(private val fragment: ItemFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        super.onScrolled(recyclerView, dx, dy)
        val mLayoutManager =
            recyclerView.layoutManager as LinearLayoutManager
        val lastCompletelyVisibleItemPosition = mLayoutManager.findLastCompletelyVisibleItemPosition()
        // retailers!! throws if the list is null. This runs when the last completely visible row
        // is the last retailer.
        if (lastCompletelyVisibleItemPosition == fragment.retailers!!.size - 1 && !fragment.isLastPage) {
            // Retailers are paged in blocks of 50
            fragment.currentPage = fragment.retailers!!.size / 50
            if (fragment.retailers!!.size % 50 != 0) {
                fragment.currentPage = fragment.currentPage + 1
            }
            fragment.getRetailersOffline()
        }
        // loadMoreState is posted on every scroll event. It is true at the bottom once loaded, or
        // when the list is empty.
        if (fragment.isGroupList) {
            val isLastVisible =
                fragment.isLastPage && (mLayoutManager.findLastCompletelyVisibleItemPosition() == fragment.retailers!!.size - 1)
            val isListEmpty =
                fragment.retailers != null && fragment.retailers!!.isEmpty()

            if (isLastVisible || isListEmpty) {
                fragment.customerViewModel.loadMoreState.postValue(true)
            } else {
                fragment.customerViewModel.loadMoreState.postValue(false)
            }
        }
    }
}
