package unnamed

import com.google.android.gms.location.LocationCallback

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.IntentSender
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
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.gz.vitalwires.ClickRouter
import com.gz.vitalwires.R
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils

/**
 * Finds the device position and reports it once through onLocationResult, or through
 * onMockLocationDetected for a mock fix. It uses the fused provider when Google Play Services is
 * available and falls back to LocationManager GPS otherwise.
 */
abstract class LocationFinder(ctx: Activity) {

    private val activity: Activity = ctx

    private var locationRequest: LocationRequest? = null
    private var settingsRequest: LocationSettingsRequest? = null

    private var locationManager: LocationManager? = null
    private var gpsEnabled = false
    private val locations = arrayListOf<Location>()
    private val updateInterval: Long = 2000 //in milliseconds
    /**
     * Set by every path that ends the search: the mock fix, the two-fix report, and the timeout.
     * The timeout thread polls it, and its loop exits once it is true.
     */
    @Volatile
    private var resultDelivered = false

    private var locationCallback: LocationCallback? = null


    abstract fun onLocationResult(lattitude: String?, longitude: String?, loctionAccuracy: String?)

    abstract fun onMockLocationDetected()

    /**
     * Posted to the UI thread because a dialog must be built and shown there, and callers may not
     * be on it.
     */
    fun showWifiPrompt() {

       activity.runOnUiThread {
            showWifiDialog(this)
        }
    }

    fun showMockLocationDialog(act: Activity?) {

        val dialog = Dialog(act!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)


        val wlp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        val layoutInflater = act.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = layoutInflater.inflate(R.layout.mock_location_dialog, null)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(promptView, wlp)


        // Not cancelable, so the dialog can only be left through its settings button.
        dialog.setCancelable(false)
        dialog.show()
        val openSettings = dialog.findViewById<View>(R.id.btnOpenSetting) as TextView
        openSettings.setOnClickListener(ClickRouter(act,this, dialog, 5))


    }


    fun getActivity(): Activity {
        return activity
    }

    /**
     * 9999 must match the request code passed to startResolutionForResult below. The 1 s delay
     * gives the changed settings time to apply before updates are requested.
     */
    fun handleSettingsResult(requestCode: Int) {
        if (requestCode == 9999) {
            Handler().postDelayed({
                requestFusedUpdates()
            }, 1000)


        }
    }

    fun onLocationReceived(mLastLocation: Location) {
        // Every fix is kept, including a mock one. The timeout report reads locations[0].
        locations.add(mLastLocation)
        try {
            // Checked first, so a mock fix never reaches the session or the two-fix comparison.
            // Setting resultDelivered also stops the timeout loop.
            if (mLastLocation.isFromMockProvider) {
                onMockLocationDetected()
                resultDelivered = true
                showMockLocationDialog(activity)
                stopLocationUpdates()
                return
            }
        } catch (e: Exception) {
            System.out.print(e.localizedMessage)

        }

        // A latitude of exactly 0.0 is not copied into the session.
        if(mLastLocation.latitude != 0.0){
            AppSession.getInstance().latitude = mLastLocation.latitude.toString()
            AppSession.getInstance().longitude = mLastLocation.longitude.toString()

        }


        // After two fixes, report the more accurate one
        if (locations.size == 2 && !resultDelivered) {

            try {
                resultDelivered = true
                stopLocationUpdates()

            } catch (e: Exception) {

            }
            // Accuracy is a radius, so the smaller value wins. For example, 12.0 beats 30.0. On a
            // tie the second fix is reported.
            if (locations[0].accuracy < locations[1].accuracy) {
                onLocationResult(locations[0].latitude.toString(), locations[0].longitude.toString(), locations[0].accuracy.toString())


            } else {

                onLocationResult(locations[1].latitude.toString(), locations[1].longitude.toString(), locations[1].accuracy.toString())
            }


        }

    }

