package com.gz.vitalwires.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.EndlessScrollListener

class TeamSelectScrollListener(private val activity: TeamSelectActivity, layoutManager: RecyclerView.LayoutManager?) :
    EndlessScrollListener(layoutManager as LinearLayoutManager) {
    override fun isLastPage(): Boolean
        = false
    /**
     * Reporting loading once page reaches lastValue stops further requests, because isLastPage is
     * always false.
     */
    override fun isLoading(): Boolean
        = activity.page >= activity.getLastValue()
    override fun loadMoreItems() {
        activity.page++
        activity.loadTeams()
    }
}
