package com.gz.vitalwires.activity.login

import android.app.AlertDialog
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.analytics.FirebaseAnalytics
import com.gz.vitalwires.BaseDrawerActivity
import com.gz.vitalwires.ForgotpasswordKt
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.CheckOtpResponse
import com.gz.vitalwires.dao.CheckUserResendOtp
import com.gz.vitalwires.dao.CheckUserResendOtpRequest
import com.gz.vitalwires.dao.CheckUserResendOtpResponse
import com.gz.vitalwires.dao.CheckUserResponse
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils

import java.util.Currency
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern

import kotlin.jvm.internal.Ref

import unnamed.ActivityEnterOtpBinding
import unnamed.EnterPasswordBinding
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper
import unnamed.LoginViewModel
import unnamed.PermissionListener
import unnamed.PermissionRequester
import unnamed.PreferenceKeys
import unnamed.ProgressBarDialog
import unnamed.SmsRetrieverReceiver

/**
 * Login screen for two kinds of user. Activated users get the password layout; others get the OTP
 * layout. The choice comes from the CheckUserResponse passed in the "username"/"checkUserResponse"
 * extras.
 */
class EnterPasswordKotlin() : AppCompatActivity(), PermissionListener {
    lateinit var loginviewmodel: LoginViewModel
    var loadingDialog: ProgressBarDialog? = null
    private val handler: Handler
    private var otpDialog: Dialog? = null
    lateinit var bindingEnterPassword: EnterPasswordBinding
    lateinit var  bindingEnterOTP: ActivityEnterOtpBinding

    var currencySymbols: HashMap<String, String>? = null
    private var timerTotalMillis = 30000L
    private var timerIntervalMillis = 1000L
    val SUCCESS_CODE = 200
    private val TOO_MANY_ATTEMPTS_CODE = 429
    private var countDownTimer: CountDownTimer? = null
    private var mobileNumber2fa: String? = null
    private var email2fa: String? = null
    var termsAccepted: String? = null
    private var isActivated = false
    var role: String? = null
    private var verifiedMobileStatus = 0
    private var verifiedEmailStatus = 0
    private var otpButton: Button? = null
    var resendButton: Button? = null
    private var otp1: EditText? = null
    private var remainingOtpText : TextView? = null
    private var resendCount = 0
    private var otpLimit: String? = null
    private var dataStoreManager: DataStoreManager? = null
    private val notificationId = 101
    private lateinit var smsReceiver: SmsRetrieverReceiver

