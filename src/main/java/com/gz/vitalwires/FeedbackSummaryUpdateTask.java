package com.gz.vitalwires;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.gz.vitalwires.dao.Feedback;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;

/**
 * Runs after the feedback fetch. Progress indicators are hidden first so they clear on every
 * outcome.
 */
class FeedbackSummaryUpdateTask implements Runnable {
    final ViewFeedbackSummaryActivity activity;
    final Task task;

    FeedbackSummaryUpdateTask(ViewFeedbackSummaryActivity viewFeedbackSummaryActivity, Task task2) {
        this.activity = viewFeedbackSummaryActivity;
        this.task = task2;
    }

    @Override
    public void run() {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.progressText.setVisibility(View.GONE);
        // A network failure takes priority over any error message carried by the feedback.
        if (DBManager.isExceptionOnNetworkFetching()) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.failed_to_fetch_detail), Toast.LENGTH_LONG).show();
        } else if (!TextUtils.isEmpty(this.activity.feedback.getErrorMessage())) {
            // A server error message is shown and the screen is closed.
            this.activity.showToast(this.activity.feedback.getErrorMessage());
            this.activity.finish();
        } else {
            this.activity.mainLayout.setVisibility(View.VISIBLE);
            this.activity.runOnUiThread(new ViewFeedbackSummaryBinder(this.activity));
            // The task must be a Feedback, or this cast throws.
            Feedback taskRef = (Feedback) this.task;
            // Retailer details are fetched only when a retailer id is present.
            if (!TextUtils.isEmpty(taskRef.getRetailerId())) {
                DBManagerKotlin.Companion.fetchRetailerDetails(this.activity, taskRef.getRetailerId(), false);
            }
        }
    }
}
