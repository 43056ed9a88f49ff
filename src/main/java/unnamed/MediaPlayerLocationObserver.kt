package unnamed

import android.util.Log
import androidx.lifecycle.Observer
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.dao.LocationFetched
import com.gz.vitalwires.location.LocationProviderAlgorithm
import kotlin.jvm.internal.Ref
import valvoFen.AudioPlayerActivity_Kotlin
import valvoFen.VideoPlayerActivity_Kotlin

/**
 * This delivers the first location value to the player activity. A from value of 0 means the audio
 * activity with code 12, and any other value means the video activity with code 13.
 */
class MediaPlayerLocationObserver(private val locationProvider: Ref.ObjectRef<*>, private val activity: PermissionGateActivity, private val from: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (from) {
            0 -> {
                val activity = activity as AudioPlayerActivity_Kotlin
                val locationFetched = value as LocationFetched?
                (locationProvider.element as LocationProviderAlgorithm).accurateLocation.removeObservers(activity)
                activity.runOnUiThread(BrandListNotifier(activity, locationFetched, 12))
            }
            else -> {
                val activity = activity as VideoPlayerActivity_Kotlin
                val locationFetched = value as LocationFetched?
                Log.v("testingTag", "fetched Location")
                (locationProvider.element as LocationProviderAlgorithm).accurateLocation.removeObservers(activity)
                activity.runOnUiThread(BrandListNotifier(activity, locationFetched, 13))
            }
        }
    }

}
