package unnamed

import android.os.Handler
import android.os.Message
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import com.gz.vitalwires.Opportunity.OpportunityCampaignListing
import kotlin.jvm.internal.Ref

    /**
     * One Handler callback shared by several owners. dispatchType picks how manager is cast and
     * which handler runs, so the two must be passed together.
     */
    class DispatchingMessageCallback(
    @JvmField val manager: Any,
    @JvmField val dispatchType: Int
) : Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        when (dispatchType) {
            1 -> {
                val activity = manager as OpportunityCampaignListing
                if (message.what == 1) {
                    activity.runOnUiThread(
                        EventDispatchRunnable(
                            message,
                            Ref.ObjectRef<Any?>(),
                            activity,
                            3
                        )
                    )
                }
                // Returning false lets the Handler's own handling still run. Only what == 1 is
                // forwarded to the UI thread.
                return false
            }

            2 -> (manager as PointsHistoryFragment).handlePageMessage(message)

            else -> (manager as RetailerDetailsFragment).onCustomFieldsMessage(message)
        }
        return false
    }
}
