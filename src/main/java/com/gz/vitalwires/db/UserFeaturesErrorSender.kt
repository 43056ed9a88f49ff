package com.gz.vitalwires.db

import unnamed.BundleFactory
import unnamed.SharedAdapters
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref

/**
 * The error code depends only on the exception type.
 */
internal fun sendUserFeaturesError(result: Unit, e: Exception, isCacheExist: Ref.BooleanRef) {
    val notNullList = SharedAdapters.requireNonEmptyList<Nothing>(result)
    e.printStackTrace()
    // The stored configuration list is used when a cache exists; otherwise the empty list is used.
    val bundle = BundleFactory.createBundle(
        "retailerList",
        if (isCacheExist.element)
            DBManager.dataSource.configurationList
        else
            notNullList
    )
    // 3 for network failures, 2 for any other error
    bundle.putInt(
        "messagecode",
        if (e !is SocketTimeoutException && e !is UnknownHostException
            && e !is ConnectException && e !is SocketException
        ) 2 else 3
    )
}
