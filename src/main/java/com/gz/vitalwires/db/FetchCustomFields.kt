package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import kotlinx.coroutines.Dispatchers
import unnamed.DataPasser
import unnamed.ResponseRouter
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Calendar

internal suspend fun fetchCustomFields(

    ctx: Context,
    type: String,
    passer: DataPasser<CustomQuestionModel>?,
    dataStoreManager: DataStoreManager,
    databaseTime: String?,
    userId: String,
    calendar: Calendar,
) {

    // The timeout flag is reset for every fetch.
    DBManager.hasTimeoutError = false
    var error: java.lang.Exception? = null
    var response: Response<MyResponse<ArrayList<CustomQuestionModel>>>? = null
    var list: java.util.ArrayList<CustomQuestionModel>? = null
    try {
        response = ApiClient.getInstance()?.getCustomQuestion(
            true,
        )

    } catch (e: Exception) {
        error = e
    }

    if (error != null) {
        withContext(Dispatchers.Main) {
            // no work is done in this block
        }

        // When the request fails, the cached fields are delivered at once.
        list = DBManager.getCustomFieldsOffline(ctx, type)
        var message = "list_data"
        // Connection and timeout failures get "list_data_low_net" so the receiver can tell a poor
        // network apart from other failures.
        if (error is SocketTimeoutException || error is UnknownHostException || error is ConnectException
            || error is SocketException
        )
            message = "list_data_low_net"
        var router = ResponseRouter(
            ctx, null, "listpasser", message, null, null, passer, list, 0
        )
       router.notifyResult()
    }

    // This also runs after a failure; `response` is null then, so storeCustomFields returns
    // immediately.
    withContext(Dispatchers.Main) {

        storeCustomFields(
            ctx,type,passer,dataStoreManager,databaseTime,userId,calendar,response)

    }
}
