package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.SchemeApplication
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.Calendar
import kotlinx.coroutines.Dispatchers

internal suspend fun fetchSchemeList(cacheExist: Boolean, ctx: Context?, handler: Handler, databaseTime: String?, userId: kotlin.String, calendar: Calendar
) {
    var response: Response<MyResponse<ArrayList<SchemeApplication>>>? = null
    var timeoutException: Exception? = null

    try {
        DBManager.hasTimeoutError = false
        val apiService = ApiClient.getClient(0, 0)

        // If getClient returns null, response stays null without an exception, so no reply reaches
        // the handler.
        response = apiService?.getSchemeList(true, "fixed_discount,buyx_get_value")
    } catch (exception: Exception) {
        timeoutException = exception
    }

    // A failed request is reported first; the response is handled afterwards either way
    if (timeoutException != null) {
        withContext(Dispatchers.Main
        ) { replySchemeFallback(cacheExist, ctx, timeoutException, handler) }
    }

    // After a failed request response is still null, so storeSchemeResponse returns at once and
    // only the fallback reply is delivered.
    withContext(Dispatchers.Main
    ) {
        storeSchemeResponse(
            response, cacheExist, ctx, handler,
            databaseTime, userId, calendar
        )
    }
}
