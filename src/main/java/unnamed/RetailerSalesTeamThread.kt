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
        // This throws if the fragment has no activity or no retailer is set.
        val salesTeamData = DBManager.getRetailerSalesTeam(
            owner.getActivity()!!.getApplicationContext(),
            RetailerDetailsFragment.getRetailer()!!.getId(),
            owner.getHandler()
        )
        owner.getCancelObserver()!!.track(salesTeamData)
    }
}
