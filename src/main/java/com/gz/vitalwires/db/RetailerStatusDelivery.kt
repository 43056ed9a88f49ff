package com.gz.vitalwires.db

import android.app.Activity
import android.content.Context
import com.gz.vitalwires.dao.RetailerStatus
import com.gz.vitalwires.model.Response.MyResponse
import retrofit2.Response
import unnamed.Consumer2

/**
 * A null response does nothing. A null body, or a failed body without data_error, sends the
 * generic "list" error message, as a failed request does.
 */
fun deliverRetailerStatus(
    response: Response<MyResponse<RetailerStatus>>?,
    statusPasser: Consumer2<RetailerStatus?>?,
    context: Context
) {
    response?.let {
        val body = it.body()
        var delivered = false

        if (body != null) {
            if (body.isSuccess) {
                // A non-null statusPasser is required whenever a body arrives.
                statusPasser!!.sendObject(body.data)
                delivered = true
            } else {
                body.data_error?.let { errorResponse ->
                    statusPasser!!.sendmessage(errorResponse.message)
                    delivered = true
                }
            }
        }

        if (!delivered) {
            // Nothing was delivered; the generic "list" error goes out on the UI thread
            (context as Activity).runOnUiThread {
                statusPasser?.sendmessage("list")
            }
        }
    }
}
