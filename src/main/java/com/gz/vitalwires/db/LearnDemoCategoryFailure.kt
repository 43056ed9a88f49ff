package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.model.Response.learnAndDemo.ValvoFenCategoryData
import unnamed.DataPasser
import unnamed.ResponseRouter
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Handles failure for Learn & Demo category fetch.
 */
fun notifyLearnDemoCategoryFailure(
    t: Exception,
    ctx: Context?,
    passer: DataPasser<ValvoFenCategoryData>,
    categoryDatas: ObjectRef<ArrayList<ValvoFenCategoryData>>
) {
    // Socket-level failures (timeout, unknown host, refused connection) route as
    // "list_data_low_net"; anything else as "list_data".
    val errorType = if (t is SocketTimeoutException || 
        t is UnknownHostException || 
        t is ConnectException || 
        t is SocketException) {
        "list_data_low_net"
    } else {
        "list_data"
    }
    
    val errorRouter = ResponseRouter(
        ctx, 
        null, 
        "listpasser", 
        errorType, 
        null, 
        null, 
        passer, 
        categoryDatas.element, 
        0
    )
    // The router is notified before the passer gets its failure callback, and both get the same
    // current list.
    errorRouter.notifyResult()
    passer.notifyFailurePasser(categoryDatas.element)
}
