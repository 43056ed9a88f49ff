package com.gz.vitalwires;

import android.view.View;

class OrderSummaryTypeCheckListener implements View.OnClickListener {
    final OrderSummaryViewTypeActivity activity;

    OrderSummaryTypeCheckListener(OrderSummaryViewTypeActivity orderSummaryViewTypeActivity) {
        this.activity = orderSummaryViewTypeActivity;
    }

    @Override
    public void onClick(View v) {
        // After any click, approvalRequired always equals pendingApproval, and both follow the
        // checkbox.
        this.activity.pendingApproval = this.activity.orderApprovalCheckBox.isChecked();
        if (this.activity.pendingApproval) {
            this.activity.approvalRequired = true;
        } else {
            this.activity.approvalRequired = false;
        }
    }
}
