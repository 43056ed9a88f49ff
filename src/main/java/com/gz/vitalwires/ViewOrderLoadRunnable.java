package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;

import unnamed.PreferenceKeys;

/**
 * Background worker to load orders.
 */
class ViewOrderLoadRunnable implements Runnable {
    final ViewOrderActivity activity;
    ViewOrderLoadRunnable(ViewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The external price flag is read before the fetch and defaults to false when unset.
        activity.externalPrice = activity.prefs.getBoolean(PreferenceKeys.externalOrderPriceKey, false);
        DBManager.getOrdersFromServer(activity.thisActivity, activity.order);
    }
}
