package com.gz.vitalwires;

import android.view.View;

/**
 * Closes the activity's current dialog when clicked.
 */
class ScheduledListDismissListener implements View.OnClickListener {
    final MyScheduledListActivity activity;

    ScheduledListDismissListener(MyScheduledListActivity myScheduledListActivity) {
        this.activity = myScheduledListActivity;
    }

    public void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
