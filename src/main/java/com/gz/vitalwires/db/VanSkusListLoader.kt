package com.gz.vitalwires.db

import android.content.Context
import android.database.SQLException
import android.os.Looper
import android.text.TextUtils
import com.gz.vitalwires.dao.VanSKusData
import com.gz.vitalwires.rest.ApiClient
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BrandDataListener
import kotlinx.coroutines.Dispatchers
import unnamed.PreferenceKeys
import unnamed.ResponseRouter
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar

fun CoroutineScope.loadVanSkusList(ctx: Context,
    forceFetchingEnabled: Boolean,
    handler: BrandDataListener<VanSKusData>?) {
  // Reset on every load; it is set again only for low-connectivity failures.
  DBManager.hasTimeoutError = false
  // Looper.prepare throws if the thread already has a Looper, hence the check.
  if (Looper.myLooper() == null) {
    Looper.prepare()
  }
  DBManager.dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx))

  val calendar = Calendar.getInstance()

  val nameOfPref = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
      .getString(PreferenceKeys.emailIdKey, "").toString()
  val cachedTimestamp = DBManager.dataSource.getUserTimestamp(nameOfPref,
      "VAN_SKUS")
  val timeStamp = if (TextUtils.isEmpty(cachedTimestamp)) {
    calendar.timeInMillis
  } else {
    cachedTimestamp.toLong()
  }
  var previousDataFetched = !TextUtils.isEmpty(cachedTimestamp)
  // The cache counts as this user's only when a timestamp exists and the stored user id for
  // "VAN_SKUS" equals the email preference.
  previousDataFetched = previousDataFetched && DBManager.dataSource.getUserID("VAN_SKUS") == nameOfPref
  // In the following condition && binds tighter than ||, so a different user or a forced fetch
  // alone triggers a network call.
  val isSameUser = previousDataFetched

  // Fetch from the server when the cached list is outdated, belongs to another user or fetching is forced;
  // otherwise read the local copy
  if (DBManager.isAfter1SameDay(calendar.timeInMillis) && !DBManager.isSameDay(
          timeStamp) || !isSameUser || forceFetchingEnabled) {
    launch(Dispatchers.Main) {
      val response = try {
        ApiClient.getApiInterfaceFor(0, 0)?.getVanSkusList(true)
      } catch (e: Exception) {
        withContext(Dispatchers.IO) {
          val vanSkuItems = ArrayList<VanSKusData>()
          try {
            vanSkuItems.addAll(DBManager.dataSource.fetchVanSkusList())
          } catch (e: SQLException) {
            e.printStackTrace()
          }
          // These flags accumulate, so any of the four network exceptions yields "list_low_net"
          // and sets the timeout flag.
          val ishttpExceptionOccurred = e is SocketTimeoutException
          val onOtherExceptionOccurred = ishttpExceptionOccurred || e is UnknownHostException
          val isConnectExceptionOccurred = onOtherExceptionOccurred || e is ConnectException
          val isSocketExceptionOccurred = isConnectExceptionOccurred || e is SocketException
          val errorType = if (isSocketExceptionOccurred) {
            DBManager.hasTimeoutError = true
            "list_low_net"
          } else {
            "list"
          }
          val rr = ResponseRouter(ctx, null, "retailerpasser", errorType,
              vanSkuItems)
          if (handler != null) {
            handler.notifyFailurePasser2(vanSkuItems)
          } else {
            rr.notifyResult()
          }
        }
        // The null response makes the following block skip, so a failed call is reported only
        // once, with the cached rows.
        null
      }
      withContext(Dispatchers.IO) {
        try {
          response?.body()?.let { body ->
            if (body.isSuccess()) {
              val vanSkuItems = body.getData()
              // The first successful fetch creates the timestamp row, and later fetches overwrite
              // it.
              if (TextUtils.isEmpty(cachedTimestamp)) {
                DBManager.dataSource.createTimeStamp(nameOfPref, "VAN_SKUS",
                    "" + calendar.timeInMillis)
              } else {
                DBManager.dataSource.updateByUsername(nameOfPref, "VAN_SKUS",
                    "" + calendar.timeInMillis)
              }
              // Stored rows are cleared first, so the server list replaces the cache instead of
              // being appended to it.
              if (DBManager.dataSource.fetchVanSkusList() != null && DBManager.dataSource.fetchVanSkusList().size > 0) {
                DBManager.dataSource.clearVanSkuList()
              }
              DBManager.dataSource.createVanSkusList(vanSkuItems)
              if (handler != null) {
                handler.notifyDataPasser2(vanSkuItems)
              } else if (ctx is BrandDataListener<*>) {
                (ctx as BrandDataListener<VanSKusData>).notifyDataPasser2(vanSkuItems)
              }
            } else {
              val vanSkuItems = ArrayList<VanSKusData>()
              try {
                vanSkuItems.addAll(DBManager.dataSource.fetchVanSkusList())
              } catch (e: SQLException) {
                e.printStackTrace()
              }
              val rr = ResponseRouter(ctx, body.getData_error(),
                  "retailerpasser", "list",
                  vanSkuItems)
              if (handler != null) {
                handler.notifyFailurePasser2(vanSkuItems)
              } else {
                rr.handleError()
              }
            }

          }
        }catch (e: Exception) {
          // Any failure while storing or notifying is reported with whatever rows remain stored.
          e.printStackTrace()
          val vanSkuItems = ArrayList<VanSKusData>()
          try {
            vanSkuItems.addAll(DBManager.dataSource.fetchVanSkusList())
          } catch (e: SQLException) {
            e.printStackTrace()
          }
          val rr = ResponseRouter(ctx, null,
              "retailerpasser", "list",
              vanSkuItems)
          if (handler != null) {
            handler.notifyFailurePasser2(vanSkuItems)
          } else {
            rr.notifyResult()
          }
        }
      }
    }
  } else {
    VanSkusListThread(handler, ctx).start()
  }
}
