package com.gz.vitalwires.fragment

/**
 * The offline refresh runs only when groupBy is nonzero. Filters are reset regardless.
 */
fun ItemFragment.refreshOfflineIfGrouped() {
    if (groupBy != 0) {
        getRetailersOffline()
    }
    clearFilters()
}
