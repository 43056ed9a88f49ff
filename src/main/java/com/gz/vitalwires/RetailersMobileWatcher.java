package com.gz.vitalwires;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Re-evaluates the verify and action buttons after every edit of the retailer mobile field.
 */
class RetailersMobileWatcher implements TextWatcher {
  final RetailersViewActivity activity;

  RetailersMobileWatcher(RetailersViewActivity activity) {
    this
        .activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // An edited, valid number enables verification. The action button is enabled only while not
    // yet confirmed.
    if (activity.isMobileValid() && activity.isMobileEdited) {
      activity.emptyLayout.setVisibility(View.GONE);
      activity.cancelButton.setText(R.string.verify);
      activity.cancelButton.setBackground(activity.getResources()
          .getDrawable(R.drawable.button_curved_orange));
      activity.cancelButton.setClickable(true);
      activity.cancelButton.setEnabled(true);
      if (!activity.confirmed) {
        activity.actionButton.setBackground(activity.getResources()
            .getDrawable(R.drawable.button_curved_orange));
        activity.actionButton
            .setTextColor(activity.getResourceColor(android.R.color.white));
        activity.actionButton.setClickable(true);
        activity.actionButton.setEnabled(true);
      }
    } else if (RetailersViewActivity.currentRetailer.getMobile_validated().equalsIgnoreCase("0")
        && activity.isMobileValid()) {
      // Reached when the stored retailer mobile is unvalidated ("0") and the number is valid. The
      // action is enabled only while the field is unedited.
      if (!activity.isMobileEdited && activity.isMobileValid()) {
        activity.actionButton.setBackground(activity.getResources()
            .getDrawable(R.drawable.button_curved_orange));
        activity.actionButton
            .setTextColor(activity.getResourceColor(android.R.color.white));
        activity.actionButton.setClickable(true);
        activity.actionButton.setEnabled(true);
      }
    } else {
      // Any other state disables and grays both buttons, leaving the cancel button labelled
      // verify.
      activity.cancelButton
          .setBackgroundColor(activity.getResourceColor(R.color.bg_gray));
      activity.cancelButton
          .setTextColor(activity.getResourceColor(android.R.color.white));
      activity.cancelButton.setText(R.string.verify);
      activity.cancelButton.setClickable(false);
      activity.cancelButton.setEnabled(false);
      activity.actionButton.setBackground(activity.getResources()
          .getDrawable(R.drawable.button_curved_gray));
      activity.actionButton
          .setTextColor(activity.getResourceColor(android.R.color.white));
      activity.actionButton.setClickable(false);
      activity.actionButton.setEnabled(false);
    }
  }
}
