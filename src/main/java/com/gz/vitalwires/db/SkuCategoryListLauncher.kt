package com.gz.vitalwires.db

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import com.gz.vitalwires.dao.SkuCategory
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.PreferenceKeys

internal suspend fun CoroutineScope.getSkuCategoryListLaunch(ctx: Context) {
    DBManager.hasTimeoutError = false
    // Looper.prepare throws if the thread already has a looper, so it runs only when none exists.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }
    DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx))
    val calendar = Calendar.getInstance()
    val emailKey = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
        .getString(PreferenceKeys.emailIdKey, "").toString()
    var timestamp = DBManager.dataSource.getUserTimestamp(emailKey, "SKUCATEGORY")
    // With no stored timestamp, the current time is used, so the same-day check below counts as
    // today.
    var skuCacheTimestamp = if (TextUtils.isEmpty(timestamp)) {
        calendar.timeInMillis
    } else {
        timestamp.toLong()
    }

    var hasTimestamp = false
    // Cached data counts only if it was stored under the same email key as the current user.
    if (!TextUtils.isEmpty(timestamp)) {
        val username = DBManager.dataSource.getUserID("SKUCATEGORY")
        if (username == emailKey) hasTimestamp = true
    }

    val isAfter1AM = DBManager.isAfter1SameDay(calendar.timeInMillis)
    val isBeforeCacheTimestamp = DBManager.isSameDay(skuCacheTimestamp)

    // Fetch when isAfter1SameDay holds for now and the cache is not from the same day, or when
    // this user has no timestamp at all.
    if ((isAfter1AM && !isBeforeCacheTimestamp) || !hasTimestamp) {
        // fetch from service
        launch(Dispatchers.IO) {
            var response: Response<MyResponse<ArrayList<SkuCategory>>>? = null
            var skuListError: Exception? = null

            try {
                val apiInterface = ApiClient.getApiInterface(0, 0)
                response = apiInterface?.getSKUCategoryList(true)
            } catch (ex: Exception) {
                skuListError = ex
            }
            if (null != skuListError) {

                withContext(Dispatchers.IO) {
                    reportSkuCategoryFailure(ctx, skuListError!!)
                }

            }
            // the response is handed on even after a failed request
            withContext(Dispatchers.IO) {
                applySkuCategoryResponse(response, ctx, timestamp, emailKey, calendar)
            }
        }
    } else {
        // use offline data
        OfflineSkuCategoryLoader(ctx).start()
    }
}
