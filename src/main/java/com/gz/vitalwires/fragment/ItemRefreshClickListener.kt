package com.gz.vitalwires.fragment

import android.view.View
import com.gz.vitalwires.R
import com.gz.vitalwires.db.DBManager
import unnamed.DebouncedClickListener

class ItemRefreshClickListener(private val fragment: ItemFragment) : DebouncedClickListener(500L) {
    override fun onDebouncedClick(view: View?) {
        // With no network, or while isCacheValid holds, the click is ignored.
        if (!DBManager.isNetworkConnected(fragment.requireActivity()) || fragment.isCacheValid) {
            //do nothing
        } else {
            // defaultList is true only when there are no active filters and groupId is empty.
            fragment.defaultList = !fragment.hasActiveFilters() && fragment.groupId.equals("")
            fragment.setCanLoadMore(true)
            fragment.setLoading(true)
            fragment.binding.tvLoading.text = fragment.getString(R.string.text_loading)
            fragment.pageSize = 3000
            // For example, pageTotal 4 loads page 5 with pageSize 3000.
            fragment.pageNumber = fragment.pageTotal + 1
            fragment.loadRetailers()
        }
    }
}
