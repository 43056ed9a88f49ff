package com.gz.vitalwires.activity.login

import android.view.View

import com.gz.vitalwires.utils.Utils

/**
 * A change-number tap starts the support call instead of editing the number on this screen.
 */
class ChangeNumberListener(private val activity : EnterPasswordKotlin) : View.OnClickListener {

    override fun onClick(view: View) {
        Utils.getInstance().callSupport(activity)
    }
}
