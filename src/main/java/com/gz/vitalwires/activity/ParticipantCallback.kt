package com.gz.vitalwires.activity

import com.gz.vitalwires.dao.ParticipantRetailersDao
import com.gz.vitalwires.dao.Retailer
import unnamed.DataNotifier
import unnamed.DispatchRunnable4

class ParticipantCallback(private val activity: ParticipantCustomerViewActivity) :
    DataNotifier<ParticipantRetailersDao> {
    override fun notifyData(data: java.util.ArrayList<ParticipantRetailersDao>?) {
        // A null list is ignored.
        data?.let {
            val retailers = ArrayList<Retailer>()
            for (participantRetailersDao in data) {
                // The retailer id is replaced with the participant id, so later screens receive
                // the participant record's id.
                participantRetailersDao.retailer.id =
                    participantRetailersDao.customer_participant_id.toString()
                participantRetailersDao.retailer.is_new = participantRetailersDao.`is_new`
                retailers.add(participantRetailersDao.retailer)
            }
            // The list is passed to the UI thread for display; failure and low-network calls are
            // ignored.
            activity.runOnUiThread(DispatchRunnable4(this.activity, retailers,5))
        }
    }

    override fun notifyFailure(data: ArrayList<ParticipantRetailersDao>?) {

    }

    override fun notifyLowNetwork(data: ArrayList<ParticipantRetailersDao>?) {

    }

}
