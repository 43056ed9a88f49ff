package com.gz.vitalwires.db

import com.gz.vitalwires.model.Response.MyErrorResponseBody
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.model.responseKT.VanViewResponse
import com.gz.vitalwires.utils.UtilsKotlin
import retrofit2.Response
import kotlin.jvm.internal.Ref

/**
 * With a null response, or a null body and no error body, neither callback runs.
 */
internal fun handleVanDetailsResponse(
    response: Ref.ObjectRef<Response<MyResponse<VanViewResponse?>?>?>,
    error: Function2<String, MyErrorResponseBody?, Unit>,
    parser: Function1<VanViewResponse?, Unit>,
) {
    try {
        response.element?.let { result ->
            var parsed = false
            result.body()?.let { body ->
                parsed = true
                if (body.isSuccess) {
                    val vanViewResponse = body.data
                    parser(vanViewResponse)
                } else {
                    error("", null)
                }
            }
            if (!parsed) {
                // string() consumes the error body, which can be read only once.
                result.errorBody()?.string()?.let { errorMessage->
                    val message = UtilsKotlin.parseErrorResponse(errorMessage)?.message
                    error(message!!,UtilsKotlin.parseErrorResponse(errorMessage))
                }
            }

        }
    } catch (_: Exception) {
        // Any exception, including one from parser, reports an empty message and no error body.
        error("", null)
    }
}
