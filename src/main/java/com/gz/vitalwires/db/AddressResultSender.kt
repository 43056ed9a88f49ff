package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.responseKT.PinCodeResponse
import retrofit2.Response
import unnamed.ActivityCallbacks
import unnamed.ResponseRouter

internal fun sendAddressResult(
    response: Response<MyResponse<PinCodeResponse>>?,
    dataProvider: ActivityCallbacks,
    ctx: Context
) {
    try {
        // A null response or null body sends nothing to the callbacks.
        if (response != null) {
            val baseResponse = response.body()
            baseResponse?.let {
                if (it.isSuccess) {
                    dataProvider.sendObject(it.data)
                } else if (it.status == 200) {
                    dataProvider.sendObject(PinCodeResponse())
                } else {
                    ResponseRouter(ctx, it.data_error).handleError()
                }
            }
        }
    } catch (e: Exception) {
        // Exceptions from the callbacks or the router are only printed, never rethrown.
        e.printStackTrace()
    }
}
