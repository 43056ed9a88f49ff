package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.TeamDetails
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.DataNotifier
import unnamed.ResponseRouter
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Always hands the result to handleTeamResult on the main dispatcher, even after a caught failure,
 * when response is still null.
 */
suspend fun getParticipantTeam(campaign_id: String, listParser: DataNotifier<TeamDetails>?, context: Context) {
    val requestTimeoutSecs = 43200
    var response: Response<MyResponse<ArrayList<TeamDetails>>>? = null
    try {
        val apiInterface = ApiClient.getInstance(0, requestTimeoutSecs)
        response = apiInterface?.getTeamParticipants(campaign_id)
    } catch (exception: Exception) {
        // With no listParser, a failure sends no notification from here.
        if (listParser != null) {
            val arrayList = ArrayList<Any>()
            // Network failures are reported with the low-network code
            ResponseRouter(context, null, "listpasser",
                if (exception is SocketTimeoutException || exception is UnknownHostException || exception is ConnectException || exception is SocketException){
                    // Set only for network-level failures; any other exception is reported as
                    // "list" instead.
                    DBManager.hasTimeoutError = true
                    "list_low_net"
                } else {
                    "list"
                },
                listParser, null, null, arrayList, 0
            ).notifyResult()
        }
    }
    withContext(Dispatchers.Main){
        participantTeamWork(response as Response<MyResponse<ArrayList<TeamDetails>?>?>?, listParser, context)
    }
}
