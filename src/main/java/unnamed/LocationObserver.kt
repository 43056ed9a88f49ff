package unnamed

import androidx.lifecycle.Observer

import com.gz.vitalwires.dao.LocationFetched
import com.gz.vitalwires.location.LocationProviderAlgorithm

import kotlin.jvm.internal.Ref

/*
 * Live Data Observer Class for location provider accurate location live data
 */
class LocationObserver(private val locationProvider: Ref.ObjectRef<LocationProviderAlgorithm?>, private val fragment: PlayerFragment) :
    Observer<LocationFetched> {
    override fun onChanged(location: LocationFetched) {
        // Removing the observers on the first fix means only one location is handled. element must
        // already be set, or !! throws.
        locationProvider.element!!.accurateLocation
            .removeObservers(fragment.requireActivity())
        // Hands the location to the fragment on the UI thread with opcode 9.
        fragment.requireActivity().runOnUiThread(DispatchRunnable6(fragment, location, 9))
    }
}
