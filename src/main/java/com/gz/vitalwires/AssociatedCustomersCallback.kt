package com.gz.vitalwires

import com.gz.vitalwires.dao.AssociatedCustomersData
import unnamed.DataPasser
import com.gz.vitalwires.UiUpdateTask

/**
 * Hands loaded customers to the promoter's UI thread with code 5. Low-network and failure results
 * are ignored, so nothing updates.
 */
class AssociatedCustomersCallback internal constructor(private val promoter: MenuActivityPromoter) :
    DataPasser<AssociatedCustomersData> {
    @Override
    override fun notifyDataPasser(objects: ArrayList<AssociatedCustomersData>?) {
        promoter.runOnUiThread(
            UiUpdateTask(
                this.promoter,
                objects,
                5
            )
        )
    }

    @Override
    override fun notifyLowNetworkPasser(objects: ArrayList<AssociatedCustomersData>?) {}

    @Override
    override fun notifyFailurePasser(objects: ArrayList<AssociatedCustomersData>?) {
    }

}
