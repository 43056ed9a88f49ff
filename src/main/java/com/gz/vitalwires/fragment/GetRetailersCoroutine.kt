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
            this.isFetchingNextPage = true
            if (!this.isSearching && this.isDefaultList) {
                // The count stays hidden while fetching, and the offline branch restores it from
                // hasSelectedSubtype.
                this.customerViewModel.subtypeEnabled.postValue(false)
            }
            // the offset argument is the index of the first record of the requested page
            this.jobCancelObserver?.addJob(
                DBManagerKotlin.fetchRetailers(
                    activity, this.isDefaultList, this.handler, true, this.filterRequest,
                    this.customerViewModel.sortRequest, this.customerViewModel.searchQuery, this.groupId,
                    this.pageNumber, (this.pageNumber - 1) * 30 + 1, this.itemsPerPage
                )
            )
            this.binding.progressBar.progress = 100
            // pendingRefresh is cleared only when no group id is set.
            if (this.groupId == "") {
                this.pendingRefresh = false
            }
        }
    } else {
        if (!this.isSearching && this.isDefaultList) {
            this.customerViewModel.subtypeEnabled.postValue(this.hasSelectedSubtype())
        }
        this.getRetailersOffline()
    }
}

internal object GetRetailersCoroutine {
    fun runUiUpdate(fragment: ItemFragment) {
        updateUi(fragment)
    }

    private fun updateUi(fragment: ItemFragment) {
        ItemFragment.onLoadingChanged(fragment, true)
        // Old count text is kept while more rows are loading.
        if (!fragment.isLoadingMore) {
            fragment.binding.countText.setText("")
        }
        fragment.binding.listLayout.setVisibility(View.VISIBLE)
    }
}
