package unnamed

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build

class WifiEnabler(private val host: LocationFinder) :
    LifecycleListener {

    override fun onStart() {
        // From API 29 apps cannot toggle Wi-Fi, so the system panel opens instead. Its result
        // returns under request code 9999.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val intent = Intent("android.settings.panel.action.WIFI")
            host.getActivity()!!.startActivityForResult(intent, 9999)
        } else {
            val wifiManager = host.getActivity()!!.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiManager.setWifiEnabled(true)
            host.requestFusedUpdates()
        }
    }

    override fun onStop() {
        host.startLocationDetection()
    }

}
