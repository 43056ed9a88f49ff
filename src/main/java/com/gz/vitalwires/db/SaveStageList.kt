package com.gz.vitalwires.db

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.Stage
import java.util.ArrayList
import java.util.Calendar
import retrofit2.Response
import unnamed.DataNotifier
import unnamed.ResponseRouter

internal suspend fun saveStageList(
    response: Response<MyResponse<ArrayList<Stage>>>?,
    staleTime: String?,  userId: String, currCal: Calendar,
    stagePasser: DataNotifier<Stage>?, cacheExist: Boolean, context: Context) {
    // A null response means the fetch threw and the passer was already notified there.
    if (response == null) {
        return
    }
    val myresponse = response.body()
    when {
        myresponse != null -> {
            when {
                myresponse.isSuccess -> {
                    val datalist = myresponse.data
                    try {
                        // An empty staleTime means no timestamp row exists yet for this user, so
                        // one is created; otherwise it is updated.
                        if (TextUtils.isEmpty(staleTime)) {
                            DBManager.dataSource.createTimeStamp(userId, "Stage", "" + currCal.timeInMillis)
                        } else {
                            DBManager.dataSource.updateByUsername(userId, "Stage", "" + currCal.timeInMillis)
                        }
                        // Existing rows are cleared only when present, then replaced wholesale by
                        // the server list.
                        val myListing: ArrayList<Stage>? = DBManager.dataSource.fetchStageList()
                        when {
                            myListing != null && myListing.isNotEmpty() -> { DBManager.dataSource.clearStageList() }
                        }
                        DBManager.dataSource.createStageList(datalist)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    when {
                        stagePasser != null -> {
                            stagePasser.notifyData(datalist);
                            return
                        }
                    }
                }
                else -> {
                    // For an unsuccessful reply, the handler gets the cached list when it belongs
                    // to this user, otherwise an empty one.
                    val errData = myresponse.data_error
                    when {
                        // With no data_error or no passer, nothing is delivered and control falls
                        // to the last line.
                        errData != null -> {
                            var stageData: ArrayList<Stage>? = ArrayList()
                            if (cacheExist) {
                                stageData = DBManager.getStageListOffline(context)
                            }
                            when {
                                stagePasser != null -> {
                                    ResponseRouter(context, errData, "listpasser", "list", stagePasser, null, null, stageData, 0).handleError()
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // Reached when nothing was delivered to the passer
    (context as Activity).runOnUiThread {}
}
