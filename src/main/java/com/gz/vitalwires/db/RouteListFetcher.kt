package com.gz.vitalwires.db

import android.content.Context
import androidx.fragment.app.Fragment
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.DataPasser

suspend fun fetchRouteList(
    fragment: Fragment?,
    mListner: DataPasser<DataRoute>?,
    userExist: Boolean,
    ctx: Context,
    databaseTime: String?,
    username: String,
    calendar: Calendar
) {

    var response: Response<MyResponse<ArrayList<DataRoute>>>? = null
    try {


        response = ApiClient.getClient(0, 0)?.getRouteList(true)
    } catch (e: Exception) {

        // Failure reporting is switched to the main dispatcher, like the result handling below.
        withContext(Dispatchers.Main) {
            routelistFallback(fragment, mListner, userExist, ctx, e)
        }
    }

    // response stays null after an exception, and applyRouteListResponse does nothing with null,
    // so a failure is reported only once.
    withContext(Dispatchers.Main) {
        applyRouteListResponse(
            response, ctx, fragment, mListner, userExist, databaseTime, username,
            calendar
        )
    }


}
