package com.gz.vitalwires.fragment

/**
 * Reloads chain, subtype, route and distributor data, then refreshes the SR list last.
 */
internal fun ItemFragment.loadConfigurations() {
    ItemFragment.loadChainNames(this)
    loadSubtypeCounts()
    loadRouteNames()
    loadDistributors()
    loadSrValues()
}