    lateinit var firebaseAnalytics: FirebaseAnalytics
    init {
        // The activity is constructed on the main thread, so this Handler binds to the main looper
        // and handleVersionAlert runs on the UI thread.
        handler = Handler { msg -> handleVersionAlert(msg) }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        smsReceiver = SmsRetrieverReceiver()
        smsReceiver.attachListener(SmsReceivedListener(this))
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Check if running on Android 14 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On API 34 and later a receiver registered at runtime must be given an export flag.
            // Older releases only have the two-argument overload.
            registerReceiver(smsReceiver, intentFilter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(smsReceiver, intentFilter)
        }
        val smsPermission = PermissionRequester(this)
        // The permission callbacks below do nothing, so the screen continues the same way whether
        // the request is granted or denied.
        smsPermission.requestPermissions(119)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        bindingEnterPassword = EnterPasswordBinding.inflate(layoutInflater)
        val horizontalScrollView = bindingEnterPassword.getRoot()
        bindingEnterOTP = ActivityEnterOtpBinding.inflate(layoutInflater)
        val coordinatorLayout = bindingEnterOTP.getRoot()
        Objects.requireNonNull(Utils.getInstance())
        val curesp =
            getIntent().getSerializableExtra("checkUserResponse") as CheckUserResponse
        termsAccepted = curesp.terms_accepted.toString()
        role = curesp.role.toString()
        isActivated = curesp.isActivated
        if (isActivated == true) {
            setContentView(horizontalScrollView)
            // On this path the box starts checked. When terms are already accepted it is later
            // hidden but stays checked, so onLoginClicked passes its checkbox test.
            bindingEnterPassword.cbPolicyLink.setChecked(true)
            bindingEnterPassword.tvHi.setText(
                getResources().getString(R.string.Hi) + " " + curesp.name
            )
        } else {
            setContentView(coordinatorLayout)
            // Throws NumberFormatException if otp_limit is not an integer. The stored limit is one
            // less than sent: "3" becomes "2" and shows as "(2 left)".
            val otpLimit = Integer.parseInt(curesp.otp_limit)
            this.otpLimit = (otpLimit - 1).toString()
            val username = getIntent().getStringExtra("username")
            bindingEnterOTP.tvHi.setText(
                getResources()
                    .getString(R.string.verfication_code_on_mobile, username)
            )
            bindingEnterOTP.cbPolicyLink.isChecked = true
            bindingEnterOTP.remainOtp.setText("(" + this.otpLimit + " " + getString(R.string.left) + ")")
            // requestFocus returns true only when the field actually took focus, so the keyboard
            // is forced open only in that case.
            if (bindingEnterOTP.etOTP!!.requestFocus()) {
                // show keyboard
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }

        dataStoreManager = DataStoreManager.getInstance(this, "PreferencesBeatRoute")
        val fileUploadKey = dataStoreManager?.getString(PreferenceKeys.companyLogoUrlKey, "") as String
        mobileNumber2fa = dataStoreManager?.getString(PreferenceKeys.verified2faMobileKey, "") as String
        email2fa = dataStoreManager?.getString(PreferenceKeys.verified2faEmailKey, "") as String
        DBManager.setCurrentActivity(this)
        loginviewmodel = ViewModelProviders.of(this).get(
            LoginViewModel::class.java
        )
        loginviewmodel.getOtpCheckResponse().observe(this) { response -> handleOtpCheckResponse(response) }
        loginviewmodel.getLoginResult().observe(this) { data -> handleLoginResult(data) }
        loginviewmodel.getResendOtpResult().observe(this) { message -> handleToastMessage(message) }
        bindingEnterPassword.cbPolicyLink.setOnCheckedChangeListener { buttonView, isChecked ->
            onRememberCheckChanged(buttonView, isChecked)
        }
        bindingEnterOTP.cbPolicyLink.setOnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                bindingEnterOTP.tvPolicyLink.setTextColor(resources.getColor(R.color.white))
                bindingEnterOTP.tvPolicyLink.setLinkTextColor(resources.getColor(R.color.white))
                bindingEnterOTP.tvPolicyLink.clearAnimation()
            } else {
                bindingEnterOTP.tvPolicyLink.setTextColor(resources.getColor(R.color.color_error_red))
                bindingEnterOTP.tvPolicyLink.setLinkTextColor(resources.getColor(R.color.color_error_red))
            }
        }
        if (isActivated) {
            bindingEnterPassword.imgBtn.setOnClickListener { view -> onHidePasswordClicked(view) }
            bindingEnterPassword.ivBack.setOnClickListener { view -> onBackButtonPress(view) }
            bindingEnterPassword.etPassword.setOnFocusChangeListener(
                PasswordFocusListener(
                    this
                )
            )
            bindingEnterPassword.etPassword.setOnClickListener { view -> onHintClicked(view) }
            bindingEnterPassword.btnLogin.setOnClickListener { view -> onLoginClicked(view) }
            bindingEnterPassword.tvForgotPassword.setOnClickListener {
                startActivity(Intent(this, ForgotpasswordKt::class.java).putExtras(intent))
            }
        } else {
            bindingEnterOTP.resendOtp.setOnClickListener { view -> onResendOtpRequested(view) }
            bindingEnterOTP.btnSignUp.setOnClickListener(SubmitClickListener(this))
            bindingEnterOTP.ivInformation.setOnClickListener(OtpResendListener(this))
            bindingEnterOTP.tvHelp.setOnClickListener(ChangeNumberListener(this))
            bindingEnterOTP.ivBack.setOnClickListener(OtpCancelListener(this))
        }
        // Any value beginning with "0" shows the policy checkbox and links on both layouts. "1"
        // hides all four views.
        if (termsAccepted!!.startsWith("0") == true) {
            bindingEnterPassword.cbPolicyLink.setVisibility(View.VISIBLE)
            bindingEnterPassword.tvPolicyLink.setVisibility(View.VISIBLE)
            bindingEnterOTP.cbPolicyLink.setVisibility(View.VISIBLE)
            bindingEnterOTP.tvPolicyLink.setVisibility(View.VISIBLE)

            val ss = SpannableStringBuilder(resources.getString(R.string.agree_text))
            ss.append(" " + resources.getString(R.string.privacy_policy_text))
            // Each span is placed right after its text is appended, measured back from the current
            // end. If agree_text has 10 chars and privacy_policy_text has 14, ss is 25 long and
            // the span covers 11 to 25. Appending before setting the span would shift the range.
            ss.setSpan(
                PrivacyPolicySpan(this),
                ss.length - resources.getString(R.string.privacy_policy_text).length,
                ss.length,
                0
            )
            ss.append(" and \n")
            ss.append(resources.getString(R.string.terms_of_usage_text))
            ss.setSpan(
                TermsOfUsageSpan(this),
                ss.length - resources.getString(R.string.terms_of_usage_text).length,
                ss.length,
                0
            )
            // Taps on clickable spans only reach them when the TextView has LinkMovementMethod.
            bindingEnterPassword.tvPolicyLink.setMovementMethod(LinkMovementMethod.getInstance())
            bindingEnterPassword.tvPolicyLink.setText(ss, TextView.BufferType.SPANNABLE)
            bindingEnterOTP.tvPolicyLink.setMovementMethod(LinkMovementMethod.getInstance())
            bindingEnterOTP.tvPolicyLink.setText(ss, TextView.BufferType.SPANNABLE)
        } else {
            bindingEnterPassword.cbPolicyLink.setVisibility(View.GONE)
            bindingEnterPassword.tvPolicyLink.setVisibility(View.GONE)
            bindingEnterOTP.cbPolicyLink.setVisibility(View.GONE)
            bindingEnterOTP.tvPolicyLink.setVisibility(View.GONE)
        }
        bindingEnterOTP.passwordConfirmHide.setOnClickListener { view -> onPasswordConfirmHideClicked(view) }
        bindingEnterOTP.pdShow.setOnClickListener { view -> onPdShowClicked(view) }

