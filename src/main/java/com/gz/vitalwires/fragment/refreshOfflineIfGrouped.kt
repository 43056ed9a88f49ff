package com.gz.vitalwires.fragment

/**
 * The offline refresh runs only when filterType (the grouping) is nonzero. Filters are reset regardless.
 */
fun ItemFragment.refreshOfflineIfGrouped() {
    if (filterType != 0) {
        getRetailersOffline()
    }
    clearFilters()
}
