package com.gz.vitalwires.db

import android.content.Context
import android.os.Looper
import com.gz.vitalwires.dao.AgeingBucketData
import com.gz.vitalwires.sqlite.DataStoreManager
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.DataPasser

class BucketDataLauncher(
    private val context: Context,
    private val passer: DataPasser<AgeingBucketData>,
    private val storedBucketData: ArrayList<AgeingBucketData>?,
    private val dataStore: DataStoreManager,
    private val databaseTime: String,
    private val userId: String,
    private val calender: Calendar
) {
    suspend fun run(scope: CoroutineScope) {
        // Looper.prepare throws if the thread already has a looper, so it is called only when this
        // thread has none.
        if (Looper.myLooper() == null) Looper.prepare()
        // The work is launched on the main dispatcher, and run returns without waiting for it to
        // finish.
        scope.launch(Dispatchers.Main) {
            BucketDataCoroutine(context, passer, storedBucketData, dataStore, databaseTime, userId, calender).run()
        }
    }
}
