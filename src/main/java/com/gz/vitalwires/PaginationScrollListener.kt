package com.gz.vitalwires

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.db.DBManagerKotlin
import unnamed.MessageHandler

class PaginationScrollListener(
    private val activity: SelectCustomerSourceDataActivity,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Nothing happens while a page is loading, after the last page, or when dy <= 0 (scrolling
        // up or no vertical movement).
        if (activity.loading || activity.endReached || dy <= 0) {
            return
        }
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // The next page loads only when the list holds at least a full page and the last visible
        // row is within the final two. For example, with 10 items, position 8 or 9 requests page
        // 2.
        if (totalItemCount >= activity.pageSize &&
            lastVisibleItem >= totalItemCount - 2
        ) {
            // The loading flag is set before the request so later scroll events cannot ask for the
            // same page again.
            activity.loading = true
            activity.page++
            activity.showProgressDialog()
            DBManagerKotlin.getSourceDataCustomerList(
                activity,
                activity.searchText,
                activity.params!!,
                activity.page,
                Handler(MessageHandler(activity, 1))
            )
        }
    }
}
