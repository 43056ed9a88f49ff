package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import com.gz.vitalwires.dao.RemarksData
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.UpdateOrderResponse
import com.gz.vitalwires.rest.ApiClient
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers

suspend fun cancelOrderRequest(

    id: String,

    remark: String,

    handler: Handler,

    ctx: Context
) {

    // Stays null when the call throws or getApiInterface returns null; handleCancelResponse then
    // sends nothing.
    val ref: Ref.ObjectRef<Response<MyResponse<UpdateOrderResponse>>?> =
        Ref.ObjectRef()

    try {

        val apiInterface = ApiClient.getApiInterface(0, 0)
        val remarksData = RemarksData(remark)

        ref.element = apiInterface?.cancelOrderStatus(true, id, remarksData)

    } catch (e: Exception) {

        // After this what = 2 message, execution still reaches handleCancelResponse, with a null
        // response.
        withContext(Dispatchers.Main) {
            notifyCancelFailure(handler, e)
        }
    }

    withContext(Dispatchers.Main) {
        handleCancelResponse(ref, ctx, handler)
    }
}
