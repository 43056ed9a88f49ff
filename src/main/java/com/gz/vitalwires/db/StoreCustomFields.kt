package com.gz.vitalwires.db

import android.content.Context
import android.text.TextUtils
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import com.gz.vitalwires.sqlite.DataStoreManager
import unnamed.DataPasser
import unnamed.ListUtils
import unnamed.PreferenceKeys
import unnamed.ResponseRouter
import retrofit2.Response
import java.util.ArrayList
import java.util.Calendar

internal fun storeCustomFields(
    ctx: Context,
    type: String,
    passer: DataPasser<CustomQuestionModel>?,
    dataStoreManager: DataStoreManager,

    databaseTime: String?,
    userId: String,
    calendar: Calendar,
    response: Response<MyResponse<ArrayList<CustomQuestionModel>>>?
) {

    var list: java.util.ArrayList<CustomQuestionModel>? = null
    try {
        if (response == null)
            return
        val it = response.body() ?: return
        if (it.isSuccess) {

            val dataList = it.data

            // Written before the database steps, so the flag is updated even if those steps fail.
            dataStoreManager.putBoolean(PreferenceKeys.isEmptyFieldKey, ListUtils.isEmpty(dataList))

            try {

                // With no stored time (null or empty), a timestamp row is created; otherwise the
                // existing row is updated.
                if (TextUtils.isEmpty(databaseTime))
                    DBManager.dataSource.createTimeStamp(
                        userId,
                        "CustomFields", "" + calendar.timeInMillis)
                else
                    DBManager.dataSource.updateByUsername(
                        userId,
                        "CustomFields", "" + calendar.timeInMillis)

                var tempList = DBManager.dataSource.fetchCustomFieldList()
                // Existing fields are cleared first so the insert replaces the cached list instead
                // of adding to it.
                if (tempList != null && tempList.size > 0)
                    DBManager.dataSource.clearCustomFields()

                DBManager.dataSource.insertCustomFieldList(dataList)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Database failures above are caught, so the cached list is still read and passed on.
            list = DBManager.getCustomFieldsOffline(ctx, type)
            passer?.notifyDataPasser(list)

        } else {
            // A null error body returns without notifying the passer.
            val dataError = it.data_error ?: return
            var list = ArrayList<CustomQuestionModel>()

            list = DBManager.getCustomFieldsOffline(ctx, type)
            val listResponseRouter =
                ResponseRouter(ctx, dataError, "listpasser", "list_data", null, null, passer, list, 0)
            listResponseRouter.handleError()

        }
    } catch (e: Exception) {
        // Any other failure falls back to reporting the cached fields.
        showofflineError(ctx, type, passer)
    }
}

/**
 * Reports the cached fields with "list_data" and no error body.
 */
private fun showofflineError(

    ctx: Context,
    type: String,
    passer: DataPasser<CustomQuestionModel>?
) {
    var list = ArrayList<CustomQuestionModel>()

    list = DBManager.getCustomFieldsOffline(ctx, type)

    val router = ResponseRouter(
        ctx, null, "listpasser", "list_data", null, null, passer, list, 0
    )
    router.notifyResult()
}
