package com.gz.vitalwires.db

import android.os.Bundle
import com.gz.vitalwires.dao.OrdersPendingData
import com.gz.vitalwires.model.Response.MyResponse
import retrofit2.Response
import kotlin.jvm.internal.Ref
import android.os.Handler
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * A null API interface gives null data here without the what=2 message below, so sendPendingOrders
 * sees the same null either way.
 */
suspend fun loadPendingOrders(page: Int, handler: Handler) {
    val pendingOrderData = try {
        ApiClient.fetchApiInterface(0, 43200)?.fetchorderapprovalslist(true, true, page)
    } catch (e: Exception) {
        // The failure is reported here; the empty result is still passed on below.
        val message = handler.obtainMessage()
        val bundle = Bundle()
        bundle.putSerializable("pendingOrderList", null)
        message.what = 2
        message.data = bundle
        handler.sendMessage(message)
        null
    }

    // On a thrown failure the handler has already had a what=2 message before this delivery also
    // runs with null.
    withContext(Dispatchers.Main) {
        handlePendingOrderResult(Ref.ObjectRef<Response<MyResponse<ArrayList<OrdersPendingData>>?>?>().apply { element = pendingOrderData as Response<MyResponse<ArrayList<OrdersPendingData>>?>? }, handler)
    }
}
