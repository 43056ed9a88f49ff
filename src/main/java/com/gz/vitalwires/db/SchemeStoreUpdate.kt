package com.gz.vitalwires.db

import android.content.Context
import android.database.SQLException
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.SchemeApplication
import retrofit2.Response
import java.util.Calendar
import unnamed.BundleFactory
import unnamed.ResponseRouter
import unnamed.SharedAdapters

/**
 * Handles the server reply. A null response or a null body returns without sending anything to the
 * handler.
 */
internal suspend fun storeSchemeResponse(
    response: Response<MyResponse<ArrayList<SchemeApplication>>>?,
    cacheExist: Boolean,
    ctx: Context?,
    handler: Handler,
    databaseTime: String?,
    userId: kotlin.String,
    calendar: Calendar
) {
    try {
        if (response == null) return
        val masterResponse = response.body() ?: return
        if (masterResponse.isSuccess) {

            //Storing the current Date, Time etc. for refreshing the cache on next operation
            val schemeList = masterResponse.data
            try {
                // With no stored timestamp this is the user's first fetch, so a row is created
                // instead of updated.
                if (TextUtils.isEmpty(databaseTime))
                    DBManager.dataSource.createTimeStamp(
                        userId,
                        "Scheme", "" + calendar.timeInMillis
                    )
                else DBManager.dataSource.updateByUsername(
                    userId,
                    "Scheme", "" + calendar.timeInMillis
                )

                //Check If old data exist remove the data and store
                if (DBManager.dataSource.fetchSchemeList() != null && DBManager.dataSource.fetchSchemeList().size > 0) {
                    // Old rows are cleared before the insert so the table holds only the latest
                    // list.
                    DBManager.dataSource.clearSchemeList()
                }
                DBManager.dataSource.createSchemeList(schemeList)
            } catch (sqlException: SQLException) {
                sqlException.printStackTrace()
            }

            //Sending the Scheme list to the handler
            val message = handler.obtainMessage()
            val bundle = Bundle()
            bundle.putSerializable("schemeList", schemeList)
            // what = 1 marks a successful list, the same code the offline thread sends.
            message.what = 1
            message.data = bundle
            handler.sendMessage(message)
        } else {
            var schemeList: ArrayList<SchemeApplication> = ArrayList()
            if (cacheExist) {
                schemeList = DBManager.getSchemeListOffline(ctx)
            }

            val bundle = Bundle()
            bundle.putSerializable("schemeList", schemeList)
            // A server-side failure falls back to the cached list when one exists, and to an empty
            // list otherwise, with status 2.
            ResponseRouter(ctx, masterResponse.data_error, handler, bundle, 2).handleError()
        }
    } catch (exception: Exception) {
        // Any other exception here, including one thrown while replying, falls back the same way
        // and is reported with status 2.
        val schemeList: ArrayList<SchemeApplication> = SharedAdapters.printAndEmptyList(exception)
        val bundle = BundleFactory.withSerializable(
            "schemeList",
            if (cacheExist) DBManager.getSchemeListOffline(ctx) else schemeList
        )
        ResponseRouter(ctx, null, handler, bundle, 2).notifyResult()
    }
}
