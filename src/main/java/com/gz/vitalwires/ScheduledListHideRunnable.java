package com.gz.vitalwires;

import android.view.View;

class ScheduledListHideRunnable implements Runnable {
  final MyScheduledListActivity activity;

  ScheduledListHideRunnable(MyScheduledListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // GONE rather than INVISIBLE, so the empty text gives up its layout space.
    activity.binding.successScheduleText.setVisibility(View.GONE);
  }
}
