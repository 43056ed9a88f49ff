package com.gz.vitalwires.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ItemFragmentLinearLayoutManager(
    private val fragment: ItemFragment,
    context: android.content.Context
) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    /**
     * Vertical scrolling works only while the fragment reports isRefreshing. Otherwise the list
     * cannot be scrolled.
     */
    override fun canScrollVertically(): Boolean {
        return fragment.isRefreshing
    }
}
