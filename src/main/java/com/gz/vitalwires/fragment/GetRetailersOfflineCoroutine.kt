package com.gz.vitalwires.fragment

import android.app.Activity
import android.view.View

import com.gz.vitalwires.dao.CustomFilterRequest
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.RetrofitJobCancelOberver

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun ItemFragment.getRetailersOfflineCoroutine() {
    val observer: RetrofitJobCancelOberver? = this.jobCancelObserver
    if (observer != null) {
        // The inner job runs on the main thread and is registered with the observer so it can be
        // cancelled.
        observer.addJob(CoroutineScope(Dispatchers.Main).launch { getRetailersOfflineInnerCoroutine() })
    }
    val activity: Activity? = this.activity
    activity?.runOnUiThread { GetRetailersOfflineCoroutine.runUiUpdate(this) }
    // Existing rows are cleared first, so the refreshed results replace them instead of being
    // appended.
    if (this.isRefreshing) {
        this.retailers?.clear()
    }
    // Grouping applies only when not searching, and search results always come back as a flat
    // page.
    if (this.filterType != 0 && !this.isSearching) {
        this.applyGroups()
    } else {
        val list = this.getDateFilters()
        val dataSource: SQLiteDataSource = DBManager.dataSource
        // The query key is the group id.
        val query = this.groupId
        val map: HashMap<String, String> = this.buildFilterParams()
        // only a list-valued custom field is passed on, otherwise an empty one
        val customField = if (this.filterRequest.custom_field?.value is ArrayList<*>) {
            this.filterRequest.custom_field
        } else {
            CustomFilterRequest(0, "")
        }
        // pageCount limits how many rows the local fetch returns.
        ItemFragment.setCustomers(this,
            dataSource.fetchLimitedRetailers(
                query, map, customField, list, this.customerViewModel.searchQuery, this.currentPage
            )
        )
    }
}

internal object GetRetailersOfflineCoroutine {
    fun runUiUpdate(fragment: ItemFragment) {
        updateUi(fragment)
    }

    private fun updateUi(fragment: ItemFragment) {
        // The empty view is hidden only before the first page is shown.
        if (fragment.currentPage == 0) {
            fragment.binding.emptyView.setVisibility(View.GONE)
        }
        fragment.binding.listLayout.setVisibility(View.VISIBLE)
    }
}
