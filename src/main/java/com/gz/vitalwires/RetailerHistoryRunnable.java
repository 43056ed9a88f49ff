package com.gz.vitalwires;

import com.gz.vitalwires.db.DBManager;

import retrofit2.Call;

class RetailerHistoryRunnable implements Runnable {
    final ViewOrderActivity activity;

    RetailerHistoryRunnable(ViewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Lowers this thread's priority before the history request is made.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        ViewOrderActivity activityRef = this.activity;
        Call call = DBManager.getRetailerHistory(activityRef,
                activityRef.retailer.getId(), "1",
                "", this.activity.serverOrder.getOrderid(), null);
        // The call is kept in cancelObserver so the activity can cancel it later.
        this.activity.cancelObserver.add(call);
    }
}
