package com.gz.vitalwires.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.ActionRunnable3

class CustomerScrollListener(private val fragment: CustomerTargetFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val mLayoutManager =
            recyclerView.layoutManager as LinearLayoutManager
        // itemCount is the total number of adapter items, not only those on screen.
        val visibleItemCount = mLayoutManager.itemCount
        val lastInScreen = mLayoutManager.findLastVisibleItemPosition()
        // Load the next page once half a page is left to scroll
        if (!fragment.loading && lastInScreen >= visibleItemCount - (fragment.pageSize / 2)) {
            fragment.loading = true
            // The page is incremented before the runnable is posted.
            fragment.pageNumber = fragment.pageNumber + 1
            fragment.requireActivity().runOnUiThread(ActionRunnable3(fragment, 11))
        }
    }
}
