package com.gz.vitalwires.activity.login

class ScrollToFocusRunnable(private val activity: EnterPasswordKotlin) : Runnable {

    override fun run() {
        // Scrolls until the bottom of the password container is in view, then gives the password
        // field focus.
        activity.bindingEnterPassword.scrollView.smoothScrollTo(0,activity.bindingEnterPassword.passwordContainer.bottom)
        activity.bindingEnterPassword.etPassword.requestFocus()
    }
}
