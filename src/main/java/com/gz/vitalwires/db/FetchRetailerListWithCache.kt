package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.SQLiteDataSource
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import java.util.Calendar

/**
 * Requests one page. It asks for page 1 on a new day or without a cache, otherwise for the page
 * after the stored rows. The result is handled on the io dispatcher.
 */
suspend fun fetchRetailerListWithCache(
    calendar: Calendar,
    savedTime: Long,
    isCacheExist: Boolean,
    distributorId: String?,
    totalItemCountInDB: Int,
    datasource: SQLiteDataSource,
    retailerlist: Handler,
    ctx: Context,
    databaseTime: String?,
    userId: String
) {
    val response = try {
        if ((DBManagerKotlin.isSameDayAfterOneAm(calendar.timeInMillis) && !DBManagerKotlin.isSameDay(
                savedTime
            )) || !isCacheExist
        ) {
            // A null distributorId throws here, inside the try, so it ends in the catch.
            val requiredDistributorId = distributorId!!

            ApiClient.getInterface(0, 0)
                ?.getStateCallRetailerList(
                    true,
                    requiredDistributorId,
                    "1",
                    true,
                    "team_mapping"
                )

        } else {
            // Continue with the next page of 3000 items after those already stored
            val currentPage = (totalItemCountInDB / 3000) + 1
            val requiredDistributorId = distributorId!!

            // For example, 6500 stored rows gives 6500 / 3000 + 1 = page 3.
            ApiClient.getInterface(0, 0)
                ?.getStateCallRetailerList(
                    true,
                    requiredDistributorId,
                    "" + currentPage,
                    true,
                    "team_mapping"
                )
        }
    } catch (e: Exception) {

        // On request failure the stored list goes out with what=3. The null response below then
        // passes through handleRetailerResponse without effect.
        withContext(Dispatchers.IO) {

            sendRetailerListFromDb(datasource, distributorId, retailerlist)
        }
        null
    }

    withContext(Dispatchers.IO) {
        handleRetailerResponse(
            response,
            datasource,
            distributorId,
            ctx,
            retailerlist,
            databaseTime,
            userId,
            calendar
        )
    }
}
