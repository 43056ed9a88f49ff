package com.gz.vitalwires.fragment

/**
 * Virtual transactions are filled only when no filter is active and no group is selected. Filters
 * are reset either way.
 */
fun ItemFragment.fillVirtualAndResetFilters() {
    if (!hasActiveFilters && groupId == "") {
        datasource.fillRetailerVirtualTransaction()
    }
    clearFilters()
}
