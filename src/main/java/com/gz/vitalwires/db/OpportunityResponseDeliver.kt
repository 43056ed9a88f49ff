package com.gz.vitalwires.db

import android.content.Context
import android.database.SQLException
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.gz.vitalwires.Opportunity.OpportunityResponseBean
import com.gz.vitalwires.model.Response.MyResponse
import java.util.ArrayList
import java.util.Calendar
import retrofit2.Response
import unnamed.BundleFactory
import unnamed.ResponseRouter

/**
 * Stores a successful result in the local cache and sends the campaign's list to [handler];
 * otherwise reports the error, with the cached list when [cacheExist] is set.
 */
fun deliverOpportunityResponse(
    response: Response<MyResponse<ArrayList<OpportunityResponseBean?>?>?>?,
    cacheExist: Boolean,
    campaignId: String?,
    ctx: Context,
    handler: Handler,
    databaseTime: String?,
    userId: String?,
    calendar: Calendar
) {
    try {
        // A null response sends no message.
        if (response != null) {
            val myResponse = response.body()
            if (myResponse != null) {
                if (myResponse.isSuccess()) {
                    // Reset here only when the body reports success.
                    DBManager.hasTimeoutError = false

                    val opportunityResponseBeanArrayList = myResponse.getData()
                    try {
                        // The cache is cleared only when this read returns rows; the new data is
                        // written either way.
                        val temp1 =
                            DBManager.dataSource.getOpportunityResponseListing("")
                        if (temp1 != null && temp1.size > 0) {
                            DBManager.dataSource.clearOpportunityResponseList()
                            DBManager.dataSource.closeDatabase()
                        }
                        DBManager.dataSource.createOpportunityResponseData(opportunityResponseBeanArrayList)
                        // A null or empty databaseTime creates the timestamp row, otherwise the
                        // existing row is updated; both store the current calendar time in
                        // milliseconds.
                        if (TextUtils.isEmpty(databaseTime)) {
                            DBManager.dataSource.createTimeStamp(
                                userId,
                                "OpportunityResponse",
                                "" + calendar.getTimeInMillis()
                            )
                        } else {
                            DBManager.dataSource.updateByUsername(
                                userId,
                                "OpportunityResponse",
                                "" + calendar.getTimeInMillis()
                            )
                        }
                    } catch (e: android.database.SQLException) {
                        e.printStackTrace()
                        throw e
                    }
                    val message: Message = handler.obtainMessage()
                    val msgBundle = Bundle()
                    // Sends the listing read back from the cache for campaignId, not the raw
                    // response list.
                    msgBundle.putSerializable(
                        "opportunityResponseBeanArrayList",
                        DBManager.dataSource.getOpportunityResponseListing(campaignId)
                    )
                    message.what = 1
                    message.data = msgBundle

                    handler.sendMessage(message)
                } else {
                    // On a server error the cached listing is sent when cacheExist, otherwise an
                    // empty list.
                    val openResponseBeanArrayList =
                        if (cacheExist) DBManager.dataSource
                            .getOpportunityResponseListing(campaignId) else ArrayList<OpportunityResponseBean?>()
                    val msgBundle = Bundle()
                    msgBundle.putSerializable(
                        "opportunityResponseBeanArrayList",
                        openResponseBeanArrayList
                    )
                    ResponseRouter(ctx, myResponse.getData_error(), handler, msgBundle, 2).handleError()
                }
            } else {
                // No body in the response
                val openResponseBeanArrayList =
                    if (cacheExist) DBManager.dataSource.getOpportunityResponseListing(campaignId) else ArrayList<OpportunityResponseBean?>()
                val msgBundle = Bundle()
                msgBundle.putSerializable(
                    "opportunityResponseBeanArrayList",
                    openResponseBeanArrayList
                )
                ResponseRouter(ctx, null, handler, msgBundle, 2).notifyResult()
            }
        }
    } catch (e: Exception) {
        // Any other exception reports status 2, still falling back to the cache when cacheExist.
        e.printStackTrace()
        val openResponseBeanArrayList = ArrayList<OpportunityResponseBean?>()
        val msgBundle = BundleFactory.serializableBundle(
            "opportunityResponseBeanArrayList",
            if (cacheExist) DBManager.dataSource
                .getOpportunityResponseListing(campaignId) else openResponseBeanArrayList
        )
        ResponseRouter(ctx, null, handler, msgBundle, 2).notifyResult()
    }
}
