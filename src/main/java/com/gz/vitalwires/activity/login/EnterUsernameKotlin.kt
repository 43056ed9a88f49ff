package com.gz.vitalwires.activity.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.ViewModelProviders

import com.gz.vitalwires.BuildConfig
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.BaseActivity
import com.gz.vitalwires.dao.CheckUserResponse
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils

import unnamed.EnterUsernameBinding
import unnamed.PreferenceKeys
import unnamed.ProgressBarDialog
import unnamed.SwitchingObserver
import unnamed.DispatchObserver
import unnamed.ObserverDispatcher2
import unnamed.UserViewModel

/**
 * First login screen. It takes the email, checks it through UserViewModel, and opens the password
 * screen.
 */
class EnterUsernameKotlin : BaseActivity() {

    private var dataStoreManager: DataStoreManager? = null
    private var appVersion: String = ""
    private lateinit var userviewmodel: UserViewModel
    private var loadingDialog: ProgressBarDialog? = null
    private lateinit var binding: EnterUsernameBinding

    /**
     * Once the user is checked, show the Password Screen.
     * @param response The response of the user check
     */
    fun onUserChecked(response: CheckUserResponse?) {
        // A null response only dismisses the loading dialog, and the screen stays as it is.
        if (response != null) {
            userviewmodel.setCheckUserResponse(response)
            // Navigation happens only when the view model produced user data from this response.
            if (userviewmodel.getUserData() != null) {
                startNextActivity(userviewmodel.getUserData(), EnterPasswordKotlin::class.java)
            }
        }
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Any state other than STATE_LOADING dismisses the dialog, if one has been shown.
     */
    fun handleLoadingState(state: Int?) {
        if (state == STATE_LOADING) {
            loadingDialog = ProgressBarDialog.showProgress(this, "", "")
        } else {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Custom on click handler. Call super and implement according to the used views
     * @param v The View that was clicked
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tvBuyBeatroute -> {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse("https://vendor.example/pricing-plans?utm_source=android-app&utm_medium=login-form&utm_campaign=signup-from-app")
                startActivity(i)
            }
            R.id.ivClose -> hideVisibility(R.id.rlBuyBeatroute)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EnterUsernameBinding.inflate(this.layoutInflater)
        val view = binding.root
        customSetContentView(view)
        dataStoreManager = DataStoreManager.getInstance(this, "PreferencesBeatRoute")

        // set the text for email address edit text
        if(dataStoreManager!!.getString(PreferenceKeys.emailIdAltKey, "").toString().isNotEmpty()) {
            dataStoreManager?.getString(PreferenceKeys.emailIdAltKey, "")
            val storedEmailAddress = dataStoreManager?.getString(PreferenceKeys.emailIdAltKey, "") as String
            binding.etEmail.setText(storedEmailAddress)
        }
        // Keeps the keyboard closed when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Registers this screen with DBManager. onDestroy clears it again.
        DBManager.setCurrentActivity(this)
        userviewmodel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        try {
            // Falls back to "1.0.0" if the package info cannot be read. The same value goes to the
            // view model and to tvVersion.
            val pInfo = this.packageManager.getPackageInfo(packageName, 0)
            appVersion = pInfo.versionName!!
        } catch (e: Exception) {
            appVersion = "1.0.0"
        }
        userviewmodel.setAppVersion(appVersion)
        // Observes the view model's state
        userviewmodel.getErrorData().observe(this, DispatchObserver(this,2))
        userviewmodel.getUserResponse().observe(this, SwitchingObserver(this,3))
        userviewmodel.getLoadingState().observe(this, ObserverDispatcher2(this,3))
        userviewmodel.bindViews(binding)

        // Initializes the onClick listeners and the app version label
        binding.tvVersion.text = appVersion
        setOnClickListener(R.id.tvBuyBeatroute, R.id.ivClose)

        binding.tvCallSupport.setOnClickListener {
            Utils.getInstance().callSupport(this)
        }

        // Builds with testingCredentials set replace any stored email with a fixed test address.
        if (BuildConfig.testingCredentials) {
            binding.etEmail.setText("test.user@customer.example")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the reference only while it still points to this screen, so a newer activity that
        // already registered stays set.
        if (DBManager.getCurrentActivity() is EnterUsernameKotlin) {
            DBManager.setCurrentActivity(null)
        }
    }

    fun onUrlsShow(view: View) {

    }

    companion object {

        /**
         * Loading value that handleLoadingState checks. Every other value means loading has ended.
         */
        const val STATE_LOADING = 0

        const val stableFlag = 0

        @JvmStatic
        fun handleCheckUserResponse(activity: EnterUsernameKotlin, response: CheckUserResponse?) = activity.onUserChecked(response)

        @JvmStatic
        fun onCodeChanged(activity: EnterUsernameKotlin, state: Int?) = activity.handleLoadingState(state)
    }
}