    fun requestFusedUpdates() {
        // Callbacks arrive on the calling thread's looper. The timeout runs on its own thread
        // because it blocks in sleep.
        LocationServices.getFusedLocationProviderClient(activity).requestLocationUpdates(locationRequest!!, locationCallback!!, Looper.myLooper())
        Thread { startTimeout(this) }.start()
    }

    @SuppressLint("MissingPermission")
    fun startLocationDetection() {

            if (Utils.getInstance().isGooglePlayServicesAvailable(activity)) {


                locationCallback = LocationUpdateCallback(this)

                // High-accuracy updates every 2000 ms, and never more often than every 1000 ms.
                val builder = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 2000)
                builder.setMinUpdateIntervalMillis(1000)
                locationRequest = builder.build()

                val brand = Build.BRAND.toLowerCase()
                val model = Build.MODEL.toLowerCase()
                val dataStoreManager =
                    DataStoreManager.getInstance(activity, "PreferencesBeatRoute")
                // The order of these checks matters. Models such as "sm-g360h" also contain "sm",
                // so on SDK 26–27 they take this branch and not the brand/model one below.
                if (model
                        .contains("sm") && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.O_MR1
                ) {
                    val wifiManager =
                        activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager


                    // A null WifiManager does not compare equal to false, so updates are
                    // requested.
                    if (wifiManager?.isWifiEnabled == false) {
                        if (!activity.isFinishing()) {

                            showWifiPrompt()
                        }

                    } else {

                        requestFusedUpdates()
                    }


                } else if (brand.contains("vivo") || brand.contains("honor") || brand.contains(
                        "oppo"
                    ) ||
                    model.contains("sm-g360h") || model.contains("sm-j700f") || model.contains("sm-g610f")
                ) {

                    run {


                        // When this flag reads false (default true), a null result is reported at
                        // once and nothing is requested.
                        if (AppStrategies.getBooleanOrThrow(
                                dataStoreManager,
                                PreferenceKeys.deviceGpsSettingsOptionalKey,
                                true,
                                "null cannot be cast to non-null type kotlin.Boolean"
                            )
                        ) {
                            if (DBManager.isNetworkConnected(activity)) {


                                // Only vivo and the three listed models need Wi-Fi when a network
                                // is connected. honor and oppo request updates directly.
                                if (brand.contains("vivo") || model.contains("sm-g360h") || model.contains(
                                        "sm-j700f"
                                    ) || model.contains(
                                        "sm-g610f"
                                    )
                                ) {
                                    val wifiManager =
                                        activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                                    if (wifiManager?.isWifiEnabled == false) {
                                        if (!activity.isFinishing()) {

                                            showWifiPrompt()
                                        }

                                    } else {

                                        requestFusedUpdates()
                                    }

                                } else {
                                    requestFusedUpdates()
                                }
                            } else {
                                val wifiManager =
                                    activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                                if (wifiManager?.isWifiEnabled == false) {
                                    if (!activity.isFinishing()) {

                                        showWifiPrompt()
                                    }

                                } else {

                                    requestFusedUpdates()
                                }

                            }
                        } else {
                            onLocationResult(null, null, null)

                        }


                    }
                } else {
                    val builderSettings = LocationSettingsRequest.Builder()
                    builderSettings.addLocationRequest(locationRequest!!)
                    settingsRequest = builderSettings.build()
                    var client = LocationServices.getSettingsClient(activity.applicationContext)
                    var x = client.checkLocationSettings(settingsRequest!!)

                    // Settings already satisfy the request. Updates start 2 s later.
                    x.addOnSuccessListener(activity) {
                        Handler().postDelayed({
                            requestFusedUpdates()
                        }, 2000)

                    }

                    x.addOnFailureListener(activity) { e ->
                        when ((e as ApiException).statusCode) {
                            // Opens the system dialog. Its result comes back with request code
                            // 9999, and handleSettingsResult picks it up.
                            LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                                try {
                                    // Show the dialog by calling startResolutionForResult(),
                                    // and check the result in onActivityResult().
                                    val rae = e as ResolvableApiException
                                    rae.startResolutionForResult(activity, 9999)
                                } catch (sie: IntentSender.SendIntentException) {
                                    // Ignore the error.
                                }
                            // No resolution is possible, so a null result is reported. Any other
                            // status code produces no callback.
                            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                                onLocationResult(null, null, null)
                            }
                        }
                    }
                }
            } else {
                val dataStoreManager =
                    DataStoreManager.getInstance(activity, "PreferencesBeatRoute")
                if (AppStrategies.getBooleanOrThrow(
                        dataStoreManager,
                        PreferenceKeys.deviceGpsSettingsOptionalKey,
                        true,
                        "null cannot be cast to non-null type kotlin.Boolean"
                    )
                ) {

                    locationManager =
                        activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

                    gpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)

                    locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)


                    // When GPS is disabled nothing is requested, no timeout starts, and no result
                    // is reported.
                    if (gpsEnabled) {

                        val criteria = Criteria()
                        criteria.accuracy = Criteria.ACCURACY_FINE
                        // A minimum distance of 0 means updates are paced by time only, every
                        // updateInterval ms, and delivered on the main looper.
                        locationManager?.requestLocationUpdates(
                            updateInterval,
                            0F,
                            criteria,
                            locationListener,
                            Looper.getMainLooper()
                        )
                        Thread { startTimeout(this) }.start()

                    }

                } else {
                    onLocationResult(null, null, null)

                }
            }

    }

    private val locationListener: LocationListener = object : LocationListener {
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}

        override fun onLocationChanged(location: Location) {

            onLocationReceived(location)

        }
    }

    fun stopLocationUpdates() {

        // Uses the same availability check as startLocationDetection, so updates are removed from
        // the provider they were requested on.
        if (Utils.getInstance().isGooglePlayServicesAvailable(activity)) {
            LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(locationCallback!!)

        } else {
            if (locationManager != null) {
                locationManager!!.removeUpdates(locationListener)
            }
        }

    }

    companion object {
        fun startTimeout(locationFinder: LocationFinder) {
            val startTime = System.currentTimeMillis() //fetch starting time
            // Polls once a second. With the > 15000 check, the report lands roughly 15–16 s after
            // start if fewer than two fixes have arrived.
            while (!locationFinder.resultDelivered) {
                val elapsedTime = System.currentTimeMillis() - startTime

                Log.d("MyLocationProvider",
                    "Time elapsed: " + elapsedTime)
                if (elapsedTime > 15000) {
                    //cancel location updates;
                    locationFinder.stopLocationUpdates()

                    //report last location
                    locationFinder.activity.runOnUiThread {
                        // Reported on the UI thread, since subclasses receive the result there on
                        // the other paths too.
                        reportLastLocation(locationFinder)
                    }
                    locationFinder.resultDelivered = true
                } else {
                    try {
                        Thread.sleep(1000)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }

            }
        }

        fun showWifiDialog(locationFinder: LocationFinder) {
            // The dialog is kept in one shared holder so repeated prompts do not stack a second
            // copy over a visible one.
            if (AnalyticsLogger.getDialog()?.isShowing != true) {
                AnalyticsLogger.setDialog(
                    Utils.getInstance().buildTwoButtonDialog(
                        locationFinder.activity,
                        "",
                        locationFinder.activity.getString(R.string.turn_wifi_on),
                        locationFinder.activity.getString(R.string.wifi_button),
                        locationFinder.activity.getString(R.string.cancel),
                        WifiEnabler(locationFinder)
                    )

                )
                AnalyticsLogger.getDialog()?.show()
            }
        }

        /**
         * On timeout this reports the first fix received, not the most accurate one. If there are
         * no fixes it reports nulls.
         */
        private fun reportLastLocation(locationFinder: LocationFinder) {
            if (locationFinder.locations.isEmpty()) {
                locationFinder.onLocationResult(null, null, null)
            } else {
                locationFinder.onLocationResult(
                    locationFinder.locations[0].latitude.toString(),
                    locationFinder.locations[0].longitude.toString(),
                    locationFinder.locations[0].accuracy.toString()
                )
            }
        }
    }


}
