package com.gz.vitalwires.db

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DataPasser
import unnamed.PreferenceKeys

fun getCustomFieldsDataWithCallback(
    ctx: Context,
    type: String?,
    applyOn: String?,
    callback: DataPasser<CustomQuestionModel>?
) = CoroutineScope(Dispatchers.IO).launch {
    // Looper.prepare throws if this thread already has a Looper, so it runs only when none exists.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }
    val dataStoreManager = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
    DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx))
    val date = Calendar.getInstance()
    val emailId: String = dataStoreManager.getString(PreferenceKeys.emailIdKey, "").toString()
    val timestamp = DBManager.dataSource.getUserTimestamp(emailId, "CustomFields")
    // Defaults to now when nothing is cached; the refresh is still forced because sameteam is then
    // false.
    var storedTimestamp = date.timeInMillis
    val sameteam: Boolean
    // An empty timestamp means no fields were cached for this email, so the cache is treated as
    // belonging to another user.
    if (!TextUtils.isEmpty(timestamp)) {
        storedTimestamp = timestamp.toLong()
        sameteam = DBManager.dataSource.getUserID("CustomFields") == emailId
    } else {
        sameteam = false
    }
    // Reload from the server when the cached fields are stale or were stored for another user
    if ((DBManager.isAfter1SameDay(date.timeInMillis) && !DBManager.isSameDay(storedTimestamp)) || !sameteam) {
        launch(Dispatchers.IO) {
            // Receives the raw timestamp, which is empty when nothing was cached.
            refreshCustomFields(ctx, type, applyOn, callback, dataStoreManager, timestamp, emailId, date)
        }
    } else {
        // On the main thread, as the refresh path answers: the callback's screens (the day dialog) draw the questions.
        withContext(Dispatchers.Main) {
            // The stored fields of the type asked for, as the refresh path hands them on.
            val customFieldModel = DBManager.getCustomFieldsOffline(ctx, type, applyOn)
            // The callback must be non-null on this cached path; null throws here.
            callback!!.notifyDataPasser(customFieldModel)
        }
    }
}
