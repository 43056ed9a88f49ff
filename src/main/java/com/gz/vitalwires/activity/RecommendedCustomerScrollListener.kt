package com.gz.vitalwires.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecommendedCustomerScrollListener(private val activity: RecommendedCustomerActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val totalItems = activity.customerList?.size!!
        // Loads only when the last item is fully visible and getPage() is below getPageSize(). For
        // example, page 2 with size 3 moves to 3, and page 3 stops.
        if (lastVisibleItemPosition == totalItems - 1) {
            if (activity.getPageSize() > activity.getPage()) {
                activity.setPage(activity.getPage()+1)
                activity.loadCustomers()
            }
        }
    }
}
