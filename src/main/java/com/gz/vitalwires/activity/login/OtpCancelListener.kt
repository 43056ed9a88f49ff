package com.gz.vitalwires.activity.login

import android.content.Intent
import android.view.View

class OtpCancelListener(private val activity : EnterPasswordKotlin) : View.OnClickListener {

    /**
     * Returns to the username screen and finishes this one, so Back does not come back here.
     */
    override fun onClick(view: View) {
        val intent = Intent(activity, EnterUsernameKotlin::class.java)
        activity.startActivity(intent)
        activity.finish()
    }
}
