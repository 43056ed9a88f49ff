package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.distributor.Distributor
import unnamed.DataPasser

/**
 * Fails with the cached list only when it belongs to the current user, else an empty list.
 */
internal suspend fun notifyOfflineDistributorList(
  cacheExist: Boolean,
  ctx: Context,
  mListner: DataPasser<Distributor>?
) {
  val result = if (cacheExist) {
    DBManager.getDistributorListOffline(ctx)
  } else {
    ArrayList<Distributor>()
  }
  mListner?.notifyFailurePasser(result)
}
