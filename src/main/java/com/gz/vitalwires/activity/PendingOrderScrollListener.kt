package com.gz.vitalwires.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.EndlessScrollListener

class PendingOrderScrollListener(private val approval: PendingOrderApproval, manager: RecyclerView.LayoutManager?) :
    EndlessScrollListener(manager as LinearLayoutManager) {

    override fun loadMoreItems() {
        // The page is advanced first so loadPendingOrders requests the next page.
        approval.page++
        approval.loadPendingOrders()
    }

    override fun isLastPage(): Boolean {
        return false;
    }

    override fun isLoading(): Boolean {
        return approval.page >= approval.totalPages
    }
}
