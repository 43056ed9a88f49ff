package com.gz.vitalwires.db

import android.content.Context
import android.text.TextUtils
import com.gz.vitalwires.dao.SkuCategory
import com.gz.vitalwires.model.Response.MyResponse
import java.util.ArrayList
import java.util.Calendar
import retrofit2.Response
import unnamed.ResponseRouter
import unnamed.SkuCategoryListener

fun applySkuCategoryResponse(
    response: Response<MyResponse<ArrayList<SkuCategory>>>?,
    ctx: Context,
    databaseTime: String?,
    username: String,
    calendar: Calendar
) {
    try {
        // A null response or a null body reaches no listener.
        response?.let { res ->
            val myResponse = res.body()
            if (myResponse != null) {
                if (myResponse.isSuccess) {
                    val data = myResponse.data

                    // The first successful fetch creates the SKUCATEGORY timestamp row. Later ones
                    // update it with the current milliseconds as digits.
                    if (TextUtils.isEmpty(databaseTime)) {
                        DBManager.dataSource.createTimeStamp(
                            username,
                            "SKUCATEGORY",
                            "" + calendar.getTimeInMillis()
                        )
                    } else {
                        DBManager.dataSource.updateByUsername(
                            username,
                            "SKUCATEGORY",
                            "" + calendar.getTimeInMillis()
                        )
                    }

                    // Existing categories are cleared before inserting, so the table keeps only
                    // the latest response.
                    if (DBManager.dataSource.fetchSKUCategoryList() != null &&
                        DBManager.dataSource.fetchSKUCategoryList().size > 0
                    ) {
                        DBManager.dataSource.clearSKUCategoryList()
                    }
                    DBManager.dataSource.createSKUCategoryList(data)

                    (ctx as SkuCategoryListener<com.gz.vitalwires.dao.SkuCategory>).notifyDataPasser1(data)


                } else {

                    // Unlike the route list, cached categories are sent whichever user is stored.
                    val data: ArrayList<SkuCategory> = DBManager.getSKUCategoryListOffline(ctx)
                    // the host context has to implement SkuCategoryListener
                    ctx as SkuCategoryListener<com.gz.vitalwires.dao.SkuCategory>
                    ResponseRouter(
                        ctx,
                        myResponse.getData_error(),
                        "retailerpasser",
                        "list",
                        data
                    ).handleError()

                }
            }
        }
    } catch (e: Exception) {
        // Exceptions from the database writes or the casts also fall back to the cached
        // categories, through notifyResult with no error payload.
        e.printStackTrace()
        val data: ArrayList<SkuCategory> = DBManager.getSKUCategoryListOffline(ctx)
        // the host context has to implement SkuCategoryListener
        ctx as SkuCategoryListener<com.gz.vitalwires.dao.SkuCategory>

        ResponseRouter(
            ctx,
            null,
            "retailerpasser",
            "list",
            data
        ).notifyResult()

    }
}
