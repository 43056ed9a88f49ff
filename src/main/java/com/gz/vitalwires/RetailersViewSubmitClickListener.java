package com.gz.vitalwires;

import android.view.View;

import com.gz.vitalwires.db.DBManager;

class RetailersViewSubmitClickListener implements View.OnClickListener {
  final RetailersViewActivity activity;

  RetailersViewSubmitClickListener(RetailersViewActivity activity) {
    this
        .activity = activity;
  }

  @Override
  public void onClick(View view) {
    // An edited mobile must first be verified by OTP, which needs a network. Otherwise a valid
    // number goes to the status check.
    if (activity.isMobileEdited) {
      if (!DBManager.isNetworkConnected(activity)) {
        activity.showOfflineDialog(false);
      } else {
        RetailersViewActivity.sendOtpRequest(activity);
      }
    } else if (!activity.isMobileValid()) {
      activity.showToast(activity.getString(R.string.invalid_mobile_number));
    } else {
      RetailersViewActivity.checkRetailerStatus(activity);
    }
  }
}
