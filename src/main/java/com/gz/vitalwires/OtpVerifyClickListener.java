package com.gz.vitalwires;

import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.OtpView;

import unnamed.PreferenceKeys;

/**
 * Checks the typed OTP against the stored one. On a match it stops the countdown and closes the
 * OTP dialog; otherwise it shows an error and leaves the dialog open.
 */
class OtpVerifyClickListener implements View.OnClickListener {
    final RetailersViewActivity activity;
    final OtpView otpView;

    OtpVerifyClickListener(RetailersViewActivity activityRef, OtpView otpView) {
        this.activity = activityRef;
        this.otpView = otpView;
    }

    @Override
    public void onClick(View v) {
        String generatedOtp = activity.dataStoreManager.getString(PreferenceKeys.otpValueKey, "");
        // Logged on every tap, before the check, so failed attempts count too. The event name
        // tells server OTPs from locally stored ones.
        if (activity.dataStoreManager.getBoolean(PreferenceKeys.otpFromServerKey, false)) {
            Utils.getInstance().logAnalyticsRole(activity, "CustomerVerificationOnline");
        } else {
            Utils.getInstance().logAnalyticsRole(activity, "CustomerVerificationOffline");
        }
        // Input is trimmed and compared ignoring case, and blank input is always rejected.
        if (TextUtils.isEmpty(otpView.getText().toString().trim()) ||
                !otpView.getText().toString().trim().equalsIgnoreCase(generatedOtp)) {
            activity.showToast(R.string.incorrect_otp);
            activity.hasStartDate = false;
        } else {
            activity.hasStartDate = true;
            // The countdown is cancelled first so its onTick and onFinish stop rewriting the
            // buttons after verification.
            if (activity.otpCountDownTimer != null) {
                activity.otpCountDownTimer.cancel();
            }
            activity.confirmed = false;
            RetailersViewActivity.updateVerifyButton(activity);
            RetailersViewActivity.checkRetailerStatus(activity);
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
            activity.otpDialog.dismiss();
        }
    }
}
