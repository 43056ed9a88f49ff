package com.gz.vitalwires;

import android.widget.Toast;

import com.gz.vitalwires.db.DBManager;

class CallLogDetailToastTask implements Runnable {
    private final CallLogDetailActivity activity;

    CallLogDetailToastTask(CallLogDetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Only a network fetch exception shows the long toast; any other outcome does nothing
        // here.
        if (DBManager.isExceptionOnNetworkFetching()) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.failed_to_fetch_detail), Toast.LENGTH_LONG).show();
        }
    }
}
