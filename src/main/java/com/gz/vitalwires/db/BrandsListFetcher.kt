package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.BrandsBean
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import java.util.Calendar
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

suspend fun CoroutineScope.brandsListFetcher(
    ctx: Context, timestamp: String?, emailId: String,
    calendar: Calendar
) {
    var data: Response<MyResponse<ArrayList<BrandsBean>>>? = null
    try {
        val apiInterface = ApiClient.getApiInterface(0, 0)
        data = apiInterface?.getBrandsList(true)
    } catch (e: Exception) {
        // A failed request is reported on the main thread, but the saver still runs afterwards
        // with null data.
        withContext(Dispatchers.Main) {
            reportBrandsListError(ctx, e)
        }
    }
    withContext(Dispatchers.IO) {
        // With null data the saver's null-safe chain does nothing, so no listener hears twice.
        brandsListSaver(data, ctx, timestamp, emailId, calendar)
    }
}
