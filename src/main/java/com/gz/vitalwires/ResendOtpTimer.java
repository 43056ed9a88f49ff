package com.gz.vitalwires;

import android.os.CountDownTimer;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * OTP countdown: Save stays blocked while it ticks, and Save and resend are restored when it
 * finishes.
 */
class ResendOtpTimer extends CountDownTimer {
   final Top_Fragment fragment;

   ResendOtpTimer(Top_Fragment fragment, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.fragment = fragment;
   }

   public void onFinish() {
      // Clearing saveDisabled lets SaveButtonTextWatcher enable Save again.
      this.fragment.saveDisabled = false;
      if (this.fragment.resendOtpButton != null) {
         this.fragment.resendOtpButton.setText(R.string.resend_auth_code);
         this.fragment.resendOtpButton.setEnabled(true);
      }

      this.fragment.saveButton.setText(R.string.save);
      // resendOtpButton may be null, but saveButton and getActivity() must be non-null here.
      this.fragment.saveButton.setBackgroundColor(ContextCompat.getColor(this.fragment.getActivity(), R.color.orange_to_blue));
      this.fragment.saveButton.setTextColor(ContextCompat.getColor(this.fragment.getActivity(), R.color.white));
      this.fragment.saveButton.setClickable(true);
      this.fragment.saveButton.setEnabled(true);
   }

   public void onTick(long millisUntilFinished) {
      // Set on every tick so the text watcher does not enable Save mid-countdown.
      this.fragment.saveDisabled = true;
      Button button = this.fragment.saveButton;
      String verifyText = this.fragment.getString(R.string.verify);
      Locale locale = Locale.US;
      TimeUnit unit = TimeUnit.MILLISECONDS;
      // Locale.US keeps the digits in the seconds label ASCII.
      button.setText(verifyText + "\n" + String.format(locale, "%d sec", unit.toSeconds(millisUntilFinished) - unit.toSeconds(unit.toSeconds(millisUntilFinished))));
      if (this.fragment.resendOtpButton != null) {
         this.fragment.resendOtpButton.setText(this.fragment.getString(R.string.resend_otp_in) + " " + String.format(Locale.US, "%d sec", unit.toSeconds(millisUntilFinished) - unit.toSeconds(unit.toSeconds(millisUntilFinished))));
      }
      unit.toSeconds(millisUntilFinished);

   }
}
