package com.gz.vitalwires.db

import android.content.Context
import unnamed.SkuCategoryListener

/**
 * Context must implement SkuCategoryListener; the result is delivered on this background thread.
 */
internal class OfflineSkuCategoryLoader(private val context: Context) : Thread() {
    override fun run() {
        val categoryList = DBManager.getSKUCategoryListOffline(context)
        (context as SkuCategoryListener<com.gz.vitalwires.dao.SkuCategory>).notifyDataPasser1(categoryList)
    }
}
