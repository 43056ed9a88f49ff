package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull-to-refresh listener. Mode 1: RetailerDetailsFragment's profile, reloads the retailer data.
 * Mode 0 (the one-argument constructor): MyActivityListFragment's list, reloads the host's
 * activities, which rebuilds the list fragment.
 */
class RefreshListener(private val target: Any, private val mode: Int) :
    SwipeRefreshLayout.OnRefreshListener {
    constructor(fragment: MyActivityListFragment) : this(fragment, 0)

    override fun onRefresh() {
        if (mode == 0) {
            (target as MyActivityListFragment).activity.loadActivities()
        } else {
            (target as RetailerDetailsFragment).refreshRetailerData()
        }
    }
}
