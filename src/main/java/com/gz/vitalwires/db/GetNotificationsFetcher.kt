package com.gz.vitalwires.db

import android.content.Context
import kotlin.jvm.internal.Ref
import com.gz.vitalwires.notification.NotificationBean
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.withContext
import retrofit2.Response
import com.gz.vitalwires.model.Response.MyResponse

internal suspend fun fetchNotifications(
    page: Int, ctx: Context, been: ArrayList<NotificationBean>, filterText: ArrayList<String>,
) {
    var responseRef = Ref.ObjectRef<Response<MyResponse<ArrayList<NotificationBean>>>?>()
    try {
        // Every path, success or failure, ends in handleNotificationResponse on the main
        // dispatcher.
        val api = ApiClient.getApiInterface(43200, 43200)
        responseRef.element = api?.getNotification(true, page)
    } catch (error: Exception) {
        // The failure is reported here. The response handler below still runs but finds a null
        // element and returns.
        withContext(Dispatchers.Main) {
            reportNotificationsFailure(ctx, error, been, page)
        }
    }
    withContext(Dispatchers.Main) {
        handleNotificationResponse(responseRef, ctx, been, page, filterText)
    }
}
