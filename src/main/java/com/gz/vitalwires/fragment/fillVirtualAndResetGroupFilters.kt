package com.gz.vitalwires.fragment

/**
 * Fills virtual transactions only when no filter is active and no group is set. Filters are always
 * reset.
 */
fun ItemFragment.fillVirtualAndResetGroupFilters() {
    if (!hasActiveFilters && groupId == "") {
        datasource.fillRetailerVirtualTransaction()
    }
    clearFilters()
}
