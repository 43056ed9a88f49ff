package com.gz.vitalwires.fragment

import android.view.View

internal suspend fun ItemFragment.getRetailersInnerCoroutine() {
    this.binding.emptyView.setVisibility(View.GONE)
    try {
        this.updateFilterViews()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // The progress bar is hidden here only for a first-page load while no more rows are loading.
    if (this.currentPage == 0 && this.currentPage <= 1 && !this.isLoadingMore) {
        this.binding.progressBar.setVisibility(View.GONE)
    }
}
