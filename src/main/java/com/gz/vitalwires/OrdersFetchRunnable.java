package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;

/** Fetches orders from server. */
class OrdersFetchRunnable implements Runnable {
    final ViewOrderActivity activity;

    OrdersFetchRunnable(ViewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // thisActivity and order are read when this runs, not when it is created.
        DBManager.getOrdersFromServer(activity.thisActivity, activity.order);
    }
}
