package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.ResponseRouter

internal fun notifyStateListError(
    datasource: SQLiteDataSource,
    t: Exception,
    ctx: Context,
    stateHandler: Handler
) {
    // Cached states are attached whatever the error, so the handler always has something to show.
    val stateListBundle = Bundle()
    stateListBundle.putSerializable("statelist", datasource.selectAllStates())
    // 3 marks network-level failures and 2 all others, the same split the stage list uses.
    val meswhat = when (t) {
        is SocketTimeoutException, is UnknownHostException, is ConnectException, is SocketException -> { 3 }
        else -> { 2 }
    }
    ResponseRouter(ctx, null, stateHandler, stateListBundle, meswhat).notifyResult()
}
