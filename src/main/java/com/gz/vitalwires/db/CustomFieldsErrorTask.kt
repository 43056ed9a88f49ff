package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.DataPasser
import unnamed.ResponseRouter

class CustomFieldsErrorTask(
    private val t: Exception,
    private val ctx: Context,
    private val type: String,
    private val applyOn: String,
    private val customCallback: DataPasser<CustomQuestionModel>
) {

    fun run() {

        // Network-level failures report "list_data_low_net" and any other exception reports
        // "list_data". Both still hand over the stored fields.
        val cause =
            if (t is SocketTimeoutException || t is UnknownHostException
                || t is ConnectException || t is SocketException
            ) "list_data_low_net" else "list_data"

        val selectedCustomFieldList =
            DBManager.getCustomFieldsOffline(ctx, type, applyOn)

        ResponseRouter(
            ctx, null,
            "listpasser", cause, null, null, customCallback, selectedCustomFieldList, 0
        )
            .notifyResult()
    }
}
