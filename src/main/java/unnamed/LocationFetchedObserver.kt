package unnamed

import android.app.AlertDialog
import androidx.lifecycle.Observer
import com.gz.vitalwires.location.LocationProviderAlgorithm
import com.gz.vitalwires.tourvisit.TourVisitActivity_kotlin
import kotlin.jvm.internal.Ref
import valvoFen.PdfViewActivity_Kotlin

/**
 * kind selects the screen that gets the location; owner and target must match the types cast in
 * that branch, or onChanged throws ClassCastException.
 */
class LocationFetchedObserver(
    val owner: Any?,
    val target: Any?,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = owner as TourVisitActivity_kotlin
                val alertDialog = target as AlertDialog
                val locationFetched = value as com.gz.vitalwires.dao.LocationFetched
                TourVisitActivity_kotlin.ZERO_VALUE
                // Removing the observers before posting the UI work keeps a later location update
                // from running it again.
                activity.locationProvider.accurateLocation.removeObservers(activity)
                activity.runOnUiThread { TourVisitActivity_kotlin.retryLocationOrSave(locationFetched, activity, alertDialog) }
            }
            1 -> {
                PdfViewFragment.INITIAL_PAGE
                val fragment = target as PdfViewFragment
                val locationFetched = value as com.gz.vitalwires.dao.LocationFetched
                // owner is a Ref here, so element is read when the value arrives, not when the
                // observer was built.
                val locationProvider = owner as Ref.ObjectRef<LocationProviderAlgorithm>
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the location arrives.
                locationProvider.element.accurateLocation.removeObservers(fragment.requireActivity())
                fragment.requireActivity().runOnUiThread(
                    RunOnUiRunnable(
                        fragment,
                        locationFetched,
                        10
                    )
                )
            }
            2 -> {
                LearnContentPlayerFragment.DEFAULT_INDEX
                val fragment = target as LearnContentPlayerFragment
                val locationFetched = value as com.gz.vitalwires.dao.LocationFetched
                android.util.Log.v("testingTag", "fetched Location")
                val locationProvider = owner as Ref.ObjectRef<LocationProviderAlgorithm>
                locationProvider.element.accurateLocation.removeObservers(fragment.requireActivity())
                fragment.requireActivity().runOnUiThread { fragment.handleLocationFetched(locationFetched) }
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here and expects a PdfViewActivity_Kotlin
                // target.
                PdfViewActivity_Kotlin.ZERO
                val activity = target as PdfViewActivity_Kotlin
                val locationFetched = value as com.gz.vitalwires.dao.LocationFetched
                val locationProvider = owner as Ref.ObjectRef<LocationProviderAlgorithm>
                locationProvider.element.accurateLocation.removeObservers(activity)
                activity.runOnUiThread { activity.onLocationFetched(locationFetched) }
            }
        }
    }
}
