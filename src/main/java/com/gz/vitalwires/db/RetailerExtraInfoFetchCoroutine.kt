package com.gz.vitalwires.db

import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.dao.RetailerExtraInfoResponse
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.ResponseRouter
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Fetches the flagged-customer value for one retailer and reports the outcome to handler on the
 * main thread.
 */
class RetailerExtraInfoFetchCoroutine(
    private val retailerId: String,
    private val handler: Handler?,
) {

    fun start(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            var myResponse: retrofit2.Response<MyResponse<RetailerExtraInfoResponse>>? = null
            try {
                myResponse = ApiClient.getService(0, 43200)
                    ?.getRetailerExtraInfo(true, retailerId)
            } catch (e: Exception) {
                // After this report myResponse is still null, so the main-thread block below skips
                // and the failure is reported only once.
                withContext(Dispatchers.Main) {
                    DBManagerKotlin.reportRetailerExtraInfo(myResponse as retrofit2.Response<MyResponse<RetailerExtraInfoResponse>?>?, e, handler!!)
                }
            }

            withContext(Dispatchers.Main) {
                try {
                    // A null response, such as when getService returns null, sends no message at
                    // all.
                    myResponse?.let { response ->
                        val body = response.body()
                        // A missing body is routed as error action 2 with a null retData.
                        if (body == null) {
                            val bundle = Bundle()
                            bundle.putSerializable("retData", null)
                            ResponseRouter(
                                DBManagerKotlin.getAppContext(),
                                null,
                                handler,
                                bundle,
                                2,
                            ).handleError()
                        } else if (body.isSuccess) {
                            val bundle = Bundle()
                            val resp = body.data?.isFlaggedCustomer
                            // A null handler throws here, and the catch below then reports it with
                            // action 2.
                            val mess = handler!!.obtainMessage()
                            bundle.putSerializable("retData", resp)
                            mess.what = 1
                            mess.data = bundle
                            handler.sendMessage(mess)
                        } else {
                            val bundle = Bundle()
                            // retData carries the flag even on failure, and it is null when data
                            // is absent.
                            bundle.putSerializable("retData", body.data?.isFlaggedCustomer)
                            ResponseRouter(
                                DBManagerKotlin.getAppContext(),
                                body.data_error,
                                handler,
                                bundle,
                                2,
                            ).handleError()
                        }
                    }
                } catch (exception: Exception) {
                    val bundle = Bundle()
                    bundle.putSerializable("retData", myResponse?.body()?.data?.isFlaggedCustomer)
                    // Network failures report 3, anything else 2
                    val action =
                        if (exception is SocketTimeoutException || exception is UnknownHostException ||
                            exception is ConnectException || exception is SocketException
                        ) {
                            3
                        } else {
                            2
                        }
                    ResponseRouter(
                        DBManagerKotlin.getAppContext(),
                        null,
                        handler,
                        bundle,
                        action,
                    ).notifyResult()
                }
            }
        }
    }
}
