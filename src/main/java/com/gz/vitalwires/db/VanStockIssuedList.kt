package com.gz.vitalwires.db

import android.os.Looper
import com.gz.vitalwires.AppController
import com.gz.vitalwires.dao.VanStockDetail
import com.gz.vitalwires.dao.VanStockViewRequest
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun vanStockIssuedList(
    vanStockRequest: VanStockViewRequest,
    onError: (String) -> Unit,
    parser: (VanStockDetail) -> Unit,
) {
    try {
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }
        var pageCount = 1
        val stockIssueList = VanStockDetail(ArrayList())
        vanStockRequest.type = "0"
        vanStockRequest.vanId = AppController.getLoggedinUserID().toInt()
        var response = ApiClient.getApiInterfaceKotlin(0, 0)
            ?.getVanInventoryStockRequested(vanStockRequest, pageCount)

        while (true) {
            // The page step runs on Main, so onError and the parser run on the main thread.
            val next = withContext(Dispatchers.Main) {
                vanStockIssuedPage(response, stockIssueList, pageCount, onError, parser)
            }
            // A negative result ends paging. Otherwise the next page number is requested.
            if (next < 0) break
            pageCount = next
            response = ApiClient.getApiInterfaceKotlin(0, 0)?.getVanInventoryStockRequested(vanStockRequest, pageCount)
        }
    } catch (t: Exception) {
        // Exceptions thrown while paging, including from the page step, go to onError, and the
        // parser is not called.
        vanStockRequestedException(onError, t)
    }
}
