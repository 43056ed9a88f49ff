package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import com.gz.vitalwires.dao.UserPerformanceStatus
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref

internal suspend fun loadUserPerformanceStatus(
    id: String,
    viewType: Int?,
    date: String,
    handlerCallBack: Handler,
    ctx: Context,
) {
    // Starts as null, so a missing client or a failed call leaves it null.
    val response = Ref.ObjectRef<Response<MyResponse<UserPerformanceStatus>>?>().apply {
        element = null
    }
    try {
        val apiClient = ApiClient.createApi(0, 43200)
        response.element = if (apiClient != null) {
            apiClient.getUserPerformanceStatus(id, viewType, date)
        }
            else {
                null
            }
    } catch (e: Exception) {
        // After a request exception, the pending message (what=2) is sent. The handler below then
        // gets a null response and sends nothing more.
        withContext(Dispatchers.Main) {
            sendUserStatusPending(handlerCallBack)
        }
    }

    withContext(Dispatchers.Main) {
        handleUserPerformanceResponse(
            response,
            ctx,
            handlerCallBack,
        )
    }
}
