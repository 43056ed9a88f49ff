package com.gz.vitalwires.db

import com.gz.vitalwires.dao.VanStockDetail
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.utils.UtilsKotlin
import retrofit2.Response

// Returns the next page to request, or -1 when no further page should be loaded.
internal fun vanStockIssuedPage(
    response: Response<MyResponse<VanStockDetail>>?,
    stockIssueList: VanStockDetail,
    pageCount: Int,
    onError: (String) -> Unit,
    parser: (VanStockDetail) -> Unit,
): Int {
    if (response != null && response.isSuccessful) {
        stockIssueList.data?.addAll(response.body()?.data?.data!!)
        val pagination = response.body()?.pagination
        val pageCountString = pagination?.pageCount!!
        val pageCountInt = pageCountString.toInt()
        // pageCount from pagination is the total page count; with total "3", current pages 1 and 2
        // return 2 and 3, and page 3 returns -1.
        return if (pageCountInt > pageCount) {
            pageCount + 1
        } else {
            // The parser runs once, only after the last page, with every page's rows.
            parser(stockIssueList)
            -1
        }
    } else if (response != null) {
        response.errorBody()?.string()?.let {
            onError(UtilsKotlin.parseErrorResponse(it)?.message!!)
        }
    }
    // Failed or missing responses stop paging without calling the parser.
    return -1
}
