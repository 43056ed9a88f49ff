package unnamed

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gz.vitalwires.dao.CheckOtpResponse
import com.gz.vitalwires.dao.CheckUserResendOtp
import com.gz.vitalwires.dao.CheckUserResendOtpRequest
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.MyResponse

/**
 * Login for the splash screen (token re-login) and the password screen. Each call hands on to
 * DBManager, which posts its result to the LiveData given to it.
 */
class LoginViewModel : ViewModel() {

    // Bundle with "messagecode" 1, 2 or 3 (plus username and password), posted by LoginCallback.
    private val loginResult = MutableLiveData<Bundle>()
    private val otpCheckResponse = MutableLiveData<MyResponse<CheckOtpResponse>>()
    // CheckUserResendOtpResponse on success, a String or a string resource id otherwise.
    private val resendOtpResult = MutableLiveData<Any>()

    fun getLoginResponse(): LiveData<Bundle> = loginResult

    fun getLoginResult(): LiveData<Bundle> = loginResult

    fun getOtpCheckResponse(): LiveData<MyResponse<CheckOtpResponse>> = otpCheckResponse

    fun getResendOtpResult(): LiveData<Any> = resendOtpResult

    /**
     * The splash re-login passes empty credentials and the stored token; the password screen passes
     * the username and password with an empty token.
     */
    fun login(
        otp: String?,
        twoFaOtp: String?,
        username: String?,
        password: String?,
        currencyMap: HashMap<String, String>?,
        token: String?,
        termsAccepted: String?
    ) {
        DBManager.login(otp, twoFaOtp, username, password, currencyMap, loginResult, token, termsAccepted)
    }

    fun resendOtp(request: CheckUserResendOtp) {
        DBManager.resendOtp(request, otpCheckResponse)
    }

    fun resendTwoFactorOtp(request: CheckUserResendOtpRequest) {
        DBManager.resendTwoOtp(request, resendOtpResult)
    }
}
