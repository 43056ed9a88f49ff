package com.gz.vitalwires.db

import android.os.Handler
import com.gz.vitalwires.dao.PrimaryDispatchData
import com.gz.vitalwires.model.Response.MyResponse
import retrofit2.Response
import com.gz.vitalwires.ViewPrimaryDispatch
import com.gz.vitalwires.rest.ApiClient
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Fetches dispatch detail.
 *
 * Called from [launchPrimaryDispatchDetail].
 *
 * @param id     The dispatch ID.
 * @param handler The handler to notify.
 * @param dispatch The [ViewPrimaryDispatch] instance.
 */
suspend fun fetchPrimaryDispatchDetail(
    id: String?,
    handler: Handler?,
    dispatch: ViewPrimaryDispatch
) {
    // This holder keeps the result assigned inside the try visible afterwards. Its element stays
    // null if the call throws or no interface is returned.
    val response = Ref.ObjectRef<Any?>()
    try {
        val apiInterface = ApiClient.getApiInterfaceCached(
            120,
            43200
        )
        // A null id throws here. The catch below reports that as a failure.
        response.element = apiInterface?.getDispatchDetail(
            true,
            id!!
        )
    } catch (e: Exception) {
        // The failure is posted to the handler from the main dispatcher.
        withContext(Dispatchers.Main) {
            DBManager.getInstance().sendDispatchDetail(handler, Unit)
        }
    }
    // Publishing always happens on the main dispatcher.
    withContext(Dispatchers.Main) {
        DBManager.getInstance().deliverPrimaryDispatchDetail(response as Ref.ObjectRef<Response<MyResponse<PrimaryDispatchData?>?>?>, dispatch, handler!!)
    }
}
