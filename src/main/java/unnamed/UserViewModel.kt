package unnamed

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.login.EnterUsernameKotlin
import com.gz.vitalwires.dao.CheckUserRequest
import com.gz.vitalwires.dao.CheckUserResponse
import com.gz.vitalwires.db.DBManager

/**
 * Checks the entered username through DBManager.checkUser and builds the extras for the password
 * screen from the answer.
 */
class UserViewModel : ViewModel() {

    private var appVersion: String = ""
    private var username: String = ""
    private var userData: Bundle? = null

    // String message or string resource id, as DBManager.checkUser posts them.
    private val errorData = MutableLiveData<Any>()
    private val loadingState = MutableLiveData<Int>()
    // The answer, or null on failure; the screen closes its loading dialog on either.
    private val userResponse = MutableLiveData<CheckUserResponse>()

    fun setAppVersion(appVersion: String) {
        this.appVersion = appVersion
    }

    fun getErrorData(): LiveData<Any> = errorData

    fun getUserResponse(): LiveData<CheckUserResponse> = userResponse

    fun getLoadingState(): LiveData<Int> = loadingState

    fun bindViews(binding: EnterUsernameBinding) {
        binding.btnNext.setOnClickListener {
            checkUser(binding.etEmail.text.toString().trim())
        }
    }

    fun checkUser(username: String) {
        if (username.isEmpty()) {
            errorData.value = R.string.provide_email_address
            return
        }
        this.username = username
        val request = CheckUserRequest()
        request.username = username
        request.ver = appVersion
        loadingState.value = EnterUsernameKotlin.STATE_LOADING
        DBManager.checkUser(request, userResponse, errorData)
    }

    /**
     * Keeps the extras EnterPasswordKotlin reads: the check-user answer and the username.
     */
    fun setCheckUserResponse(response: CheckUserResponse) {
        val extras = Bundle()
        extras.putSerializable("checkUserResponse", response)
        extras.putString("username", username)
        userData = extras
    }

    fun getUserData(): Bundle? = userData
}
