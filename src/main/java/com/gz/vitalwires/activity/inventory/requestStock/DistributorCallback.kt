package com.gz.vitalwires.activity.inventory.requestStock

import com.gz.vitalwires.distributor.Distributor

import java.util.ArrayList

import unnamed.DataPasser

/**
 * Passes the distributor list from a DataPasser to the activity. A failure call does nothing.
 */
class DistributorCallback(private val activity: StockRequestCreateActivity) : DataPasser<Distributor> {

    override fun notifyDataPasser(arrayList: ArrayList<Distributor>) {
        activity.setDistributorsAndSkus(arrayList)
    }

    override fun notifyFailurePasser(arrayList: ArrayList<Distributor>) {

    }

}
