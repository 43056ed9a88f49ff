package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.TeamUserData
import com.gz.vitalwires.model.Response.MyResponse
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import retrofit2.Response
import unnamed.DataPasser
import unnamed.SharedAdapters
import unnamed.ResponseRouter

suspend fun salesRepListResponse(response: Response<MyResponse<ArrayList<TeamUserData>>>?, hasTimeoutError: Ref.BooleanRef, ctx: Context, passer: DataPasser<TeamUserData>?, allTeamUserData: Ref.ObjectRef<ArrayList<TeamUserData>>) {
    try {
        // A null response, or a successful one with no body, notifies nobody and leaves
        // hasTimeoutError unchanged.
        if (response != null) {
            if (response.isSuccessful) {
                if (response.body() != null) {
                    // A null isSuccess throws here and ends in the catch below as a list_data
                    // error.
                    if (response.body()?.isSuccess!!) {
                        hasTimeoutError.element = false
                        // This appends, so results from repeated calls accumulate.
                        response.body()?.data?.let { allTeamUserData.element.addAll(it) }
                    } else {
                        val dataError = response.body()?.data_error
                        val message = response.body()?.data_error?.let { it.message } ?: "Unknown error"
                        ResponseRouter(ctx, dataError, false, message).handleError()
                    }
                }
            } else {
                var check: String? = "list_data"
                val code = response.code()
                // Only 5xx codes count as a low-network timeout; other failures report plain
                // list_data.
                if (code in 500..599) {
                    check = "list_data_low_net"
                    hasTimeoutError.element = true
                }
                ResponseRouter(ctx, null, "listpasser", check, null, null, passer, null, 0).notifyResult()
            }
        }
    } catch (e: Exception) {
        ResponseRouter(ctx, null, "listpasser", "list_data", null, null, passer,
                SharedAdapters.printAndEmptyList<TeamUserData>(e), 0).notifyResult()
    }
}
