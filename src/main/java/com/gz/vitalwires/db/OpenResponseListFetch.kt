package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import com.gz.vitalwires.Opportunity.OpportunityResponseBean
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers

suspend fun fetchOpenResponseList(
    campaignId: String?,
    toDate: String?,
    ctx: Context,
    handler: Handler
) {
    // Stays null when the call throws or getApiInterface returns null.
    var response: Response<MyResponse<ArrayList<OpportunityResponseBean?>?>?>? = null
    try {
        response = ApiClient.getApiInterface(300, 900)
            ?.getOpenResponseList(true, campaignId, toDate) as Response<MyResponse<ArrayList<OpportunityResponseBean?>?>?>?
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            notifyOpenResponseListError(e, ctx, handler, null)
        }
    }

    // Runs after a failure too; delivery then receives null and sends nothing more.
    withContext(Dispatchers.Main) {
        deliverOpenResponseList(response, ctx, handler)
    }
}
