package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.BulkRetailersDao
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.ActivityCallbacks
import unnamed.ResponseRouter

internal suspend fun createRetailersRequest(rets: ArrayList<Retailer>, context: Context) {
    val rdao = BulkRetailersDao(rets)
    var response: Response<MyResponse<ArrayList<String>>>? = null
    try {
        // Any exception here reaches the screen as a message with no text, which it shows as a
        // connection problem.
        response = ApiClient.getApiInterface(0, 0)?.createBulkRetailers(rdao)
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            (context as ActivityCallbacks).sendmessage(null)
        }
        return
    }
    withContext(Dispatchers.Main) {
        // Catches a ClassCastException when context does not implement ActivityCallbacks, or a
        // failure in either callback, and falls back to notifying through ResponseRouter.
        try {
            response?.body()?.let {
                if (it.isSuccess())
                    (context as ActivityCallbacks).sendObject(it.data)
                else
                    (context as ActivityCallbacks).sendmessage(it.data_error.message)
            }
        } catch (ex: Exception) {
            val router = ResponseRouter(
                context, null,
                "objectpasser", "object_passer", "", ""
            )
            router.notifyResult()
        }
    }
}
