package unnamed

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings

/**
 * Turns Wi-Fi on: opens the Wi-Fi settings panel on Android 10 and later,
 * otherwise enables Wi-Fi directly and continues with location updates.
 */
class WifiPanelCallback internal constructor(
	internal val host: LocationProvider
) : LifecycleListener {
	override fun onStart() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// From Android 10 the user is shown the Wi-Fi panel. Its result comes back with
			// request code 9999.
			host.activity!!.startActivityForResult(Intent(Settings.Panel.ACTION_WIFI), 9999)
		} else {
			(host.activity!!.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).apply {
				isWifiEnabled = true
			}
			// With no panel to wait on, location updates start right after the enable request.
			host.startGoogleUpdates()
		}
	}

	override fun onStop() {
		host.start2()
	}
}
