package com.gz.vitalwires.db

import android.content.Context
import android.text.TextUtils
import com.gz.vitalwires.dao.BrandsBean
import com.gz.vitalwires.model.Response.MyResponse
import java.util.Calendar
import retrofit2.Response
import unnamed.BrandDataListener
import unnamed.ResponseRouter

fun brandsListSaver(
    it: Response<MyResponse<ArrayList<BrandsBean>>>?, ctx: Context, timestamp: String?, emailId: String,
    calendar: Calendar
) {
    try {
        // A null response or null body skips every branch, so no listener is notified.
        it?.body()?.run {
            when {
                isSuccess -> {
                    val data = this.data
                    // The first load for this email creates the timestamp row; later loads update
                    // it.
                    if (TextUtils.isEmpty(timestamp)) {
                        DBManager.dataSource.createTimeStamp(
                            emailId,
                            "BRANDS", calendar.timeInMillis.toString() + ""
                        )
                    } else {
                        DBManager.dataSource.updateByUsername(
                            emailId,
                            "BRANDS",
                            calendar.timeInMillis.toString() + ""
                        )
                    }
                    // Existing brands are cleared before inserting, so the table holds only this
                    // response.
                    if (DBManager.dataSource.fetchBrandsList() != null && DBManager.dataSource.fetchBrandsList().size > 0) {
                        DBManager.dataSource.clearBrandList()
                    }
                    DBManager.dataSource.createBrandsList(data)
                    (ctx as BrandDataListener<com.gz.vitalwires.dao.BrandsBean>).notifyDataPasser2(data)
                }
                else -> {
                    // On a failed flag the cached list goes to the router with the body's
                    // data_error.
                    val data = DBManager.getBrandsListOffline(ctx)
                    val pb = (ctx as BrandDataListener<com.gz.vitalwires.dao.BrandsBean>)
                    ResponseRouter(
                        ctx, data_error, "retailerpasser",
                        "list", data
                    ).handleError()
                }
            }
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        // Any exception while saving falls back to the cached list, with no error body.
        val data = DBManager.getBrandsListOffline(ctx)
        val pb = (ctx as BrandDataListener<com.gz.vitalwires.dao.BrandsBean>)
        ResponseRouter(
            ctx,
            null, "retailerpasser", "list",
            data
        ).notifyResult()
    }
}
