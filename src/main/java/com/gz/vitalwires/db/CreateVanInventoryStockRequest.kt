package com.gz.vitalwires.db

import android.os.Looper
import com.gz.vitalwires.dao.VanStockRequest
import com.gz.vitalwires.response.BaseApiResponse
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.utils.UtilsKotlin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun createVanInventoryStockRequest(
    request: VanStockRequest,
    onError: (String) -> Unit,
    parser: (BaseApiResponse) -> Unit
) {

    // Also catches failures raised inside the Main block, such as a null data or message, and
    // reports them through onError.
    try {
        if (Looper.myLooper() == null)
            Looper.prepare()
        val response = ApiClient.getApiInterface(0, 0)?.createVanInventoryStock(
            request
        )

        withContext(Dispatchers.Main) {
            if (response != null && response.isSuccessful) {
                parser.invoke(response.body()?.data!!)
            } else {
                // A null response, or a failed one without an error body, calls neither callback.
                response?.errorBody()?.let {
                    val baseApi = UtilsKotlin.parseErrorResponse(it.string())
                    onError.invoke(baseApi?.message!!)
                }
            }
        }
    } catch (exe: Exception) {
        // Runs on the caller's dispatcher, not Main; a null message becomes the text "null".
        onError.invoke(exe.message.toString())
    }
}
