package com.gz.vitalwires.db

import android.os.Handler
import com.gz.vitalwires.model.Response.MyResponse
import retrofit2.Response
import kotlin.jvm.internal.Ref
import android.os.Message
import com.gz.vitalwires.model.responseKT.SkuGroupItemResponse
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchSkuProductGroupData(
    skuGroupData: ArrayList<SkuGroupItemResponse>,
    msg: Message,
    stateHandler: Handler,
    datasource: SQLiteDataSource,
    savedTimeStamp: String,
    userId: String,
    currCal: Calendar
) {
    val guidForRequest = true
    // Stays null when the request throws or apiClient is null; the result step then gets null.
    val skuGroupDaoResult = Ref.ObjectRef<Response<MyResponse<ArrayList<SkuGroupItemResponse>>>?>()

    try {
        val apiClient = ApiClient.getApiInterface(0, 0)
        val response =
            apiClient?.getSkuProductGroup(guidForRequest)
        skuGroupDaoResult.element = response

    } catch (e: Exception) {
        // The fallback shows cached rows first; sendSkuGroupResult below still runs afterwards.
        withContext(Dispatchers.Default) {
            sendSkuGroupMessage(Ref.ObjectRef<ArrayList<SkuGroupItemResponse>>().apply { element = skuGroupData }, msg, stateHandler)
        }
    }

    // The result step also runs after a failed request
    withContext(Dispatchers.Default) {
        cacheSkuGroupResponse(
            skuGroupDaoResult,
            Ref.ObjectRef<ArrayList<SkuGroupItemResponse>>().apply { element = skuGroupData },
            msg,
            stateHandler,
            datasource,
            savedTimeStamp,
            userId,
            currCal
        )
    }
}
