package com.gz.vitalwires.activity.inventory.requestStock

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.ListView

/**
 * Pages the SKU list as the user reaches its end, and hides or shows the header depending on
 * scroll direction.
 */
class SkuScrollListener(private val activity: StockRequestCreateActivity) : AbsListView.OnScrollListener {

    private var lastFirstVisiblePosition = 0

    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        // True once the last item is on screen. For example, first 40 + visible 10 equals total
        // 50.
        if (visibleItemCount + firstVisibleItem == totalItemCount) {
            if (activity.skuLoadingPrevented && activity.isLoadMoreEnabled) {
                // Skips position 0, so a list short enough to fit on one screen does not keep
                // asking for more pages.
                if (firstVisibleItem != 0) {
                    if (activity.largeSkuList && activity.listMode != 3 && activity.listMode != 4) {
                        // reached the end of the list: request the next page
                        activity.pageNumber = activity.pageNumber + 1
                        // Turned off before the fetch so repeated onScroll calls at the same
                        // bottom position start only one request until it is enabled again.
                        activity.isLoadMoreEnabled = false
                        activity.fetchVanSkuListFor(
                            activity,
                            activity.distributorId
                        )
                    }
                }
            }
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        // hide the keyboard and drop the focus while scrolling
        val inputMethodManager =
            activity.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (activity.currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
            activity.currentFocus?.clearFocus()
        }
        val list: ListView = activity.mBinding.lvSkuList
        if (view.id == list.id) {
            // collapse the header when scrolling down, show it again when scrolling up
            val currentFirstVisiblePosition = list.firstVisiblePosition
            // Compares only the first visible position, so small scrolls within one row leave the
            // header unchanged.
            if (currentFirstVisiblePosition > lastFirstVisiblePosition) {
                if (activity.mBinding.headerContainer.visibility == View.VISIBLE) {
                    activity.mBinding.headerFirstRow.visibility = View.GONE
                    activity.mBinding.headerSecondRow.visibility = View.GONE
                    activity.mBinding.headerContainer.visibility = View.GONE
                }
            } else if (currentFirstVisiblePosition < lastFirstVisiblePosition) {
                activity.mBinding.headerFirstRow.visibility = View.VISIBLE
                activity.mBinding.headerSecondRow.visibility = View.VISIBLE
                activity.mBinding.headerContainer.visibility = View.VISIBLE
            }
            // Saved after every state change of this list, so the next direction check starts from
            // where the last scroll ended.
            lastFirstVisiblePosition = currentFirstVisiblePosition
        }
    }
}
