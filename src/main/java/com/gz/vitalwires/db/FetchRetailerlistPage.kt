package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.Request.FilterBody
import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.model.Response.Request.SortRequest
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.rest.ApiInterfaceKotlin
import com.gz.vitalwires.sqlite.DataStoreManager
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers

suspend fun fetchRetailerlistPage(
    apiPage: Int,
    retailerLimit: Int,
    page: Int,
    request: FilterRequest?,
    sortRequest: SortRequest?,
    search: String?,
    ctx: Context,
    handler: Handler,
    preferences: DataStoreManager,
    saveData: Boolean?,
    databaseTime: String?,
    emailId: String?,
    calender: Calendar
) {
    var pageLoad = apiPage
    // A limit of 100 pages by apiPage. Any other limit uses the screen page number as the request
    // page.
    if (retailerLimit != 100) {
        pageLoad = page
    }
    DBManager.hasTimeoutError = false
    var response: Response<MyResponse<ArrayList<Retailer>>>? = null

    try {
        // A null interface leaves response null, and saveFetchedRetailers then returns without
        // sending any message.
        val apiInterface: ApiInterfaceKotlin? = ApiClient.getApiInterface(0, 0)
        val bodyRequest = FilterBody()
        bodyRequest.setFilter(request)
        bodyRequest.setSort(sortRequest)
        response = apiInterface?.getFilterRetailerList(
            true,
            search,
            bodyRequest,
            "team_mapping",
            pageLoad,
            true,
            retailerLimit
        )
    } catch (e: Exception) {
        // After an error is reported, response stays null. The save step below still runs but
        // returns at once.
        withContext(Dispatchers.Main) {
            handleFetchRetailerlistError(e, ctx, handler)
        }
    }
    withContext(Dispatchers.IO) {
        saveFetchedRetailers(
            response,
            ctx,
            handler,
            preferences,
            saveData,
            pageLoad,
            databaseTime,
            emailId,
            calender,
            retailerLimit
        )
    }
}
