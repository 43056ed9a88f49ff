package com.gz.vitalwires.Cues;

import android.view.View;

/**
 * Makes a view click behave like pressing the system Back key.
 */
class BackClickListener implements View.OnClickListener {
    final CuesActivity activity;

    BackClickListener(CuesActivity cuesActivity) {
        this.activity = cuesActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
