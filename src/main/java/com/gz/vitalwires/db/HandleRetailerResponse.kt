package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.sqlite.SQLiteDataSource
import kotlinx.coroutines.launch
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.CoroutineUtils
import unnamed.ResponseRouter
import java.util.ArrayList
import java.util.Calendar

/**
 * A successful page is stored and the loader re-entered until the stored count reaches the total.
 * An API error, or an answer without a body (an HTTP error), sends the stored list with code 3. A
 * null response sends nothing: the request threw, and fetchRetailerListWithCache has sent it.
 */
fun handleRetailerResponse(
    response: Response<MyResponse<ArrayList<Retailer>>>?,
    datasource: SQLiteDataSource,
    distributorId: String?,
    ctx: Context,
    retailerlist: Handler,
    databaseTime: String?,
    userId: String,
    calendar: Calendar
) {
    try {
        response?.let { safeResponse ->
            safeResponse.body()?.let {
                if (it.isSuccess) {
                    val bendclassArrayList = it.data
                    val totalCount = it.pagination.totalCount.toInt()
                    // getRetailerListCoroutines compares the stored row count against this total
                    // to decide whether to fetch more.
                    DBManager.dataSource.updatePaginationTotalCount("Retailer", totalCount)
                    // The first fetch for this user creates the timestamp row, and later fetches
                    // update it.
                    if (TextUtils.isEmpty(databaseTime)) {
                        DBManager.dataSource.createTimeStamp(
                            userId, "Retailer", "" + calendar.timeInMillis
                        )
                    } else {
                        DBManager.dataSource.updateByUsername(
                            userId, "Retailer", "" + calendar.timeInMillis
                        )
                    }
                    // Page 1 starts a fresh download, so old rows are cleared first. Later pages
                    // append.
                    if (it.pagination.currentPage.toInt() == 1) {
                        DBManager.dataSource.deleteRetailerTable()
                    }
                    DBManager.dataSource.createRetailerList(bendclassArrayList, "0")
                    bendclassArrayList.forEach { r -> DBManager.dataSource.createRetailerDistributors(r.retailerTeamMapping) }
                    // Re-entering the loader fetches the next page, or posts from the database
                    // once complete.
                    CoroutineUtils.createScope(Dispatchers.IO).launch {

                        getRetailerListCoroutines(ctx, distributorId, retailerlist)
                    }

                } else {
                    var retailerList = ArrayList<Retailer>()
                    retailerList = datasource.getRetailerData(distributorId)

                    val b = Bundle()
                    b.putSerializable("retailerList", retailerList)
                    // An answer without data_error (the one the interceptors make for a call that
                    // failed online) sends the list as it is; handleError would send nothing.
                    ResponseRouter(
                        ctx,
                        safeResponse.body()!!.data_error,
                        retailerlist,
                        b,
                        3
                    ).let { router -> if (it.data_error == null) router.notifyResult() else router.handleError() }
                }
            } ?: sendRetailerListFromDb(datasource, distributorId, retailerlist)
        }
    } catch (e: Exception) {
        // A failure while storing still sends the stored list, with code 3.
        var retailerList = ArrayList<Retailer>()
        retailerList = datasource.getRetailerData(distributorId)
        val b = Bundle()
        b.putSerializable("retailerList", retailerList)
        ResponseRouter(
            ctx,
            response!!.body()!!.data_error, retailerlist, b,
            3
        ).handleError()
    }
}
