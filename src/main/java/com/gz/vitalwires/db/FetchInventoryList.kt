package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import com.gz.vitalwires.dao.InventoryData
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers

suspend fun fetchInventoryList(
	retailerId: String?,
	page: Int,
	firstDate: String,
	lastDate: String,
	inventoryHandler: Handler,
	ctx: Context
) {
	var call: Response<MyResponse<InventoryData>>? = null
	try {
		// A null retailerId throws inside this try, so it is reported as route code 2.
		call = ApiClient.getApi(
			120,
			43200
		)
			?.getInventoryStock(
				true,
				retailerId!!,
				page,
				firstDate,
				lastDate
			)
	} catch (t: Exception) {
		withContext(Dispatchers.IO)
		{
			reportInventoryError(
				inventoryHandler,
				t,
				ctx
			)
		}
	}
	// This runs even after a failure. With call null, the response handler sends nothing.
	withContext(Dispatchers.IO) {
		handleInventoryResponse(
			call,
			ctx,
			inventoryHandler
		)
	}
}
