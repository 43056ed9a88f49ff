package com.gz.vitalwires.db

import android.content.Context
import unnamed.BrandDataListener
import unnamed.ResponseRouter
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun reportBrandsListError(ctx: Context, e: Exception) {
    // The offline brands are read for every error, so the cached list is sent along with the error
    // code.
    var gRetailerList = DBManager.getBrandsListOffline(ctx)
    var code: String
    // ctx must implement BrandDataListener. Otherwise this throws before anything is reported.
    var dataInterface = ctx as BrandDataListener<com.gz.vitalwires.dao.BrandsBean>
    code = "list"
    // Network failures are reported separately as a low-connectivity case
    if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException) {
        DBManager.hasTimeoutError = true
        code = "list_low_net"
    }
    ResponseRouter(ctx, null, "retailerpasser", code, gRetailerList).notifyResult()
}
