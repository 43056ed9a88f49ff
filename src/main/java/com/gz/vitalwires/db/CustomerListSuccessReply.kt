package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.MyResponse
import java.util.ArrayList
import retrofit2.Response
import unnamed.BundleFactory
import unnamed.ResponseRouter
import unnamed.SharedAdapters

internal fun customerListSuccessReply(
    response: retrofit2.Response<MyResponse<ArrayList<Retailer>>>?,
    ctx: Context,
    handler: Handler
) {
    try {
        // A null response returns without sending anything, so the handler gets no message.
        if (response == null) {
            return
        }

        val body = response.body()

        // --- SUCCESS path ---
        if (body != null && body.isSuccess) {
            // A successful reply clears the timeout flag.
            DBManager.hasTimeoutError = false
            val retailers = body.data
            val msg = handler.obtainMessage()
            val b = Bundle()
            b.putSerializable("retailerArrayList", retailers)

            // Store each retailer's team mapping
            DBManager.dataSource.run {
                // Null data skips the team mapping, but the message is still sent with a null
                // list.
                retailers?.forEach { r ->
                    createRetailerDistributors(r?.retailerTeamMapping)
                }
            }

            // Code 1 marks success; the error and fallback replies below use 2.
            msg.what = 1
            msg.data = b
            handler.sendMessage(msg)
            return
        }

        // --- API ERROR path ---
        if (body != null) {
            val empty = ArrayList<Retailer>()
            val data = Bundle()
            data.putSerializable("retailerArrayList", empty)
            // The server-supplied data_error goes to handleError rather than notifyResult.
            ResponseRouter(ctx, body.data_error, handler, data, 2).handleError()
            return
        }

        // --- No body → empty list ---
        val empty = ArrayList<Retailer>()
        val data = Bundle()
        data.putSerializable("retailerArrayList", empty)
        ResponseRouter(ctx, null, handler, data, 2).notifyResult()

    } catch (e: Exception) {
        // Any exception above, including one thrown while storing team mappings, ends as a code 2
        // reply.
        val data = BundleFactory.create("retailerArrayList", SharedAdapters.printAndEmptyList<Retailer>(e))
        ResponseRouter(ctx, null, handler, data, 2).notifyResult()
    }
}
