package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.requestKT.PinCodeRequest
import com.gz.vitalwires.model.responseKT.PinCodeResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.withContext
import retrofit2.Response
import unnamed.ActivityCallbacks
import kotlinx.coroutines.Dispatchers

internal suspend fun fetchAddressByPinCode(ctx: Context, pinCodeDto: PinCodeRequest) {
    var response: Response<MyResponse<PinCodeResponse>>? = null
    // the calling context also receives the results
    val uc = ctx as ActivityCallbacks
    try {
        val apiInterface = ApiClient.getApiInterface(0, 0)
        if (apiInterface != null)
            response = apiInterface.getAddressByPinCode(true, pinCodeDto)
    } catch (e: Exception) {
        // The error is reported on the main thread. The response stays null, so sendAddressResult
        // then sends nothing.
        withContext(Dispatchers.Main) {
            reportAddressError(e, uc)
        }
    }
    withContext(Dispatchers.Main) {
        sendAddressResult(response, uc, ctx)
    }
}
