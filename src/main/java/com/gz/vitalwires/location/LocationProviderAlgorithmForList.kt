package com.gz.vitalwires.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.gz.vitalwires.R
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import unnamed.PreferenceKeys
import unnamed.AppSession
import unnamed.SingleLiveEvent
import com.google.android.gms.location.LocationCallback
import java.util.Locale

/**
 * Supplies locations through two paths: Play services when available, otherwise the platform
 * LocationManager. Results reach observers through `location`.
 */
class LocationProviderAlgorithmForList(val activity: Activity) {
    private var wifiDialog: AlertDialog? = null
    private var intervalMs: Long = 60000
    private var locationRequest : LocationRequest? = null
    private var locationSettingsRequest: LocationSettingsRequest? = null
    private var locationCallback: LocationCallback? = null
    val location by lazy {
        SingleLiveEvent<Location>()
    }
    private var locationManager: LocationManager? = null
    private var gpsEnabled = false
    private val fastestIntervalMs: Long = 2000
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            handleLocation(location)
        }
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    }
    /**
     * Called on the main looper by locationListener and on a fresh background thread by
     * LocationDeliveryThread, so UI work here goes through runOnUiThread.
     */
    fun handleLocation(location: Location) {
        // If the mock check itself throws, the error is only printed and the location still goes
        // through the latitude check below.
        try {
            // Mock locations are rejected and updates stop
            if (location.isFromMockProvider) {
                activity.runOnUiThread {
                    Toast.makeText(activity, activity.getString(R.string.first_turn_off_fake_gps_apps), Toast.LENGTH_LONG).show()
                }

                stopLocationUpdates()
                return
            }

        } catch (e: Exception) {
            print(e.localizedMessage)
        }
        // A latitude of exactly 0.0 is dropped, and AppSession keeps its previous coordinates.
        // Longitude is not checked.
        if (location.latitude != 0.0){
            AppSession.getInstance().latitude = location.latitude.toString()
            AppSession.getInstance().longitude = location.longitude.toString()
            this.location.postValue(location)
        }
    }
    /**
     * Does nothing while the activity is finishing, or until startLocationCheck has set both
     * locationRequest and locationCallback on the Play services path. intervalMs (60000 ms) is
     * passed to the request before every start.
     */
    fun startLocationUpdates() {
        val locationCurrentRequest1 = locationRequest
        locationCurrentRequest1?.setInterval(intervalMs)
        val locationCurrentCallback1 = locationCallback
        if (!activity.isFinishing) {
            if (locationCurrentRequest1 != null && locationCurrentCallback1 != null) {
                LocationServices.getFusedLocationProviderClient(activity).requestLocationUpdates(locationCurrentRequest1, locationCurrentCallback1, Looper.getMainLooper())
            }
        }
    }

    fun startLocationCheck(){
        SQLiteDataSource.getInstance(MySQLiteHelper(activity))
        val useGoogleAPI = Utils.getInstance().isGooglePlayServicesAvailable(activity)
        if (useGoogleAPI) {
            locationCallback = LocationResultCallback(this)
            // PRIORITY_HIGH_ACCURACY with a 2000 ms interval.
            locationRequest = LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 2000).apply {
                setMinUpdateIntervalMillis(1000)
            }.build()
            val brand = Build.BRAND.lowercase(Locale.getDefault())
            val model = Build.MODEL.lowercase(Locale.getDefault())
            val preferences = DataStoreManager.getInstance(activity, "PreferencesBeatRoute")
            // Models containing "sm" on API 26–27 start only when Wi-Fi is on. If WifiManager is
            // null, `null == false` is false, so updates start anyway.
            if (model.contains("sm")
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
            ) {
                val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                if (wifiManager?.isWifiEnabled == false){
                    if (!activity.isFinishing) {
                        showWifiDialogOnUiThread()
                    }
                }
                else{
                    startLocationUpdates()
                }
            } else {
                // These brands and models skip the location settings request
                if (brand.contains("vivo") || brand.contains(
                        "honor"
                    ) || brand.contains("oppo") || model.contains(
                        "sm-g360h"
                    )
                    || model.contains("sm-j700f") || model.contains("sm-g610f")
                ) {
                    // The preference defaults to true when absent. When it is false, nothing is
                    // started on these devices.
                    if ((preferences.getBoolean(PreferenceKeys.deviceGpsSettingsOptionalKey, true) as Boolean)
                    ) {
                        // With a network connection, only vivo and the three listed models still
                        // require Wi-Fi; honor and oppo start directly. Without a connection,
                        // every device in this group requires Wi-Fi.
                        if (DBManager.isNetworkConnected(activity)) {
                            if (brand.contains("vivo") || model.contains(
                                    "sm-g360h"
                                ) || model.contains("sm-j700f") || model.contains("sm-g610f")
                            ) {
                                val wifiManager =
                                    activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                                if (wifiManager?.isWifiEnabled == false) {
                                    if (!activity.isFinishing) {
                                        showWifiDialogOnUiThread()
                                    }
                                } else {
                                    startLocationUpdates()
                                }
                            } else {
                                startLocationUpdates()
                            }
                        } else {
                            val wifiManager =
                                activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                            if (wifiManager?.isWifiEnabled == false){
                                if (!activity.isFinishing) {
                                    showWifiDialogOnUiThread()
                                }
                            } else {
                                startLocationUpdates()
                            }
                        }
                    }
                } else {
                    // locationRequest was assigned earlier on this same path, so the `!!` holds
                    // here.
                    locationSettingsRequest =
                        LocationSettingsRequest.Builder().apply {
                            addLocationRequest(locationRequest!!)
                        }.build()
                    val settingsCurrentRequest =
                        locationSettingsRequest
                    if (!activity.isFinishing) {
                        if (settingsCurrentRequest != null) {
                            val settingsTask = LocationServices.getSettingsClient(
                                activity.applicationContext
                            )
                                .checkLocationSettings(settingsCurrentRequest)
                            settingsTask.addOnSuccessListener(
                                activity
                            ) {
                                // Any exception while logging is swallowed so the success callback
                                // cannot fail.
                                try {
                                    android.util.Log.e(
                                        "loclat",
                                        locationRequest!!.getIntervalMillis().toString() + ""
                                    )
                                } catch (e: Exception) {
                                }
                                startLocationUpdates()
                            }
                            settingsTask.addOnFailureListener(activity) { exception ->
                                when ((exception as ApiException).statusCode) {
                                    // Every other status code is ignored and no updates start.
                                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                                        try {
                                            // Lets the user resolve the settings; the result comes back in onActivityResult().
                                            val rae =
                                                exception as ResolvableApiException
                                            // Request code 1200 identifies this result in the
                                            // activity's onActivityResult.
                                            ActivityCompat.startIntentSenderForResult(
                                                activity,
                                                rae.resolution.intentSender,
                                                1200,
                                                null,
                                                0,
                                                0,
                                                0,
                                                null
                                            )
                                        } catch (sie: IntentSender.SendIntentException) {
                                            android.util.Log.e(
                                                "PendingIntent unable",
                                                "to execute request."
                                            )
                                        }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // The non-Play-services fallback also runs only when the preference is true or absent.
            if ((DataStoreManager.getInstance(activity, "PreferencesBeatRoute").getBoolean(PreferenceKeys.deviceGpsSettingsOptionalKey, true) as Boolean)
            ) {
                locationManager =
                    activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                gpsEnabled =
                    locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
                locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                // Updates are requested only when the GPS provider is enabled; otherwise no
                // listener is registered.
                if (gpsEnabled) {
                    val criteria = Criteria()
                    criteria.accuracy = Criteria.ACCURACY_FINE
                    // minTime 2000 ms and minDistance 0, so an update can arrive without movement.
                    // Callbacks run on the main looper.
                    locationManager?.requestLocationUpdates(fastestIntervalMs, 0F, criteria, locationListener,
                                                Looper.getMainLooper()
                    )
                }
            }
        }
    }
    @SuppressLint("MissingPermission")
    fun stopLocationUpdates() {
        // Play services availability is checked again here. Without it, or without a callback,
        // only the LocationManager listener is removed; nothing happens if locationManager was
        // never set.
        val useGoogleAPI =
            Utils.getInstance().isGooglePlayServicesAvailable(activity)

        if (useGoogleAPI && locationCallback != null) {
            LocationServices.getFusedLocationProviderClient(activity).removeLocationUpdates(locationCallback!!)
        } else {
            locationManager?.removeUpdates(locationListener)
        }
    }

    /**
     * Can be reached from several branches and again from WifiPromptListener.onStop, so a new
     * dialog is built only when none is showing. A null wifiDialog counts as not showing.
     */
    fun showWifiDialogOnUiThread() {
        activity.runOnUiThread {
            wifiDialog.let { mDialog ->
                if (mDialog?.isShowing != true) {
                    Utils.getInstance().buildTwoButtonDialog(
                        activity,
                        "",
                        activity.getString(R.string.turn_wifi_on),
                        activity.getString(R.string.wifi_button),
                        activity.getString(R.string.cancel),
                        WifiPromptListener(this)
                    ).also { dialog ->
                        wifiDialog = dialog
                        dialog?.show()
                    }
                }
            }
        }
    }
}
