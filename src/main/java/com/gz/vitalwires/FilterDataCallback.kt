package com.gz.vitalwires

import com.gz.vitalwires.dao.DesignationData
import unnamed.DataPasser
import unnamed.TaskRunnable

class FilterDataCallback(private val activity:MyScheduleTeamActivity) : DataPasser<DesignationData> {

    override fun notifyDataPasser(f_list: java.util.ArrayList<DesignationData>?) {

        // The list, possibly null, is handed to the UI thread with task code 7. Failure and low
        // network are ignored.
        activity.runOnUiThread(TaskRunnable(activity,f_list,7))

    }

    override fun notifyFailurePasser(f_list: java.util.ArrayList<DesignationData>?) {

    }

    override fun notifyLowNetworkPasser(f_list: java.util.ArrayList<DesignationData>?) {

    }
}
