package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.StateList
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.Calendar
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers

suspend fun fetchStateList(
    datasource: SQLiteDataSource,
    ctx: Context,
    stateHandler: Handler,
    savedTimeStamp: String?,
    userId: String,
    currCal: Calendar,
    cacheExist: Boolean
) {
    var call: Response<MyResponse<ArrayList<StateList>>>? = null
    try {

        call = ApiClient.getApi(0, 0)
            ?.getState(true)
    } catch (e: Exception) {
        // Error handling runs on the IO dispatcher. call stays null here, and the result handler
        // below still runs afterwards.
        withContext(Dispatchers.IO) {
            notifyStateListError(
                datasource,
                e,
                ctx,
                stateHandler
            )
        }
    }

    // Result handling also runs on IO, whether or not the request threw, and receives cacheExist.
    withContext(Dispatchers.IO) {
        saveStateList(
            call,
            ctx,
            stateHandler,
            datasource,
                savedTimeStamp!!,
            userId,
            currCal,
            cacheExist
        )
    }

}
