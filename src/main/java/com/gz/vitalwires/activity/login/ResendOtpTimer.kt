package com.gz.vitalwires.activity.login

import android.os.CountDownTimer
import com.gz.vitalwires.R
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Counts down until the resend button can be used again.
 */
class ResendOtpTimer(val activity: EnterPasswordKotlin, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        val resendButton = activity.resendButton
        // The button may be absent, so each tick and the finish skip updating it.
        if (resendButton != null) {
            resendButton.setText(
                activity.getString(R.string.resend_otp_in) + " " +
                        String.format(Locale.US, "%d sec", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MILLISECONDS.toSeconds(
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        ))
            )
        }
    }

    override fun onFinish() {
        val resendButton = activity.resendButton
        if (resendButton != null) {
            resendButton.setText(R.string.resend_otp)
            // The button becomes usable again only when the countdown finishes.
            resendButton.isEnabled = true
        }
    }
}
