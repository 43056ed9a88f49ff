package com.gz.vitalwires.activity.inventory.requestStock

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.utils.Utils
import unnamed.ActivityHost2

/**
 * Resets the per-filter count badges in the dialog and redraws its option lists, without changing
 * any selections.
 */
fun clearFilterDialogOptionsUpdate(activity: StockRequestCreateActivity) {
    for (key in activity.selectedCustomFiltersMap.keys) {
        // Count views and option lists use ids offset from the filter key
        val countTextView: AppCompatTextView =
            activity.filterDialog!!.findViewById(key.toInt() + 10000)
        countTextView.text = "0"
        countTextView.visibility = View.GONE
        val recyclerView: RecyclerView =
            activity.filterDialog!!.findViewById(key.toInt() + 11000)
        // A list with no adapter set is skipped.
        val adapter = recyclerView.adapter as ActivityHost2<*>?
        if (adapter != null) {
            adapter.notifyDataSetChanged()
        }
    }
    if (activity.categoryCountView != null) {
        activity.categoryCountView!!.text = "0"
        activity.categoryCountView!!.visibility = View.GONE
    }
    if (activity.brandCountView != null) {
        activity.brandCountView!!.text = "0"
        activity.brandCountView!!.visibility = View.GONE
    }
    // The clear control is hidden only when no brand, category or custom filter is selected and
    // searchMode is not 3.
    if (activity.selectedBrandIds.isEmpty() && activity.selectedCategoryIds.isEmpty() && activity.listMode != 3 && activity.selectedCustomFiltersMap.isEmpty()) {
        if (activity.filterIndicator != null) {
            activity.filterIndicator!!.visibility = View.GONE
        }
    } else {
        if (activity.filterIndicator != null) {
            activity.filterIndicator!!.visibility = View.VISIBLE
        }
        Utils.getInstance().startPulseAnimation(activity.filterIndicator)
    }
    if (activity.filterAdapter != null) {
        activity.filterAdapter!!.notifyDataSetChanged()
    }
    if (activity.brandFilterAdapter != null) {
        activity.brandFilterAdapter!!.notifyDataSetChanged()
    }
}
