package com.gz.vitalwires.activity.login

import android.view.View

/**
 * Click handler that opens the activity's password criteria dialog.
 */
class OtpResendListener(private val activity : EnterPasswordKotlin) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.showPasswordCriteriaDialog()
    }
}
