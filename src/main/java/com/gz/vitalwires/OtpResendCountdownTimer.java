package com.gz.vitalwires;

import android.os.CountDownTimer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Countdown while an OTP awaits entry. Each tick shows the seconds left on the verify and resend
 * buttons. Finishing restores Save and re-enables both buttons.
 */
class OtpResendCountdownTimer extends CountDownTimer {
    final RetailersViewActivity activity;

    OtpResendCountdownTimer(RetailersViewActivity activityRef, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = activityRef;
    }

    @Override
    public void onFinish() {
        // confirmed is true only while ticks arrive. Finishing and a successful verify set it back
        // to false.
        activity.confirmed = false;
        // resendOtpButton is null-checked; actionButton and cancelButton are expected to exist.
        if (activity.resendOtpButton != null) {
            activity.resendOtpButton.setText(R.string.resend_auth_code);
            activity.resendOtpButton.setEnabled(true);
        }
        activity.actionButton.setText(R.string.save);
        activity.cancelButton.setBackgroundColor(activity.getResourceColor(R.color.color_primary_blue));
        activity.cancelButton.setTextColor(activity.getResourceColor(R.color.white));
        activity.cancelButton.setClickable(true);
        activity.cancelButton.setEnabled(true);
        activity.actionButton.setBackground(activity.getResources().getDrawable(R.drawable.button_curved_orange));
        activity.actionButton.setTextColor(activity.getResourceColor(R.color.white));
        activity.actionButton.setClickable(true);
        activity.actionButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.confirmed = true;
        // With 45300 ms left this is 45 − toSeconds(45) = 45 − 0, shown as "45 sec". The second
        // term stays 0 below 1000 seconds.
        activity.actionButton.setText(
                activity.getString(R.string.verify) + "\n" +
                        String.format(Locale.US, "%d sec",
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                        TimeUnit.MILLISECONDS.toSeconds(
                                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))));
        if (activity.resendOtpButton != null) {
            activity.resendOtpButton.setText(
                    activity.getString(R.string.resend_otp_in) + " " +
                            String.format(Locale.US, "%d sec",
                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                            TimeUnit.MILLISECONDS.toSeconds(
                                                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))));
        }
        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
    }
}
