package com.gz.vitalwires.db

import android.content.Context
import android.text.TextUtils
import com.gz.vitalwires.dao.AgeingBucketData
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.sqlite.DataStoreManager
import java.util.Calendar
import retrofit2.Response
import unnamed.DataPasser
import unnamed.GsonHelper
import unnamed.ResponseRouter

fun bucketDataSaver(
    it: Response<MyResponse<ArrayList<AgeingBucketData>>>?,
    ctx: Context,
    passer: DataPasser<AgeingBucketData?>,
    storedBucketData: ArrayList<AgeingBucketData?>,
    dataStoreManager: DataStoreManager,
    timestamp: String?,
    emailId: String,
    calendar: Calendar
) {
    try {
        // A null response does nothing; only a null body reaches the fallback below.
        if (it != null) it.body()?.run {
            when {
                isSuccess -> {
                    DBManager.hasTimeoutError = false
                    val response = this.data
                    // The passer is notified before caching, so it gets the data even if the cache
                    // write fails.
                    passer.notifyDataPasser(response as ArrayList<AgeingBucketData?>)
                    // Only a non-empty list replaces the cached JSON; an empty one leaves the
                    // previous cache in place.
                    if (response?.size!! > 0) {
                        val dataToString = GsonHelper.getGsonWithExclusions().toJson(response)
                        dataStoreManager.putStringValue(
                            "ageing_bucket_list", dataToString
                        )
                    }
                    // The timestamp is written only on success: created on first fetch, updated
                    // afterwards.
                    if (TextUtils.isEmpty(timestamp)) {
                        DBManager.dataSource.createTimeStamp(emailId, "ageing_bucket_list", calendar.timeInMillis.toString() + "")
                    } else {
                        DBManager.dataSource.updateByUsername(emailId, "ageing_bucket_list", calendar.timeInMillis.toString() + "")
                    }
                }
                else -> {
                    ResponseRouter(
                        ctx, data_error, "listpasser",
                        "list_data", null, null,
                        passer, storedBucketData, 0
                    ).handleError()
                }
            }
        } ?: run {
            // A missing body is reported with the stored bucket data rather than an error body.
            ResponseRouter(
                ctx, null, "listpasser",
                "list_data", null, null,
                passer, storedBucketData, 0
            ).notifyResult()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ResponseRouter(
            ctx, null, "listpasser", "list_data",
            null, null, passer, storedBucketData, 0
        ).notifyResult()
    }
}
