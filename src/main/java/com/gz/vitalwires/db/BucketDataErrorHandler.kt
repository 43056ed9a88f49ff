package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.AgeingBucketData
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.DataPasser
import unnamed.ResponseRouter

fun bucketDataErrorHandler(
    it: Exception, ctx: Context, passer: DataPasser<AgeingBucketData?>,
    storedBucketData: ArrayList<AgeingBucketData?>
) {
    var flag = "list_data"
    // Network-level failures set the shared timeout flag and switch to the low-network flag, so
    // the router can tell them from other errors.
    if (it is SocketTimeoutException || it is UnknownHostException ||
        it is ConnectException || it is SocketException
    ) {
        DBManager.hasTimeoutError = true
        flag = "list_data_low_net"
    }
    ResponseRouter(
        ctx, null, "listpasser", flag, null, null,
        passer, storedBucketData, 0
    ).notifyResult()
}