        currencySymbols = HashMap()
        val locales = Locale.getAvailableLocales()
        // Currency.getInstance throws for locales with no country, and returns null for regions
        // without a currency, which makes .symbol throw. Both are skipped. Locales sharing a
        // country overwrite each other, so the last one seen wins.
        for (locale: Locale in locales) {
            try {
                val currency = Currency.getInstance(locale)
                currencySymbols?.put(locale.country, currency.symbol)
            } catch (e: Exception) {
                // Ignored border case
            }
        }
        currencySymbols = currencySymbols as HashMap<String, String>
        if (isActivated) {
            val imageLoaderHelper = ImageLoaderHelper(this)
            imageLoaderHelper.setImageListener(object : ImageLoaderHelper.ImageListener {
                override fun onImageLoaded(res: Boolean, image: View, data: Bitmap?) {
                    Log.e("checkpoint", "onLoadingComplete onImageLoaded");
                    // The placeholder is set only when no bitmap arrived.
                    if (data == null) {
                        bindingEnterPassword.ivAvatar.setImageDrawable(
                            resources.getDrawable(
                                R.drawable.ic_person_icon_new
                            )
                        )
                    }
                }

                override fun onHolderLoaded(
                    res: Boolean,
                    imageHolder: ImageHolder,
                    data: Any
                ) {
                }

            })
            val avatarUrl = curesp.avatar
            imageLoaderHelper.loadImage(avatarUrl, bindingEnterPassword.ivAvatar)
        }

