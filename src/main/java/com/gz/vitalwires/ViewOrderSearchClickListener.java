package com.gz.vitalwires;

import android.view.View;

import java.util.Objects;

/** OnClickListener to handle search from dialogue. */
class ViewOrderSearchClickListener implements View.OnClickListener {
    final ViewOrderActivity activity;

    ViewOrderSearchClickListener(ViewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty input keeps the earlier selected reason, and that reason is what reaches the
        // adapter after the dialog closes.
        if (activity.cancelReasonInput.getText() != null && activity.cancelReasonInput.getText().length() > 0) {
            activity.selectedCancelReason = Objects.requireNonNull(activity.cancelReasonInput.getText()).toString();
        }
        ViewOrderActivity.hideCancelDialog(activity);
        ViewOrderActivity.setAdapterRemark(activity, activity.selectedCancelReason);
    }
}
