package com.gz.vitalwires.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.gz.vitalwires.AppController
import com.gz.vitalwires.dao.CheckOtpResponse
import com.gz.vitalwires.dao.CheckUserResendOtp
import com.gz.vitalwires.dao.Profile
import com.gz.vitalwires.dao.VerifyEmailRequest
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.Request.ChangePassword
import com.gz.vitalwires.model.Response.Request.RequestCorrectionReq
import com.gz.vitalwires.sqlite.DataStoreManager

import kotlinx.coroutines.runBlocking

import unnamed.PreferenceKeys

class ProfileViewModel : ViewModel() {
    val statusLive: MutableLiveData<Pair<kotlin.Boolean, String?>?> = MutableLiveData()
    val correctionLive: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val emailLive: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val otpLive: MutableLiveData<MyResponse<CheckOtpResponse?>?> =
        MutableLiveData<MyResponse<CheckOtpResponse?>?>()
    val viewStateLive: MutableLiveData<Int?> = MutableLiveData<Int?>()

    /**
     * Password and profile updates both report through statusLive, so one observer sees both
     * outcomes.
     */
    fun changePassword(changePassword: ChangePassword) {
        DBManager.changePassword(changePassword, statusLive)
    }

    fun resendOtp(otp: CheckUserResendOtp?) {
        DBManager.resendOtp(otp, otpLive)
    }

    fun requestCorrection(req: RequestCorrectionReq?) {
        DBManager.getRequestCorrection(req, correctionLive)
    }

    fun updateProfile(profile: Profile) {
        DBManager.updateProfile(profile, statusLive)
    }

    fun verifyEmail(request: VerifyEmailRequest?) {
        DBManager.verifyemail(request, emailLive)
    }

    /**
     * Fills the profile from stored preferences; a missing key leaves that field as an empty
     * string.
     */
    fun viewProfiletask(profile: Profile) {
        val dataStoreManager =
            DataStoreManager.Companion.getManager(AppController.appContext, "PreferencesBeatRoute")

        // 1 marks loading and 2 marks done. postValue keeps only the latest pending value, so a
        // fast load may deliver only 2.
        viewStateLive.postValue(1)
        // Blocks the calling thread until every preference has been read.
        runBlocking {
            profile.id = dataStoreManager.getString(PreferenceKeys.idKey, "").toString();
            profile.name = dataStoreManager.getString(PreferenceKeys.nameKey, "").toString();
            profile.role =
                dataStoreManager.getString(PreferenceKeys.roleDescriptionKey, "").toString();
            profile.company = dataStoreManager.getString(PreferenceKeys.companyKey, "").toString();
            profile.email = dataStoreManager.getString(PreferenceKeys.emailKey, "").toString();
            profile.mobile = dataStoreManager.getString(PreferenceKeys.mobileKey, "").toString();
            profile.profileImage =
                dataStoreManager.getString(PreferenceKeys.picUrlKey, "").toString();
            profile.password = dataStoreManager.getString(PreferenceKeys.passwordKey, "").toString();

            viewStateLive.postValue(2)
        }
    }
}
