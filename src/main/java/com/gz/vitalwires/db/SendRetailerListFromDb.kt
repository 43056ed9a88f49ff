package com.gz.vitalwires.db

import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.ArrayList

/**
 * Posts stored retailers with what=3. With a null handler only the query runs.
 */
fun sendRetailerListFromDb(
    datasource: SQLiteDataSource,
    distributorId: String?,
    retailerlist: Handler?
) {
    var retailerList = ArrayList<Retailer>()
    retailerList = datasource.getRetailerData(distributorId)
    if (retailerlist != null) {
        val message: Message = retailerlist.obtainMessage()
        val b = Bundle()
        b.putSerializable("retailerList", retailerList)
        message.what = 3
        message.setData(b)
        retailerlist.sendMessage(message)
    }
}
