package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.gz.vitalwires.Opportunity.OpportunityResponseBean
import com.gz.vitalwires.model.Response.MyResponse
import retrofit2.Response
import unnamed.ResponseRouter

fun deliverOpenResponseList(
    response: Response<MyResponse<ArrayList<OpportunityResponseBean?>?>?>?,
    ctx: Context,
    handler: Handler
) {
    try {
        // A null response sends no message at all.
        if (response != null) {
            val myResponse = response.body()
            if (myResponse != null) {
                if (myResponse.isSuccess()) {
                    // The shared timeout flag is cleared only when a body reports success.
                    DBManager.hasTimeoutError = false

                    val openResponseBeanArrayList = myResponse.getData()
                    val message: Message = handler.obtainMessage()
                    val msgBundle = Bundle()
                    msgBundle.putSerializable(
                        "opportunityResponseBeanArrayList",
                        openResponseBeanArrayList
                    )
                    // what 1 carries the list, which may be null; failures go through
                    // ResponseRouter with status 2.
                    message.what = 1
                    message.data = msgBundle

                    handler.sendMessage(message)
                } else {
                    val msgBundle = Bundle()
                    ResponseRouter(ctx, myResponse.getData_error(), handler, msgBundle, 2).handleError()
                }
            } else {
                // No body in the response
                val openResponseBeanArrayList = ArrayList<OpportunityResponseBean?>()
                val msgBundle = Bundle()
                ResponseRouter(ctx, null, handler, msgBundle, 2).notifyResult()
            }
        }
    } catch (e: Exception) {
        // Any exception while handling, including from sending the message, is reported as status
        // 2 with an empty bundle.
        e.printStackTrace()

        val openResponseBeanArrayList = ArrayList<OpportunityResponseBean?>()
        val msgBundle = Bundle()
        ResponseRouter(ctx, null, handler, msgBundle, 2).notifyResult()
    }
}
