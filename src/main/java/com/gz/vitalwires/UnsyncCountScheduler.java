package com.gz.vitalwires;

import android.widget.ImageView;
import android.widget.TextView;

class UnsyncCountScheduler implements Runnable {
    final MenuActivity activity;
    final ImageView countIcon;
    final TextView countText;

    UnsyncCountScheduler(MenuActivity activity, ImageView countIcon, TextView countText) {
        this.activity = activity;
        this.countIcon = countIcon;
        this.countText = countText;
    }

    @Override
    public void run() {
        try {
            // First run is immediate, then one every 4000 ms at a fixed rate. Scheduling errors
            // are only printed.
            activity.mTimerUnsyncCount.scheduleAtFixedRate(new UnsyncCountTask(this), 0, 4000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
