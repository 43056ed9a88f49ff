package com.gz.vitalwires.db

import com.gz.vitalwires.dao.VanStockViewResponse
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.utils.UtilsKotlin
import retrofit2.Response

internal suspend fun handleVanStockViewResponse(
    apiCalling: Response<MyResponse<VanStockViewResponse>>?,
    parser: (VanStockViewResponse) -> Unit,
    onError: (String) -> Unit
) {
    // parser runs only on success; a failed response without an error body reports nothing.
    if (apiCalling?.isSuccessful == true) {
        parser.invoke(apiCalling.body()?.data!!)
    } else {
        val errResponse = apiCalling?.errorBody()?.string()
        if (errResponse != null) {
            val response = UtilsKotlin.parseErrorResponse(errResponse)
            onError.invoke(response?.message!!)
        }
    }
}
