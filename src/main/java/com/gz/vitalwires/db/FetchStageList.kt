package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.rest.ApiClient
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Calendar
import unnamed.DataNotifier
import unnamed.ResponseRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchStageList(
        cacheExist: Boolean, context: Context, stageListPasser: DataNotifier<Stage>?,
        staleTime: String?,  userId: String, currCal: Calendar,
) {
    // On any exception the response becomes null, so saveStageList returns at once and the passer
    // is served only from this catch.
    val response = try {
        ApiClient.getClient(0, 0)?.getStageList(true)
    } catch (ex: Exception) {
        // An empty list unless the cache belongs to this user.
        var stageData: ArrayList<Stage>? = ArrayList()
        if (cacheExist) {
            stageData = DBManager.getStageListOffline(context)
        }
        when {
            stageListPasser != null -> {
                // Network-level failures set hasTimeoutError and use the "list_low_net" handler;
                // every other exception uses "list".
                val handlerName = when(ex) {
                    is SocketTimeoutException, is UnknownHostException, is ConnectException,
                        is SocketException -> {
                        DBManager.hasTimeoutError = true
                        "list_low_net"
                    }
                    else -> { "list" }
                }
                ResponseRouter(context, null, "listpasser", handlerName, stageListPasser, null, null, stageData, 0).notifyResult()
            }
        }
        null
    }

    // Storing and delivering run on the main dispatcher.
    withContext(Dispatchers.Main) { saveStageList(response, staleTime, userId, currCal, stageListPasser, cacheExist, context) }
}
