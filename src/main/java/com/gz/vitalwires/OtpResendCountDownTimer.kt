package com.gz.vitalwires

import android.os.CountDownTimer

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Drives the host's OTP buttons while a resend countdown runs and restores them when it ends.
 */
class OtpResendCountDownTimer(private val host: RetailerCreateKt2, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        // Clearing the flag once the countdown ends allows a new OTP to be requested.
        host.otpRequested = false
        // Update the resend OTP button
        host.resendOtpButton?.apply {
            setText(R.string.resend_auth_code)
            isEnabled = true
        }

        // Restore the verify OTP button
        host.binding.btnVerifyOtp.apply {
            setText(R.string.verify)
            // Restores the normal verify look and makes it tappable again.
            background = host.getDrawable(R.drawable.ripple_blue_verify_button)
            setTextColor(host.resources.getColor(R.color.white))
            isClickable = true
            isEnabled = true
        }

        // Re-enable save button
        host.binding.btnSave.isEnabled = true
    }

    override fun onTick(millisUntilFinished: Long) {
        // Set on every tick, so the flag stays true for the whole countdown.
        host.otpRequested = true
        // Update verify button text
        host.binding.btnVerifyOtp.text = "${host.getString(R.string.verify)}\n${String.format(
            Locale.US, "%d sec",
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                    TimeUnit.MILLISECONDS.toSeconds(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
        )}"

        // Update resend OTP button text
        host.resendOtpButton?.apply {
            text = "${host.getString(R.string.resend_otp_in)} ${String.format(
                Locale.US, "%d sec",
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MILLISECONDS.toSeconds(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
            )}"
        }
    }
}
