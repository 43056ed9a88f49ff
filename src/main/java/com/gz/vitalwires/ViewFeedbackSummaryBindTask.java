package com.gz.vitalwires;

import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.utils.Utils;

class ViewFeedbackSummaryBindTask implements Runnable {
    final ViewFeedbackSummaryActivity activity;

    ViewFeedbackSummaryBindTask(ViewFeedbackSummaryActivity viewFeedbackSummaryActivity) {
        this.activity = viewFeedbackSummaryActivity;
    }

    @Override
    public void run() {
        // retailer must be loaded before this runs, since it is used without a null check.
        this.activity.feedback.setRetailerName(this.activity.retailer.getName());
        String formatAddress = Utils.getInstance().formatAddress(this.activity.retailer);
        // An empty address leaves phoneText unchanged.
        if (!TextUtils.isEmpty(formatAddress)) {
            this.activity.phoneText.setText(formatAddress);
        }
        // The text is looked up in paymentModes by retailer subtype. The view becomes visible only
        // when that yields text.
        this.activity.descriptionText.setText(AppController.paymentModes.get(this.activity.retailer.getRetailer_subtype()));
        if (!this.activity.descriptionText.getText().toString().isEmpty()) {
            this.activity.descriptionText.setVisibility(View.VISIBLE);
        }
        this.activity.showDistance();
        ViewFeedbackSummaryActivity.loadRetailerImage(this.activity);
    }
}
