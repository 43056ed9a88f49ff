package com.gz.vitalwires.db

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.gz.vitalwires.R
import com.gz.vitalwires.model.Response.MyErrorResponse
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.learnAndDemo.ValvoFenCategoryData
import com.gz.vitalwires.utils.Utils
import unnamed.DataPasser
import unnamed.ResponseRouter
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.internal.Ref.ObjectRef
import retrofit2.Response

/**
 * Handles the response for Learn & Demo categories: stores successful data locally
 * and notifies the passer, or routes the server error.
 */
suspend fun handleLearnDemoCategoryResponse(
    response: ObjectRef<Response<MyResponse<ArrayList<ValvoFenCategoryData>>?>?>,
    ctx: Context?,
    passer: DataPasser<ValvoFenCategoryData>,
    categoryDatas: ObjectRef<ArrayList<ValvoFenCategoryData>>,
    databaseTime: String,
    userId: String,
    calendar: Calendar
) {
    try {
        // A null response returns without notifying the passer.
        val responseElement = response.element ?: return
        val responseBody = responseElement.body()
        // ctx must be an Activity here; the toast runs on its UI thread and the passer is not
        // notified.
        if (responseBody == null) {
            (ctx as Activity).runOnUiThread {
                Utils.getInstance().showShortToast(ctx, ctx.resources.getString(R.string.toastError))
            }
            return
        }

        if (responseBody.isSuccess) {
            categoryDatas.element = responseBody.data
            try {
                // An empty databaseTime means no timestamp row exists yet, so one is created;
                // otherwise it is updated.
                if (TextUtils.isEmpty(databaseTime)) {
                    DBManager.dataSource
                        .createTimeStamp(userId, "CategoryData", "" + calendar.timeInMillis)
                } else {
                    DBManager.dataSource
                        .updateByUsername(userId, "CategoryData", "" + calendar.timeInMillis)
                }
                val listGiftsSql = DBManager.dataSource.getDataCategory()
                // Old rows are removed before inserting, so the table holds only this response's
                // categories.
                if (listGiftsSql != null && listGiftsSql.size > 0) {
                    DBManager.dataSource.clearCategoryData()
                }
                DBManager.dataSource.insertCategoryData(categoryDatas.element)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            passer.notifyDataPasser(categoryDatas.element)
        } else {
            // server failure
            val failureErrorData: MyErrorResponse = responseBody.data_error
            val failureRouter = ResponseRouter(
                ctx,
                failureErrorData,
                "listpasser",
                "list_data",
                null,
                null,
                passer,
                DBManager.dataSource.dataCategory, // SQL data setting up from DB
                0
            )
            failureRouter.handleError()
            return
        }
    } catch (e: Exception) {
        // Any other exception still notifies with whatever categoryDatas currently holds.
        ResponseRouter(ctx, null, "listpasser", "list_data", null, null, passer, categoryDatas.element, 0)
            .notifyResult()
    }
}
