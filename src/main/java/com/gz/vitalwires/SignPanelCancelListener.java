package com.gz.vitalwires;

import android.util.Log;
import android.view.View;

class SignPanelCancelListener implements View.OnClickListener {

    final LogSales_SignActivity activity;

    SignPanelCancelListener(LogSales_SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.v("log_tag", "Panel Canceled");
        // Cancel restarts the whole activity through recreate() to reset the signing screen.
        activity.recreate();
    }
}
