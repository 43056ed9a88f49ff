package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.Pagination
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.VisitNoteData
import com.gz.vitalwires.rest.ApiClient
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.ResponseRouter

internal suspend fun visitNotesFetch(retailerId: Int,page: Int, context: Context) {
    var visitNotesResponse: Response<MyResponse<ArrayList<VisitNoteData>>>? = null
    try {
        val retrofitApiInterface = ApiClient.createApiInterface(0, 43200)
        visitNotesResponse = retrofitApiInterface?.getVisitNotes(true, retailerId,page, 20)
    } catch (e: Exception) {

        // The error path always gets an empty list and a fresh Pagination.
        val mileStoneTrackerData = ArrayList<VisitNoteData>()
        val pagination = Pagination()
        var errorType = "list_with_object"
        // Connectivity exceptions get the low-network error type; any other exception uses the
        // plain one.
        if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException)
            errorType = "list_with_object_low_net"
        ResponseRouter(context, null, "listobjectpasser", errorType, mileStoneTrackerData, pagination).handleError()
    }

    // Delivery still runs after a caught exception, but a null response makes it do nothing, so
    // the error is reported once.
    withContext(Dispatchers.IO) {
        visitNotesDeliver(visitNotesResponse, context)
    }
}
