package com.gz.vitalwires;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

/**
 * Reloads results on each submitted query; clearing resets to page 1.
 */
class RetailerSearchListener implements SearchView.OnQueryTextListener {
    final RetailerHistoryActivity activity;
    RetailerSearchListener(RetailerHistoryActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onQueryTextChange(String newText) {
        // Clearing the text resets to page 1 and reloads with an empty query. Non-empty text
        // returns false and leaves the default handling.
        if (TextUtils.isEmpty(newText)) {
            activity.pageNumber = "1";
            activity.searchQuery = "";
            activity.loadHistory(activity.pageNumber, "", activity.sortOption);
            return true;
        }
        return false;
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.searchQuery = query;
        // A submit resets to page 1 for the new query.
        activity.pageNumber = "1";
        activity.loadHistory(activity.pageNumber, query, activity.sortOption);
        return true;
    }
}
