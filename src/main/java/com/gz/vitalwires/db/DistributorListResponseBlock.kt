package com.gz.vitalwires.db

import android.content.Context
import android.database.SQLException
import android.text.TextUtils
import com.gz.vitalwires.distributor.Distributor
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.sqlite.DataStoreManager
import java.util.ArrayList
import java.util.Calendar
import retrofit2.Response
import unnamed.DataPasser
import unnamed.PreferenceKeys
import unnamed.SharedAdapters

/**
 * A null response notifies no listener (the request threw, and the fetch has reported it); a null
 * body (an HTTP error) is a failure like success false.
 */
internal suspend fun handleDistributorListResponse(
  response: Response<MyResponse<ArrayList<Distributor>>>?,
  cacheExist: Boolean,
  ctx: Context,
  mListner: DataPasser<Distributor>?,
  databaseTime: String?,
  userId: String,
  calendar: Calendar,
  manager: DataStoreManager
) {
  try {
    if (response != null) {
      val body = response.body()
      if (body != null && body.isSuccess == true) {
        DBManager.hasTimeoutError = false
        val data = body.data
        try {
          // The first fetch for this user inserts the timestamp row; later fetches update it.
          if (TextUtils.isEmpty(databaseTime)) {
            DBManager.dataSource.createTimeStamp(userId, "Distributor", "" + calendar.timeInMillis)
          } else {
            DBManager.dataSource.updateByUsername(userId, "Distributor", "" + calendar.timeInMillis)
          }
          // Old rows are cleared first so the table holds only the latest list.
          if (DBManager.dataSource.fetchDistributorList() != null && DBManager.dataSource.fetchDistributorList().size > 0) {
            DBManager.dataSource.clearDistributorList()
          }
          DBManager.dataSource.createDistributorist(data)
          manager.putString(PreferenceKeys.keyDistributorIdKey, "")
        } catch (e: SQLException) {
          e.printStackTrace()
        }
        mListner?.notifyDataPasser(data)
      } else {
        // The cached list is used only when it was stored for the current user.
        val fallback = if (cacheExist) {
          DBManager.getDistributorListOffline(ctx)
        } else {
          ArrayList<Distributor>()
        }
        mListner?.notifyFailurePasser(fallback)
      }
    }
  } catch (e: Exception) {
    // Starts from the list printAndEmptyList returns, then uses the cache when it is valid for
    // this user.
    var fallback = SharedAdapters.printAndEmptyList<Distributor>(e)
    if (cacheExist) {
      fallback = DBManager.getDistributorListOffline(ctx)
    }
    mListner?.notifyFailurePasser(fallback)
  }
}
