package com.gz.vitalwires.db

import androidx.lifecycle.MutableLiveData
import com.gz.vitalwires.dao.ActivitiesAnalysisResponse
import com.gz.vitalwires.dao.RequestActivitiesAnalysis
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

internal suspend fun fetchActivitiesAnalysis(
    analysis: RequestActivitiesAnalysis,
    liveData: MutableLiveData<ApiResult<ActivitiesAnalysisResponse>>
) {
    // Stays null when no API interface is available, and
    // postActivitiesAnalysis still receives it.
    var response: Response<MyResponse<ActivitiesAnalysisResponse>>? = null
    try {
        val apiInterface = ApiClient.getApiInterface(0, 0)
        if (apiInterface != null)
            response = apiInterface.getActivitiesAnalysis(true, analysis)
    } catch (e: Exception) {
        // Connectivity failures post NetworkError, and any other exception posts the generic
        // Error.
        if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException)
            liveData.postValue(ApiResult.NetworkError())
        else
            liveData.postValue(ApiResult.Error())
        return
    }
    withContext(Dispatchers.Main) {
        postActivitiesAnalysis(response, liveData)
    }
}
