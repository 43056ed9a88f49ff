package com.gz.vitalwires.fragment

internal suspend fun ItemFragment.handlerCoroutine1() {
    if (!this.hasActiveFilters) {
        // Virtual transactions are filled only with no active filters and no group id.
        if (this.groupId == "") {
            datasource.fillRetailerVirtualTransaction()
        }
    }
    this.getRetailersOffline()
}
