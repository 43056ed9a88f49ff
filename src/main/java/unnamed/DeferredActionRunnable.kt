package unnamed

import android.os.Process
import com.gz.vitalwires.activity.BarCodeProductList
import com.gz.vitalwires.activity.inventory.myInventory.MyInventoryActivity
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.location.LocationProviderAlgorithm
import kotlin.jvm.internal.Ref

/**
 * A Runnable for deferred actions that encapsulates both the target and action type.
 */
class DeferredActionRunnable(val target: Any, val type: Int) : Runnable {
    /**
     * type picks both the cast applied to target and the call made. A target of any other class
     * throws ClassCastException.
     */
    override fun run() {
        when (type) {
            5 -> {
                val activity = target as BarCodeProductList
                // Lowers the priority of whichever thread runs this. Run on the main thread, it
                // would slow the UI for the whole sync.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                DBManagerKotlin.syncData(
                    activity,
                    null,
                    null,
                    null,
                    false,
                    0,
                )
            }
            6 -> (target as MyInventoryActivity).hideProgressSafely()
            else -> {
                // Every type other than 5 and 6, negatives included, lands here. It expects a
                // Ref.ObjectRef whose element is a LocationProviderAlgorithm.
                val locationProvider = target as Ref.ObjectRef<*>
                (locationProvider.element as LocationProviderAlgorithm)
                    .getMostAccurateLocation(System.currentTimeMillis())
            }
        }
    }
}
