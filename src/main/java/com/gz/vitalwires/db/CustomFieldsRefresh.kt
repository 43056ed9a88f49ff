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
import kotlinx.coroutines.Dispatchers
import unnamed.DataPasser

/**
 * Fetches the custom questions from the API for type and applyOn. A failed request answers the
 * callback through CustomFieldsErrorTask and stops; otherwise CustomFieldsResponseTask stores the
 * result and answers it. The callback must be non-null here.
 */
internal suspend fun refreshCustomFields(
    ctx: Context,
    type: String?,
    applyOn: String?,
    callback: DataPasser<CustomQuestionModel>?,
    dataStoreManager: DataStoreManager,
    databaseTime: String?,
    emailId: String,
    calendar: Calendar
) {
    DBManager.hasTimeoutError = false
    val response = Ref.ObjectRef<Response<MyResponse<ArrayList<CustomQuestionModel>>>>()
    try {
        response.element = ApiClient.getApiInterface(0, 0)?.getCustomQuestion(true)
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            CustomFieldsErrorTask(e, ctx, type!!, applyOn!!, callback!!).run()
        }
        return
    }
    // The callback is answered on the main thread: its screens (the day dialog) draw the questions.
    withContext(Dispatchers.Main) {
        CustomFieldsResponseTask(response, ctx, type!!, applyOn!!, callback!!, dataStoreManager, databaseTime, emailId, calendar).run()
    }
}
