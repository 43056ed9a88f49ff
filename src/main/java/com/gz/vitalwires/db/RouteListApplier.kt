package com.gz.vitalwires.db

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.sqlite.DataStoreManager
import java.util.ArrayList
import java.util.Calendar
import retrofit2.Response
import unnamed.DataPasser
import unnamed.PreferenceKeys
import unnamed.ResponseRouter

fun applyRouteListResponse(
    response: Response<MyResponse<ArrayList<DataRoute>>>?,
    ctx: Context,
    fragment: Fragment?,
    mListner: DataPasser<DataRoute>?,
    userExist: Boolean,
    databaseTime: String?,
    username: String,
    calendar: Calendar
) {
    try {
        // A null response or a null body notifies no listener. Retrofit gives a null body for
        // non-2xx responses.
        response?.let { res ->
            val myResponse = res.body()
            if (myResponse != null) {
                if (myResponse.isSuccess) {

                    val data = myResponse.data

                    // The time is stored as millisecond digits, which loadRouteList reads back
                    // with toLong. The first fetch creates the row and later ones update it.
                    if (TextUtils.isEmpty(databaseTime)) {
                        DBManager.dataSource.createTimeStamp(
                            username,
                            "Route",
                            "" + calendar.getTimeInMillis()
                        )
                    } else {
                        DBManager.dataSource.updateByUsername(
                            username,
                            "Route",
                            "" + calendar.getTimeInMillis()
                        )
                    }

                    // The old list is cleared before inserting, so the table holds only the latest
                    // server data.
                    if (DBManager.dataSource.fetchRouteList() != null &&
                        DBManager.dataSource.fetchRouteList().size > 0
                    ) {
                        DBManager.dataSource.clearRouteList()
                    }
                    DBManager.dataSource.createRouteList(data)

                    DataStoreManager.getInstance(
                        ctx,
                        "PreferencesBeatRoute"
                    ).putString(PreferenceKeys.lastActionRetailerKey, "")


                    // The routes go to the callback, if given; else the fragment, if given, or else
                    // the context must implement DataPasser, or the cast throws.
                    val listener = mListner ?: (fragment ?: ctx) as DataPasser<DataRoute>
                    listener.notifyDataPasser(data)


                } else {

                    // On a server-reported failure, a known user gets the cached routes and a new
                    // user gets an empty list.
                    val data: ArrayList<DataRoute> = ArrayList()
                    val routeList =
                        if (userExist) {
                            DBManager.getRouteListOffline(ctx)

                        } else {
                            data
                        }

                    val listener = (fragment ?: ctx) as? DataPasser<DataRoute>
                        ?: mListner ?: (fragment ?: ctx) as DataPasser<DataRoute>
                    mListner?.notifyFailurePasser(routeList)

                    ResponseRouter(
                        ctx,
                        myResponse.getData_error(),
                        "listpasser",
                        "list_data",
                        null,
                        null,
                        listener,
                        routeList,
                        0
                    ).handleError()

                }
            }

        }
    } catch (e: Exception) {
        // Any exception above lands here, including ones from the database writes or the listener
        // cast. This path uses notifyResult with no error payload instead of handleError.
        val data: ArrayList<DataRoute> = ArrayList()
        val routeList =
            if (userExist) {
                DBManager.getRouteListOffline(ctx)

            } else {
                data
            }

        val listener = (fragment ?: ctx) as? DataPasser<DataRoute>
            ?: mListner ?: (fragment ?: ctx) as DataPasser<DataRoute>
        mListner?.notifyFailurePasser(routeList)

        ResponseRouter(
            ctx,
            null,
            "listpasser",
            "list_data",
            null,
            null,
            listener,
            routeList,
            0
        ).notifyResult()


    }
}
