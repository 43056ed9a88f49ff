package unnamed

import android.content.Intent
import com.gz.vitalwires.activity.BarCodeProductList
import com.gz.vitalwires.utils.Utils

/**
 * Handles a broadcast on a worker thread; kind picks the screen. Kind 10 shows the broadcast live
 * distance on the barcode screen, but only for a retailer whose location is locked ("1").
 */
class ScanResultRunnable(val target: Any?, val intent: Intent, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            10 -> {
                val activity = target as BarCodeProductList
                if ("1" == activity.retailer?.is_location_locked) {
                    val distance = intent.getStringExtra("LiveDistance")
                    // A missing extra leaves the distance hidden. Non-numeric text makes
                    // parseDouble throw.
                    val formattedDistance =
                        if (distance != null) Utils.getInstance().formatDistance(distance.toDouble()) else ""
                    activity.runOnUiThread {
                        if (formattedDistance.isNotEmpty() && activity.distanceText != null) {
                            activity.distanceMenuItem?.isVisible = true
                            activity.distanceText?.text = formattedDistance
                        }
                    }
                }
            }
        }
    }
}
