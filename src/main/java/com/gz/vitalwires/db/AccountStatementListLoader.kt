package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.gz.vitalwires.dao.AccountStatementData
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.utils.Utils
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.BundleFactory
import unnamed.ResponseRouter
import unnamed.SharedAdapters.printAndEmptyList

fun CoroutineScope.loadAccountStatementList(
    startDate: String?,
    endDate: String?,
    retailer_id: String?,
    page: Int,
    distributor_id: String?,
    filter: String?,
    handlerAccountStatement: Handler?,
    ctx: Context
) {
    // Looper.prepare throws if the thread already has a looper, so it is called only when none
    // exists.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }

    // Both dates go from "dd-MMM-yyyy" to "yyyy-MM-dd" before the request.
    val First_date = Utils.getInstance().reformatDate(startDate, "dd-MMM-yyyy", "yyyy-MM-dd")
    val Last_date = Utils.getInstance().reformatDate(endDate, "dd-MMM-yyyy", "yyyy-MM-dd")

    // The request runs on IO, and every handler message is sent from Main.
    launch(Dispatchers.IO) {
        var response: Response<MyResponse<ArrayList<AccountStatementData>>>? =
            null

        try {
            response =
                ApiClient.getApiInterface(120, (720 * 60))?.getAccountStatement(
                    true,
                    retailer_id!!,
                    page,
                    First_date,
                    Last_date,
                    distributor_id,
                    filter
                )
        } catch (e: Exception) {
            // A failed request hands an empty list to the handler
            withContext(Dispatchers.Main) {
                val isNetworkError = e is SocketTimeoutException || e is UnknownHostException ||
                    e is ConnectException || e is SocketException
                if (isNetworkError) {
                    DBManager.hasTimeoutError = true
                }
                val accountStatementList =
                    ArrayList<AccountStatementData?>()
                if (handlerAccountStatement != null) {
                    val msg =
                        handlerAccountStatement.obtainMessage()
                    val msgData =
                        Bundle()
                    msgData.putSerializable("accountStatementList", accountStatementList)
                    msg.what = if (isNetworkError) 3 else 2
                    msg.data = msgData
                    handlerAccountStatement.sendMessage(msg)
                }
            }
        }

        // If the request threw, response is still null here, so this block sends nothing and the
        // handler gets only the empty-list message. A null API interface also leaves response
        // null, and then no message is sent at all.
        withContext(Dispatchers.Main) {
            try {
                if (response != null) {
                    // Success sends what = 1 with the list and its pagination, and clears the
                    // timeout flag.
                    if (response.body() != null && response.body()!!
                            .isSuccess
                    ) {
                        DBManager.hasTimeoutError = false
                        val accountStatementList: ArrayList<AccountStatementData> =
                            response.body()!!.data
                        val msg =
                            handlerAccountStatement!!.obtainMessage()
                        val msgData =
                            Bundle()
                        msgData.putSerializable("accountStatementList", accountStatementList)
                        msgData.putSerializable("accountPagination", response.body()!!.pagination)
                        msg.what = 1
                        msg.data = msgData
                        handlerAccountStatement.sendMessage(msg)
                    } else {
                        val accountStatementList =
                            ArrayList<AccountStatementData?>()
                        val msgData =
                            Bundle()
                        msgData.putSerializable("accountStatementList", accountStatementList)
                        // If the body is null, this line throws and the catch below reports code
                        // 2.
                        ResponseRouter(ctx, response.body()!!.data_error, handlerAccountStatement, msgData, 2).handleError()
                    }
                }
            } catch (e: Exception) {
                val msgData = BundleFactory.createBundle(
                    key = "accountStatementList",
                    value = printAndEmptyList<AccountStatementData>(e)
                )
                // Network-type exceptions report code 3, and anything else reports 2.
                val errorCode = when (e) {
                    is SocketTimeoutException,
                    is UnknownHostException,
                    is ConnectException,
                    is SocketException -> 3

                    else -> 2
                }
                ResponseRouter(ctx, null, handlerAccountStatement, msgData, errorCode).notifyResult()
            }
        }
    }

}
