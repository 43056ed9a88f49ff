package com.gz.vitalwires.fragment

/**
 * The fill is skipped while a refresh is pending or a group is selected. The offline refresh
 * always runs.
 */
fun ItemFragment.fillVirtualAndRefreshOffline() {
    if (!pendingRefresh && groupId == "") {
        datasource.fillRetailerVirtualTransaction()
    }
    getRetailersOffline()
}
