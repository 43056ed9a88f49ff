package com.gz.vitalwires.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class UnaprovedUnassignedScrollListener(private val activity: UnaprovedUnassignedCustomerActivity) : RecyclerView.OnScrollListener() {
    private var lastRequestedTotal = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val totalItems = activity.retailers.size
        // Fires when the fifth-from-last item is the last fully visible one, for example position
        // 15 of 20, so loading starts before the end.
        if (lastVisibleItemPosition == totalItems - 5) {
            // The page advances only when a load is started for this list size, or after a reload
            // has reset the list to page 1.
            if (activity.requestType != 0 && activity.fetchNext && (totalItems != lastRequestedTotal || activity.page == 1)) {
                lastRequestedTotal = totalItems
                activity.page = activity.page + 1
                activity.fetchUnassignedRetailers()
            }
        }
    }
}
