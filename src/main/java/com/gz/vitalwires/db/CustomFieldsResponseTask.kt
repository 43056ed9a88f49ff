package com.gz.vitalwires.db

import android.content.Context
import android.text.TextUtils
import com.gz.vitalwires.model.Response.MyErrorResponse
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import com.gz.vitalwires.sqlite.DataStoreManager
import java.util.Calendar
import kotlin.jvm.internal.Ref
import retrofit2.Response
import unnamed.DataPasser
import unnamed.ListUtils
import unnamed.PreferenceKeys
import unnamed.ResponseRouter

class CustomFieldsResponseTask(
    private val response: Ref.ObjectRef<Response<MyResponse<ArrayList<CustomQuestionModel>>>>,
    private val ctx: Context,
    private val type: String,
    private val applyOn: String,
    private val customCallback: DataPasser<CustomQuestionModel>,
    private val dataStoreManager: DataStoreManager,
    private val databaseTime: String?,
    private val id: String,
    private val calendar1: Calendar
) {

    fun run() {
        try {
            // A missing response or body ends the task without notifying customCallback.
            if (response.element == null) return
            if (response.element!!.body() == null) return

            val response = response.element!!.body()

            if (response!!.isSuccess) {

                val customFieldsItemList = response.data

                // Records whether the fetched list passed ListUtils.hasItems, whatever is then
                // stored.
                if (ListUtils.hasItems(customFieldsItemList)) {
                    dataStoreManager.putBoolean(PreferenceKeys.customFieldsValidKey, true)
                } else {
                    dataStoreManager.putBoolean(PreferenceKeys.customFieldsValidKey, false)
                }

                try {
                    // An empty databaseTime means no timestamp row exists yet for this user, so
                    // one is created. Otherwise the existing row is updated. The time comes from
                    // calendar1, captured before the request.
                    if (TextUtils.isEmpty(databaseTime)) {
                        DBManager.dataSource.createTimeStamp(
                            id,
                            "CustomFields",
                            calendar1.timeInMillis.toString()
                        )
                    } else {
                        DBManager.dataSource.updateByUsername(
                            id,
                            "CustomFields",
                            calendar1.timeInMillis.toString()
                        )
                    }

                    //clear stored custom fields before inserting the fetched ones
                    val customFieldLocalList: ArrayList<CustomQuestionModel>? =
                        DBManager.dataSource.fetchCustomFieldList()

                    // Existing rows are cleared first so the insert replaces the stored set
                    // instead of adding to it.
                    if (customFieldLocalList != null && customFieldLocalList.size > 0) {
                        DBManager.dataSource.clearCustomFields()
                    }
                    DBManager.dataSource.insertCustomFieldList(customFieldsItemList)


                } catch (e: Exception) {
                    // Storage failures are swallowed, so the callback below still receives
                    // whatever the store holds.
                    e.printStackTrace()
                }

                // Re-reads from the store so the callback gets the list filtered by type and
                // applyOn, not the raw response.
                val selectedCustomFieldList =
                    DBManager.getCustomFieldsOffline(ctx, type, applyOn)

                customCallback.notifyDataPasser(selectedCustomFieldList)

            } else {
                val myErrorResponse: MyErrorResponse? = response.data_error
                // An unsuccessful response without data_error produces no callback.
                if (myErrorResponse != null) {

                    val selectedCustomFieldLocalList =
                        DBManager.getCustomFieldsOffline(ctx, type, applyOn)

                    ResponseRouter(
                        ctx, myErrorResponse,
                        "listpasser",
                        "list_data",
                        null,
                        null,
                        customCallback,
                        selectedCustomFieldLocalList,
                        0
                    )
                        .handleError()
                }
            }
        } catch (e: Exception) {

            // Any failure while handling the response falls back to the stored list.
            val selectedCustomFieldLocalList =
                DBManager.getCustomFieldsOffline(ctx, type, applyOn)

            ResponseRouter(
                ctx, null,
                "listpasser",
                "list_data",
                null,
                null,
                customCallback,
                selectedCustomFieldLocalList,
                0
            )
                .notifyResult()
        }
    }
}
