package com.gz.vitalwires.fragment

internal suspend fun ItemFragment.handlerCoroutine3() {
    // Virtual transactions are filled only when no refresh is pending and no group id is set.
    if (!this.pendingRefresh) {
        if (this.groupId == "") {
            datasource.fillRetailerVirtualTransaction()
        }
    }
    this.getRetailersOffline()
}
