package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.TeamUserData
import com.gz.vitalwires.model.Response.MyResponse
import retrofit2.Response
import unnamed.DataPasser
import unnamed.ResponseRouter
import unnamed.SharedAdapters

fun handleTeamUserResponse(response: Response<MyResponse<ArrayList<TeamUserData>>>?, hasTimeoutError: Boolean,
                           ctx: Context, passer: DataPasser<TeamUserData>, allTeamUserData: ArrayList<TeamUserData>): Boolean {
    // Starts from the caller's flag; paths that don't set it return it unchanged, including a null
    // response or body.
    var hasTimeoutError = hasTimeoutError
    try{
        if (response != null) {
            if (response.isSuccessful) {
                if (response.body() != null) {
                    if (response.body()?.isSuccess == true) {
                        // A successful page clears the timeout flag.
                        hasTimeoutError = false
                        if (response.body()?.data != null) {
                            // Appends, so pages accumulate in the caller's list.
                            allTeamUserData.addAll(response.body()!!.data!!)
                        }
                    }else{
                        val errorResponse = response.body()?.data_error
                        val errorMessage = response.body()?.data_error?.message ?: "Unknown error"
                        // A business-level failure is routed as an error and leaves the flag
                        // unchanged.
                        ResponseRouter(ctx, errorResponse, false, errorMessage).handleError()
                    }
                }
            } else {
                // A 5xx response is reported as a low-network error
                val rootLayoutId: String = if (response.code() in 500..599) {
                    if(!hasTimeoutError){
                        hasTimeoutError = true
                    }
                    "list_data_low_net"
                } else {
                    "list_data"
                }

                // Notify about the API result
                ResponseRouter(ctx, null, "listpasser", rootLayoutId, null, null, passer, null, 0).notifyResult()
            }
        }
    }catch (e: Exception){
        // Report the failure through the passer
        val layoutList = SharedAdapters.printAndEmptyList<TeamUserData>(e)
        ResponseRouter(ctx, null, "listpasser", "list_data", null, null, passer, layoutList, 0).notifyResult()
    }
    return hasTimeoutError
}
