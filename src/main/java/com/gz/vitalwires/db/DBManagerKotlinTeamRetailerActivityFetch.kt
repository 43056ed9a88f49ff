package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.model.Response.MyResponse
import retrofit2.Response
import kotlin.jvm.internal.Ref
import com.gz.vitalwires.dao.RetailerActivityData
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.DataPasser

suspend fun fetchTeamRetailerActivityList(
    retailer_id: String,
    date: String,
    viewType: Int?,
    user_id: Int,
    ctx: Context,
    passer: DataPasser<RetailerActivityData>
) {
    // Starts as null, so a failed or skipped call still reaches the notify step.
    val response = Ref.ObjectRef<Response<MyResponse<ArrayList<RetailerActivityData>>>>()
    try {
        val apiInterface = ApiClient.getApiInterface(
            0,
            12 * 60 * 60
        )
        // A null interface skips the request and leaves response null.
        response.element = apiInterface?.getTeamRetailerActivityList(
            retailer_id, date, viewType, user_id
        )
    } catch (e: Exception) {
        // The error handler runs first, then the null result is still delivered.
        withContext(Dispatchers.Main) {
            DBManagerKotlin.run { teamRetailerActivityError(e, ctx, passer) }
        }
    }
    // The result is delivered even after an error, possibly as null
    withContext(Dispatchers.Main) {
        DBManagerKotlin.run { teamRetailerActivityResult(response, ctx, passer) }
    }
}
