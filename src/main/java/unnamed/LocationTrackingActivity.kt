package unnamed

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.location.LocationProviderAlgorithmForList

/**
 * Screen that follows the device location while it is in front: reloadData starts the updates of
 * LocationProviderAlgorithmForList, each fix goes to onLocationFix and from there to
 * retailerViewModel.retailers, which the screen observes to measure its retailers' distances.
 * Updates stop when the screen pauses.
 */
open class LocationTrackingActivity : PermissionGateActivity() {

    /** Holds the latest location fix for the retailer list. */
    class RetailerLocationViewModel : ViewModel() {
        val retailers = MutableLiveData<Location>()
    }

    val retailerViewModel: RetailerLocationViewModel by lazy {
        ViewModelProvider(this).get(RetailerLocationViewModel::class.java)
    }

    private var locationProvider: LocationProviderAlgorithmForList? = null

    /** Starts (or restarts) the location updates. */
    open fun reloadData() {
        var provider = locationProvider
        if (provider == null) {
            provider = LocationProviderAlgorithmForList(this)
            provider.location.observe(this) { location -> onLocationFix(location) }
            locationProvider = provider
        }
        provider.startLocationCheck()
    }

    /** Receives every accepted fix; the default hands it to retailerViewModel.retailers. */
    open fun onLocationFix(location: Location) {
        retailerViewModel.retailers.value = location
    }

    override fun onPause() {
        super.onPause()
        locationProvider?.stopLocationUpdates()
    }
}
