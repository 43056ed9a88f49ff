package com.gz.vitalwires;

import android.view.View;

import java.util.Objects;

class ViewMoreToggleListener implements View.OnClickListener {
    final OrderSummaryViewTypeActivity activity;

    ViewMoreToggleListener(OrderSummaryViewTypeActivity activity) {
        this.activity = activity;
    }

    /**
     * Flips the tax details between GONE (8) and VISIBLE (0). The arrow (270 open, 90 closed) and
     * the label are read from the new visibility, so all three stay in step.
     */
    @Override
    public void onClick(View view) {
        // Toggle visibility of the details section
        activity.taxDetailsLayout.setVisibility(activity.taxDetailsLayout.getVisibility() == View.VISIBLE ? 8 : 0);

        // Rotate arrow icon based on visibility state
        activity.detailsImage.setRotation(activity.taxDetailsLayout.getVisibility() == View.VISIBLE ? 270.0f : 90.0f);

        // Update button text to reflect current state
        activity.netValueText.setText(activity.taxDetailsLayout.getVisibility() == View.VISIBLE
                ? activity.getString(R.string.view_less)
                : activity.getString(R.string.view_more));

        if (activity.summaryDialog == null ||
                !activity.netValueText.getText().toString().equals(
                        activity.getString(R.string.view_less))) {
            return;
        }

        Objects.requireNonNull(activity);
    }
}
