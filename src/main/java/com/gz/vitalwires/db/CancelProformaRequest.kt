package com.gz.vitalwires.db

import android.content.Context
import kotlin.jvm.internal.Ref
import com.gz.vitalwires.model.Response.UpdateProformaResponse
import android.os.Handler
import android.os.Looper
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Prepares a looper only when the calling thread has none, since Looper.prepare throws if a thread
 * already has one.
 */
internal fun CoroutineScope.launchCancelProforma(id: String, handler: Handler, ctx: Context) {
    if (Looper.myLooper() == null) {
        Looper.prepare()
    }

    launch(Dispatchers.IO) {
        var response: Response<MyResponse<UpdateProformaResponse>>? = null
        try {
            response = ApiClient.getApiInterface(0, 0)?.cancelProformaStatus(true, id)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                notifyProformaFailure(handler, e)
            }
        }
        // Also runs after a caught exception, so showProformaResult can receive a null response
        // after the error was already reported.
        withContext(Dispatchers.Main) {
            handleProformaResponse(Ref.ObjectRef<Response<MyResponse<UpdateProformaResponse>>?>().apply { element = response }, ctx, handler)
        }
    }
}
