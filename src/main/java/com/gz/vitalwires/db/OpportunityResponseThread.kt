package com.gz.vitalwires.db

import android.os.Handler
import unnamed.BundleFactory

class OpportunityResponseThread(private val campaignId: String, private val handler: Handler) :
    Thread() {
    override fun run() {

        val bundleResp = BundleFactory.create(
            "opportunityResponseBeanArrayList",
            DBManager.dataSource.getOpportunityResponseListing(campaignId)
        )
        // what = 1 marks the cached listing, stored under "opportunityResponseBeanArrayList".
        val msg = handler.obtainMessage()
        msg.what = 1
        msg.data = bundleResp
        handler.sendMessage(msg)

    }
}
