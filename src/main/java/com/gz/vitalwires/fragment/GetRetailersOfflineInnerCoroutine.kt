package com.gz.vitalwires.fragment

import android.view.View

internal suspend fun ItemFragment.getRetailersOfflineInnerCoroutine() {
    try {
        this.updateFilterViews()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // The progress bar is hidden only while pageCount is still 0.
    if (this.currentPage == 0) {
        this.binding.progressBar.setVisibility(View.GONE)
    }
}
