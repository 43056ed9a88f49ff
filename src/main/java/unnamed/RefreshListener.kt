package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull-to-refresh listener of RetailerDetailsFragment's profile: reloads the retailer data.
 * Mode 1 is the only mode callers pass.
 */
class RefreshListener(private val fragment: RetailerDetailsFragment, private val mode: Int) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.refreshRetailerData()
    }
}
