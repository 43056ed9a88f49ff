package unnamed

import android.app.Activity
import android.content.IntentSender
import android.provider.Settings
import android.widget.Toast
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnFailureListener
import com.gz.vitalwires.R
import com.gz.vitalwires.sqlite.DataStoreManager

/**
 * Location-settings failure callback of a LocationProvider (type 4). When the settings can be
 * resolved the system dialog is started with request code 9999, which
 * LocationProvider.onActivityResult answers; when DEVICE_GPS_SETTINGS_OPTIONAL is false an empty
 * result is reported instead. Settings that cannot be changed give a toast and an empty result.
 */
class SettingsFailureListener(val activity: Activity, val provider: LocationProvider, val type: Int) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        when ((exception as ApiException).statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                if (DataStoreManager.getInstance(activity, "PreferencesBeatRoute")
                        .getBoolean(PreferenceKeys.deviceGpsSettingsOptionalKey, true) as Boolean
                ) {
                    (exception as ResolvableApiException).startResolutionForResult(activity, 9999)
                } else {
                    provider.onResult(null, null, null)
                }
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                if (Settings.Global.getInt(activity.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
                    Toast.makeText(activity, activity.getString(R.string.can_not_perform_any_activity_in_flight_mode), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, activity.getString(R.string.location_required_please_turn_on_gps), Toast.LENGTH_SHORT).show()
                }
                provider.onResult(null, null, null)
            }
        }
    }
}
