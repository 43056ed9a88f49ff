package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.TeamDetails
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import retrofit2.Response
import unnamed.DataNotifier
import unnamed.ResponseRouter

/**
 * Delivers a response that was already fetched. There is no dispatcher switch, so listeners run on
 * the caller's context.
 */
suspend fun participantTeamWork(
    response: Response<MyResponse<ArrayList<TeamDetails>?>?>?,
    listParser: DataNotifier<TeamDetails>?,
    context: Context
) {
    try {
        response?.let {
            listParser?.let { listParser ->
                val myResponse = it.body()
                // A null response, listParser or body reports nothing.
                myResponse?.let {
                    if (it.isSuccess) {
                        listParser.notifyData(it.data)
                    } else {
                        val responseError = ArrayList<TeamDetails>()
                        // A reply that is not a success forwards the server's data_error through
                        // handleError.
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
        val responseError = ArrayList<TeamDetails>()
        listParser?.let {
            val errorCode: String
            // Network exceptions set the shared timeout flag and report "list_low_net". Any other
            // exception reports "list".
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
