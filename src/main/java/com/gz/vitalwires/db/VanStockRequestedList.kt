package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.VanStockDetail
import com.gz.vitalwires.dao.VanStockViewRequest
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.utils.UtilsKotlin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Collects every page into one VanStockDetail and calls parser once at the end; failures go to
 * onError on the main thread and parser is not called.
 */
internal suspend fun getVanStockRequestedList(
    vanStockRequest: VanStockViewRequest,
    parser: (VanStockDetail) -> Unit,
    context: Context,
    onError: (String) -> Unit
) {
    try {
        val vanStockDetail = VanStockDetail(ArrayList())
        // These fields are written onto the caller's request object, replacing any values it held.
        vanStockRequest.type = "1"
        vanStockRequest.vanId = AppController.getLoggedinUserID().toInt()
        var pages = 1
        // Fetch page after page until the reported page count is reached
        while (true) {
            val result = ApiClient.getApiInterfaceFor(0, 0)?.getVanInventoryStockRequested(
                vanStockRequest, pages
            )

            if (result != null && result.isSuccessful) {
                vanStockDetail.data?.addAll(result.body()?.data?.data ?: emptyList())

                // A missing page count counts as 0, which ends the loop after this page. With a
                // count of 3, pages 1, 2 and 3 are fetched before parser runs.
                val pageCount = result.body()?.pagination?.pageCount?.toInt() ?: 0
                if (pageCount > pages) {
                    pages++
                    continue
                } else {
                    parser.invoke(vanStockDetail)
                    break
                }
            } else {
                // Uses the parsed error message when there is one, otherwise the generic string.
                val errorMessage =
                    result?.errorBody()?.string()?.let { UtilsKotlin.parseErrorResponse(it)?.message }
                        ?: context.getString(R.string.unexpected_error_occured_please_try_again)
                withContext(Dispatchers.Main) {
                    vanStockRequestedError(onError, errorMessage)
                }
                break
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            vanStockRequestedException(onError, e)
        }
    }
}
