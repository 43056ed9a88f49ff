package com.gz.vitalwires.db

import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.response.BaseApiResponse
import com.gz.vitalwires.utils.UtilsKotlin
import retrofit2.Response

suspend  fun updateVanStockResult(response: Response<MyResponse<BaseApiResponse>>?, parser: (BaseApiResponse) -> Unit, onError:(String)->Unit) {
    if(response!=null && response.isSuccessful) {
        // A successful response whose data is null throws here.
        parser(response.body()?.data!!)
    } else{
        // A null response or empty error body gives no onError call.
        response?.errorBody()?.string()?.let { onError(UtilsKotlin.parseErrorResponse(it)?.message!!) }
    }
}
