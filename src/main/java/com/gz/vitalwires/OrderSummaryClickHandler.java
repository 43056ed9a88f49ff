package com.gz.vitalwires;

import android.view.View;

import java.util.Objects;

import unnamed.AppUtils;
import unnamed.DebouncedClickListener;

class OrderSummaryClickHandler extends DebouncedClickListener {
    final OrderSummaryViewTypeActivity activity;
    OrderSummaryClickHandler(OrderSummaryViewTypeActivity activity, long j) {
        super(j);
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // With an approval pending, delivery and proceed-only are both cleared before the order is
        // submitted.
        if (activity.pendingApproval) {
            activity.deliveryEnabled = false;
            activity.proceedOnly = false;
        }
        AppUtils.formatDate(System.currentTimeMillis(), "dd-MM-yyyy hh:mm:ss");
        Objects.requireNonNull(activity);
        OrderSummaryViewTypeActivity.submitOrder(activity);
    }
}
