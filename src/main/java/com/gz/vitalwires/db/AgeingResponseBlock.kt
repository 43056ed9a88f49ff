package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.CustomerWiseAgeingData
import com.gz.vitalwires.model.Response.MyResponse
import java.util.ArrayList
import retrofit2.Response
import unnamed.DataPasser
import unnamed.ResponseRouter
import unnamed.SharedAdapters

/**
 * A null response notifies nothing.
 */
internal suspend fun handleAgeingResponse(
  response: Response<MyResponse<ArrayList<CustomerWiseAgeingData>>>?,
  ctx: Context,
  passer: DataPasser<CustomerWiseAgeingData>
) {
  try {
    if (response != null) {
      val body = response.body()
      if (body != null) {
        if (body.isSuccess == true) {
          // Clears the flag that network failures set in notifyAgeingError.
          DBManager.hasTimeoutError = false
          passer.notifyDataPasser(body.data)
        } else {
          // An unsuccessful body goes to error handling, not to the passer.
          ResponseRouter(
            ctx,
            body.data_error,
            false,
            body.data_error.message
          ).handleError()
        }
      } else {
        // A null body reports "list_data" with an empty list.
        ResponseRouter(
          ctx,
          null,
          "listpasser",
          "list_data",
          null,
          null,
          passer,
          arrayListOf<CustomerWiseAgeingData>(),
          0
        ).notifyResult()
      }
    }
  } catch (e: Exception) {
    // Any exception reports "list_data" with the list printAndEmptyList returns.
    ResponseRouter(
      ctx,
      null,
      "listpasser",
      "list_data",
      null,
      null,
      passer,
      SharedAdapters.printAndEmptyList<CustomerWiseAgeingData>(e),
      0
    ).notifyResult()
  }
}
