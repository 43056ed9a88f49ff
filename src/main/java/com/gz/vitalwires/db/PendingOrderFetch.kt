package com.gz.vitalwires.db

import android.os.Looper
import com.gz.vitalwires.dao.OrderRequestDao
import com.gz.vitalwires.dao.OutOfDeliveryOrderItemResponse
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.utils.UtilsKotlin
import retrofit2.Response

suspend fun getPendingOrder(id: String, parser: (ArrayList<OutOfDeliveryOrderItemResponse>) -> Unit, onError: (String)->Unit){
    var pendingOrderResponse: Response<MyResponse<ArrayList<OutOfDeliveryOrderItemResponse>>?>? = null
    var networkException: Exception? = null
    try {
        // Looper.prepare throws if this thread already has a Looper, so it runs only when none
        // exists.
        if(Looper.myLooper() == null) {
            Looper.prepare()
        }
        val orderRequestDao = OrderRequestDao(id)
        val apiInterface = ApiClient.getInstance(0, 0)
        pendingOrderResponse = apiInterface?.getPendingOrder(orderRequestDao) as Response<MyResponse<ArrayList<OutOfDeliveryOrderItemResponse>>?>?
    } catch (ex: Exception) {
        networkException = ex
    }
    try {
        // Rethrown so request failures reach onError through the same catch as parse failures.
        if(networkException != null) throw networkException
        pendingOrderResponse.let {
            if(it?.isSuccessful == true){
                val response = it.body()
                val pendingOrderList = response?.data
                // Null data throws here and reaches onError as the exception message.
                parser(pendingOrderList!!)
            }else{
                // An unsuccessful or null response with no error body calls neither callback.
                it?.errorBody()?.let {
                    val jsonStr = it.string()
                    val message = UtilsKotlin.parseErrorResponse(jsonStr)?.message
                    onError(message!!)
                }
            }
        }
    }catch (e: Exception){
        onError(e.message.toString())
    }
}
