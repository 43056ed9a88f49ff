package unnamed

import android.util.Log
import com.gz.vitalwires.location.LocationProviderAlgorithm
import kotlin.jvm.internal.Ref

/**
 * element must be a LocationProviderAlgorithm when run, or the cast throws. A nonzero flag only
 * adds a log line.
 */
class LocationRunnable(val locationProviderRef: Ref.ObjectRef<*>,val flag: Int) : Runnable {
    override fun run() {
        if (flag == 0) (locationProviderRef.element as LocationProviderAlgorithm).getMostAccurateLocation(System.currentTimeMillis()) else {
            (locationProviderRef.element as LocationProviderAlgorithm).getMostAccurateLocation(System.currentTimeMillis());
            Log.v("testingTag", "fetch Location")
        }
    }
}
