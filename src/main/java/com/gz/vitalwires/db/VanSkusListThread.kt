package com.gz.vitalwires.db

import android.content.Context
import android.database.SQLException
import com.gz.vitalwires.dao.VanSKusData
import unnamed.BrandDataListener
import java.util.ArrayList

class VanSkusListThread(private val handler: BrandDataListener<VanSKusData>?,
  private val ctx: Context?) : Thread() {

  override fun run() {
    val vanSkuItems = ArrayList<VanSKusData>()
    try {
      // A SQLException leaves the list empty, so the listener still receives an empty list.
      vanSkuItems.addAll(DBManager.dataSource.fetchVanSkusList())
    } catch (e: SQLException) {
      e.printStackTrace()
    }
    // An explicit handler wins. Otherwise a context that is a listener is notified, and if neither
    // applies the list is dropped.
    if (handler != null) {
      handler.notifyDataPasser2(vanSkuItems)
    } else if (ctx is BrandDataListener<*>) {
      (ctx as BrandDataListener<VanSKusData>).notifyDataPasser2(vanSkuItems)
    }
  }
}
