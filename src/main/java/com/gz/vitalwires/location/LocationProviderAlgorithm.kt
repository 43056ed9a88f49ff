package com.gz.vitalwires.location

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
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
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.LocationFetched
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils

import java.io.Serializable

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers
import unnamed.CoroutineUtils
import unnamed.LifecycleListener
import com.google.android.gms.location.LocationCallback
import unnamed.PreferenceKeys
import unnamed.AppSession
import unnamed.SingleLiveEvent

class LocationProviderAlgorithm(val ctx: Activity,
                                val entity_lat: String?,
                                val entity_long: String?,
                                var entity_id:String?): Serializable {

    private var mLocationSettingsRequest: LocationSettingsRequest? = null
    private var mLocationCallback: LocationCallback? = null
    private var request: LocationRequest? = null

    /**
     * Each LocationResult is handled on its own thread, so the distance calculation and database
     * insert run off the main looper.
     */
    inner class LocationResultThread (private var result: LocationResult, private val algorithm: LocationProviderAlgorithm) :
        Thread() {

        override fun run() {
            if (result.lastLocation != null){
                val lastLocation = result.lastLocation!!
                algorithm.onLocationChangedLocal(lastLocation)
            }
        }

    }

    var wifi_alert_dialog: AlertDialog? = null
    fun showWifiEnableDialog() {
        // This avoids stacking a second Wi-Fi dialog on top of one that is already showing.
        if (wifi_alert_dialog == null || !wifi_alert_dialog!!.isShowing) {
            wifi_alert_dialog = Utils.getInstance().buildTwoButtonDialog(
                ctx, "", ctx.getString(R.string.turn_wifi_on), ctx.getString(R.string.wifi_button),
                ctx.getString(R.string.cancel), object : LifecycleListener {
                    override fun onStart() {
                        // From Android 10, apps cannot switch Wi-Fi on themselves, so the settings
                        // panel is opened instead. 9999 is matched in onActivityResult.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                            val intent = Intent(android.provider.Settings.Panel.ACTION_WIFI)
                            ctx.startActivityForResult(intent,9999)
                        }
                        else {
                            val wifi_manager = ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                            wifi_manager.isWifiEnabled = true
                            requestLocationUpdates()
                        }
                    }
                    // Cancelling re-runs start(), so every check is repeated from the top.
                    override fun onStop() {
                        start()
                    }
                })
            wifi_alert_dialog?.show()
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 9999 is the request code of the Wi-Fi settings panel
        if (requestCode == 9999){
            // The flow restarts one second after the Wi-Fi panel returns.
            Handler().postDelayed({
                start()
            }, 1000)
        }
    }

    fun requestLocationUpdates() {
        // createLocationCallback and getLocalRequest must have run first, or the !! throws.
        // Results are delivered on the main looper.
        LocationServices.getFusedLocationProviderClient(ctx).requestLocationUpdates(request!!, mLocationCallback!!, Looper.getMainLooper())
    }
    fun checkLocationSettings(ctx: Activity, client: com.google.android.gms.common.api.GoogleApiClient?) {
        val builder = LocationSettingsRequest.Builder()
        // This needs request to be built already; getLocalRequest does that in start().
        builder.addLocationRequest(request!!)
        mLocationSettingsRequest = builder.build()
        val systemSettingsClient = LocationServices.getSettingsClient(ctx.applicationContext)
        val task = systemSettingsClient.checkLocationSettings(mLocationSettingsRequest!!)
        // These listeners are bound to the activity and are dropped when it stops.
        task.addOnSuccessListener(ctx) { handleLocationSettingsSuccess() }
        task.addOnFailureListener(ctx) { e -> handleLocationSettingsFailure(ctx, e) }
    }

    private fun handleLocationSettingsSuccess(){
        Log.d("Location", "All location settings are satisfied.")
        requestLocationUpdates()
    }

    private fun handleLocationSettingsFailure(ctx: Activity, e: Exception){
        if (e is ResolvableApiException) {
            try {
                val performOptionalGpsDialog = DataStoreManager.getManager(
                    ctx,
                    "PreferencesBeatRoute"
                ).getBoolean(PreferenceKeys.deviceGpsSettingsOptionalKey, true) as Boolean

                if (performOptionalGpsDialog){

                    // On Android 9 and later, the system resolution dialog is shown directly.
                    // Older versions first check providers and Wi-Fi scanning.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                        e.startResolutionForResult(ctx, DBManager.REQUEST_CHECK_SETTINGS)
                    }
                    else {

                        val locationManager =
                            ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        // getting GPS status
                        val isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

                        // getting network status
                        val isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                        if (isGPSEnabled || isNetworkEnabled){
                            val wifi_manager = ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                            // 7999 is the request code passed to showGpsDialog.
                            if (wifi_manager.isScanAlwaysAvailable){
                                Utils.getInstance().showGpsDialog(ctx,7999)
                            }
                            else{
                                val intent = Intent(WifiManager.ACTION_REQUEST_SCAN_ALWAYS_AVAILABLE)
                                // NEW_TASK is added because the scan-always prompt is started with
                                // startActivity rather than for a result.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                ctx.startActivity(intent)
                            }
                        }else{
                            e.startResolutionForResult(ctx, DBManager.REQUEST_CHECK_SETTINGS)
                        }
                    }
                }


            } catch (sendEx: IntentSender.SendIntentException) {
                Log.e("LocationSettings", "Error starting resolution: ${sendEx.localizedMessage}")
            }
        } else if (e is ApiException) {

            when ((e!!).statusCode) {
                // The settings cannot be fixed through a dialog, so the user only gets a toast;
                // airplane mode gets its own message.
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    if (isAirplaneMode(ctx))
                        Toast.makeText(ctx,ctx.getString(R.string.can_not_perform_any_activity_in_flight_mode),Toast.LENGTH_SHORT).show()
                    else
                        Toast.makeText(ctx,ctx.getString(R.string.location_required_please_turn_on_gps),Toast.LENGTH_SHORT).show()
                }
                else -> {
                    Log.e("LocationSettings", "Unexpected API Exception: ${e.message}")
                }
            }
        } else {
            Log.e("LocationSettings", "Unknown error occurred: ${e.localizedMessage}")
        }
    }
    private fun showMockLocationDialog(context: Activity) {
        Utils.getInstance().logAnalyticsRole(context,"MockLocations")

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val params =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.mock_location_dialog, null)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view, params)
        // The dialog can only be left through btnOpenSetting.
        dialog.setCancelable(false)
        dialog.show()

        val btnOpenSetting = dialog.findViewById<TextView>(R.id.btnOpenSetting)
        btnOpenSetting.setOnClickListener { handleMockDialogSettingsClick(context, dialog, it) }
    }

    internal fun handleMockDialogSettingsClick(context: Activity, dialog: Dialog, it: View) {
        // finishAffinity closes this activity and those below it in the task. Stopping updates can
        // throw, for example when no callback was ever created, so the exception is swallowed to
        // still reach dismiss().
        context.finishAffinity();
        try{
            stopLocationUpdates()
        }catch (e: Exception){
        }
        dialog.dismiss()
    }

    public fun createDialog(activity: Activity?) {
        // The mock check can fire on a LocationResultThread, so the dialog must be posted to the
        // UI thread.
        activity?.runOnUiThread { showMockLocationDialog(activity) }
    }

    var lastLocationTime: Long = 0
    fun onLocationChangedLocal(loc: Location) {
        try{
            // Mock fixes stop all updates and are never stored.
            if (loc.isFromMockProvider) {
                createDialog(ctx)
                stopLocationUpdates()
                return
            }
        }catch (ex:Exception){
            System.out.print(ex.localizedMessage)
        }

        var dist: String? = ""
        // A latitude of exactly 0.0 is treated as no fix, and nothing is published or stored for
        // it.
        if (loc.latitude != 0.0) {
            AppSession.getInstance().latitude = loc.latitude.toString()
            AppSession.getInstance().longitude = loc.longitude.toString()

            // Distance is computed only when both entity coordinates are given; otherwise dist
            // stays "".
            if (entity_lat != null && entity_long != null){
                dist = Utils.getInstance().calculateDistanceKm(entity_lat!!,entity_long!!,loc.latitude.toString(),loc.longitude.toString())
                val intent = Intent("liveStrDis")
                intent.putExtra("LiveDistance", dist)

                // throttle the live distance broadcast to one every five seconds
                if ((System.currentTimeMillis() - lastLocationTime) >= 5000) {
                    LocalBroadcastManager.getInstance(AppController.appContext).sendBroadcast(intent)
                    // The timestamp moves only when a broadcast is sent. With fixes at t, t+2 s,
                    // t+4 s and t+6 s, only t and t+6 s are broadcast.
                    lastLocationTime = System.currentTimeMillis()
                }

            }

            // calculateDistanceKm can return null; it is stored as "".
            if (dist == null)
                dist = ""

            // This replaces entity_id for the rest of this object's life, not just for this fix.
            if (entity_id == null)
                entity_id = ""

            val time = loc.time

            val location = LocationFetched()
            location.setLatitude(loc.latitude.toString())
            location.setLongitude(loc.longitude.toString())
            // Location reports 0 when it has no accuracy, so the value is replaced with
            // Float.MAX_VALUE. Such a fix then never meets qualifiedAccuracy.
            if (loc.accuracy.equals(0.0f))
                loc.accuracy = Float.MAX_VALUE
            location.setAccuracy(loc.accuracy.toString())
            location.setDistance(dist)
            location.setTimeStamp(time)
            location.setEntity_id(entity_id)
            // datasource is set by start() or evaluateAccurateLocation; fixes that arrive before
            // either has run are not stored.
            if (datasource != null)
                datasource!!.insertFetchedLocations(location)
        }
    }

    val accurateLocation: SingleLiveEvent<LocationFetched> by lazy { SingleLiveEvent<LocationFetched>() }
    /**
     * True until an observer has consumed a delivered location; the observer clears it so a later
     * delivery from the same attempt is ignored.
     */
    var isLocationFetchedFromLastAttempt: Boolean = true
    var attemptedTimes: Int = 0
    var qualifiedAccuracy: Float = 300f
    var timeOutMillis: Long = 4000
    /**
     * Each call, including each retry, launches a fresh background coroutine that waits 2 s before
     * reading the database.
     */
    fun getMostAccurateLocation(currentTimeStamp: Long) {
        CoroutineUtils.createScope(Dispatchers.IO).launch {
            delay(2000)
            evaluateAccurateLocation(currentTimeStamp)
        }

    }

    private suspend fun evaluateAccurateLocation(currentTimeStamp: Long) {
        val preferenceDataStoreManager = DataStoreManager.getManager(ctx,"PreferencesBeatRoute")
        // A record counts as an appointment whenever entity_lat was given.
        val is_appointment = entity_lat != null
        datasource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx))
        val minLocation = datasource?.getAccurateLocation(currentTimeStamp, entity_id, is_appointment)
        val accuracyComparison = minLocation?.accuracy?.toFloat()?.compareTo(qualifiedAccuracy)
        // A stored fix qualifies when its accuracy is at or below qualifiedAccuracy: with the
        // default 300, a fix of 120 m is posted, while one of 450 m leads to a retry.
        if (accuracyComparison != null && accuracyComparison <= 0){
            accurateLocation.postValue(minLocation!!)
        }else if (attemptedTimes <= 2 && preferenceDataStoreManager.getBoolean(PreferenceKeys.deviceGpsSettingsOptionalKey, true) as Boolean){
            // wait and try again while the best fix is missing or not accurate enough
            if (Looper.myLooper() == null) {
                Looper.prepare()
            }
            delay(timeOutMillis)
            attemptedTimes = attemptedTimes + 1
            getMostAccurateLocation(currentTimeStamp)
        }else if (accuracyComparison != null){
            accurateLocation.postValue(LocationFetched())
        }else{
            accurateLocation.postValue(minLocation!!)
        }
    }

    private var datasource:SQLiteDataSource?  = null
    fun start() {

        if(isMockSettingsON()) {
            createDialog(ctx)
            return
        }

        datasource = SQLiteDataSource.getInstance(MySQLiteHelper(ctx))

        // With Play services, the fused provider is used. Without them, the framework
        // LocationManager is used, and only when the GPS provider is enabled.
        if (Utils.getInstance().isGooglePlayServicesAvailable(ctx)){

            createLocationCallback()
            getLocalRequest()
            checkDeviceAndGps()
        }

        else{
            val preferenceDataStoreManager = DataStoreManager.getManager(ctx,"PreferencesBeatRoute")

            val performOptionalGpsDialog = preferenceDataStoreManager.getBoolean(PreferenceKeys.deviceGpsSettingsOptionalKey, true) as Boolean
            if (performOptionalGpsDialog){
                nLocationManager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager

                // getting GPS status
                n_is_gps_available = nLocationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)

                // getting network status
                n_is_network_available = nLocationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false

                if (n_is_gps_available){
                    val criteria = Criteria()
                    criteria.accuracy = Criteria.ACCURACY_FINE

                    // Updates come every 2000 ms, with no minimum distance, from a fine-accuracy
                    // provider, on the main looper.
                    nLocationManager?.requestLocationUpdates(N_MIN_TIME_BW_UPDATES, 0f, criteria, listener, Looper.getMainLooper())
                }
            }

        }
    }

    fun checkDeviceAndGps(){

        val deviceBrand = Build.BRAND.lowercase()
        val deviceModel = Build.MODEL.lowercase()

        val preferenceDataStoreManager = DataStoreManager.getManager(ctx,"PreferencesBeatRoute")
        // On models whose name contains "sm" running API 26–27, Wi-Fi must be on before updates
        // are requested.
        if (deviceModel.contains("sm") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1){
            val wifi_manager = ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            if (wifi_manager?.isWifiEnabled == false){
                if (!(ctx).isFinishing) {
                    askUserToEnableWifi()
                }
            }
            else{
                requestLocationUpdates()
            }
        }
        else if (deviceBrand.contains("vivo") || deviceBrand.contains("honor") || deviceBrand.contains("oppo") || deviceModel.contains("sm-g360h") || deviceModel.contains("sm-j700f") || deviceModel.contains("sm-g610f")){
            val performOptionalGpsDialog = preferenceDataStoreManager.getBoolean(PreferenceKeys.deviceGpsSettingsOptionalKey, true) as Boolean
            if (performOptionalGpsDialog){
                if ( DBManager.isNetworkConnected(ctx)){
                    if (deviceBrand.contains("vivo") || deviceModel.contains("sm-g360h") || deviceModel.contains("sm-j700f") || deviceModel.contains("sm-g610f")){
                        val wifi_manager = ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                        if (wifi_manager?.isWifiEnabled == false){
                            if (!(ctx).isFinishing) {
                                askUserToEnableWifi()
                            }
                        }
                        else{
                            requestLocationUpdates()
                        }
                    }
                    else{
                        requestLocationUpdates()
                    }
                }
                else{
                    val wifi_manager = ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                    if (wifi_manager?.isWifiEnabled == false){
                        if (!(ctx).isFinishing) {
                            askUserToEnableWifi()
                        }
                    }
                    else{
                        requestLocationUpdates()
                    }
                }

            }

        }
        else{

            // All other devices go through the standard location settings check.
            checkLocationSettings(ctx, client = null)
        }

    }

    fun askUserToEnableWifi() {
        ctx.runOnUiThread { showWifiEnableDialog() }
    }

    var n_is_gps_available = false
    var n_is_network_available = false
    var nLocationManager: LocationManager? = null
    val N_MIN_TIME_BW_UPDATES: Long = 2000
    val listener: LocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            onLocationChangedLocal(location)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }


    fun stopLocationUpdates() {
        if (Utils.getInstance().isGooglePlayServicesAvailable(ctx)){
            // This must be the same callback that was registered; it throws if
            // createLocationCallback never ran.
            LocationServices.getFusedLocationProviderClient(ctx).removeLocationUpdates(mLocationCallback!!)
        }
        else{
            if (nLocationManager != null){
                nLocationManager!!.removeUpdates(listener)
            }
        }
    }

    fun isAirplaneMode(ctx: Activity): Boolean {
        // When the setting is absent, it reads as 0, meaning not in airplane mode.
        return Settings.Global.getInt(ctx.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
    }

    fun isMockSettingsON(): Boolean {
        return false
    }

    fun getLocalRequest(): LocationRequest? {
        // The Builder takes a priority and an interval in ms; 2000 ms matches
        // N_MIN_TIME_BW_UPDATES on the framework path.
        val builder = LocationRequest.Builder(100, 2000)
        builder.setMinUpdateIntervalMillis(1000)
        request = builder.build()
        return request
    }

    fun createLocationCallback() {
        mLocationCallback = object : LocationCallback(){

            override fun onLocationResult(locationResult: LocationResult) {
                // A new thread is started for every result; see LocationResultThread.
                val locationResultUtil = LocationResultThread(locationResult,this@LocationProviderAlgorithm)
                locationResultUtil.start()
            }

        }
    }
}
