package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.ScheduleJobStatusResponse
import com.gz.vitalwires.model.Response.MyResponse
import java.util.ArrayList
import retrofit2.Response
import unnamed.DataPasser
import unnamed.ResponseRouter
import unnamed.SharedAdapters

/**
 * A null response notifies nothing.
 */
fun Response<MyResponse<ArrayList<ScheduleJobStatusResponse>>>?.notifyJobStatusResponse(
    ctx: Context,
    dataPasser: DataPasser<ScheduleJobStatusResponse>
) {
    try {
        if (this != null) {
            val response =this.body()
            if (response!=null){
                if (response.isSuccess()){
                    // A successful reply clears the flag set by network failures.
                    DBManager.hasTimeoutError=false
                    dataPasser.notifyDataPasser(response.getData()
                    )
                }
                else{
                    ResponseRouter(ctx,response.getData_error(),
                        false,
                        response.getData_error().getMessage()).handleError()
                }
            }
            else{
                // A null body is reported as "list_data" with an empty list.
                ResponseRouter(ctx,null,
                    "listpasser",
                    "list_data", null, null, dataPasser,
                    ArrayList<ScheduleJobStatusResponse>(), 0).notifyResult()
            }
        }
    }
    catch(e :Exception){

        // Any exception while reading the response is reported as "list_data".
        ResponseRouter(ctx,null,
            "listpasser",
            "list_data", null, null, dataPasser,
            SharedAdapters.printAndEmptyList<ScheduleJobStatusResponse>(e), 0).notifyResult()
    }
}
