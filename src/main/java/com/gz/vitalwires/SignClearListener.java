package com.gz.vitalwires;

import android.util.Log;
import android.view.View;

class SignClearListener implements View.OnClickListener {
    private final LogSales_SignActivity activity;

    SignClearListener(LogSales_SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.v("log_tag", "Panel Cleared");
        // Disables the sign button along with the clear, so an empty pad cannot be submitted.
        activity.signature.clear();
        activity.getSignButton.setEnabled(false);
    }
}
