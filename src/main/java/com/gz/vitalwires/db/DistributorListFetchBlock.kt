package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.distributor.Distributor
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import java.util.Calendar
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import unnamed.DataPasser

/**
 * Listener callbacks are always switched to the main dispatcher.
 */
internal suspend fun fetchDistributorList(
  cacheExist: Boolean,
  ctx: Context,
  mListner: DataPasser<Distributor>?,
  databaseTime: String?,
  userId: String,
  calendar: Calendar,
  dataStoreManager: DataStoreManager
) {
  // Stays null when the request throws or ApiClient.getInstance returns null.
  var response: Response<MyResponse<ArrayList<Distributor>>>? = null
  var hadError = false
  try {
    val apiInterface = ApiClient.getInstance(0, 0)
    response = apiInterface?.getDistributorList(true)
  } catch (e: Exception) {
    hadError = true
  }

  // A failed request reports the cached list before the response is handled
  if (hadError) {
    withContext(Dispatchers.Main) {
      notifyOfflineDistributorList(cacheExist, ctx, mListner)
    }
  }

  // After an error the response is null, so the handler does nothing and the listener hears only
  // once.
  withContext(Dispatchers.Main) {
    handleDistributorListResponse(
      response,
      cacheExist,
      ctx,
      mListner,
      databaseTime,
      userId,
      calendar,
      dataStoreManager
    )
  }
}
