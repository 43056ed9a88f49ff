package com.gz.vitalwires.db

import android.widget.TextView
import com.gz.vitalwires.dao.Product
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers

/**
 * Fetches one page of the SKU list on the calling context, then always hands the outcome to
 * storeSkuList on the main dispatcher.
 */
suspend fun skuListFetch(calendar: Calendar, savedTime: Long, isCacheExist: Ref.BooleanRef, dateTime: Ref.ObjectRef<String>, totalItemCountInDB: Int, distributorId: String, retailerId: String, isPaginationMandatory: Boolean, pageOffset: Int, databaseTime: String, userId: String, progressText: TextView?) {

    var exceptionList: Exception? = null
    var result: Response<MyResponse<ArrayList<Product>>>? = null
    val mDBManagerKotlin = DBManagerKotlin.Companion

    try {
        // A full refresh from page "1" happens on the first run after 1 AM on a new day, or when
        // there is no cache.
        if ((mDBManagerKotlin.isSameDayAfterOneAm(calendar.timeInMillis) && !mDBManagerKotlin.isSameDay(savedTime))
                || !isCacheExist.element) {
            result = ApiClient.getClient(0, 0)?.getSKUList(true, "1", dateTime.element)
        } else {
            // Continue with the page following the items already stored, 5000 items per page
            val lastPage = totalItemCountInDB / 5000 + 1
            // For example, 12000 stored items give page 12000 / 5000 + 1 = 3.
            result = ApiClient.getClient(0, 0)?.getSKUList(true, "" + lastPage, dateTime.element)
        }
    } catch (e: Exception) {
        exceptionList = e
    }

    // A failed call is reported, not rethrown.
    exceptionList.takeIf { it != null }?.run {
        withContext(Dispatchers.Main) {
            handleSkuListError(this@run, distributorId, retailerId, isPaginationMandatory, pageOffset)
        }
    }


    // This runs even after a failure, with result null.
    withContext(Dispatchers.Main) { handleSkuListResponse(result, distributorId, retailerId, isPaginationMandatory, pageOffset, databaseTime, userId, calendar, progressText) }


}
