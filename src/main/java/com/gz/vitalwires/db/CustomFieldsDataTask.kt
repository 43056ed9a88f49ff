package com.gz.vitalwires.db

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.DataPasser
import unnamed.PreferenceKeys

/**
 * Serves custom fields from the local store when today's cached copy belongs to the current user,
 * and otherwise fetches them from the API on a background coroutine.
 */
class CustomFieldsDataTask(
    private val ctx: Context,
    private val type: String
) {

    fun run(scope: CoroutineScope) {

        // Prepares a Looper only if this thread lacks one, since preparing twice on one thread
        // throws.
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }

        val dataStoreManager: DataStoreManager =
            DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
        DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx))

        val customCallback = ctx as? DataPasser<CustomQuestionModel>

        var userTimeStamp: Long

        //Operation starts
        val calendar: Calendar = Calendar.getInstance()
        val currentTime = calendar.timeInMillis
        val id: String =
            dataStoreManager.getString(PreferenceKeys.emailIdKey, "").plus("")
        var databaseTime = DBManager.dataSource.getUserTimestamp(id, "CustomFields")
        // Stored timestamps are millisecond strings written by CustomFieldsResponseTask. With no
        // stored time, the current time stands in.
        userTimeStamp = if (TextUtils.isEmpty(databaseTime)) currentTime else databaseTime.toLong()

        var recordPresent = false

        // The cache only counts when a timestamp exists and its stored user ID equals the current
        // one. So a fresh install or a switched user always fetches, even though userTimeStamp
        // fell back to now.
        if (!TextUtils.isEmpty(databaseTime)) {
            val userId: String? = DBManager.dataSource.getUserID("CustomFields")

            if (userId == id) {
                recordPresent = true
            }
        }

        // The offline list is used only when both the day checks and the user match allow it.
        if ((!DBManager.isAfter1SameDay(currentTime) || DBManager.isSameDay(userTimeStamp)) && recordPresent) {
            var customLocationList = ArrayList<CustomQuestionModel>()
            customLocationList = DBManager.getCustomFieldsOffline(ctx, type)
            customCallback?.notifyDataPasser(customLocationList)
        } else {
            scope.launch(Dispatchers.IO) {

                //init
                DBManager.hasTimeoutError = false
                val customQuestionModelResponse =
                    Ref.ObjectRef<Response<MyResponse<ArrayList<CustomQuestionModel>>>>()

                try {
                    val apiInterface =
                        ApiClient.getApiInterface(0, 0)
                    customQuestionModelResponse.element =
                        apiInterface?.getCustomQuestion(true)
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {

                        // On the network path, ctx must implement DataPasser.
                        CustomFieldsErrorTask(e, ctx, type, "android", customCallback!!).run()

                    }
                    // Stops here so CustomFieldsResponseTask never runs after the error path has
                    // already answered the callback.
                    return@launch
                }

                withContext(Dispatchers.Main) {

                    // databaseTime tells the response task whether to create or update the
                    // timestamp row.
                    CustomFieldsResponseTask(customQuestionModelResponse, ctx, type, "android", customCallback!!, dataStoreManager, databaseTime, id, calendar).run()

                }

            }
        }
    }
}
