package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.model.Response.ScheduleData
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.BundleFactory
import unnamed.ResponseRouter

/**
 * Reports a failed retailer list request. Only today's date falls back to the offline beat plan
 * list; other dates get an empty list.
 */
internal fun notifyRetailerListError(
    isTodaydate: Boolean,
    context: Context,
    t: Exception,
    handler: Handler?
) {
    val mScheduleList = ArrayList<ScheduleData>()
    val bundle: Bundle = BundleFactory.create(
        "retailerList",
        if (isTodaydate) DBManager.getBeatPlanRetailerListOffline(context) else ArrayList()
    )
    // network failures are reported as load type 3, everything else as 2
    val loadtype = if (t is SocketTimeoutException
        || t is UnknownHostException
        || t is ConnectException
        || t is SocketException
    ) 3 else 2
    // Without a handler the failure is not reported anywhere.
    if (handler != null) {
        ResponseRouter(context, null, handler, bundle, loadtype).notifyResult()
    }
}
