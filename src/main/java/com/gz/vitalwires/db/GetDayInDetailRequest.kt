package com.gz.vitalwires.db

import androidx.lifecycle.MutableLiveData
import com.gz.vitalwires.dao.DayInModel
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.ApiResult
import kotlinx.coroutines.Dispatchers

suspend fun requestDayInDetail(id : String,
                               dayInModelLiveData: MutableLiveData<ApiResult<DayInModel>>) {
    // Stays null when the call throws or when getApiClient returns null. Both cases reach the
    // handler below.
    var dayIn: Response<MyResponse<DayInModel>>? = null
    try {
        dayIn = ApiClient.getApiClient(7200, 43200)?.getDayInDetail(id, true)
    }catch (e:Exception){
        // Connection-level failures post NetworkError. Any other exception posts a generic Error.
        when(e){
            is SocketTimeoutException,
            is UnknownHostException,
            is ConnectException,
            is SocketException-> {
                // Uses postValue rather than setValue because this runs on the IO dispatcher.
                dayInModelLiveData.postValue(ApiResult.NetworkError())
            }
            else -> dayInModelLiveData.postValue(ApiResult.Error())
        }
    }
    // The result handler also runs after a failed request, with a null response
    withContext(Dispatchers.Main) {
        postDayInDetail(dayIn, dayInModelLiveData)
    }
}
