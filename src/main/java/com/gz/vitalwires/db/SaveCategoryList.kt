package com.gz.vitalwires.db

import android.content.Context
import com.gz.vitalwires.model.Response.IdValue
import com.gz.vitalwires.model.Response.MyResponse
import com.gz.vitalwires.sqlite.DataStoreManager
import unnamed.PreferenceKeys
import unnamed.ResponseRouter
import retrofit2.Response
import java.util.ArrayList

/**
 * Categories are written as indexed keys: three items give id0..id2 and title0..title2, with 3
 * stored under categorySizeKey so readers know how many to read.
 */
internal fun saveCategoryList(ctx: Context, response: Response<MyResponse<ArrayList<IdValue>>>?) {
    try {
        if (response == null) {
            return
        }
        val it = response.body() ?: return
        if (it.isSuccess) {
            try {
                // Null data returns before anything is written, so the stored size and entries
                // stay as they were.
                val list = it.data ?: return
                val manager = DataStoreManager.getInstance(ctx, "PreferencesBeatRoute")
                manager.putInt(PreferenceKeys.categorySizeKey, list.size)
                var i = 0
                while (i < list.size) {
                    val cat = list[i]
                    manager.putStringValue("id" + i, cat.id)
                    manager.putStringValue("title" + i, cat.value)
                    i++
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Unsuccessful responses go to the error router and store nothing.
            ResponseRouter(ctx, it.data_error).handleError()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
