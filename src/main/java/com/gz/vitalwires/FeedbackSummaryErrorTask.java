package com.gz.vitalwires;

import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

/**
 * Error-only path. It hides progress and reports the failure, but never shows the content layout.
 */
class FeedbackSummaryErrorTask implements Runnable {
    final ViewFeedbackSummaryActivity activity;

    FeedbackSummaryErrorTask(ViewFeedbackSummaryActivity viewFeedbackSummaryActivity) {
        this.activity = viewFeedbackSummaryActivity;
    }

    @Override
    public void run() {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.progressText.setVisibility(View.GONE);
        if (DBManager.isExceptionOnNetworkFetching()) {
            Utils.getInstance().showShortToast(this.activity, this.activity.getString(R.string.failed_to_fetch_detail));
        } else if (!TextUtils.isEmpty(this.activity.feedback.getErrorMessage())) {
            this.activity.showToast(this.activity.feedback.getErrorMessage());
            this.activity.finish();
        }
    }
}
