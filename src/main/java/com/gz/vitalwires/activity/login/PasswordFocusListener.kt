package com.gz.vitalwires.activity.login

import android.util.Log
import android.view.View

class PasswordFocusListener(private val activity: EnterPasswordKotlin) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if(hasFocus){
            Log.e("checkpoint","focuschange")
            // The scroll runs 500 ms after the field gains focus. Losing focus does nothing.
            activity.bindingEnterPassword.scrollView.postDelayed(ScrollToFocusRunnable(activity),500)
        }
    }
}
