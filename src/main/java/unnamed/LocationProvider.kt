package unnamed

import com.google.android.gms.location.LocationCallback

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.location.Priority
import com.gz.vitalwires.R
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils

import java.util.ArrayList
import java.util.Locale

/**
 * Subclasses get at most one onResult per start from the first-fix path. Null arguments mean that
 * no location is reported.
 */
abstract class LocationProvider(private val activityInner: Activity) {
    private var gpsEnabled = false
    private val locations = ArrayList<Location>()
    private var locationManager: LocationManager? = null
    private var wifiDialog: AlertDialog? = null
    /**
     * The same 2000 ms interval is used for both the Google request and LocationManager.
     */
    private val intervalMillis = 2000L

    fun runOnUi() {
        activityInner.runOnUiThread(SwitchRunnable2(this, 15))
    }


    abstract fun onResult(lat: String?, lng: String?, accuracy: String?)
    abstract fun onMockLocation()

    /**
     * Once a fix, a mock location or the timeout ends the request, this is set to true.
     * waitForTimeout polls it from its own thread.
     */
    @Volatile private var stopped = false

    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            onLocation(location)
        }

        override fun onProviderDisabled(provider: String) {}

        override fun onProviderEnabled(provider: String) {}

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {}
    }

    fun onLocation(location: Location) {
        // Every location is recorded before any check, including mock ones.
        locations.add(location)
        locationLiveData.postValue(location)
        try {
            if (location.isFromMockProvider) {
                onMockLocation()
                // Setting stopped ends the timeout loop and blocks the first-fix branch below, so
                // no onResult follows a mock location.
                stopped = true
                try { stopUpdates() } catch (e: Exception) { }
                showMockLocationDialog(activityInner)
                return

            }
        } catch (e: Exception) {
            // If the mock check throws, the error is printed and the location is handled as real.
            System.out.print(e.localizedMessage)
        }

        // A latitude of exactly 0.0 is treated as no fix, and the session keeps its previous
        // coordinates.
        if(location.latitude != 0.0) {
            AppSession.getInstance().latitude = location.latitude.toString()
            AppSession.getInstance().longitude = location.longitude.toString()
        }

        // This fires only for the very first recorded location. Later locations only update the
        // session.
        if (locations.size == 1 && !stopped) {
            try {
                // stopped is set before stopUpdates, so the timeout thread ends even if
                // unregistering throws. That error is swallowed and onResult still runs.
                stopped = true
                stopUpdates()
            } catch (e: Exception) {
            }
            onResult(locations[0].latitude.toString(), locations[0].longitude.toString(), locations[0].accuracy.toString())
        }
    }

    fun startGoogleUpdates(){
        // Nothing is requested unless start2 has already built both the request and the callback.
        if (locationRequest != null && locationCallback != null) {
            // Updates are delivered on the calling thread's Looper.
            com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(activity).requestLocationUpdates(locationRequest!!, locationCallback!!, Looper.myLooper())
            Thread(DispatchRunnable3(this, 7)).start()
        }
    }

    private var locationCallback: LocationCallback? = null
    private var locationRequest: LocationRequest? = null
    private var settingsRequest: LocationSettingsRequest? = null
    val activity get() =  this.activityInner
    fun start2() {
        var providerIsEnabled = true
        if (Utils.getInstance().isGooglePlayServicesAvailable(activity)) {
            locationCallback = ProviderLocationCallback(this)
            locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY,intervalMillis).apply {
                setMinUpdateIntervalMillis(1000L)
            }.build()

            val brand = android.os.Build.BRAND.lowercase(Locale.getDefault())
            val model = Build.MODEL.lowercase(Locale.getDefault())
            val dataStoreManager = DataStoreManager.getInstance(activity, "PreferencesBeatRoute")

            // On "sm" models running API 26 or 27, Wi-Fi must be on before updates start.
            // Otherwise the user is prompted and the method returns with no result.
            if (model.contains("sm") && Build.VERSION.SDK_INT >=Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 ) {
                var wifi = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                // If there is no WifiManager, Wi-Fi counts as enabled.
                providerIsEnabled = wifi?.isWifiEnabled ?: true
                if (!providerIsEnabled) {
                    if(!activity.isFinishing) {
                        runOnUi()
                    }
                    return
                } else {
                    startGoogleUpdates()
                }
            } else if(brand.contains("vivo") || brand.contains("honor") || brand.contains("oppo") ||
                model.contains("sm-g360h")|| model.contains("sm-j700f") ||  model.contains("sm-g610f")) {
                // Reads DEVICE_GPS_SETTINGS_OPTIONAL, which defaults to true when unset.
                if ((dataStoreManager.getBoolean(PreferenceKeys.deviceGpsSettingsOptionalKey, true) as Boolean)) {
                    // When online, vivo and the three listed models still need Wi-Fi, while honor
                    // and oppo start at once. When offline, every listed device needs Wi-Fi.
                    if (DBManager.isNetworkConnected(activity)) {
                        if (brand.contains("vivo") || model.contains("sm-g360h")  || model.contains("sm-j700f") ||  model.contains("sm-g610f")) {
                            var wifi = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                            providerIsEnabled = wifi?.isWifiEnabled ?: true
                            if (!providerIsEnabled) {
                                if(!activity.isFinishing) {
                                    runOnUi()
                                }
                                return
                            } else {
                                startGoogleUpdates()
                            }
                        } else {
                            startGoogleUpdates()
                        }
                    } else {
                        var wifi = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                        providerIsEnabled = wifi?.isWifiEnabled ?: true
                        if (!providerIsEnabled) {
                            if(!activity.isFinishing) {
                                runOnUi()
                            }
                            return
                        } else {
                            startGoogleUpdates()
                        }
                    }
                } else {
                    // If the preference is false, an empty result is returned at once without
                    // requesting location.
                    onResult(null, null, null)
                }
            } else {
                // Other devices check location settings first, and the outcome goes to the
                // listeners below. Task listeners registered with an activity are removed when it
                // stops.
                val builder = LocationSettingsRequest.Builder()
                builder.addLocationRequest(locationRequest!!)
                settingsRequest = builder.build()
                if(!activity.isFinishing && settingsRequest != null) {
                    val settingsClient = com.google.android.gms.location.LocationServices.getSettingsClient(activity)
                    val task = settingsClient.checkLocationSettings(settingsRequest!!)
                    task.addOnSuccessListener(activity, CompositeCallback(this) as OnSuccessListener<LocationSettingsResponse>)
                    task.addOnFailureListener(activity, SettingsFailureListener(activity, this, 4))
                }
            }
        } else {
            // Without Play services, the platform LocationManager is used, and only its GPS
            // provider is requested.
            if ((DataStoreManager.getInstance(activity, "PreferencesBeatRoute").getBoolean(PreferenceKeys.deviceGpsSettingsOptionalKey, true) as Boolean)) {
                // Acquire a reference to the system Location Manager
                locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // getting GPS status
                gpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
                // The result of this check is discarded.
                locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

                // With GPS off, nothing is requested and no onResult comes from this path.
                if (gpsEnabled) {
                    var criteria = Criteria()
                    criteria.accuracy = Criteria.ACCURACY_FINE

                    // Register the listener with the Location Manager to receive location updates
                    locationManager?.requestLocationUpdates(intervalMillis, 0F, criteria, listener, Looper.getMainLooper())
                    Thread(DispatchRunnable3(this, 7)).start()
                }
            } else {
                onResult(null, null, null)
            }
        }
    }

    fun onActivityResult(requestCode: Int) {
        // Only request code 9999 is handled. DispatchRunnable7 runs after a 1000 ms delay.
        if (requestCode == 9999) {
            Handler().postDelayed(DispatchRunnable7(this, 7), 1000L)
        }
    }


    /**
     * Throws NullPointerException if currentActivity is null or the layout has no btnOpenSetting.
     * The dialog is shown without checking whether the activity is finishing.
     */
    fun showMockLocationDialog(currentActivity: Activity?) {
        // Create and set up a dialog with a custom-designed UI.
        val dialog = Dialog(currentActivity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Set width and height for the dialog UI.
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Inflate the custom dialog UI layout.
        val inflater = currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val view = inflater!!.inflate(R.layout.mock_location_dialog, null)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // set transparency
        dialog.setContentView(view, lp)
        // Prevent dialog from being dismissed by back button press or touch outside.
        dialog.setCancelable(false)
        dialog.show()
        // Find and set a click listener on the "btnOpenSetting" button.
        val openSettings = dialog.findViewById<View>(R.id.btnOpenSetting) as TextView?
        openSettings!!.setOnClickListener(ViewClickListener3(currentActivity, this, dialog, 7))
    }


    fun stopUpdates() {
        // The same availability check as start2 decides which API to unregister from. With no
        // manager, the else branch does nothing.
        if (Utils.getInstance().isGooglePlayServicesAvailable(activity) && locationCallback != null) {
            com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(locationCallback!!)
        } else {
            locationManager?.removeUpdates(listener)
        }

    }

    companion object {
        /** Every location any provider records, for screens that observe fixes (MyScheduledListActivity). */
        @JvmStatic
        val locationLiveData = androidx.lifecycle.MutableLiveData<Location>()

        /**
         * Create an alert dialog with a prompt to turn WIFI on, and a button for
         * the user to open the panel.
         */
        @JvmStatic
        fun promptWifi(locProvider: LocationProvider) {
            // Only one Wi-Fi prompt is shown at a time. A new one is built only if none exists or
            // the last one has closed.
            if (locProvider.wifiDialog == null || !locProvider.wifiDialog!!.isShowing) {
                val activity = locProvider.activity
                val dialog = Utils.getInstance().buildTwoButtonDialog(activity, "", activity.getString(R.string.turn_wifi_on), activity.getString(R.string.wifi_button), activity.getString(R.string.cancel), WifiPanelCallback(locProvider))
                locProvider.wifiDialog = dialog
                // buildTwoButtonDialog may return null. Null is stored, so the next call tries
                // again.
                dialog?.show()
            }
        }

        /**
         * This blocks its thread, so it must run off the UI thread. It checks about once a second,
         * so with no fix it gives up after roughly 15 to 16 seconds.
         */
        @JvmStatic
        fun waitForTimeout(provider: LocationProvider) {
            val startTime = System.currentTimeMillis()
            // The loop also ends as soon as a first fix or a mock location sets stopped.
            while (!provider.stopped) {
                val elapsedTime = System.currentTimeMillis() - startTime
                Log.d("MyLocationProvider", "Time elapsed: $elapsedTime")

                if (elapsedTime > 15000) {
                    provider.stopUpdates()
                    provider.activity.runOnUiThread(CustomerRunnable(provider, 20))
                    // Set after posting to the UI thread, so the loop exits on its next check.
                    provider.stopped = true
                } else {
                    try {
                        Thread.sleep(1000)
                    } catch (e: InterruptedException) {
                        // An interrupt is printed and waiting continues, so interrupting the
                        // thread does not end the loop.
                        e.printStackTrace()
                    }
                }
            }
        }

        @JvmStatic
        fun reportLastLocation(provider: LocationProvider) {
            if (provider.locations.isEmpty()) {
                provider.onResult(null, null, null)
            } else {
                provider.onResult(provider.locations.firstOrNull()?.latitude.toString(),
                        provider.locations.firstOrNull()?.longitude.toString(),
                        provider.locations.firstOrNull()?.accuracy.toString()
                )
            }
        }
    }
}
