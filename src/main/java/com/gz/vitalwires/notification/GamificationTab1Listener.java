package com.gz.vitalwires.notification;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.GamificationWebViewActivity;

/**
 * Opens the gamification web view on tab 1, bringing an existing instance to the front instead of
 * stacking a new one.
 */
class GamificationTab1Listener implements View.OnClickListener {
    final NotificationDetailActivity activity;

    GamificationTab1Listener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GamificationWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("defaultTab", 1);
        activity.startActivity(intent);
    }
}
