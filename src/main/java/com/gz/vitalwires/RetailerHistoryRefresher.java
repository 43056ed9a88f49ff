package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

import java.util.Collections;

import unnamed.ActivityHistoryAdapter;
import unnamed.DateComparator;

/**
 * Shows the loaded history: it hides the progress dialog, reports an empty result, then binds or
 * updates the adapter and restores scroll.
 */
class RetailerHistoryRefresher implements Runnable {
    final RetailerHistoryActivity activity;

    RetailerHistoryRefresher(RetailerHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideProgressDialog();
        // An empty list tells apart a network fetch failure from there being no transactions.
        if (activity.historyItems.size() == 0) {
            if (DBManager.isExceptionOnNetworkFetching()) {
                Utils.getInstance().showShortToast(activity.getApplicationContext(), activity.getString(R.string.failed_to_fetch_detail));
            } else {
                Utils.getInstance().showShortToast(activity.getApplicationContext(), activity.getString(R.string.no_transactions_found));
            }
        }
        // Only the first run sorts the items and creates the adapter. Later runs pass the items
        // and currentFilter to updateActivities without sorting here.
        if (activity.historyAdapter == null) {
            Collections.sort(activity.historyItems, new DateComparator(0));
            activity.historyAdapter = new ActivityHistoryAdapter(activity, activity.historyItems, false);
            activity.historyListView.setAdapter(activity.historyAdapter);
            activity.historyAdapter.notifyDataSetChanged();
        } else {
            activity.historyAdapter.updateActivities(activity.historyItems, activity.currentFilter);
        }
        // Scroll is restored only for a positive position, so 0 leaves the list at the top.
        if (activity.scrollPosition > 0) {
            RetailerHistoryActivity.scrollToPosition(activity, activity.scrollPosition);
        }
    }
}
