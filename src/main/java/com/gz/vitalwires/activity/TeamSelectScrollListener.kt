package com.gz.vitalwires.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.PaginationScrollListener

class TeamSelectScrollListener(private val activity: TeamSelectActivity, layoutManager: RecyclerView.LayoutManager?) :
    PaginationScrollListener(layoutManager as LinearLayoutManager) {
    override val isLastPage: Boolean
        get() = false
    /**
     * Reporting loading once page reaches lastValue stops further requests, because isLastPage is
     * always false.
     */
    override val isLoading: Boolean
        get() = activity.page >= activity.lastValue
    override fun loadMoreItems() {
        activity.page++
        activity.loadTeams()
    }
}
