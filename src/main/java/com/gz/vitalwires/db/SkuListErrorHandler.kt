package com.gz.vitalwires.db

import com.gz.vitalwires.dao.Product
import com.gz.vitalwires.AppController
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.DataNotifier
import unnamed.ObservableHub
import unnamed.ResponseRouter
import unnamed.SkuCache

internal fun handleSkuListError(
    e: Exception,
    distributorId: String,
    retailerId: String,
    isPaginationMandatory: Boolean,
    pageOffset: Int
) {
    // Nothing is reported unless the app context is a DataNotifier. Listeners are still sent the
    // cached SKU list.
    if (DBManagerKotlin.getAppContext() is DataNotifier<*>) {
        e.printStackTrace()
        AppController.getInstance().isFirstRun = false
        val hm = HashMap<String, Boolean>()
        hm["getSkuServiceStopped"] = true
        ObservableHub.getInstance().notifyObservers(hm)
        val cx = DBManagerKotlin.getAppContext() as DataNotifier<Product>
        var errorCode = "list"
        val errorResponse = null

        // Network-level failures are reported as "list_low_net" and set hasTimeoutError. Any other
        // exception is reported as "list".
        if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException) {
            errorCode = "list_low_net"
            DBManager.hasTimeoutError = true
        }

        val rewardSkuList = SkuCache.getInstance().loadSkuList(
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
