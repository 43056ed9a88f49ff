package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler

import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.Request.FilterBody
import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.model.Response.Request.SortRequest
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager

import kotlinx.coroutines.withContext

import retrofit2.Response

import kotlinx.coroutines.Dispatchers

internal suspend fun fetchFilteredRetailerlist(sr: Int, filterRequest: FilterRequest, sortRequest: SortRequest?, search: String, fetchLimit: Int, ctx: Context, mHandler: Handler,mDataStoreManager:DataStoreManager) {
    var retrofitResponse: Response<MyResponse<ArrayList<Retailer>>?>? = null
    // Cleared on every call so a flag from an earlier request does not carry over.
    DBManager.hasTimeoutError = false
    try {
        val apiInterface = ApiClient.createApiInterface(0, 0)
        val filterBody = FilterBody()
        filterBody.setFilter(filterRequest)
        filterBody.setSort(sortRequest)
        // A null apiInterface leaves retrofitResponse null without raising an exception.
        retrofitResponse = apiInterface?.getFilterRetailerList(true,search, filterBody,"team_mapping",sr, true, fetchLimit) as Response<MyResponse<ArrayList<Retailer>>?>?
    } catch (e: Exception) {

        // The error is posted on a() before the result step below switches to b().
        withContext(Dispatchers.Main) {
            sendFilteredRetailerError(Unit,e, ctx, mHandler)
        }
    }

    // the result handler runs even after a failure; it then sees no response
    withContext(Dispatchers.IO) {
        // A null response makes this send nothing, so after a failure mHandler receives only the
        // error message.
        sendFilteredRetailerResult(retrofitResponse,ctx, mHandler,mDataStoreManager)
    }
}
