package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.DataPasser
import kotlinx.coroutines.Dispatchers

/**
 * Runs the same fetch, store and notify path as CustomFieldsDataTask's network branch, without the
 * cached-day check. It requires a non-null callback and passes applyOn through.
 */
class CustomFieldsRefreshTask(
    private val ctx: Context,
    private val type: String,
    private val applyOn: String,
    private val customCallback: DataPasser<CustomQuestionModel>,
    private val dataStoreManager: DataStoreManager,
    private val databaseTime: String?,
    private val id: String,
    private val calendar1: Calendar
) {


    suspend fun run() {

        //init
        DBManager.hasTimeoutError = false
        val response = Ref.ObjectRef<Response<MyResponse<ArrayList<CustomQuestionModel>>>>()

        try {
            val apiInterface =
                ApiClient.getApiInterface(0, 0)
            response.element =
                apiInterface?.getCustomQuestion(true)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {

                // Error handling runs on the main thread, and the early return keeps the
                // response task from also firing.
                CustomFieldsErrorTask(e, ctx, type, applyOn, customCallback).run()

            }
            return
        }

        withContext(Dispatchers.Main) {

            CustomFieldsResponseTask(response,
                ctx,
                type,
                applyOn,
                customCallback,
                dataStoreManager,
                databaseTime,
                id,
                calendar1).run()

        }
    }
}
