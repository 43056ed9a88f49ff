package com.gz.vitalwires.db

import androidx.lifecycle.MutableLiveData
import com.gz.vitalwires.dao.DayInModel
import com.gz.vitalwires.model.Response.MyResponse
import retrofit2.Response
import unnamed.ApiResult

internal fun postDayInDetail(
    response: Response<MyResponse<DayInModel>>?,
    dayInModelLiveData: MutableLiveData<ApiResult<DayInModel>>
) {
    // A null response still posts a generic error, so observers always get a value.
    if (response == null) {
        dayInModelLiveData.postValue(ApiResult.Error())
        return
    }
    // A successful body posts its data; otherwise the server's data_error message is posted.
    val posted = response.body()
        ?.takeIf { it.isSuccess }
        ?.let { body ->
            dayInModelLiveData.postValue(ApiResult.Success(body.data))
            true
        }
        ?: response.body()
            ?.data_error
            ?.let { dataError ->
                dayInModelLiveData.postValue(ApiResult.Error(dataError.message))
                true
            }
            ?: false
    // Reached when there is no body, or an unsuccessful body without data_error; a generic error
    // is posted.
    if (!posted) {
        dayInModelLiveData.postValue(ApiResult.Error())
    }
}
