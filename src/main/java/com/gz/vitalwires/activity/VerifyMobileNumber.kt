/*
 * Runs a one-time-password check on a retailer's mobile number, in one of two modes chosen by the
 * "update_mobile_number" extra. A button click calls sendOtp, which asks DBManager.getOtp to fetch
 * a code and reply through otpHandler. MessageHandler3 stores the returned code in the
 * "PreferencesBeatRoute" store under otpValueKey, then shows a dialog where the user types it.
 * validateOtp checks the typed code against the stored one and opens the next screen. The stored
 * OTP, the dialog, the resend timer and the mode flag are activity fields that the companion
 * helpers read and change, so every step needs the live activity passed in.
 */
package com.gz.vitalwires.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.Retailer_Edit
import com.gz.vitalwires.RetailersViewActivity
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.OtpModel
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import com.gz.vitalwires.widgets.OtpView
import unnamed.AppHelpers
import unnamed.AppHelpers2
import unnamed.PreferenceKeys
import unnamed.VerifyMobileNumberBinding

/**
 * When the activity starts with no update flag, it shows the number read-only, and confirming it
 * reopens this activity with the flag set. With the flag set, the number can be edited, and a
 * confirmed code leads to Retailer_Edit.
 */
class VerifyMobileNumber : PermissionGateActivity() {
    lateinit var binding: VerifyMobileNumberBinding
    private var dataStoreManager: DataStoreManager? = null
    /**
     * This holds the OTP entry dialog that is showing now, or null. sendOtp, MessageHandler3 and
     * the dismiss helpers all close this same reference.
     */
    private var otpDialog: Dialog? = null
    var resendButton: Button? = null
    private var countDownTimer: CountDownTimer? = null
    private var updateMode: Boolean? = null
    private var mobileNumber: String = ""
    /**
     * The resend countdown lasts 30000 ms and ticks every 1000 ms, so it runs about 30 ticks
     * before it ends.
     */
    private var timeoutMillis: Int = 1000 * 30
    private var intervalMillis: Int = 1000
    private var numberValid: Boolean = true
    private var mobileError: String = ""

    /**
     * The Handler is built while the activity object is created, so it posts replies to that
     * thread's looper. This lets MessageHandler3 touch views and dialogs directly.
     */
    private val otpHandler = Handler(MessageHandler3(this))

