package com.gz.vitalwires.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class UnaprovedUnassignedScrollListener(private val activity: UnaprovedUnassignedCustomerActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val totalItems = activity.getCustomerList().size
        // Fires when the fifth-from-last item is the last fully visible one, for example position
        // 15 of 20, so loading starts before the end.
        if (lastVisibleItemPosition == totalItems - 5) {
            // The page advances before the load conditions are checked.
            activity.setPage(activity.getPage() + 1)
            if (activity.getTotalCount() != 0 && activity.canLoadMore()) {
                activity.loadCustomers()
            }
        }
    }
}
