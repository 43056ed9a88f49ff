package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.media3.common.AudioAttributes
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.gz.vitalwires.R
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.location.LocationProviderAlgorithm
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date

/**
 * One class serves several callback roles. type selects the analytics event in invoke and the
 * failure path in onFailure, and target and target2 are cast to whatever that branch expects.
 */
class DispatchCallback2(val target:Any?,val target2:Any?,val type: Int): ListenerSet.Event<Any?>,SuccessCallback,
    FailureListener {
    override fun invoke(p1: Any?) {
        // Types 0, 1 and 2 map to fixed events. Any other value, 5 included, goes to the
        // Player.Commands event.
        when(type){
            0->
                DefaultAnalyticsCollector.n0(target as AnalyticsListener.EventTime, target2 as Exception, p1 as AnalyticsListener)
            1->
                DefaultAnalyticsCollector.r(target as AnalyticsListener.EventTime, target2 as Metadata, p1 as AnalyticsListener)
            2->
                DefaultAnalyticsCollector.i0(target as AnalyticsListener.EventTime, target2 as AudioAttributes, p1 as AnalyticsListener)
            else ->
                DefaultAnalyticsCollector.K(target as AnalyticsListener.EventTime, target2 as Player.Commands, p1 as AnalyticsListener)
        }
    }
    /**
     * No type check is made: target must be a LocationResultHandler and value a String, or the
     * cast throws.
     */
    override fun onSuccess(value: Any?) {
        LocationResultHandler.handleSuccess(target as LocationResultHandler,target2 as Event2<in Any?>,value as String)
    }
    override fun onFailure(exception: Exception) {
        // Type 5 hands the failure to LocationProviderAlgorithm. Every other type needs an
        // Activity, a LocationFinder and an ApiException, or a ClassCastException is thrown.
        when(type) {
            5->
                LocationProviderAlgorithm.handleLocationSettingsFailure(target as Activity,target2 as LocationProviderAlgorithm,exception)
            else -> {
                target as Activity
                target2 as LocationFinder
                // Status codes other than the two handled below are ignored.
                when(((exception as ApiException).statusCode)) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                        // Defaults to true when the preference is unset, so the resolution path
                        // runs. When the preference is false, a null location result is reported
                        // instead of prompting.
                        if (DataStoreManager.Companion.getInstance(target,"PreferencesBeatRoute")
                                .getBoolean(PreferenceKeys.deviceGpsSettingsOptionalKey, true) as Boolean
                        ) {
                            val resolvable = exception as ResolvableApiException
                            // Above API 27 the system resolution dialog starts directly. On API 27
                            // and below, the location providers are checked first.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                                resolvable.startResolutionForResult(
                                    target,
                                    DBManager.REQUEST_CHECK_SETTINGS
                                )
                                (target2 as LocationFinder).onMockLocationDetected()
                            } else {
                                val lm =
                                    (target).getSystemService(Context.LOCATION_SERVICE) as LocationManager
                                // If a provider is already on, only Wi-Fi scanning remains to be
                                // handled: the GPS dialog is shown when scanning is always
                                // available, otherwise the system's scan request is opened.
                                if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(
                                        LocationManager.NETWORK_PROVIDER
                                    )
                                ) {
                                    (target2 as LocationFinder).onMockLocationDetected()
                                    val wifiMgr =
                                        (target).applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                                    if (wifiMgr.isScanAlwaysAvailable) {
                                        Utils.getInstance().showGpsDialog(
                                            target,
                                            7999
                                        )
                                    } else {
                                        val intent =
                                            Intent(WifiManager.ACTION_REQUEST_SCAN_ALWAYS_AVAILABLE)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        target.startActivity(intent)
                                    }
                                } else {
                                    (target2).onMockLocationDetected()
                                    resolvable.startResolutionForResult(
                                        target,
                                        DBManager.REQUEST_CHECK_SETTINGS
                                    )
                                }
                            }

                        } else {
                            (target2).onLocationResult(null, null, null)
                            Date()
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        Log.e("DispatchCallback2", "Unable to start location settings resolution", e)
                        (target2).onLocationResult(null, null, null)
                        Date()
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    }
                    // settings cannot be changed from here: tell the user whether flight mode or GPS is the cause
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE ->
                        if(Settings.Global.getInt(target.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
                            Toast.makeText(target, target.getString(R.string.can_not_perform_any_activity_in_flight_mode), Toast.LENGTH_SHORT).show()
                            (target2).onMockLocationDetected()
                        } else {
                            Toast.makeText(target, target.getString(R.string.location_required_please_turn_on_gps), Toast.LENGTH_SHORT).show()
                            (target2).onMockLocationDetected()
                        }
                }
            }
        }
    }}
