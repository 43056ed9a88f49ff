package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.dao.CustomerWiseAgeingData
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.DataPasser
import unnamed.ResponseRouter

internal suspend fun notifyAgeingError(
  t: Exception,
  ctx: Context,
  passer: DataPasser<CustomerWiseAgeingData>?
) {
  // Network-level failures flag a timeout and report "list_data_low_net". Every other exception
  // reports "list_data".
  val message = when (t) {
    is SocketTimeoutException,
    is UnknownHostException,
    is ConnectException,
    is SocketException -> {
      DBManager.hasTimeoutError = true
      "list_data_low_net"
    }
    else -> "list_data"
  }

  ResponseRouter(ctx, null, "listpasser", message, null, null, passer, null, 0).notifyResult()
}
