package com.gz.vitalwires.db

import androidx.lifecycle.MutableLiveData
import com.gz.vitalwires.dao.ActivitiesAnalysisResponse
import retrofit2.Response
import com.gz.vitalwires.model.Response.MyResponse
import unnamed.ApiResult

/**
 * Every path posts exactly one value, and postValue lets this run on any thread.
 */
internal fun postActivitiesAnalysis(
    response: Response<MyResponse<ActivitiesAnalysisResponse>>?,
    activitiesAnalysisLiveData: MutableLiveData<ApiResult<ActivitiesAnalysisResponse>>
)
{
    if (response != null) {
        val data = response.body()
        var inner: ApiResult<ActivitiesAnalysisResponse>? = null
        if (data != null) {
            if (data.isSuccess) {
                inner = ApiResult.Success(data.data)
            } else {
                val dataError = data.data_error
                if (dataError != null) {
                    inner = ApiResult.Error(dataError.message)
                }
            }
        }

        // A null body, or a failure without data_error, falls back to Error() with no message.
        val result = inner ?: ApiResult.Error()
        activitiesAnalysisLiveData.postValue(result)
    } else {
        activitiesAnalysisLiveData.postValue(ApiResult.Error())
    }
}
