package com.gz.vitalwires.db

import androidx.lifecycle.MutableLiveData
import com.gz.vitalwires.dao.DayOutModel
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

suspend fun requestDayOutDetail(id : String,
                               dayOutModelLiveData: MutableLiveData<ApiResult<DayOutModel>>) {
    // Stays null when the call throws or when getApiClient returns null. Only the null client
    // case reaches the handler below.
    var dayOut: Response<MyResponse<DayOutModel>>? = null
    try {
        dayOut = ApiClient.getApiClient(7200, 43200)?.getDayOutDetail(id, true)
    }catch (e:Exception){
        // Connection-level failures post NetworkError. Any other exception posts a generic Error.
        when(e){
            is SocketTimeoutException,
            is UnknownHostException,
            is ConnectException,
            is SocketException-> {
                // Uses postValue rather than setValue because this runs on the IO dispatcher.
                dayOutModelLiveData.postValue(ApiResult.NetworkError())
            }
            else -> dayOutModelLiveData.postValue(ApiResult.Error())
        }
        return
    }
    // The result handler also runs when no client is available, with a null response
    withContext(Dispatchers.Main) {
        postDayOutDetailResult(dayOut, dayOutModelLiveData)
    }
}
