package com.gz.vitalwires.fragment

/**
 * Runs only the offline refresh, with no virtual-transaction fill and no filter reset.
 */
fun ItemFragment.refreshOfflineOnly() {
    getRetailersOffline()
}
