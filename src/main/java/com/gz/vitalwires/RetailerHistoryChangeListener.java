package com.gz.vitalwires;

import java.util.Objects;

import unnamed.ActionPopupWindow;

class RetailerHistoryChangeListener implements ActionPopupWindow.OnItemClickListener {
    final RetailerHistoryActivity activity;

    RetailerHistoryChangeListener(RetailerHistoryActivity retailerHistoryActivity) {
        this.activity = retailerHistoryActivity;
    }

    /**
     * Both branches only null-check the activity. The item is marked selected before the refresh,
     * so the refresh shows the new selection.
     */
    public void onItemClick(ActionPopupWindow view, int position, int selection) {
        if (position == 0) {
            Objects.requireNonNull(this.activity);
        } else {
            Objects.requireNonNull(this.activity);
        }
        this.activity.listAdapter.getItem(position).setSelected(true);
        RetailerHistoryActivity.applySelection(this.activity, selection);
        this.activity.listAdapter.refreshItems(position);
    }
}
