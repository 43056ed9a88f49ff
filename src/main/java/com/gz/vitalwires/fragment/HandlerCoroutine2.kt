package com.gz.vitalwires.fragment

internal suspend fun ItemFragment.handlerCoroutine2() {
    if (!this.canRefresh()) {
        if (this.groupId == "") {
            datasource.fillRetailerVirtualTransaction()
        }
    }
    if (this.filterType == 0) {
        if (this.filterType == 0) {
            // Without grouping, reloading waits until the progress bar is GONE, which avoids
            // overlapping loads.
            if (this.binding.progressBar.getVisibility() == 8) {
                this.getRetailersOffline()
            }
        }
    } else {
        this.getRetailersOffline()
    }
    this.clearFilters()
}
