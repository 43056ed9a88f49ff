package com.gz.vitalwires.db

import android.content.Context
import kotlin.jvm.internal.Ref
import android.os.Handler
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.dao.CreditDebitData
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers

internal suspend fun viewCreditFetch(id: String, type: String, handlerCallBack: Handler, ctx: Context) {
    // Stays null if the call throws or createApiInterface returns null; viewCreditFinish runs
    // either way and receives it.
    var viewCreditNoteResponse: Response<MyResponse<CreditDebitData>>? = null
    try {
        val retrofitApiInterface = ApiClient.createApiInterface(120, 43200)
        viewCreditNoteResponse = retrofitApiInterface?.getViewNote(true, id, type)
    } catch (e: Exception) {
        // The error callback runs on the handler dispatcher before the finish step.
        withContext(Dispatchers.Main) {
            sendEmptyCreditDebitMessage(handlerCallBack)
        }
    }
    withContext(Dispatchers.Main) {
        deliverCreditDebit(Ref.ObjectRef<Response<MyResponse<CreditDebitData>>?>().apply { element = viewCreditNoteResponse }, ctx, handlerCallBack)
    }
}
