package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.ParticipantRetailersDao
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.DataNotifier
import unnamed.ResponseRouter

/**
 * Fetches the campaign's retailers and reports data or errors to listParser. A null listParser
 * means nothing is reported.
 */
suspend fun participantRetailersCoroutine(
    campaignId: String,
    listParser: DataNotifier<ParticipantRetailersDao>?,
    context: Context
) {
    var response: Response<MyResponse<ArrayList<ParticipantRetailersDao>?>?>? = null
    try {
        val apiService = ApiClient.fetchApiInterface(0, 43200)
        response = apiService?.getRetailerParticipants(campaignId) as Response<MyResponse<ArrayList<ParticipantRetailersDao>?>?>?
    } catch (e: Exception) {
        val responseError = ArrayList<ParticipantRetailersDao>()
        listParser?.let {
            val errorCode: String
            // Socket, DNS and connection failures set the shared hasTimeoutError flag and report
            // "list_low_net" instead of "list".
            if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException) {
                DBManager.hasTimeoutError = true
                errorCode = "list_low_net"
            } else {
                errorCode = "list"
            }
            ResponseRouter(
                context,
                null,
                "listpasser",
                errorCode,
                listParser,
                null,
                null,
                responseError,
                0
            ).notifyResult()
        }
    }

    // If the request threw, response is still null, so this block reports nothing and the error is
    // reported only once.
    withContext(Dispatchers.Main) {
        //execute on UI thread
        try {
            response?.let {
                listParser?.let { listParser ->
                    val myResponse = it.body()
                    // A null body reports nothing to listParser.
                    myResponse?.let {
                        if (it.isSuccess) {
                            listParser.notifyData(it.data)
                        } else {
                            val responseError = ArrayList<ParticipantRetailersDao>()
                            // A reply that is not a success goes through handleError with the
                            // server's data_error. Thrown failures use notifyResult with null.
                            ResponseRouter(
                                context,
                                it.getData_error(),
                                "listpasser",
                                "list",
                                listParser,
                                null,
                                null,
                                responseError,
                                0
                            ).handleError()
                        }
                    }

                }
            }
        } catch (e: Exception) {
            // Failures while handling the reply are reported with the same network mapping as the
            // request.
            val responseError = ArrayList<ParticipantRetailersDao>()
            listParser?.let {
                val errorCode: String
                if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException) {
                    DBManager.hasTimeoutError = true
                    errorCode = "list_low_net"
                } else {
                    errorCode = "list"
                }
                ResponseRouter(
                    context,
                    null,
                    "listpasser",
                    errorCode,
                    listParser,
                    null,
                    null,
                    responseError,
                    0
                ).notifyResult()
            }
        }
    }
}
