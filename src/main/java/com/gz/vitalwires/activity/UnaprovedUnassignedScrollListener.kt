package com.gz.vitalwires.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class UnaprovedUnassignedScrollListener(private val activity: UnaprovedUnassignedCustomerActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val totalItems = activity.retailers.size
        // Fires when the fifth-from-last item is the last fully visible one, for example position
        // 15 of 20, so loading starts before the end.
        if (lastVisibleItemPosition == totalItems - 5) {
            // The page advances before the load conditions are checked.
            activity.page = activity.page + 1
            if (activity.requestType != 0 && activity.fetchNext) {
                activity.fetchUnassignedRetailers()
            }
        }
    }
}
