package com.gz.vitalwires.activity.inventory.requestStock

import android.view.View
import com.gz.vitalwires.model.responseKT.ItemsItem
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Branch of [StockRequestCreateActivity.onSearchProduct]
 */
internal class OnSearchProductCoroutine(
    private val activity: StockRequestCreateActivity,
    private val searchText: String
) {
    /**
     * Filtering runs on the caller's dispatcher. Only the adapter update switches to Main.
     */
    suspend operator fun invoke() {
        // Once filterSearch is set, nothing is filtered in memory. Empty text restores the full
        // list, and other text queries the database.
        if (activity.filterSearch) {
            if (searchText.isEmpty())
                withContext(Dispatchers.Main) {
                    OnSearchProductSetCoroutine(activity)()
                }
            else {
                activity.startSearchThread(
                    searchText,
                    activity.categoryFilterText,
                    activity.brandFilterText,
                    "",
                    "",
                    false,
                    null
                )
            }
            return
        }
        if (activity.expandableAdapter == null) return
        val filterList: ArrayList<ItemsItem>
        if (searchText.isNotEmpty()) {
            // The match is a case-insensitive substring on description or sap_id. For example,
            // "ab" matches sap_id "XAB12".
            val searchString = searchText.lowercase(Locale.getDefault())
            // While tvStatusName is visible, the search uses productListOriginal instead of
            // productList.
            val itemList: List<ItemsItem> = if (activity.filterIndicator != null && activity.filterIndicator?.visibility == View.VISIBLE) activity.filteredItems!! else activity.mProductList
            filterList = ArrayList(itemList.filter { item ->
                item.skuDetail?.product?.description?.lowercase()?.contains(searchString) == true ||
                        item.skuDetail?.product?.sap_id?.lowercase()?.contains(searchString) == true
            })
        } else {
            val itemList: List<ItemsItem> = if (activity.filterIndicator != null && activity.filterIndicator?.visibility == View.VISIBLE) activity.filteredItems!! else activity.mProductList
            // Empty text copies the whole source list unfiltered.
            filterList = ArrayList(itemList)
        }
        withContext(Dispatchers.Main) {
            OnSearchProductFilterCoroutine(activity, filterList)()
        }
    }
}
