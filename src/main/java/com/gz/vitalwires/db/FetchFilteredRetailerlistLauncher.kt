package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.model.Response.Request.SortRequest
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

fun fetchFilteredRetailerlistLauncher(scope: CoroutineScope, ctx: Context, sr: Int, filterRequest: FilterRequest, sortRequest: SortRequest?, search: String, fetchLimit: Int, mHandler: Handler) {
    // Looper.prepare throws if this thread already has a Looper, so it is only called when
    // myLooper() is null.
    if (Looper.myLooper() == null)
        Looper.prepare()

    val mDataStoreManager = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
    // The shared data source is assigned before the coroutine starts, so the fetch already sees
    // it.
    DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx))

    scope.launch(Dispatchers.IO) {
        fetchFilteredRetailerlist(sr, filterRequest, sortRequest, search, fetchLimit, ctx, mHandler,mDataStoreManager)
    }

}
