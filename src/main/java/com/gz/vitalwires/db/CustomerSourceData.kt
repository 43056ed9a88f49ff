package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import com.gz.vitalwires.dao.CustomerDaoRequest
import com.gz.vitalwires.dao.ParamsCustomFieldsDao
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchCustomerSourceData(
    params: ParamsCustomFieldsDao,
    searchKeyword: String,
    page: Int,
    handler: Handler,
    ctx: Context
) {

    try {
        val apiClient = ApiClient.getApiInterface(0, 0)
        val customerSourceDataRequest = CustomerDaoRequest(
            params.stage_id,
            params.chain_id,
            params.class_id,
            params.subtype_id,
            searchKeyword
        )

        // A null apiClient gives a null response, and the result step then sends no message.
        val response =
            apiClient?.getSourceDataForRetailers(
                true,
                customerSourceDataRequest,
                page
            )

        // Handler messages are sent from Main in both the success and error paths.
        withContext(Dispatchers.Main) {
            sendCustomerSourceDataResult(response, handler)
        }

    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            sendCustomerSourceDataError(e, ctx, handler)
        }
    }
}
