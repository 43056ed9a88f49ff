package com.gz.vitalwires;

import android.view.View;

class RetailersViewClickListener implements View.OnClickListener {
    final RetailersViewActivity activity;

    RetailersViewClickListener(RetailersViewActivity retailersViewActivity) {
        this.activity = retailersViewActivity;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the activity's static sendOtpRequest; this listener holds no state.
        RetailersViewActivity.sendOtpRequest(this.activity);
    }
}
