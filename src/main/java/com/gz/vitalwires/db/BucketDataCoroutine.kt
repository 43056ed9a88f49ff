package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.model.Response.MyResponse
import retrofit2.Response
import com.gz.vitalwires.dao.AgeingBucketData
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.DataPasser

class BucketDataCoroutine(
    private val context: Context,
    private val passer: DataPasser<AgeingBucketData>,
    private val storedBucketData: ArrayList<AgeingBucketData>?,
    private val dataStore: DataStoreManager,
    private val databaseTime: String,
    private val userId: String,
    private val calender: Calendar
) {
    suspend fun run() {
        var fetchedData: Response<MyResponse<ArrayList<AgeingBucketData>>>? = null
        var error: Exception? = null

        try {
            // A null client gives null data and no error, which goes to the storer the same way as
            // a failed fetch.
            fetchedData = ApiClient.getClient(0, 0)?.getBucketData()
        } catch (e: Exception) {
            error = e
        }

        // After a fetch failure the error is reported on the main thread, and storing below still
        // runs with fetchedData null.
        if (error != null) {
            withContext(Dispatchers.Main) {
                bucketDataErrorHandler(error, context, passer as DataPasser<AgeingBucketData?>, (storedBucketData ?: ArrayList<AgeingBucketData>()) as ArrayList<AgeingBucketData?>)
            }
        }

        // Storing always runs on the IO dispatcher, whether or not the fetch succeeded.
        withContext(Dispatchers.IO) {
            bucketDataSaver(fetchedData, context, passer as DataPasser<AgeingBucketData?>, (storedBucketData ?: ArrayList<AgeingBucketData>()) as ArrayList<AgeingBucketData?>, dataStore, databaseTime, userId, calender)
        }
    }
}
