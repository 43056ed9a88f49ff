package com.gz.vitalwires.activity

import android.os.CountDownTimer
import com.gz.vitalwires.R
import java.util.Locale
import java.util.concurrent.TimeUnit

class VerifyResendTimer(private val activity: VerifyMobileNumber, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    /**
     * Restores both buttons: resend is re-enabled, and verify gets its label, blue ripple, white
     * text and clickability back.
     */
    override fun onFinish() {
        activity.resendButton?.let {
            it.setText(R.string.resend_auth_code)
            it.isEnabled = true
        }
        activity.binding.btnValidateOtp.let {
            it.setText(R.string.verify)
            it.background = activity.getDrawable(R.drawable.ripple_blue_verify_button)
            it.setTextColor(activity.getResourceColor(R.color.white))
            it.isClickable = true
            it.isEnabled = true
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Seconds shown are toSeconds(ms) minus toSeconds(toSeconds(ms)). For example, 45000 ms
        // gives 45 − 0 = 45, shown on a second line.
        activity.binding.btnValidateOtp.text =
            activity.getString(R.string.verify) + "\n" + String.format(
                Locale.US,
                "%d sec", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MILLISECONDS.toSeconds(
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                )
            )
        // Same count after the resend_otp_in label; skipped when resendButton is null.
        activity.resendButton?.text =
            "${activity.getString(R.string.resend_otp_in)} ${String.format(
                Locale.US,
                "%d sec", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MILLISECONDS.toSeconds(
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                )
            )}"
    }

}
