package com.gz.vitalwires.db

import android.content.Context
import android.text.TextUtils
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.util.ArrayList
import java.util.Calendar
import retrofit2.Response
import unnamed.DataPasser
import unnamed.PreferenceKeys
import unnamed.ListUtils
import unnamed.ResponseRouter

/**
 * - Persists server-provided custom field questions to local cache (dataSource).
 * - Emits local cached list to DataPasser / ResponseRouter.
 */
private suspend fun customFieldsSave(
    response: Response<MyResponse<ArrayList<CustomQuestionModel>>>?,
    type: String,
    retailer: Retailer,
    ctx: Context?,
    passer: DataPasser<CustomQuestionModel>?,
    dataStoreManager: DataStoreManager,
    databaseTime: String?,
    userId: String?,
    calendar: Calendar
) {
    try {
        // A null response or body returns without notifying passer or the router.
        val body = response?.body() ?: return
        // A failed body with a null data_error also returns without any delivery.
        if (!body.isSuccess) {
            // Server returned an error; hand the cached list to the router
            val customResponseError = body.data_error ?: return
            val customFieldFinalList = DBManager.dataSource.fetchCustomFieldListSegregated(type, retailer)
            ResponseRouter(
                ctx,
                customResponseError,
                "listpasser",
                "list_data",
                null,
                null,
                passer,
                customFieldFinalList,
                0
            ).handleError()
            return
        }

        // Successful server response
        val customFieldsList = body.data
        // The flag is written on every successful response before the database work, so it holds
        // even if the write below fails.
        if (ListUtils.isEmpty(customFieldsList)) {
            dataStoreManager.putBoolean(PreferenceKeys.isEmptyFieldKey, true)
        } else {
            dataStoreManager.putBoolean(PreferenceKeys.isEmptyFieldKey, false)
        }

        // Persist timestamp + questions
        try {
            // The first save creates the "CustomFields" timestamp row for userId; later saves
            // update it.
            if (TextUtils.isEmpty(databaseTime)) {
                DBManager.dataSource
                    .createTimeStamp(userId, "CustomFields", "" + calendar.timeInMillis)
            } else {
                DBManager.dataSource
                    .updateByUsername(userId, "CustomFields", "" + calendar.timeInMillis)
            }

            // clear and insert
            val existing = DBManager.dataSource.fetchCustomFieldList()
            // Existing questions are cleared before insert so stale ones do not survive.
            if (existing != null && existing.size > 0) {
                DBManager.dataSource.clearCustomFields()
            }
            DBManager.dataSource.insertCustomFieldList(customFieldsList)
        } catch (e: Exception) {
            // Database failures are only logged; the list emitted below is read from whatever the
            // cache then holds.
            e.printStackTrace()
        }

        // Emit local cache (with segregation applied)
        val customFieldFinalList = DBManager.dataSource.fetchCustomFieldListSegregated(type, retailer)
        // deliver via passer
        if (passer != null) {
            // Delivery only happens when a passer is given.
            passer.notifyDataPasser(customFieldFinalList)
        }
    } catch (ex: Exception) {
        val bundle = ArrayList<CustomQuestionModel>()
        // Any other exception sends the cached segregated list to the router without an error
        // object.
        val customFieldFinalList = DBManager.dataSource.fetchCustomFieldListSegregated(type, retailer)
        ResponseRouter(
            ctx,
            null,
            "listpasser",
            "list_data",
            null,
            null,
            passer,
            customFieldFinalList,
            0
        ).notifyResult()
    }
}

/**
 * Custom fields of type segregatedListKey for retailer, delivered to ctx as a
 * DataPasser<CustomQuestionModel>: today's cached copy of the current user when present, else
 * fetched, saved and read back through customFieldsSave.
 */
internal suspend fun loadSegregatedCustomFieldsData(ctx: Context?, segregatedListKey: String?, retailer: Retailer) {
    val type = segregatedListKey!!
    val dataStoreManager = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
    DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx))
    val passer = ctx as? DataPasser<CustomQuestionModel>
    val calendar = Calendar.getInstance()
    val userId = dataStoreManager.getString(PreferenceKeys.emailIdKey, "").plus("")
    val databaseTime = DBManager.dataSource.getUserTimestamp(userId, "CustomFields")
    val userTimeStamp = if (TextUtils.isEmpty(databaseTime)) calendar.timeInMillis else databaseTime.toLong()
    val recordPresent = !TextUtils.isEmpty(databaseTime) && DBManager.dataSource.getUserID("CustomFields") == userId
    if ((!DBManager.isAfter1SameDay(calendar.timeInMillis) || DBManager.isSameDay(userTimeStamp)) && recordPresent) {
        passer?.notifyDataPasser(DBManager.dataSource.fetchCustomFieldListSegregated(type, retailer))
        return
    }
    DBManager.hasTimeoutError = false
    val response = try {
        withContext(Dispatchers.IO) { ApiClient.getApiInterface(0, 0)?.getCustomQuestion(true) }
    } catch (e: Exception) {
        CustomFieldsErrorTask(e, ctx!!, type, "android", passer!!).run()
        return
    }
    customFieldsSave(response, type, retailer, ctx, passer, dataStoreManager, databaseTime, userId, calendar)
}
