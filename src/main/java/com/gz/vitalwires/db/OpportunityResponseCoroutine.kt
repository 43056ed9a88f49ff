package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.Opportunity.OpportunityResponseBean
import kotlinx.coroutines.Dispatchers
import unnamed.PreferenceKeys

/*
* Loads the opportunity responses from the API when the cached data is stale, missing or the call is mandatory,
* otherwise reads them from the local database on a worker thread.
* */
internal fun CoroutineScope.opportunityResponseCoroutine(
    ctx: Context,
    apimandatory: Boolean,
    campaignId: String,
    handler: Handler
) {
    // Looper.prepare() throws if the thread already has a looper, so it is only called when this
    // thread has none.
    if (Looper.myLooper() == null)
        Looper.prepare()
    DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx.applicationContext))
    val calendar = Calendar.getInstance()

    val prefs = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
    val userId = prefs.getString(PreferenceKeys.emailIdKey, "").toString()
    val databaseTime = DBManager.dataSource.getUserTimestamp(userId, "OpportunityResponse")

    // An empty stored timestamp counts as now. cacheExist then stays false, so the API is still
    // called.
    val timeStamp =
        if (TextUtils.isEmpty(databaseTime)) calendar.timeInMillis else databaseTime.toLong()
    var cacheExist = false
    // The cache counts only if it belongs to the signed-in email. Rows saved for another user
    // force a refresh.
    if (!TextUtils.isEmpty(databaseTime)) {
        val user_id = DBManager.dataSource.getUserID("OpportunityResponse")
        if (user_id == userId) {
            cacheExist = true
        }
    }
    // Fetch when the day check reports stale data, when this user has no cache, or when the caller
    // forces it.
    if ((DBManager.isAfter1SameDay(calendar.timeInMillis) && !DBManager.isSameDay(timeStamp)) || !cacheExist || apimandatory) {
        launch(Dispatchers.IO) {
            var userList: Response<*>? = null
            try {
                val apiService = ApiClient.fetchApiInterface(0, 0)
                userList = apiService?.getOpportunityResponseList(true, campaignId)
            } catch (e: Exception) {
                // After this error handler runs, deliverOpportunityResponse below still runs, with
                // userList null.
                withContext(Dispatchers.Main) {
                    notifyOpportunityFailure(cacheExist, campaignId, e, ctx, handler)
                }
            }
            withContext(Dispatchers.Main) {
                deliverOpportunityResponse(
                    userList as Response<MyResponse<ArrayList<OpportunityResponseBean?>?>?>?,
                    cacheExist,
                    campaignId,
                    ctx,
                    handler,
                    databaseTime,
                    userId,
                    calendar
                )
            }
        }
    }
    else {
        // Cached path: the database read runs on its own thread and the result comes back through
        // handler.
        val thread = OpportunityResponseThread(campaignId, handler)
        thread.start()
    }
}
