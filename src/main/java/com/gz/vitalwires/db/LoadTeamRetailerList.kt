package com.gz.vitalwires.db

import android.content.Context
import kotlin.jvm.internal.Ref
import android.os.Looper
import com.gz.vitalwires.dao.TeamRetailerData
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.DataPasser
import unnamed.ResponseRouter
import unnamed.SharedAdapters

suspend fun loadTeamRetailerList(
    page: Int?, limit: Int?, viewType: Int?, date: String?, userId: Int, ctx: Context,
    passer: DataPasser<TeamRetailerData>
) {

    // Check if a Looper is already prepared for the current thread, and prepare one if needed
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }

    val allTeamRetailerData = Ref.ObjectRef<ArrayList<TeamRetailerData>>().apply { element = ArrayList() }
    // A null page starts paging at 1.
    var next = page ?: 1
    var stop = false
    val hasTimeoutError = Ref.BooleanRef()

    try {
        // API call for the first page
        var response = ApiClient.getAccessTokenClient(0, 43200)?.getTeamRetailerList(limit, next, viewType, date, userId)

        // Process the response on the main dispatcher
        withContext(Dispatchers.Main) {
            // The handler sets the flag on a server error, which decides whether paging continues.
            handleTeamRetailerListResponse(response, ctx, hasTimeoutError, passer, allTeamRetailerData)
        }

        // While loop to handle pagination and fetch additional data
        while (!hasTimeoutError.element) {
            // Pagination values are strings, so a missing or non-numeric one throws and lands in
            // the catch below. Example: currentPage "3" and pageCount "3" give next 4, which
            // stops.
            next = Integer.parseInt(response?.body()?.pagination?.currentPage) + 1
            stop = next > Integer.parseInt(response?.body()?.pagination?.pageCount)

            if (!stop) {
                // API call for the next page
                response = ApiClient.getAccessTokenClient(0, 43200)?.getTeamRetailerList(limit, next, viewType, date, userId)

                // Process the response on the main dispatcher
                withContext(Dispatchers.Main) {
                    handleTeamRetailerListResponse(response, ctx, hasTimeoutError, passer, allTeamRetailerData)
                }
            } else {
                break
            }
        }

        // Hand the collected list to the passer on the main dispatcher
        if (stop) {
            // This runs only with stop set, so a loop ended by the timeout flag delivers nothing
            // here.
            withContext(Dispatchers.Main) {
                notifyTeamRetailerList(passer, allTeamRetailerData)
            }
        }

    } catch (e: Exception) {
        // Report the failure through the passer
        val layoutList = SharedAdapters.printAndEmptyList<TeamRetailerData>(e)
        // This covers pagination parse errors as well as failed calls.
        ResponseRouter(ctx, null, "listpasser", "list_data", null, null, passer, layoutList, 0).notifyResult()
    }
}
