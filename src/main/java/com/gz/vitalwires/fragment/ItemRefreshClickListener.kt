package com.gz.vitalwires.fragment

import android.view.View
import com.gz.vitalwires.R
import com.gz.vitalwires.db.DBManager
import unnamed.DebouncedClickListener

class ItemRefreshClickListener(private val fragment: ItemFragment) : DebouncedClickListener(500L) {
    override fun onDebouncedClick(view: View) {
        // With no network, or while a load is running, the click is ignored.
        if (!DBManager.isNetworkConnected(fragment.requireActivity()) || fragment.isLoadingMore) {
            //do nothing
        } else {
            // isDefaultList is true only when there are no active filters and groupId is empty.
            fragment.isDefaultList = !fragment.hasActiveFilters && fragment.groupId.equals("")
            fragment.canLoadMore = true
            fragment.isLoadingMore = true
            fragment.binding.loadMore.text = fragment.getString(R.string.text_loading)
            fragment.itemsPerPage = 3000
            // For example, a page count of 4 loads page 5 with 3000 items per page.
            fragment.pageNumber = fragment.getPageCount() + 1
            fragment.getRetailers()
        }
    }
}
