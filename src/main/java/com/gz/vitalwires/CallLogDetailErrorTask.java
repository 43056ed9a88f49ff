package com.gz.vitalwires;

import android.text.TextUtils;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

class CallLogDetailErrorTask implements Runnable {
    private final CallLogDetailActivity activity;

    CallLogDetailErrorTask(CallLogDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * A network fetch exception only shows a toast and keeps the screen open. A server error
     * message is shown, then the activity finishes.
     */
    public void run () {
        if (DBManager.isExceptionOnNetworkFetching()) {
            Utils.getInstance().showShortToast(activity, activity.getString(R.string.failed_to_fetch_detail));
        } else if (!TextUtils.isEmpty(activity.callLogData.getErrorMessage())) {
            activity.showToast(activity.callLogData.getErrorMessage());
            activity.finish();
        }
    }
}