    /**
     * In update mode the number is checked before any request goes out. In the read-only mode it
     * goes straight to the network step.
     */
    private fun sendOtp() {
        if (updateMode == true) {
            dataStoreManager = DataStoreManager.openStore(this, "PreferencesBeatRoute")
            // If an earlier OTP dialog is still open, its stored code is blanked and the dialog
            // closed first. This stops an old code from passing a later check.
            otpDialog?.takeIf { true }?.let {
                dataStoreManager!!.putString(
                    PreferenceKeys.otpValueKey,
                    ""
                )
                otpDialog?.dismiss()
            }
            // Whether the number is valid depends on a pattern saved in the store, with an empty
            // default. Any non-null value the store returns is passed straight to the validator.
            numberValid = UtilsKotlin.isValidMobileNumber(binding.etMobileNumber.text.toString(),
                dataStoreManager!!.getString(
                    PreferenceKeys.retailerMobileNumberPatternKey,
                   "" )!!
            )
            // An invalid number shows an inline error on the field and takes focus, and then the
            // method returns before any request.
            if (!numberValid) {
                mobileError = getString(R.string.toast_error_mobile_length)
                binding.etMobileNumber.error = mobileError
                binding.etMobileNumber.requestFocus()
            }
            if (!numberValid) {
                return
            }
        }
        // With no connection the request is never made. Instead an alert with a dismiss-only
        // button is shown.
        if (DBManager.isNetworkConnected(this)) {
            showProgressDialogPersist(getString(R.string.sending_otp))
            // The trim removes spaces and control characters (anything up to ' ') from both ends.
            // The reply arrives as message 1, 2 or 3 on otpHandler.
            DBManager.getOtp(this, binding.etMobileNumber.text.toString().trim { it <= ' ' }, otpHandler)
        } else {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.no_internet))
                .setMessage(getString(R.string.connect_to_continue))
                .setNegativeButton(getString(R.string.go_back)) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VerifyMobileNumberBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        initToolBar(this, getString(R.string.update_mobile_number), null, 0, 0)
        // toString on a missing extra gives the text "null" rather than null. That is why update
        // mode tests for both empty and "null" below.
        mobileNumber = intent?.extras?.getString("mobile_number").toString()
        // If the extras are missing this is null, and null counts as not-update mode in every
        // check, because each check compares with true.
        updateMode = intent?.extras?.getBoolean("update_mobile_number")
        // Update mode hides the read-only resend, validate and cancel controls and shows the
        // change-number button.
        if (updateMode == true) {
            with(binding) {
                tvHeading.visibility = View.VISIBLE
                tvDescription.visibility = View.VISIBLE
                btnChangeNum.visibility = View.VISIBLE
                btnResendOtp.visibility = View.GONE
                btnValidateOtp.visibility = View.GONE
                btnCancel.visibility = View.GONE
                numDesc.visibility = View.GONE
                iconMobile.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(mobileNumber) && mobileNumber != "null") {
                binding.etMobileNumber.setText(mobileNumber)
            }
            binding.btnChangeNum.setOnClickListener { onChangeNumberClick(this, it) }
        } else {
            binding.etMobileNumber.setText(mobileNumber)
            binding.etMobileNumber.isEnabled = false
            binding.btnValidateOtp.setOnClickListener { onSubmitNumberClick(this, it) }
        }

    }

    override fun onDestroy() {
        // Cancelling here stops any more timer callbacks from reaching an activity that is being
        // torn down.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
        @JvmStatic
        fun onSubmitNumberClick(number: VerifyMobileNumber, view: View?) {
            number.sendOtp()
        }

        private fun onResendClick(number: VerifyMobileNumber, view: View?) {
            number.sendOtp()
        }

        fun onChangeNumberClick(number: VerifyMobileNumber, view: View?) {
            number.sendOtp()
        }

        /**
         * The typed code must match, after trimming and ignoring case. An empty entry or a
         * mismatch falls through to the "incorrect OTP" toast. Only an exact match moves on.
         */
        private fun validateOtp(
            dataStoreManager: DataStoreManager,
            number: VerifyMobileNumber,
            otpView: OtpView,
            validationDialog: Dialog,
            view: View?
        ) {
            val otpValue: String = dataStoreManager
                .getString(PreferenceKeys.otpValueKey ,"") as String
            // The online or offline analytics label depends on the flag MessageHandler3 saves. A
            // server reply always sets it to true.
            val isOtpFromServer: Boolean = dataStoreManager
                .getBoolean(PreferenceKeys.otpFromServerKey,false)!!
            if (isOtpFromServer) {
                Utils.getInstance().logAnalyticsRole(number, "CustomerVerificationOnline")
            } else {
                Utils.getInstance().logAnalyticsRole(number, "CustomerVerificationOffline")
            }
            if (!TextUtils.isEmpty(otpView.text.toString().trim { it.code <= ' '.code })) {
                if (otpView.text.toString().trim { it.code <= ' '.code }
                        .equals(otpValue, ignoreCase = true)) {
                    // A correct code stops the resend countdown so it can no longer re-enable
                    // resending.
                    number.countDownTimer?.takeIf { true }?.cancel()
                    if (number.updateMode == true) {
                        // This replaces the activity's own intent with the next screen's intent.
                        // The shared current retailer gets the entered number, and its validated
                        // flag is set to "1" before it is passed on.
                        number.intent = Intent(number, Retailer_Edit::class.java)
                        RetailersViewActivity.currentRetailer.mobile =
                            number.binding.etMobileNumber.text.toString().trim()
                        RetailersViewActivity.currentRetailer.mobile_validated =
                            1.toString()
                        number.intent.putExtra("mobile_number", number.mobileNumber)
                        number.intent.putExtra("retailer", RetailersViewActivity.currentRetailer)
                        number.intent.putExtra("otp_verified", true)
                        // CLEAR_TOP brings back an existing Retailer_Edit instance and closes the
                        // screens stacked above it, including this one, instead of adding a new
                        // copy.
                        number.intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    } else {
                        // A confirmed number in read-only mode leads to a fresh copy of this
                        // activity in update mode, carrying the same number.
                        number.intent = Intent(number, VerifyMobileNumber::class.java)
                        number.intent.putExtra("mobile_number", number.mobileNumber)
                        number.intent.putExtra("update_mobile_number", true)
                    }
                    number.startActivity(number.intent)
                    validationDialog.dismiss()
                    return
                }
            }
            number.showToast(R.string.incorrect_otp)
        }

        /**
         * Blanking the stored code before closing means a code from a dialog the user cancelled
         * can never match later.
         */
        fun clearOtpAndDismiss(
            dataStoreManager: DataStoreManager,
            number: VerifyMobileNumber,
            view: View?
        ) {
            dataStoreManager.putString(PreferenceKeys.otpValueKey, "")
            number.otpDialog?.takeIf { true }?.dismiss()
        }

        private fun dismissDialog(number: VerifyMobileNumber, view: View?) {
            number.otpDialog?.takeIf { true }?.dismiss()
        }

        // Handles the result of the OTP request posted by DBManager.getOtp
        class MessageHandler3(private val number: VerifyMobileNumber) : Handler.Callback {
            /**
             * The codes mean: 1 is a successful OTP reply, 2 is a request error and 3 is no
             * network. Other codes do nothing. The store is reopened on every message and assigned
             * to the activity so the other helpers use it.
             */
            override fun handleMessage(msg: Message): Boolean {
                number.dataStoreManager = DataStoreManager.openStore(number.applicationContext, "PreferencesBeatRoute")
                when (msg.what) {
                    1 -> {
                        // The OTP arrives as a Serializable OtpModel under the "otp" key. When it
                        // is null, nothing further happens for message 1.
                        val s: OtpModel? = msg.data.getSerializable("otp") as OtpModel?
                        if (s != null) {
                            val otp = s.otp
                            number.dataStoreManager!!.putString(PreferenceKeys.otpValueKey,
                                otp)
                            number.dataStoreManager!!.putBoolean(PreferenceKeys.otpFromServerKey,true)
                            number.hideProgressDialog()
                            // A dialog from an earlier request is closed before the new one is
                            // built, so the screen only ever holds one OTP dialog.
                            number.otpDialog?.dismiss()
                            // This second store handle is the one the cancel and validate
                            // listeners capture and use later.
                            var dataStoreManager = DataStoreManager.openStore(
                                number,
                                "PreferencesBeatRoute"
                            )
                            val dialog = Dialog(number).apply {
                                window?.attributes?.windowAnimations = R.style.DialogAnimation
                                window?.let {
                                    AppHelpers2.setWindowBackgroundColor(Color.TRANSPARENT, it)
                                }
                                window?.addFlags(
                                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                )
                            }
                            // The returned view is cast to TextView and later acts as the cancel
                            // control.
                            var textView = AppHelpers.setupDialogView(
                                dialog,
                                Window.FEATURE_NO_TITLE,
                                R.layout.dialog_validate_otp,
                                R.id.tv_cancel,
                                "null cannot be cast to non-null type android.widget.TextView"
                            ) as TextView
                            var validateBtn =
                                dialog.findViewById(R.id.btn_validate_otp) as Button
                            number.resendButton =
                                dialog.findViewById(R.id.btn_resend_otp) as Button
                            var textViewHeading =
                                dialog.findViewById(R.id.tv_heading) as TextView
                            // The heading text changes with the mode: one wording asks to verify
                            // in update mode, and a different request wording is used otherwise.
                            when (number.updateMode) {
                                true -> {
                                    textViewHeading.text =
                                        number.getString(R.string.otp_to_verify)
                                }

                                else -> {
                                    textViewHeading.text =
                                        number.getString(R.string.otp_verify_request)
                                }
                            }
                            var editNumberBtn =
                                dialog.findViewById(R.id.btn_change_num) as Button
                            var otpView =
                                dialog.findViewById(R.id.otp_view) as OtpView
                            val timeoutMillis = number.timeoutMillis
                            val intervalMillis = number.intervalMillis
                            number.resendButton?.isEnabled = false
                            // The main screen's validate button is switched off and restyled while
                            // the dialog is open, so only the dialog's button can submit a code.
                            with(number.binding.btnValidateOtp) {
                                isClickable = false
                                background = number.getDrawable(com.gz.vitalwires.R.drawable.verify_round)
                                setTextColor(
                                    number.getResourceColor(com.gz.vitalwires.R.color.white)
                                )
                                isEnabled = false
                            }
                            // Any running countdown is cancelled before a new one starts, so
                            // repeated resends never leave two timers running.
                            number.countDownTimer?.cancel()
                            number.countDownTimer =
                                VerifyResendTimer(number,timeoutMillis.toLong(), intervalMillis.toLong()).start()
                            number.resendButton!!.isEnabled = false
                            // Changing the number only closes the dialog and keeps the stored
                            // code, so the user returns to the number field.
                            editNumberBtn.setOnClickListener { dismissDialog(number, it) }
                            // Resend goes through sendOtp again, which in update mode clears the
                            // stored code and closes this dialog before asking for a new one.
                            number.resendButton!!.setOnClickListener { onResendClick(number, it) }
                            textView.setOnClickListener {
                                clearOtpAndDismiss(dataStoreManager, number, it)
                            }
                            validateBtn.setOnClickListener {
                                validateOtp(dataStoreManager, number, otpView, dialog, it)
                            }
                            dialog.window!!.setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                            )
                            // Back presses and outside taps are blocked. The dialog closes only
                            // through cancel, change number, a correct code, or a newer reply
                            // replacing it.
                            dialog.setCancelable(false)
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.show()
                            number.otpDialog = dialog
                            // Returning false lets the Handler continue its own default handling.
                            return false
                        }
                    }

                    2 -> {
                        // Both failure replies hide the progress dialog and show a short toast. No
                        // OTP is stored and no dialog opens.
                        number.hideProgressDialog()
                        Utils.getInstance().showShortToast(
                            number, number.
                            getString(R.string.toastError)
                        )
                    }

                    3 -> {
                        number.hideProgressDialog()
                        Utils.getInstance().showShortToast(
                            number, number.
                            getString(R.string.toastNoNetwork)
                        )
                    }
                }
                return false
            }
        }
    }
}
