package com.gz.vitalwires.db

import android.content.Context
import android.os.Looper
import com.gz.vitalwires.dao.RetailerActivityData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.DataPasser

fun CoroutineScope.launchTeamRetailerActivityList(
    retailer_id: String,
    date: String,
    viewType: Int?,
    user_id: Int,
    ctx: Context,
    passer: DataPasser<RetailerActivityData>
) {
    // Looper.prepare() throws if this thread already has a looper, so it is called only when none
    // exists.
    if (Looper.myLooper() == null) Looper.prepare()
    launch(Dispatchers.Main) {
        fetchTeamRetailerActivityList(
            retailer_id, date, viewType, user_id, ctx, passer
        )
    }
}
