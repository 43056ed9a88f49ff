package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.gz.vitalwires.dao.SkuTypeData
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.ResponseRouter
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Fetches the SKU feature for retailerId and reports to mslHandler under "MslGroupData": what = 1
 * with the returned data on success, or an empty SkuTypeData(null, null) on failure.
 */
internal fun CoroutineScope.loadSkuFeature(
    mtdDateTime: String,
    retailerId: String?,
    mslHandler: Handler?,
    ctx: Context,
) {
    // Prepare a Looper only if this thread lacks one, because a second Looper.prepare() on the
    // same thread throws.
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }
    launch(Dispatchers.Main) {
        var response: Response<MyResponse<SkuTypeData>>? = null
        try {
            // A null retailerId throws here and is reported through the catch below as what = 2.
            val id = retailerId!!
            val t = ApiClient.getApiInterface(10, 120)
            response = t?.getSkuFeature(
                true,
                id
            )
        } catch (exception: Exception) {
            // If the request fails, response stays null, so the block below sends nothing more and
            // this is the only message.
            val skuTypeData = SkuTypeData(null, null)
            mslHandler?.let {
                val msg = it.obtainMessage()
                val b = Bundle()
                b.putSerializable("MslGroupData", skuTypeData)
                msg.what = 2
                msg.data = b
                it.sendMessage(msg)
            }
        }
        withContext(Dispatchers.Main) {
            try {
                response?.let { rsp ->
                    val resetful = rsp.body()
                    resetful?.let {
                        val handler = mslHandler
                        // A successful reply clears the shared timeout flag.
                        if (resetful.isSuccess) {
                            DBManager.hasTimeoutError = false
                            val skuTypeData = resetful.data
                            handler?.let {
                                val msg = it.obtainMessage()
                                val b = Bundle()
                                b.putSerializable("MslGroupData", skuTypeData)
                                msg.what = 1
                                msg.data = b
                                it.sendMessage(msg)
                            }
                        } else {
                            val skuTypeData = SkuTypeData(null, null)
                            val b = Bundle()
                            b.putSerializable("MslGroupData", skuTypeData)
                            ResponseRouter(
                                ctx,
                                resetful.data_error,
                                mslHandler,
                                b, 2
                            ).handleError()
                        }
                        // The lambda returns Unit so the elvis branch below runs only when the
                        // body is null, never because of what the if/else returned.
                        Unit
                    }
                        ?: kotlin.run {
                            val skuTypeData = SkuTypeData(null, null)
                            val b = Bundle()
                            b.putSerializable("MslGroupData", skuTypeData)
                            ResponseRouter(
                                ctx,
                                null,
                                mslHandler,
                                b, 2
                            ).notifyResult()
                        }

                } ?: kotlin.run { response?.body() }
            } catch (exception: Exception) {
                val skuTypeData = SkuTypeData(null, null)
                val b = Bundle()
                b.putSerializable("MslGroupData", skuTypeData)

                // Network-level failures (timeout, unknown host, refused or dropped connection)
                // are passed as 3. Every other exception is passed as 2.
                ResponseRouter(
                    ctx,
                    null,
                    mslHandler,
                    b,
                    when (exception) {
                        is SocketTimeoutException, is UnknownHostException, is ConnectException, is SocketException -> 3
                        else -> 2
                    }
                ).notifyResult()
            }
        }
    }
}
