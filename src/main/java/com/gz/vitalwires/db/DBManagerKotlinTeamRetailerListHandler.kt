package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.TeamRetailerData
import com.gz.vitalwires.model.Response.MyResponse
import kotlin.jvm.internal.Ref
import retrofit2.Response
import unnamed.DataPasser
import unnamed.ResponseRouter
import unnamed.SharedAdapters

fun handleTeamRetailerListResponse(
    response: Response<MyResponse<ArrayList<TeamRetailerData>>>?,
    ctx: Context,
    hasTimeoutError: Ref.BooleanRef,
    passer: DataPasser<TeamRetailerData>,
    allRetailerData: Ref.ObjectRef<ArrayList<TeamRetailerData>>
) {
    try {
        // A null response is ignored: nothing is added and no one is notified.
        if (response != null) {
            if (response.isSuccessful()) {
                val responseBody = response.body()
                if (responseBody != null && responseBody.isSuccess()) {
                    val list = responseBody.getData()
                    // Appends rather than replaces, so repeated calls accumulate; null data adds
                    // nothing.
                    if (list != null) allRetailerData.element.addAll(list)
                } else {
                    val errorResponse = responseBody?.getData_error()
                    // Falls back to "Unknown error" when the body or its error part is missing.
                    val message = responseBody?.getData_error()?.getMessage() ?: "Unknown error"
                    ResponseRouter(ctx, errorResponse, false, message).handleError()
                }
            } else {
                var err = "list_data"
                // Server errors are reported as a low network condition
                if (response.code() >= 500 && response.code() < 600) {
                    err = "list_data_low_net"
                    hasTimeoutError.element = true
                }
                ResponseRouter(ctx, null, "listpasser", err, null, null, passer, null, 0).notifyResult()
            }
        }
    } catch (e: Exception) {
        val list: ArrayList<TeamRetailerData> = SharedAdapters.printAndEmptyList(e)
        ResponseRouter(ctx, null, "listpasser", "list_data", null, null, passer, list, 0).notifyResult()
    }
}
