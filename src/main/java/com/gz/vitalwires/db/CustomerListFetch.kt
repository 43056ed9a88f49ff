package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.utils.Utils
import java.util.ArrayList
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers

internal suspend fun customerListFetch(
    date: String?,
    ctx: Context,
    handler: Handler
) {
    var response: Response<MyResponse<ArrayList<Retailer>>>? = null
    var exception: Exception? = null

    try {
        // No date fetches the pending-approval list; a date fetches the approved list for that
        // day.
        response = if (date.isNullOrEmpty()) {
            ApiClient.getApiInterface(0, 0)
                ?.getCustomerPendingApprovalList(true, "1", "team_mapping")
        } else {
            // Converts "dd MMM yyyy" to "yyyy-MM-dd"; an unparseable date throws inside the try
            // and becomes a code 2 reply.
            val formattedDate = Utils.getInstance()
                .reformatDate(date, "dd MMM yyyy", "yyyy-MM-dd")!!
            ApiClient.getApiInterface(60, 43200)
                ?.getCustomerApprovedList(true, formattedDate, "team_mapping")
        }
    } catch (e: Exception) {
        exception = e
    }
    // The reply runs outside the catch block and on the main dispatcher, so the handler is called
    // from the main thread.
    exception?.let { e ->
        withContext(Dispatchers.Main){
            customerListErrorReply(e, ctx, handler)
        }
        return
    }
    withContext(Dispatchers.Main){
        // A null client or response reaches here and is dropped without a reply.
        customerListSuccessReply(response, ctx, handler)
    }

}
