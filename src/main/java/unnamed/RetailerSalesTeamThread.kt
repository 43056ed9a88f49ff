package unnamed

import android.os.Process
import com.gz.vitalwires.db.DBManager

class RetailerSalesTeamThread internal constructor(
    private val owner: RetailerDetailsFragment
) : Thread() {
    override fun run() {
        // The shared timeout flag is cleared before this fetch starts.
        DBManager.hasTimeoutError = false
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        // This throws if no retailer is set.
        val activity = owner.getActivity() ?: return
        val salesTeamData = DBManager.getRetailerSalesTeam(
            activity.getApplicationContext(),
            RetailerDetailsFragment.getRetailer()!!.getId(),
            owner.getHandler()
        )
        owner.getCancelObserver()!!.track(salesTeamData)
    }
}
