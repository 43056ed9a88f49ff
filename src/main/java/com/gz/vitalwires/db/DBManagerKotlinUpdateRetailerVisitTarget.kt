package com.gz.vitalwires.db

import com.gz.vitalwires.model.RetailerStatusResponse
import com.gz.vitalwires.model.Response.MyResponse
import kotlin.jvm.internal.Ref
import retrofit2.Response
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.gz.vitalwires.model.requestKT.UpdateRetailerVisitTargetRequest
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Main coroutine network call. It asynchronously calls the server endpoint to update visit target.
 */
suspend  fun updateRetailerVisitTarget(request: UpdateRetailerVisitTargetRequest, handler: Handler, context: Context) {
    // On failure the handler gets message 2 with the exception text under "error_message", and the
    // result step is skipped.
    val response = try {
        ApiClient.getApiInterface(0.toLong(), 0.toLong())?.updateRetailerVisitTarget(request)
    }catch (exception:Exception){
        var bundl: Bundle = Bundle()
        val msg:Message =  handler.obtainMessage()
        bundl.putString("error_message",exception.message)
        msg.what = 2
        msg.data = bundl
        handler.sendMessage(msg)
        return
    }
    // A null API interface still reaches the result step with a null response.
    withContext(Dispatchers.IO) {
        updateRetailerVisitTargetResult(Ref.ObjectRef<Response<MyResponse<RetailerStatusResponse?>>?>().apply { element = response as Response<MyResponse<RetailerStatusResponse?>>? }, context, handler)
    }
}
