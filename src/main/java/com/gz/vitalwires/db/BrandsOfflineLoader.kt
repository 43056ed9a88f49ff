package com.gz.vitalwires.db

import android.content.Context
import unnamed.BrandDataListener

class BrandsOfflineLoader(private val context: Context) : Thread() {

    override fun run() {
        // Runs on this thread; the context must implement BrandDataListener or the cast throws.
        val list = DBManager.getBrandsListOffline(context)
        (context as BrandDataListener<com.gz.vitalwires.dao.BrandsBean>).notifyDataPasser2(list)
    }
}
