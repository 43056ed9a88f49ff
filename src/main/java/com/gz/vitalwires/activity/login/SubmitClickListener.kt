package com.gz.vitalwires.activity.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.gz.vitalwires.R
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.utils.Utils
import unnamed.ProgressBarDialog
import java.util.regex.Pattern

class SubmitClickListener(val activity: EnterPasswordKotlin) : View.OnClickListener {

    override fun onClick(v: View?) {

        // All fields are reset to the normal background first so highlights from an earlier failed
        // attempt clear.
        activity!!.bindingEnterOTP.etOTP.setBackground(activity!!.resources.getDrawable(R.drawable.rounded_edittext_states))

        activity!!.bindingEnterOTP.etPasswordFirst.setBackground(activity!!.resources.getDrawable(R.drawable.rounded_edittext_states))
        activity!!.bindingEnterOTP.etPasswordConfirm.setBackground(activity!!.resources.getDrawable(R.drawable.rounded_edittext_states))

        // Both passwords are trimmed, so leading and trailing spaces are ignored when comparing
        // and measuring length.
        val password = activity!!.bindingEnterOTP.etPasswordFirst.getText()
            .toString().trim()
        val confirmPassword = activity!!.bindingEnterOTP.etPasswordConfirm.getText()
            .toString().trim()
        val otp = activity!!.bindingEnterOTP.etOTP.getText().toString().trim()

        // Throws if the activity was started without a "username" extra.
        val username = activity!!.intent.getStringExtra("username")!!


        // Terms are recorded as accepted before validation, so a checked box counts even when a
        // later check fails.
        if (activity!!.bindingEnterOTP.cbPolicyLink.isChecked)
            activity!!.termsAccepted = "1"

        // The checks run in order and only the first failure is highlighted and shown as a toast.
        if (TextUtils.isEmpty(otp)) {
            activity!!.bindingEnterOTP.etOTP.setBackground(activity!!.resources.getDrawable(R.drawable.error_edittext))
            Utils.getInstance().showShortToast(
                activity,
                activity!!.resources.getString(R.string.otp_blank)
            )
        } else if (otp.length > 6) {
            activity!!.bindingEnterOTP.etOTP.setBackground(activity!!.resources.getDrawable(R.drawable.error_edittext))
            Utils.getInstance().showShortToast(
                activity,
                activity!!.resources.getString(R.string.invalid_otp)
            )
        } else if (TextUtils.isEmpty(password)) {
            activity!!.bindingEnterOTP.etPasswordFirst.setBackground(activity!!.resources.getDrawable(R.drawable.error_edittext))
            Utils.getInstance().showShortToast(
                activity,
                activity!!.resources.getString(R.string.pass_blank)
            )
        } else if (TextUtils.isEmpty(confirmPassword)) {
            activity!!.bindingEnterOTP.etPasswordConfirm.setBackground(activity!!.resources.getDrawable(R.drawable.error_edittext))
            Utils.getInstance().showShortToast(
                activity,
                activity!!.resources.getString(R.string.pass_blank)
            )
        } else if (password != confirmPassword) {
            activity!!.bindingEnterOTP.etPasswordFirst.setBackground(activity!!.resources.getDrawable(R.drawable.error_edittext))
            activity!!.bindingEnterOTP.etPasswordConfirm.setBackground(activity!!.resources.getDrawable(R.drawable.error_edittext))
            Utils.getInstance().showShortToast(
                activity,
                activity!!.resources.getString(R.string.password_match)
            )
        } else {

            // With the box unchecked, the policy text turns red and shakes, and no request is
            // sent.
            if (!activity!!.bindingEnterOTP.cbPolicyLink.isChecked) {
                activity!!.bindingEnterOTP.tvPolicyLink.setTextColor(activity!!.resources.getColor(R.color.color_error_red))
                activity!!.bindingEnterOTP.tvPolicyLink.setLinkTextColor(activity!!.resources.getColor(R.color.color_error_red))
                activity!!.bindingEnterOTP.tvPolicyLink.startAnimation(
                    AnimationUtils.loadAnimation(
                        activity, R.anim.shake_wobble_animation
                    )
                )
            } else if (activity!!.role == "1" || activity!!.role == "2") {
                // Roles "1" and "2" only need 8 or more characters; no character classes are
                // required.
                if (password.length < 8) {
                    activity!!.bindingEnterOTP.etPasswordFirst.setBackground(activity!!.resources.getDrawable(R.drawable.error_edittext))
                    activity!!.bindingEnterOTP.etPasswordConfirm.setBackground(activity!!.resources.getDrawable(R.drawable.error_edittext))
                    Utils.getInstance().showShortToast(
                        activity, activity!!.resources.getString(R.string.password_criteria_sr_pp)
                    )
                } else {
                    // Stops before a progress dialog is shown on an activity that is finishing.
                    if (activity == null || activity!!.isFinishing)
                        return
                    // Without a connection only a toast appears; no dialog is shown and no event
                    // is logged.
                    if (DBManager.isNetworkConnected(activity)) {

                        activity!!.loadingDialog = (
                            ProgressBarDialog.showProgress(
                                activity, "",
                                ""
                            )
                        )

                        activity!!.loginviewmodel.login(
                            otp,
                            "",
                            username,
                            password,
                            activity!!.currencySymbols,
                            "",
                            activity!!.termsAccepted!!
                        )

                        val bundle = Bundle()
                        // The event is logged with success true as soon as the request is sent,
                        // not when the login result arrives.
                        bundle.putString("method", "Self activation")
                        bundle.putBoolean("success", true)
                        bundle.putString("UserName", username)
                        activity!!.firebaseAnalytics.logEvent(
                            FirebaseAnalytics.Event.LOGIN,
                            bundle
                        )
                    } else Utils.getInstance().showShortToast(
                        activity,
                        activity!!.getString(R.string.toastNoNetwork)
                    )
                }
            } else if (activity!!.role == "4" || activity!!.role == "5") {

                // Roles "4" and "5" need a password of 8 to 32 characters with at least one digit,
                // one letter and one of !@#$%^&*; matches() tests the whole string, so "abc1234!"
                // passes and "abc12345" fails.
                val PASSWORD_PATTERN =
                    "((?=.*\\d)(?=.*[a-zA-Z])(?=.*[!@#\\$%\\^&\\*]).{8,32})"
                val pattern = Pattern.compile(PASSWORD_PATTERN)
                val matcher = pattern.matcher(password)
                if (!matcher.matches()) {
                    activity!!.bindingEnterOTP.etPasswordFirst.setBackground(activity!!.resources.getDrawable(R.drawable.error_edittext))
                    activity!!.bindingEnterOTP.etPasswordConfirm.setBackground(activity!!.resources.getDrawable(R.drawable.error_edittext))
                    Utils.getInstance().showShortToast(
                        activity, activity!!.resources.getString(R.string.password_validation_message)
                    )
                } else {
                    if (activity == null || activity!!.isFinishing)
                        return
                    if (DBManager.isNetworkConnected(activity)) {

                        activity!!.loadingDialog = (
                            ProgressBarDialog.showProgress(
                                activity, "",
                                ""
                            )
                        )

                        activity!!.loginviewmodel.login(
                            otp,
                            "",
                            username,
                            password,
                            activity!!.currencySymbols,
                            "",
                            activity!!.termsAccepted!!
                        )

                        val bundle = Bundle()
                        bundle.putString("method", "Self activation")
                        bundle.putBoolean("success", true)
                        bundle.putString("UserName", username)
                        activity!!.firebaseAnalytics.logEvent(
                            FirebaseAnalytics.Event.LOGIN,
                            bundle
                        )
                    } else Utils.getInstance().showShortToast(
                        activity,
                        activity!!.getString(R.string.toastNoNetwork)
                    )
                }
            } else {

                if (activity == null || activity!!.isFinishing)
                    return

                if (DBManager.isNetworkConnected(activity)) {

                    activity!!.loadingDialog = (
                        ProgressBarDialog.showProgress(
                            activity, "",
                            ""
                        )
                    )

                    activity!!.loginviewmodel.login(
                        otp,
                        "",
                        username,
                        password,
                        activity!!.currencySymbols,
                        "",
                        activity!!.termsAccepted!!
                    )

                    val bundle = Bundle()
                    bundle.putString("method", "Self activation")
                    bundle.putBoolean("success", true)
                    bundle.putString("UserName", username)
                    activity!!.firebaseAnalytics.logEvent(
                        FirebaseAnalytics.Event.LOGIN,
                        bundle
                    )
                } else Utils.getInstance().showShortToast(
                    activity,
                    activity!!.getString(R.string.toastNoNetwork)
                )

            }
        }
    }
}
