package com.gz.vitalwires.db

import android.content.Context
import android.os.Handler
import com.gz.vitalwires.dao.Golden_Points
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers

/**
 * Fetches product category and lists.
 *
 * Called from [launchProductCategoryType].
 *
 * @param retailerId     The retailer ID.
 * @param handler The handler to notify.
 * @param context   The context.
 */
suspend fun fetchProductCategoryType(
    retailerId: String?,
    handler: Handler?,
    context: Context
) {
    // This holder keeps the result assigned in the try readable afterwards. Its element stays null
    // if the call fails.
    val response = Ref.ObjectRef<Response<MyResponse<ArrayList<Golden_Points>>>?>()
    try {
        val apiInterface = ApiClient.getApiInterfaceCached(
            43200,
            43200
        )
        // A null retailerId throws here, and the catch sends an empty golden points list.
        response.element = apiInterface?.getProductCategoryType(
            true,
            retailerId!!
        )
    } catch (e: Exception) {
        // The message is sent from the IO dispatcher. The handler still delivers it on its own
        // looper.
        withContext(Dispatchers.IO) {
            sendGoldenPoints(
                handler
            )
        }
    }
    // Publishing stays on the IO dispatcher, unlike the dispatch detail path, which switches to
    // main.
    withContext(Dispatchers.IO) {
            publishGoldenPoints(response, context, handler)
    }
}
