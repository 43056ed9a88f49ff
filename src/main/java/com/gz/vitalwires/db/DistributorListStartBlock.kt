package com.gz.vitalwires.db

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import com.gz.vitalwires.distributor.Distributor
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.DataPasser
import unnamed.PreferenceKeys

/**
 * Serves the cached distributor list unless it is stale or stored for another user; in that case
 * it fetches from the server in the background.
 */
internal fun CoroutineScope.startDistributorListLoad(
  ctx: Context,
  mListner: DataPasser<Distributor>?
) {
  // Looper.prepare throws if the thread already has a looper, so it runs only when none exists.
  if (Looper.myLooper() == null) {
    Looper.prepare()
  }
  DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx.applicationContext))
  val cal = Calendar.getInstance()
  val manager = DataStoreManager.create(ctx, "PreferencesBeatRoute")
  val effectiveUserId = manager.getString(PreferenceKeys.emailIdKey, "").toString()
  val databaseTime = DBManager.dataSource.getUserTimestamp(effectiveUserId, "Distributor")
  // With no stored timestamp this falls back to now, but cacheExist is then false, so a fetch
  // still happens.
  val time = if (TextUtils.isEmpty(databaseTime)) cal.timeInMillis else databaseTime.toLong()
  // The cache only counts when it was stored for the current user
  val cacheExist = !TextUtils.isEmpty(databaseTime) && DBManager.dataSource.getUserID("Distributor") == effectiveUserId
  // Either condition starts a network fetch. Otherwise the cached list is delivered on the calling
  // thread.
  if ((DBManager.isAfter1SameDay(cal.timeInMillis) && !DBManager.isSameDay(time)) || !cacheExist) {
    launch(Dispatchers.IO) {
      fetchDistributorList(cacheExist, ctx, mListner, databaseTime, effectiveUserId, cal, manager)
    }
  } else {
    val distributors = DBManager.getDistributorListOffline(ctx)
    mListner?.notifyDataPasser(distributors)
  }
}
