package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.DesignationData
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.DataPasser
import unnamed.ResponseRouter

/**
 * Connection-level exceptions route as list_data_low_net. Everything else routes as list_data.
 */
internal fun reportDesignationListError(t:Exception, ctx: Context, passer: DataPasser<DesignationData>){
    val type = when(t){
        is SocketTimeoutException,
        is UnknownHostException,
        is ConnectException,
        is SocketException-> {
            // This flag is cleared only by a successful list response in requestDesignationList.
            DBManager.hasTimeoutError = true
            "list_data_low_net"
        }
        else -> "list_data"
    }
    ResponseRouter(ctx, null, "listpasser", type,
        null, null, passer, null, 0).notifyResult()
}
