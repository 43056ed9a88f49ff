package com.gz.vitalwires.db

import androidx.lifecycle.MutableLiveData
import com.gz.vitalwires.dao.DayOutModel
import com.gz.vitalwires.model.Response.MyResponse
import retrofit2.Response
import unnamed.ApiResult

/**
 * Posts exactly one ApiResult. Only a body with isSuccess becomes Success. Every other path
 * becomes Error.
 */
internal fun postDayOutDetailResult(dayOut: Response<MyResponse<DayOutModel>>?,
                                    dayOutModelLiveData: MutableLiveData<ApiResult<DayOutModel>>){
    when {
        dayOut == null -> {
            dayOutModelLiveData.postValue(ApiResult.Error())
        }
        // Retrofit's body() is null for non-2xx responses, so those fall through to Error.
        dayOut.body() != null -> {
            val body = dayOut.body()!!
            when {
                body.isSuccess -> {
                    dayOutModelLiveData.postValue(ApiResult.Success(body.data))
                }
                // Passes the server's message when present. Otherwise the Error carries no
                // message.
                body.data_error != null -> {
                    dayOutModelLiveData.postValue(ApiResult.Error(body.data_error!!.message))
                }
                else -> dayOutModelLiveData.postValue(ApiResult.Error())
            }
        }
        else -> dayOutModelLiveData.postValue(ApiResult.Error())
    }
}
