package unnamed

import com.gz.vitalwires.dao.AgeingBucketData

class AgeingBucketListener internal constructor(private val fragment: AccountStatementFragment) : DataPasser<AgeingBucketData> {
    override fun notifyDataPasser(notifyList: ArrayList<AgeingBucketData>?) {
        // A null list is ignored and no UI update happens.
        if (notifyList != null) {
            // Posted to the UI thread; dropped when the fragment has no activity.
            fragment.activity
                ?.runOnUiThread(DispatchRunnable4(fragment, notifyList, 8))
        }
    }

    override fun notifyFailurePasser(notifyList: ArrayList<AgeingBucketData>?) {
        fragment.activity?.runOnUiThread(OutstandingTextRunnable(fragment, 0))
    }

    override fun notifyLowNetworkPasser(notifyList: ArrayList<AgeingBucketData>?) {
        fragment.activity?.runOnUiThread(OutstandingTextRunnable(fragment, 0))
    }
}
