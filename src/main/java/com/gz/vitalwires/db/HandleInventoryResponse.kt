package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.dao.InventoryData
import com.gz.vitalwires.model.Response.MyResponse
import java.io.Serializable
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Response
import unnamed.ResponseRouter

fun handleInventoryResponse(
	element: Response<MyResponse<InventoryData>>?,
	ctx: Context,
	inventoryHandler: Handler
) {
	try {
		val bundle = Bundle()
		// A null response sends nothing to the handler.
		if (element != null) {
			val resultSet = element.body()
			if (resultSet == null) {
				bundle.putSerializable("inventorylist", null as Serializable?)
				ResponseRouter(
					ctx,
					element.body()!!.getData_error(),
					inventoryHandler,
					bundle,
					2
				).handleError()
			} else {
				// An unsuccessful body is routed as an error response with route code 2 and a null
				// list.
				if (resultSet.isSuccess()) {
					// Success clears the shared timeout flag before the list is sent.
					DBManager.hasTimeoutError = false
					val inventoryList = resultSet.getData()
					val msg = inventoryHandler.obtainMessage()
					val bundle1 = Bundle()
					// what = 1 sends the list and its pagination together in one bundle.
					bundle1.putSerializable("inventorylist", inventoryList as Serializable)
					bundle1.putSerializable("inventoryPagination", resultSet.getPagination())
					msg.what = 1
					msg.setData(bundle1)
					inventoryHandler.sendMessage(msg)
				} else {
					bundle.putSerializable("inventorylist", null as Serializable?)
					ResponseRouter(
						ctx,
						element.body()!!.getData_error(),
						inventoryHandler,
						bundle,
						2
					).handleError()
				}
			}
		}
	} catch (t: Exception) {
		// Any exception while reading or sending the reply is routed as a failure: 3 for network
		// types, 2 otherwise.
		val bundle = Bundle()
		bundle.putSerializable("inventorylist", null as Serializable?)
		val isTimeOutError =
			!((t is SocketTimeoutException
					|| t is UnknownHostException
					|| t is ConnectException
					|| t is SocketException))
		// route code 3 for network failures, 2 otherwise
		val routeTo =
			if (isTimeOutError) 2 else 3
		ResponseRouter(ctx, null, inventoryHandler, bundle, routeTo).notifyResult()
	}
}
