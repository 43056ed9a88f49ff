package com.gz.vitalwires;

import unnamed.ActionPopupWindow;

class SearchDistributorItemListener implements ActionPopupWindow.OnItemClickListener {
    final SearchDistributorActivity activity;

    SearchDistributorItemListener(SearchDistributorActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onItemClick(ActionPopupWindow parent, int position, int id) {
        // The tab switches to the tapped position before the item's action runs.
        activity.tabManager.refreshItems(position);
        SearchDistributorActivity.handleViewAction(activity, id);
    }
}
