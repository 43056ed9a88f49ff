package com.gz.vitalwires.activity.login

import android.util.Log

/**
 * Runs the same scroll-and-focus steps as ScrollToFocusRunnable, with a log line first.
 */
class FocusHintRunnable(private val activity: EnterPasswordKotlin) : Runnable {

    override fun run() {
        Log.e("checkpoint","etPassword")
        activity.bindingEnterPassword.scrollView.smoothScrollTo(0,activity.bindingEnterPassword.passwordContainer.bottom)
        activity.bindingEnterPassword.etPassword.requestFocus()
    }
}