        // Only when BaseDrawerActivity.testingCredentials is set is the password field pre-filled.
        if (BaseDrawerActivity.testingCredentials) {
            bindingEnterPassword.etPassword.setText("test-password")
        }
    }


    override fun onPermissionGranted(requestCode: Int) {
    }

    override fun onPermissionDenied(requestCode: Int) {
    }

    /**
     * Matching SMS arrive as SMS_RETRIEVED_ACTION broadcasts with a consent intent, handled by
     * smsReceiver registered in onCreate.
     */
    private fun startSmsRetriever() {
        val client = SmsRetriever.getClient(this)

        val task = client.startSmsUserConsent(null)
    }

    fun onResendOtpRequested(view: View?) {
        resendCount++
        if (otpLimit!!.toInt() == 0) {
            Log.e("error", "error")
            Utils.getInstance().showSupportSnackbar(
                bindingEnterOTP.coordinatorLayout,
                -2,
                this,
                resources.getString(R.string.exceed_attempt),
                true
            )
        } else {
            val isNetworkConnected = DBManager.isNetworkConnected(this)
            loadingDialog = ProgressBarDialog.showProgress(this, "", "")
            val resendOtpRequest = CheckUserResendOtp()
            resendOtpRequest.username = getIntent().getStringExtra("username")!!
            resendOtpRequest.type = "user"
            loginviewmodel.resendOtp(resendOtpRequest)

        }
    }

    fun handleResendOtpResponse(resendOtpResponse: Any?) {
        val login: CheckUserResendOtpResponse = resendOtpResponse as CheckUserResendOtpResponse
        Utils.getInstance().showShortToast(this, login.message)
        loadingDialog?.dismiss()
        // remainingOtpText is assigned only when the two-factor dialog is built for messagecode 1.
        remainingOtpText!!.text =
            "(" + login.remaining_attempts.toString() + " " + getString(R.string.attemptLeft) + ")"
    }

    fun onSubmitOtpClicked(username: String, password: String, view: View?) {
        // otp1 comes from the two-factor dialog, so this runs only after that dialog was built.
        if (otp1!!.text.length > 0) {
            val otpNo = otp1!!.text.toString()
            loginviewmodel.login("", otpNo, username, password, currencySymbols, "", termsAccepted!!)

        } else {
            Utils.getInstance().showShortToast(this, getString(R.string.please_enter_otp))
        }
    }

    fun handleOtpCheckResponse(resendOtpResponse: MyResponse<*>?){
        if (resendOtpResponse != null) {
            // The response is held in a Ref.ObjectRef so the runOnUiThread lambda and
            // handleOtpVerified share one holder.
            val curesp_otp = Ref.ObjectRef<CheckOtpResponse?>()
            curesp_otp.element = resendOtpResponse.getData() as CheckOtpResponse?
            if (curesp_otp.element != null && curesp_otp.element!!.isSuccess()) {
                // Observer callbacks arrive on the main thread, where runOnUiThread runs the
                // action at once.
                this.runOnUiThread { handleOtpVerified(curesp_otp) }
            }
        } else {
            // A null response splits on whether the fetch failed on the network. That case gets
            // the no-network toast; every other null is reported as too many attempts.
            if (DBManager.isExceptionOnNetworkFetching()) {
                this.runOnUiThread { showNoNetworkToast() }
            } else {
                if (TOO_MANY_ATTEMPTS_CODE == 429) {
                    Utils.getInstance().showSupportSnackbar(
                        bindingEnterOTP.coordinatorLayout,
                        -2,
                        this,
                        this.resources.getString(R.string.exceed_attempt),
                        true
                    )
                    loadingDialog?.dismiss()
                }
            }
        }
    }
    fun handleOtpVerified(checkOtpResponse: Ref.ObjectRef<CheckOtpResponse?>) {
        Utils.getInstance().showShortToast(this, checkOtpResponse.element!!.data)
        loadingDialog?.dismiss()
        bindingEnterOTP.remainOtp.text = "(" + checkOtpResponse.element!!.remaining_otp +
            ' ' + getString(R.string.left) + ')'

    }

    fun showPasswordCriteriaDialog(){
        val alertDialogBuilder = AlertDialog.Builder(this)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_password_criteria,findViewById<ViewGroup>(android.R.id.content), false)
        alertDialogBuilder.setView(dialogView)
        val  alertDialog = alertDialogBuilder.create()
        // InsetDrawable takes raw pixels, not dp, so the margin around this background varies with
        // screen density.
        val insetLeft = 0x3d
        val insetTop = 0xa8
        val insetRight = 0x34
        val insetBottom = 0x13a
        val drawable = InsetDrawable(resources.getDrawable(R.drawable.shape_dialog), insetLeft, insetTop, insetRight, insetBottom)
        alertDialog.window!!.setBackgroundDrawable(drawable)
        alertDialog.show()
        // AlertDialog installs its content on show(), so these lookups must come after the first
        // show() or they return null.
        val tv_password_hint = alertDialog.findViewById<TextView>(R.id.tv_password_hint)
        // Roles "1" and "2" get their own criteria text; every other role, including null, gets
        // the default.
        if(role=="1"||role=="2"){
            tv_password_hint!!.setText(resources.getString(R.string.password_criteria_sr_pp))
        }else{
            tv_password_hint!!.setText(resources.getString(R.string.password_criteria))
        }

        val cancelIcon = alertDialog.findViewById<ImageView>(R.id.iv_cancel)
        cancelIcon!!.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
    }
    fun onResendOtpClicked(view: View?) {
        if (DBManager.isNetworkConnected(this)) {
            loadingDialog = ProgressBarDialog.showProgress(this, "", "")
            val resendOtpRequest = CheckUserResendOtpRequest()
            resendOtpRequest.username = getIntent().getStringExtra("username")!!
            loginviewmodel.resendTwoFactorOtp(resendOtpRequest)
            remainingOtpText!!.visibility = View.VISIBLE
            // The SMS retriever is started only when the mobile number is verified, because only
            // then is a code sent by SMS.
            if (DBManager.verifiedMobileStatus == 1) {
                startSmsRetriever()
            }


        } else {
            Utils.getInstance()
                .showShortToast(this, this.resources.getString(R.string.toastNoNetwork))
            if (loadingDialog != null) loadingDialog!!.dismiss()
        }
    }

    private fun cancelTimer() {
        if (countDownTimer != null) countDownTimer!!.cancel()
    }

    fun onLoginClicked(view: View?) {
        // This flag is written on every tap, before validation, so it is set even when no login
        // request goes out.
        dataStoreManager?.putBoolean(PreferenceKeys.fileUploadKey, true)
        val password = bindingEnterPassword.etPassword.text.toString()
        val username = intent.getStringExtra("username")
        // termsAccepted is only ever raised to "1" here, never lowered. An unchecked box stops at
        // the branch below.
        if (bindingEnterPassword.cbPolicyLink.isChecked) {
            termsAccepted = "1"
        }
        if (TextUtils.isEmpty(password)) {
            Utils.getInstance().showShortToast(
                this,
                this.resources.getString(R.string.plzenter_password)
            )
        } else if (!bindingEnterPassword.cbPolicyLink.isChecked) {
            bindingEnterPassword.tvPolicyLink.setTextColor(resources.getColor(R.color.color_error_red))
            bindingEnterPassword.tvPolicyLink.setLinkTextColor(resources.getColor(R.color.color_error_red))
            bindingEnterPassword.tvPolicyLink.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.shake_wobble_animation
                )
            )
        } else if (!isFinishing) {
            val isNetworkConnected =
                DBManager.isNetworkConnected(this)
            if (isNetworkConnected) {
                loadingDialog = ProgressBarDialog.showProgress(this, "", "")
                loginviewmodel.login("", "", username!!, password, currencySymbols, "", termsAccepted!!)
                // The event is logged when the request is sent, with SUCCESS true, before any
                // login result arrives.
                var params = Bundle()
                params.putString(FirebaseAnalytics.Param.METHOD, "Traditional");
                params.putBoolean(FirebaseAnalytics.Param.SUCCESS, true);
                params.putString("UserName", username);
                firebaseAnalytics.logEvent("login", params);
            } else {
                Utils.getInstance().showShortToast(
                    this,
                    this.getString(R.string.toastNoNetwork)
                )
            }
        }
    }

    fun onRememberCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            bindingEnterPassword.tvPolicyLink.setTextColor(resources.getColor(R.color.white))
            bindingEnterPassword.tvPolicyLink.setLinkTextColor(resources.getColor(R.color.white))
            bindingEnterPassword.tvPolicyLink.clearAnimation()
        } else {
            bindingEnterPassword.tvPolicyLink.setTextColor(resources.getColor(R.color.color_error_red))
            bindingEnterPassword.tvPolicyLink.setLinkTextColor(resources.getColor(R.color.color_error_red))
        }
    }

    fun onHintClicked(view: View?) {
        // The 500 ms delay lets the field take focus and the layout settle before
        // FocusHintRunnable runs.
        bindingEnterPassword.scrollView.postDelayed(FocusHintRunnable(this), 500)
    }

    fun handleLoginResult(data: Bundle) {
        val errorMessage = data.getString("errorMsg")
        // messagecode 1 means login succeeded, 2 shows the security message, and 3 shows the
        // server's errorMsg. Any other value only closes the loading dialog.
        when (data.getInt("messagecode")) {
            1 -> {
                if (!isFinishing) loadingDialog?.dismiss()
                if (DBManager.hasnewVersion) {
                    // Message 0 is handled by handleVersionAlert through the Handler built in
                    // init.
                    handler.sendEmptyMessage(0)
                } else {
                    if (DBManager.enable_2fa_verification) {
                        mobileNumber2fa = DBManager.mobileNumber_2fa
                        email2fa = DBManager.email_2fa
                        verifiedEmailStatus = DBManager.verifiedEmailStatus
                        verifiedMobileStatus = DBManager.verifiedMobileStatus
                        val pass = bindingEnterPassword.etPassword.text.toString()
                        // String.valueOf turns a missing extra into the text "null", which then
                        // feeds the email masking below.
                        val username = java.lang.String.valueOf(intent.getStringExtra("username"))
                        val isValid = Patterns.EMAIL_ADDRESS.matcher(username).matches()
                        val iconDialog = Dialog(this)
                        iconDialog.window!!.attributes.windowAnimations =
                            R.style.DialogAnimation
                        iconDialog.window!!.setBackgroundDrawable(
                            ColorDrawable(
                                Color.TRANSPARENT
                            )
                        )
                        iconDialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                        // Display dialog without a title
                        iconDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        // Content must be set after requestWindowFeature; requesting a window
                        // feature once content exists throws.
                        iconDialog.setContentView(R.layout.two_factor_otp_dialog)
                        iconDialog.window!!.setGravity(Gravity.TOP)

                        DBManager.is_otp_arrived = true
                        val imageView = iconDialog.findViewById<ImageView>(R.id.image_view)
                        val textView = iconDialog.findViewById<TextView>(R.id.text_otp)

                        resendButton = iconDialog.findViewById<Button>(R.id.tvResendOtp)
                        remainingOtpText = iconDialog.findViewById<TextView>(R.id.tvRemainingOtp)
                        otpButton = iconDialog.findViewById<Button>(R.id.btn_otp)
                        otp1 = iconDialog.findViewById<EditText>(R.id.otp_edit)
                        if (DBManager.verifiedMobileStatus == 1) {
                            startSmsRetriever()
                        }

                        // When both statuses are 0, none of these branches runs and the layout's
                        // own hint and text stay.
                        if (verifiedMobileStatus == 1 && verifiedEmailStatus == 1) {
                            otp1!!.hint = getString(R.string.enter_code_sent_on_your_mobile_or_email)
                        }
                        if (verifiedMobileStatus == 1 && verifiedEmailStatus == 0) {
                            otp1!!.hint = getString(R.string.enter_code_sent_on_your_mobile)
                        }
                        if (verifiedMobileStatus == 0 && verifiedEmailStatus == 1) {
                            otp1!!.hint = getString(R.string.enter_code_sent_on_your_email)
                        }
                        resendButton?.isEnabled = false
                        // The timer runs 30000 ms in 1000 ms ticks, about 30 ticks. Resend is
                        // disabled before and after starting it.
                        val timer = ResendOtpTimer(this, timerTotalMillis, timerIntervalMillis)
                        countDownTimer = timer.start()
                        resendButton!!.isEnabled = false
                        val userName = intent.getStringExtra("username")!!
                        var mobileResult: String? = null
                        // Only the last three characters are kept: "9876543210" becomes "xxxxx
                        // xx210". takeLast returns the whole string if it is shorter than three.
                        if (mobileNumber2fa != null) mobileResult =
                            "xxxxx xx" + mobileNumber2fa!!.takeLast(3)
                        var emailResult: String? = null
                        if (email2fa != null) {
                            val indexOfAt = email2fa!!.indexOf("@") - 1
                            val noOfcharAfterTerm = email2fa!!.length - indexOfAt
                            emailResult = "xxxxxx" + email2fa?.takeLast(noOfcharAfterTerm)
                        }
                        if (verifiedMobileStatus == 1 && verifiedEmailStatus == 1) {
                            textView.text =
                                Html.fromHtml(
                                    "</b> " + getString(R.string.two_fa_otp_sent_to) +
                                            "<b> " + mobileResult + "</b> and<b> " + emailResult
                                )
                        }
                        if (verifiedMobileStatus == 1 && verifiedEmailStatus == 0) {
                            textView.text =
                                Html.fromHtml(
                                    "</b> " + getString(R.string.two_fa_otp_sent_to) +
                                            "<b> " + mobileResult
                                )
                        }
                        if (verifiedMobileStatus == 0 && verifiedEmailStatus == 1) {
                            textView.text =
                                Html.fromHtml(
                                    "</b> " + getString(R.string.two_fa_otp_sent_to) +
                                            "<b> " + emailResult
                                )
                        }
                        imageView.setOnClickListener { view -> onCancelOtpClicked(view) }
                        // The password and user name are captured now. Edits to the password field
                        // after the dialog opens are not sent.
                        otpButton!!.setOnClickListener { view -> onSubmitOtpClicked(userName, pass, view) }
                        resendButton!!.setOnClickListener { view -> onResendOtpClicked(view) }
                        iconDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        iconDialog.setCancelable(false)
                        iconDialog.setCanceledOnTouchOutside(false)
                        iconDialog.show()
                        // The listeners above run only after show(), and this assignment follows
                        // on the same thread first. That is why onCancelOtpClicked can rely on
                        // otpDialog being set.
                        otpDialog = iconDialog
                    } else {
                        Utils.getInstance().openHomeScreen(this)
                        this.finish()
                    }
                }
            }

            2 -> {
                val msg: String = getString(R.string.security_login_message)
                Utils.getInstance().showShortToast(this, msg)
                loadingDialog?.dismiss()
            }

            3 -> {
                Utils.getInstance().showShortToast(this, errorMessage)
                loadingDialog?.dismiss()
            }
            else -> loadingDialog?.dismiss()
        }
    }

    fun onBackButtonPress(view: View?) {
        Utils.getInstance().openSignInPage()
        finish()
    }

    fun handleToastMessage(message: Any?) {
        if (message != null) {
            if (message is CheckUserResendOtpResponse) {
                this.runOnUiThread { handleResendOtpResponse(message) }
            } else if (message is String) {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            } else if (message is Int) {
                // An Int message is treated as a string resource id.
                Toast.makeText(this, getString(message), Toast.LENGTH_LONG).show()
            }
            // The loading dialog is closed for every non-null message, including types not handled
            // above.
            loadingDialog?.dismiss()
        }
    }

    fun handleVersionAlert(msg: Message): Boolean {
        val message: String? = DBManager.loginStatusAlert
        // A null or empty alert goes straight to the home screen with no dialog or notification.
        if (message != null && message.compareTo("") != 0) {
            val builder = AlertDialog.Builder(
                this
            )
            // A mandatory update blocks with a dialog. Otherwise the home screen opens and the
            // update is offered as a notification.
            if (DBManager.hasnewVersionMandatory) {
                builder.setTitle("")
                builder.setMessage(DBManager.loginStatusAlert)
                builder.setPositiveButton(
                    getString(R.string.update_now),
                    UpdateNowListener(this)
                ).setNegativeButton(
                    getString(R.string.quit),
                    QuitListener()
                )
                builder.create()
                builder.show()
            } else {
                Utils.getInstance().openHomeScreen(this)
                val update: String = getString(R.string.update)
                val CHANNEL_ID = 101 // unique ID for notification channel
                val ticker: String = getString(R.string.title_activity_login)
                val title: String = getString(R.string.new_version_available)
                val notificationManager: NotificationManager =
                    Objects.requireNonNull(
                        getSystemService(NOTIFICATION_SERVICE)
                    ) as NotificationManager
                // Any earlier notification with the same id is removed before a new one is posted.
                notificationManager.cancel(notificationId)
                val builderNot: NotificationCompat.Builder
                // From API 26 a notification must name a channel. Creating a channel that already
                // exists just updates its name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(
                        NotificationChannel(
                            CHANNEL_ID.toString(),
                            "FIELDAPP",
                            NotificationManager.IMPORTANCE_LOW
                        )
                    )
                    builderNot = NotificationCompat.Builder(this, CHANNEL_ID.toString())
                } else {
                    builderNot = NotificationCompat.Builder(this)
                }
                builderNot.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(ticker)
                    .setTicker(title)
                    .setAutoCancel(true)
                    .setContentText(getString(R.string.new_version_available_for_beatroute))
                val intent: Intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(DBManager.newVersionUrl)
                )
                val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(this)
                stackBuilder.addParentStack(
                    EnterPasswordKotlin::class.java
                )
                stackBuilder.addNextIntent(intent)
                // FLAG_IMMUTABLE is required from API 31. FLAG_UPDATE_CURRENT makes an existing
                // request-0 intent carry the current URL.
                val resultPendingIntent: PendingIntent? = stackBuilder.getPendingIntent(
                    0,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                builderNot.setContentIntent(resultPendingIntent)
                notificationManager.notify(notificationId, builderNot.build())
            }
        } else Utils.getInstance().openHomeScreen(this)
        // Returning false lets the Handler fall through to its own handleMessage, which a plain
        // Handler leaves empty.
        return false
    }

    fun onHidePasswordClicked(view: View) {
        if (view.id == R.id.img_btn) {
            // PasswordTransformationMethod.getInstance returns a shared instance, so equality
            // shows whether the field is currently masked.
            if (bindingEnterPassword!!.etPassword!!.getTransformationMethod()
                    .equals(PasswordTransformationMethod.getInstance())
            ) {
                bindingEnterPassword.imgBtn!!.setImageDrawable(
                    resources.getDrawable(R.drawable.ic_visible_password)
                )
                bindingEnterPassword.etPassword!!.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance()
                )
            } else {
                bindingEnterPassword.imgBtn!!.setImageDrawable(
                    resources.getDrawable(R.drawable.ic_visible_off)
                )
                bindingEnterPassword.etPassword!!.setTransformationMethod(
                    PasswordTransformationMethod.getInstance()
                )
            }
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the text.
            val position: Int = bindingEnterPassword.etPassword!!.text.length
            bindingEnterPassword.etPassword!!.setSelection(position)
        }
    }

    fun showNoNetworkToast() {
        Utils.getInstance().showShortToast(
            this,
            resources.getString(R.string.toastNoNetwork)
        )
        if (loadingDialog != null) loadingDialog!!.dismiss()
    }

    fun onPasswordConfirmHideClicked(view: View) {
        if (view.id == R.id.password_confirm_hide) {
            if (bindingEnterOTP!!.etPasswordConfirm!!.getTransformationMethod()
                    .equals(PasswordTransformationMethod.getInstance())
            ) {
                bindingEnterOTP.passwordConfirmHide!!.setImageDrawable(
                    resources.getDrawable(R.drawable.ic_visible_password)
                )
                bindingEnterOTP.etPasswordConfirm!!.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance()
                )
            } else {
                bindingEnterOTP.passwordConfirmHide!!.setImageDrawable(
                    resources.getDrawable(R.drawable.ic_visible_off)
                )
                bindingEnterOTP.etPasswordConfirm!!.setTransformationMethod(
                    PasswordTransformationMethod.getInstance()
                )
            }
            val position: Int = bindingEnterOTP.etPasswordConfirm!!.text.length
            bindingEnterOTP.etPasswordConfirm!!.setSelection(position)
        }
    }

    fun onPdShowClicked(view: View) {
        if (view.id == R.id.pd_show) {
            if (bindingEnterOTP!!.etPasswordFirst!!.getTransformationMethod()
                    .equals(PasswordTransformationMethod.getInstance())
            ) {
                bindingEnterOTP.pdShow!!.setImageDrawable(
                    resources.getDrawable(R.drawable.ic_visible_password)
                )
                bindingEnterOTP.etPasswordFirst!!.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance()
                )
            } else {
                bindingEnterOTP.pdShow!!.setImageDrawable(
                    resources.getDrawable(R.drawable.ic_visible_off)
                )
                bindingEnterOTP.etPasswordFirst!!.setTransformationMethod(
                    PasswordTransformationMethod.getInstance()
                )
            }
            val position: Int = bindingEnterOTP.etPasswordFirst!!.text.length
            bindingEnterOTP.etPasswordFirst!!.setSelection(position)
        }
    }

    fun onCancelOtpClicked(view: View?) {
        cancelTimer()
        // otpDialog is set when the two-factor dialog is shown, and this handler is attached only
        // to that dialog.
        otpDialog!!.dismiss()
    }

    fun show(view: View) {
        if (view.requestFocus()) {
            val imm: InputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        // super.onBackPressed finishes this screen first, then the sign-in page is opened.
        Objects.requireNonNull(Utils.getInstance()).openSignInPage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            var isMessageContainString = if (message == null){
                false
            }else{
                // The match is case-insensitive. Only messages containing the
                // logging_into_beatroute text are searched for a code.
                message!!.contains(getString(R.string.logging_into_beatroute),true)
            }
            if (isMessageContainString) {

                // The empty alternative lets the match start anywhere, so the first run of six
                // digits is taken. "code 123456 sent" gives "123456", and "1234567" gives
                // "123456".
                val pattern = Pattern.compile("(|^)\\d{6}") // 6 digit OTP pattern
                val matcher = pattern.matcher(message!!)

                if (matcher.find()) {
                    val otp = matcher.group(0)
                    otp1!!.setText(otp)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
        // The receiver is registered at the very start of onCreate, so it is registered by the
        // time this runs.
        unregisterReceiver(smsReceiver)
        val currentActivity = DBManager.getCurrentActivity()
        // The shared current-activity slot is cleared only while it still holds an instance of
        // this class, so a screen that registered itself later keeps its place.
        if (currentActivity is EnterPasswordKotlin) {
            DBManager.setCurrentActivity(null)
        }
    }

    companion object {
        const val DEFAULT_INT = 0

        @JvmStatic
        fun handleLoginResult(activity: EnterPasswordKotlin, data: Bundle) = activity.handleLoginResult(data)

        @JvmStatic
        fun handleOtpCheckResponse(activity: EnterPasswordKotlin, response: MyResponse<*>?) = activity.handleOtpCheckResponse(response)

        @JvmStatic
        fun handleToastMessage(activity: EnterPasswordKotlin, message: Any?) = activity.handleToastMessage(message)
    }
}
