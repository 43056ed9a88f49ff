package com.gz.vitalwires.notification;

import android.view.View;

import com.gz.vitalwires.R;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.RetrofitCancelOberver;

class FeedbackRefetchListener implements  View.OnClickListener {
    final NotificationDetailActivity activity;

    FeedbackRefetchListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Shows a loading dialog, then refetches the retailer for the feedback id. The call is
        // tracked by an observer added to the activity lifecycle.
        activity.showProgressDialogWithText(activity.getString(R.string.dialog_message_loading));
        RetrofitCancelOberver retrofitLifecycleOberver = new RetrofitCancelOberver();
        activity.getLifecycle().addObserver(retrofitLifecycleOberver);
        retrofitLifecycleOberver.track(DBManager.refetchRetailer(activity, activity.notification.getFeedBackId()));
    }
}
