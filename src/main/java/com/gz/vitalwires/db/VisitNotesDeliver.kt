package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.Pagination
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.Response.VisitNoteData
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Response
import unnamed.ListCallback
import unnamed.ResponseRouter

internal fun visitNotesDeliver(visitNotesResponse: Response<MyResponse<ArrayList<VisitNoteData>>>?, context: Context) {
    try {
        // A null response or null body falls through with no callback and no error.
        visitNotesResponse?.body()?.let {
            if (it.isSuccess) {
                // The context must implement ListCallback; otherwise the cast throws and the catch
                // below reports the error.
                val results = it.data
                val pagination = it.pagination

                (context as ListCallback).onListLoaded(results,pagination)
            } else {
                // An unsuccessful body always uses the plain error type, never the low-network
                // one.
                val mileStoneTrackerData = ArrayList<VisitNoteData>()
                val pagination = Pagination()
                ResponseRouter(context, null, "listobjectpasser", "list_with_object",
                    mileStoneTrackerData, pagination).handleError()
            }
        }
    } catch (e: Exception) {
        val mileStoneTrackerData = ArrayList<VisitNoteData>()
        val pagination = Pagination()
        var errorType = "list_with_object"
        // Uses the same connectivity check as visitNotesFetch.
        if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException)
            errorType = "list_with_object_low_net"
        ResponseRouter(context, null, "listobjectpasser", errorType, mileStoneTrackerData, pagination).handleError()
    }

}
