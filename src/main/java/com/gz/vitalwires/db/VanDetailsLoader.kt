package com.gz.vitalwires.db

import com.gz.vitalwires.model.Response.MyErrorResponseBody
import com.gz.vitalwires.model.Response.MyResponse
import retrofit2.Response
import kotlin.jvm.internal.Ref
import com.gz.vitalwires.model.responseKT.VanViewResponse
import com.gz.vitalwires.rest.ApiClient
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Delivery always switches to the main dispatcher, even after a failed call.
 */
internal suspend fun loadVanDetails(
  userId: String,
  distId: String,
  onError: (String, MyErrorResponseBody?) -> Unit,
  parser: (VanViewResponse) -> Unit
) {
  val response = try {
    ApiClient.getApiInterfaceFor(0, 0)?.getVanView(userId, distId)
  } catch (e: Exception) {
    // A failed call reports an empty message with no error body from the calling dispatcher, then
    // delivery still runs with a null response.
    onError.invoke("", null)
    null
  }
  withContext(Dispatchers.Main) {
    handleVanDetailsResponse(Ref.ObjectRef<Response<MyResponse<VanViewResponse?>?>?>().apply { element = response as Response<MyResponse<VanViewResponse?>?>? }, onError, parser as (VanViewResponse?) -> Unit)
  }
}
