package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.ViewCreditNote
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.DispatcherProvider

internal suspend fun viewCreditFetch(id: String, type: String, handlerCallBack: Handler, ctx: Context) {
    // Stays null if the call throws or createApiInterface returns null; viewCreditFinish runs
    // either way and receives it.
    var viewCreditNoteResponse: Response<MyResponse<ViewCreditNote>>? = null
    try {
        val retrofitApiInterface = ApiClient.createApiInterface(120, 43200)
        viewCreditNoteResponse = retrofitApiInterface?.getViewNote(true, id, type)
    } catch (e: Exception) {
        // The error callback runs on the handler dispatcher before the finish step.
        withContext(DispatcherProvider.handlerDispatcher()) {
            viewCreditHandler(handlerCallBack)
        }
    }
    withContext(DispatcherProvider.handlerDispatcher()) {
        viewCreditFinish(viewCreditNoteResponse, ctx, handlerCallBack)
    }
}
