package com.gz.vitalwires.db

import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.responseKT.SkuGroupItemResponse
import com.gz.vitalwires.sqlite.SQLiteDataSource
import retrofit2.Response
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * On success, replaces the stored sku_group_list rows, records the fetch time for userId and sends
 * what = 1. Otherwise it sends the existing list with what = 2. A null response sends nothing.
 */
internal fun cacheSkuGroupResponse(
    response: Ref.ObjectRef<Response<MyResponse<ArrayList<SkuGroupItemResponse>>>?>,
    skuGroupData: Ref.ObjectRef<ArrayList<SkuGroupItemResponse>>,
    message: Message,
    stateHandler: Handler,
    source: SQLiteDataSource,
    savedTimeStamp: String,
    userId: String,
    currCal: Calendar,
) {
    try {
        response.element?.let { rsp ->
            rsp.body()!!.run {
                if (isSuccess) {
                    val skuGroupLived = data
                    val bundle = Bundle().apply {
                        putSerializable("sku_group_list", skuGroupLived)
                    }
                    message.what = 1
                    message.data = bundle
                    // Existing rows are cleared before the insert so the list is replaced, not
                    // appended to.
                    if (DBManager.dataSource.getRowCount("sku_group_list") > 0)
                        DBManager.dataSource.clearAllSKUGroupList()
                    source.createSKUGroupList(skuGroupLived)
                    if (savedTimeStamp == "")
                        source.createTimeStamp(userId, "sku_group_list", currCal.timeInMillis.toString())
                    else
                        source.updateByUsername(userId, "sku_group_list", currCal.timeInMillis.toString())
                    // This is sent only after all the database writes. If one throws, the catch
                    // sends what = 2 instead.
                    stateHandler.sendMessage(message)
                } else {
                    val bundle = Bundle().apply {
                        putSerializable("sku_group_list", skuGroupData.element)
                    }
                    message.what = 2
                    message.data = bundle
                    stateHandler.sendMessage(message)
                }
            }
        }
    } catch (t: Exception) {
        val bundle = Bundle().apply {
            putSerializable("sku_group_list", skuGroupData.element)
        }
        message.what = 2
        message.data = bundle
        stateHandler.sendMessage(message)
    }
}
