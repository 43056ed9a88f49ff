package com.gz.vitalwires;

import android.view.View;

class RetailerHistoryResetClickListener implements View.OnClickListener {

  final RetailerHistoryActivity activity;

  RetailerHistoryResetClickListener(RetailerHistoryActivity activity) {
    this
        .activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Returns to the first page and clears the search before reloading, keeping the current
    // filter.
    activity.pageNumber = "1";
    activity.searchQuery = "";
    activity.searchView.setQuery("", true);
    activity.loadHistory(activity.pageNumber, "", activity.filterValue);
  }
}
