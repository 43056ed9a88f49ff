package com.gz.vitalwires.fragment

internal suspend fun ItemFragment.handlerCoroutine2() {
    if (!this.canRefresh()) {
        if (this.mGroupId == "") {
            datasource.fillRetailerVirtualTransaction()
        }
    }
    if (this.getGroupBy() == 0) {
        if (this.getGroupBy() == 0) {
            // Without grouping, reloading waits until the progress bar is GONE, which avoids
            // overlapping loads.
            if (this.binding.progressBar.getVisibility() == 8) {
                this.refreshOffline()
            }
        }
    } else {
        this.refreshOffline()
    }
    this.resetFilters()
}
