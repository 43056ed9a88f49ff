package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.StateList
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.ArrayList
import java.util.Calendar
import retrofit2.Response
import unnamed.ResponseRouter

internal fun saveStateList(
    response: Response<MyResponse<ArrayList<StateList>>>?,
    ctx: Context, stateHandler: Handler,
    datasource: SQLiteDataSource, staleTime: String, userId: String, currCal: Calendar, cacheExist: Boolean) {
    try {
        // A null response or null body sends no message at all.
        val myresponse = response?.body()
        when {
            myresponse != null -> {
                when {
                    myresponse.isSuccess -> {
                        val data = myresponse.data
                        // what = 1 carries the fresh list under "statelist".
                        val message = stateHandler.obtainMessage()
                        val bundle = Bundle()

                        bundle.putSerializable("statelist", data)
                        message.what = 1
                        message.data = bundle

                        // The message is sent only after both writes, so a failed write reaches
                        // the catch and the handler gets a failure instead of the data.
                        datasource.createStateList(data)
                        when {
                            staleTime == "" -> {
                                datasource.createTimeStamp(userId, "state_list", currCal.timeInMillis.toString())
                            }
                            else -> {
                                datasource.updateByUsername(userId, "state_list", currCal.timeInMillis.toString())
                            }
                        }
                        stateHandler.sendMessage(message)
                    }
                    else -> {
                        // The cached states are used only when cacheExist; otherwise an empty list
                        // goes to the handler.
                        var stateListData: java.util.ArrayList<StateList>? = ArrayList()
                        if (cacheExist) {
                            stateListData = datasource.selectAllStates()
                        }
                        val stateListBundle = Bundle()
                        stateListBundle.putSerializable("statelist", stateListData)
                        ResponseRouter(ctx, myresponse.data_error, stateHandler, stateListBundle, 2).handleError()
                    }
                }
            }
        }
    } catch (t: Exception) {
        // Any exception, including one from storage, reports failure with what = 2 and no bundle.
        ResponseRouter(ctx, null, stateHandler, null, 2).notifyResult()
    }
}
