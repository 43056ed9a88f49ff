package com.gz.vitalwires.fragment

internal suspend fun ItemFragment.getRetailersInnerCoroutine() {
    this.binding.emptyView.setVisibility(8)
    try {
        this.refreshFilters2()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // The progress bar is hidden here only for a first-page load without a valid cache.
    if (this.currentPage == 0 && this.currentPage <= 1 && !this.isCacheValid) {
        this.binding.progressBar.setVisibility(8)
    }
}
