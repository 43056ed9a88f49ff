package com.gz.vitalwires.db

import com.gz.vitalwires.model.LastOrderResponse
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.utils.UtilsKotlin
import retrofit2.Response

fun handleLastStockResponse(
    apiCalling: Response<MyResponse<LastOrderResponse>>?,
    parser: (LastOrderResponse) -> Unit,
    onError: (String) -> Unit
) {

    // A null response or a non-2xx status takes the error path.
    if (apiCalling!=null && apiCalling.isSuccessful) {
        val list = apiCalling.body()?.getData()
        parser.invoke(list!!)
    } else {
        // onError fires only when an error body is present; otherwise neither callback runs.
        apiCalling?.errorBody()?.string()?.let { errorString ->
            val errorResponse = UtilsKotlin.parseErrorResponse(errorString)
            onError.invoke(errorResponse?.message!!)
        }
    }
}
