package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import java.io.Serializable
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.ResponseRouter

fun reportInventoryError(
	inventoryHandler: Handler?,
	t: Exception,
	ctx: Context
) {
	// With no handler, nothing is reported.
	if (inventoryHandler != null) {
		val msg = inventoryHandler.obtainMessage()
		val bundle = Bundle()
		bundle.putSerializable("inventorylist", null as Serializable?)
		// True only when t is none of the four listed network exception types.
		val isTimeOutError =
			!(t is SocketTimeoutException
					|| t is UnknownHostException
					|| t is ConnectException
					|| t is SocketException)
		// route code 3 for network failures, 2 otherwise
		val routeTo = if (isTimeOutError) 2 else 3
		ResponseRouter(ctx, null, inventoryHandler, bundle, routeTo).notifyResult()
	}
}
