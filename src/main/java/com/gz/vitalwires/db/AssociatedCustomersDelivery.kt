package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.model.Response.MyResponse
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref
import retrofit2.Response
import unnamed.DataNotifier
import unnamed.ResponseRouter
import unnamed.SharedAdapters

/**
 * Network failures go out as "list_low_net" and set DBManager.hasTimeoutError; anything else as
 * "list". The notifier gets an empty list either way.
 */
internal fun reportAssociatedCustomersError(e: Exception, ctx: Context, dataProvider: Ref.ObjectRef<DataNotifier<AssociatedCustomersData>>) {
    var action = "list"
    if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException) {
        DBManager.hasTimeoutError = true
        action = "list_low_net"
    }
    ResponseRouter(ctx, null, "listpasser", action, dataProvider.element, null, null, ArrayList<AssociatedCustomersData>(), 0).notifyResult()
}

/**
 * A null response or body delivers nothing. A failed body shows its error; an exception while
 * delivering reaches the notifier as a failure with an empty list.
 */
internal fun deliverAssociatedCustomers(response: Ref.ObjectRef<Response<MyResponse<ArrayList<AssociatedCustomersData>>>?>, dataProvider: Ref.ObjectRef<DataNotifier<AssociatedCustomersData>>, ctx: Context) {
    try {
        response.element?.body()?.let {
            if (it.isSuccess) {
                DBManager.hasTimeoutError = false
                dataProvider.element.notifyData(it.data)
            } else {
                ResponseRouter(ctx, it.data_error, false, it.data_error.message).handleError()
            }
        }
    } catch (e: Exception) {
        val list = SharedAdapters.printAndEmptyList<AssociatedCustomersData>(e)
        ResponseRouter(ctx, null, "listpasser", "list", dataProvider.element, null, null, list, 0).notifyResult()
    }
}
