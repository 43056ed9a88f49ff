package unnamed

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.widget.Toast

import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaMetadata
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.gz.vitalwires.R
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.location.LocationProviderAlgorithmForList
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils

/**
 * kind selects which AnalyticsListener callback receives the event, and first and second are
 * cast to that callback's types. Any kind other than 0 to 2 is treated as the media metadata event.
 */
class EventDispatcher2(val first: Any?, val second: Any?, val kind: Int) : ListenerSet.Event<Any>, FailureListener {
    override fun invoke(listener: Any) {
        when (kind) {
            0 -> (listener as AnalyticsListener).onTrackSelectionParametersChanged(first as AnalyticsListener.EventTime, second as TrackSelectionParameters)
            1 -> (listener as AnalyticsListener).onAudioDecoderReleased(first as AnalyticsListener.EventTime, second as String)
            2 -> (listener as AnalyticsListener).onDeviceInfoChanged(first as AnalyticsListener.EventTime, second as DeviceInfo)
            else -> (listener as AnalyticsListener).onMediaMetadataChanged(first as AnalyticsListener.EventTime, second as MediaMetadata)
        }
    }

    /**
     * Here first must be the Activity and second the LocationProviderAlgorithmForList. The
     * exception is cast to ApiException, so any other exception type throws.
     */
    override fun onFailure(e: Exception) {
        val activity: Activity = first as Activity
        val locIntTypeArryForList: LocationProviderAlgorithmForList = second as LocationProviderAlgorithmForList
        val code: Int = (e as ApiException).statusCode
        // 6: the settings can be resolved by the user, 8502: they cannot be changed from here
        if (code != LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            // Any status code other than 6 or 8502 is ignored.
            if (code != LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
                return
            }
            // Airplane mode gets its own message instead of the turn-on-GPS prompt.
            if (Settings.Global.getInt(activity.getContentResolver(), "airplane_mode_on", 0) != 0) {
                Toast.makeText(activity, activity.getString(R.string.can_not_perform_any_activity_in_flight_mode), Toast.LENGTH_SHORT).show()
                return
            } else {
                Toast.makeText(activity, activity.getString(R.string.location_required_please_turn_on_gps), Toast.LENGTH_SHORT).show()
                return
            }
        }
        try {
            // The preference defaults to true, so the resolution flow runs unless it is stored as
            // false.
            val allowOptinalWifiScanCheckFromBackend: Boolean = DataStoreManager.getInstance(activity, "PreferencesBeatRoute").getBoolean(PreferenceKeys.deviceGpsSettingsOptionalKey, true) as Boolean
            if (allowOptinalWifiScanCheckFromBackend) {
                val resolvable = ResolvableApiException(e.status)
                // Above API 27 the system resolution dialog is shown directly. Older versions
                // first check the providers and Wi-Fi scanning.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                    resolvable.startResolutionForResult(activity, DBManager.REQUEST_CHECK_SETTINGS)
                    return
                }
                val m = activity.getSystemService("location") as LocationManager
                if (!m.isProviderEnabled("gps") && !m.isProviderEnabled("network")) {
                    resolvable.startResolutionForResult(activity, DBManager.REQUEST_CHECK_SETTINGS)
                    return
                }
                val wifiManager = activity.applicationContext.getSystemService("wifi") as WifiManager
                // At least one provider is on. If Wi-Fi scanning is always available, settings are
                // requested with code 7999; otherwise the user is asked to allow it.
                if (wifiManager.isScanAlwaysAvailable) {
                    Utils.getInstance().showGpsDialog(activity, 7999)
                    return
                }
                val intent = Intent("android.net.wifi.action.REQUEST_SCAN_ALWAYS_AVAILABLE")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
        } catch (e2: IntentSender.SendIntentException) {
            // the resolution could not be started; nothing else to do
        }
    }
}
