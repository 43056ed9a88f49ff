package com.gz.vitalwires.fragment

import android.view.View

import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.utils.RetrofitJobCancelOberver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun ItemFragment.getRetailersCoroutine() {
    val observer: RetrofitJobCancelOberver? = this.jobCancelObserver
    if (observer != null) {
        // The inner job runs on the main thread and is registered so that the observer can cancel
        // it.
        observer.addJob(CoroutineScope(Dispatchers.Main).launch { getRetailersInnerCoroutine() })
    }
    // When a refresh is not possible, this falls back to local data through refreshOffline.
    if (this.canRefresh()) {
        val activity = this.activity
        if (activity != null) {
            // View changes are posted to the UI thread because this function may run elsewhere.
            activity.runOnUiThread { GetRetailersCoroutine.runUiUpdate(this) }
            this.setFetching(true)
            if (!this.isSearching && this.fetchCounts) {
                // The count stays hidden while fetching, and the offline branch restores it from
                // shouldShowCount.
                this.customerViewModel.getShowCount().postValue(false)
            }
            // the offset argument is the index of the first record of the requested page
            this.jobCancelObserver?.addJob(
                DBManagerKotlin.fetchRetailers(
                    activity, this.fetchCounts, this.getRequestType(), true, this.filterRequest,
                    this.customerViewModel.searchQuery, this.groupId, this.selectedType.toString(),
                    this.currentPage, (this.currentPage - 1) * 30 + 1, this.sortType
                )
            )
            this.progress = 100
            // shouldReload is cleared only when no group id is set.
            if (this.groupId == "") {
                this.shouldReload = false
            }
        }
    } else {
        if (!this.isSearching && this.fetchCounts) {
            this.customerViewModel.getShowCount().postValue(this.shouldShowCount())
        }
        this.getRetailersOffline()
    }
}

internal object GetRetailersCoroutine {
    fun runUiUpdate(fragment: ItemFragment) {
        updateUi(fragment)
    }

    private fun updateUi(fragment: ItemFragment) {
        fragment.showLoading()
        // Old count text is kept while the cache is valid.
        if (!fragment.isCacheValid) {
            fragment.binding.countText.setText("")
        }
        fragment.binding.listContainer.setVisibility(View.VISIBLE)
    }
}
