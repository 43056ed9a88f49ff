package com.gz.vitalwires

import com.gz.vitalwires.dao.ParticipantRetailersDao
import unnamed.DataNotifier

class flagS(private val activity: CustomerSelectionActivity) :
    DataNotifier<ParticipantRetailersDao> {

    override fun notifyData(participantRetailersDaoList: java.util.ArrayList<ParticipantRetailersDao>?) {
        // In preview mode the returned ids are ignored. A null list is also ignored.
        if (!activity.previewMode) {
            if (participantRetailersDaoList != null) {
                for (participantRetailersDao in participantRetailersDaoList) {
                    // Ids are stored as strings, the same form applyCheckedState reads after the
                    // whole list is added.
                    activity.uncheckedCustomers.add(participantRetailersDao.customer_participant_id.toString())
                }
                activity.applyCheckedState()
            }
        }
    }

    override fun notifyFailure(corpAssignCampaignDaoArrayList: java.util.ArrayList<ParticipantRetailersDao>?) {
    }

    override fun notifyLowNetwork(campaignNoSoDaoArrayList: java.util.ArrayList<ParticipantRetailersDao>?) {
    }


}
