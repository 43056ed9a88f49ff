package com.gz.vitalwires.db

import android.text.TextUtils
import android.widget.TextView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.dao.Product
import com.gz.vitalwires.model.Response.MyResponse
import java.util.Calendar
import retrofit2.Response
import unnamed.DataNotifier
import unnamed.ObservableHub
import unnamed.ResponseRouter
import unnamed.SkuCache

@Suppress("KotlinConstantConditions")
internal fun handleSkuListResponse(
    response: Response<MyResponse<ArrayList<Product>>>?,
    distributorId: String,
    retailerId: String,
    isPaginationMandatory: Boolean,
    pageOffset: Int,
    databaseTime: String?,
    userId: String,
    calendar: Calendar,
    progressText: TextView?
) {
    var errorCode: String
    try {
        // A null response or body does nothing, and nothing is sent to listeners.
        if (null != response && null != response.body()) {
            val rewardSkuResponse = response.body()
            val errorResponse = rewardSkuResponse!!.data_error

            if (rewardSkuResponse.isSuccess) {
                val productList = rewardSkuResponse.data

                // An empty stored time means this user has no row yet, so one is created instead
                // of updated.
                if (TextUtils.isEmpty(databaseTime)) {
                    DBManager.dataSource
                        .createTimeStamp(userId, "SKU", calendar.timeInMillis.toString())
                } else {
                    DBManager.dataSource
                        .updateByUsername(userId, "SKU", "${calendar.timeInMillis}")
                }

                // An empty page leaves the stored list and the pagination count as they were.
                // getSkuList is still called below.
                if (productList!!.isNotEmpty()) {
                    val totalCount = rewardSkuResponse.getPagination().getTotalCount().toInt()
                    DBManager.dataSource.updatePaginationTotalCount("SKU", totalCount)
                    val pageCount = rewardSkuResponse.getPagination().getCurrentPage().toInt()

                    // Page 1 starts a fresh load, so the old list and the virtual table are
                    // cleared before inserting. Later pages append.
                    if (pageCount == 1) {
                        DBManager.dataSource.clearVirtualTable()
                        DBManager.dataSource.clearSKUList()
                    }

                    DBManager.dataSource.createSkuList(productList)
                }

                DBManagerKotlin.getSkuList(
                    DBManagerKotlin.getAppContext()!!,
                    distributorId,
                    retailerId,
                    progressText,
                    isPaginationMandatory,
                    pageOffset
                )
            } else if (DBManagerKotlin.getAppContext() is DataNotifier<*>) {
                AppController.getInstance().isFirstRun = false
                val hm = HashMap<String, Boolean>()
                hm["getSkuServiceStopped"] = true
                ObservableHub.getInstance().notifyObservers(hm)
                val cx = DBManagerKotlin.getAppContext() as DataNotifier<Product>
                errorCode = "list"

                val rewardSkuList: ArrayList<Product> = SkuCache.getInstance().loadSkuList(
                    DBManagerKotlin.getAppContext(),
                    distributorId,
                    retailerId,
                    isPaginationMandatory,
                    pageOffset
                )

                val tj = ResponseRouter(
                    DBManagerKotlin.getAppContext(),
                    errorResponse,
                    "listpasser",
                    errorCode,
                    cx,
                    null,
                    null,
                    rewardSkuList,
                    0
                )
                // A server-reported failure goes through handleError with the server's data_error.
                // The catch path below calls notifyResult with no error body.
                tj.handleError()
            }
        }
    } catch (e: Exception) {
        // Any exception thrown above ends here, including one from the database writes. It is
        // reported only when the context is a DataNotifier.
        if (DBManagerKotlin.getAppContext() is DataNotifier<*>) {
            e.printStackTrace()
            AppController.getInstance().isFirstRun = false
            val hm = HashMap<String, Boolean>()
            hm["getSkuServiceStopped"] = true
            ObservableHub.getInstance().notifyObservers(hm)
            val cx = DBManagerKotlin.getAppContext() as DataNotifier<Product>
            errorCode = "list"
            val errorResponse = null

            val rewardSkuList: ArrayList<Product> = SkuCache.getInstance().loadSkuList(
                DBManagerKotlin.getAppContext(),
                distributorId,
                retailerId,
                isPaginationMandatory,
                pageOffset
            )

            val tj = ResponseRouter(
                DBManagerKotlin.getAppContext(),
                errorResponse,
                "listpasser",
                errorCode,
                cx,
                null,
                null,
                rewardSkuList,
                0
            )
            tj.notifyResult()
        }
    }
}
