package com.gz.vitalwires.activity

import com.gz.vitalwires.dao.TeamUserData
import kotlin.jvm.internal.Ref
import unnamed.DataPasser
import unnamed.DispatchRunnable7
import unnamed.DispatchTask
import unnamed.TeamUserAdapter
import unnamed.TeamUserLoader
import unnamed.ViewActionTask

class TeamUserDataCallback(private val teamUsersRef: Ref.ObjectRef<ArrayList<TeamUserData>>,private val activity: CustomerListActivity,
private val loader: TeamUserLoader,private val adapterRef: Ref.ObjectRef<TeamUserAdapter?>
):DataPasser<TeamUserData> {

    override fun notifyDataPasser(data: ArrayList<TeamUserData>?) {
        // The list is stored before the UI task is posted, so DispatchTask reads it from
        // teamUsersRef. A null list throws here, and nothing is posted.
        teamUsersRef.element=data!!
        activity.runOnUiThread(
            DispatchTask(
                loader,
                teamUsersRef,
                activity,
                adapterRef,
                2
            )
        )
    }

    /**
     * The low-network and failure callbacks leave teamUsersRef unchanged.
     */
    override fun notifyLowNetworkPasser(data: ArrayList<TeamUserData>?) {
        activity.runOnUiThread(DispatchRunnable7(loader, 4))
    }

    override fun notifyFailurePasser(data: ArrayList<TeamUserData>?) {
        activity.runOnUiThread(ViewActionTask(loader, 6))
    }

}
