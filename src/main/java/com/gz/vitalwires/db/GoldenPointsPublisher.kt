package com.gz.vitalwires.db

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.dao.Golden_Points
import com.gz.vitalwires.model.Response.MyResponse
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref
import retrofit2.Response
import unnamed.ResponseRouter

/**
 * Publishes golden points to client if any.
 *
 * Called from [fetchProductCategoryType].
 * Delegates to [ResponseRouter].
 *
 * @param response The response containing list of [Golden_Points] from server.
 * @param context   The context.
 * @param handler   The handler to notify.
 */
fun publishGoldenPoints(
    response: Ref.ObjectRef<Response<MyResponse<ArrayList<Golden_Points>>>?>,
    context: Context,
    handler: Handler?
) = try {
    // When response.element is null, nothing is sent from here.
    response.element?.let {
        val body = response.element?.body()
        // A missing body, or one whose isSuccess is false, is routed as an error with code 2.
        if (body != null && body.isSuccess) {
            DBManager.hasTimeoutError = false
            val goldenPoints = body.data
            handler?.let {
                val msg = it.obtainMessage()
                val bundle = Bundle()
                bundle.putSerializable(
                    "goldenPoints",
                    goldenPoints
                )
                msg.what = 1
                msg.data = bundle
                it.sendMessage(msg)
            }
        } else {
            // Error receivers still get an empty list under "goldenPoints".
            val tmp = ArrayList<Golden_Points>()
            val bundle = Bundle()
            bundle.putSerializable(
                "goldenPoints",
                tmp
            )
            // If the body is null, this cast throws. The catch below then reports it with code 2.
            ResponseRouter(
                context,
                (response.element?.body() as MyResponse<*>).data_error,
                handler,
                bundle,
                2
            ).handleError()
        }
    }
} catch (e: Exception) {
    // Socket timeouts, unknown hosts, refused connections and socket errors report code 3. Every
    // other exception reports code 2.
    val goldenPoints = ArrayList<Golden_Points>()
    val bundle = Bundle()
    bundle.putSerializable("goldenPoints", goldenPoints)
    ResponseRouter(
        context,
        null,
        handler,
        bundle,
        // 3 for network failures, 2 otherwise
        if (e !is SocketTimeoutException && e !is UnknownHostException
            && e !is ConnectException && e !is SocketException
        ) 2 else 3
    ).notifyResult()
}
