package com.gz.vitalwires.db

import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.Request.SelfOrderNudgeRequest
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.response.BaseApiResponse
import com.gz.vitalwires.sqlite.DataStoreManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.Consumer2
import kotlinx.coroutines.Dispatchers
import unnamed.PreferenceKeys

/**
 * Sends the nudge. On success the data message goes to objectPasser.sendObject, and on an
 * unsuccessful body the error message goes to sendmessage. A thrown exception or missing body sets
 * isFreshChatStoredKey to false instead, and nothing is passed on.
 */
suspend fun sendSelfOrderNudge(
    request: SelfOrderNudgeRequest,
    dataStoreManager: Ref.ObjectRef<DataStoreManager>,
    objectPasser: Consumer2<Any>
) {
    var response: Response<MyResponse<BaseApiResponse>>? = null
    try {
        // A null interface leaves response null, so the block below does nothing: no flag write
        // and no callback.
        response = ApiClient.getApiInterface(0, 0)?.sendSelfOrderNudge(request)
    } catch (e: Exception) {
        withContext(Dispatchers.IO) {
            dataStoreManager.element.putBoolean(PreferenceKeys.isFreshChatStoredKey, false)
        }
    }
    withContext(Dispatchers.IO) {
        try {
            response?.let { result ->
                val responseBody = result.body()
                responseBody?.let {
                    if (it.isSuccess) {
                        val data = it.data
                        objectPasser.sendObject(data?.message)
                    }else{
                        objectPasser.sendmessage(it.data_error?.message)
                    }
                } ?: run {
                    dataStoreManager.element.putBoolean(PreferenceKeys.isFreshChatStoredKey, false)
                }
            }
        } catch (e: Exception) {
            dataStoreManager.element.putBoolean(PreferenceKeys.isFreshChatStoredKey, false)
        }
    }
}
