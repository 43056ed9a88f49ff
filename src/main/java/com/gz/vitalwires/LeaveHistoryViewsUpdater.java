package com.gz.vitalwires;

import android.view.View;

/**
 * Shows the offline error state: the retry button, no-internet text and cloud icon appear, while
 * the empty-history text and both progress views are hidden.
 */
class LeaveHistoryViewsUpdater implements Runnable { final LeaveHistoryActivity activity;
    LeaveHistoryViewsUpdater(LeaveHistoryActivity activity)
    {
        this.activity=activity;
    }
        @Override
        public void run() {
            // The empty-history text is hidden so it never shows together with the no-internet
            // message.
            activity.noLeaveHistoryText.setVisibility(View.GONE);
            activity.tryAgainButton.setVisibility(View.VISIBLE);
            activity.noInternetText.setVisibility(View.VISIBLE);
            activity.cloudOffIcon.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
            activity.progressText.setVisibility(View.GONE);
        }
    }
