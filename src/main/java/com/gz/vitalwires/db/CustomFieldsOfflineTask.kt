package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import unnamed.DataPasser

/**
 * Delivers stored custom fields filtered by type and applyOn, with no network call and no
 * timestamp change.
 */
class CustomFieldsOfflineTask(
    private val ctx: Context,
    private val type: String,
    private val applyOn: String,
    private val customCallback: DataPasser<CustomQuestionModel>
) {

    fun run() {
        val selectedCustomFieldList =
            DBManager.getCustomFieldsOffline(ctx, type, applyOn)

        customCallback.notifyDataPasser(selectedCustomFieldList)

    }
}
