package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.DesignationData
import com.gz.vitalwires.model.Response.MyResponse
import java.util.ArrayList
import retrofit2.Response
import unnamed.DataPasser
import unnamed.ResponseRouter
import unnamed.SharedAdapters.printAndEmptyList

internal fun requestDesignationList(response: Response<MyResponse<ArrayList<DesignationData>>>?,
                                    ctx: Context, passer: DataPasser<DesignationData>){
    try {
        // A null response routes nothing and never notifies the passer.
        if(response!=null){
            val data = response.body()
            when {
                // A missing body routes an empty list under list_data.
                data == null -> {
                    ResponseRouter(ctx, null, "listpasser", "list_data",
                        null, null, passer, ArrayList<DesignationData>(), 0).notifyResult()
                }
                data.isSuccess -> {
                    // Success clears the timeout flag set by reportDesignationListError.
                    DBManager.hasTimeoutError = false
                    passer.notifyDataPasser(data.data)
                }
                else -> {
                    val error = data.data_error
                    ResponseRouter(ctx, error, false, error.message).handleError()
                }

            }
        }
    }catch (e:Exception){
        // Any exception in the block above, including from the error branch, routes whatever
        // printAndEmptyList returns.
        val list = printAndEmptyList<DesignationData>(e)
        ResponseRouter(ctx, null, "listpasser", "list_data",
            null, null, passer, list, 0).notifyResult()
    }
}
