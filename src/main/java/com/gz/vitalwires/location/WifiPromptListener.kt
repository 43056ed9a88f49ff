package com.gz.vitalwires.location

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import unnamed.LifecycleListener

class WifiPromptListener(private val listenerItInner: LocationProviderAlgorithmForList) :
    LifecycleListener {
    override fun onStart() {
        // From Android Q, regular apps can no longer toggle Wi-Fi, so the settings panel is opened
        // with request code 9999 instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val panelIntent = Intent(Settings.Panel.ACTION_WIFI)
            listenerItInner.activity.startActivityForResult(panelIntent, 9999)
        } else {
            val wifiManager: WifiManager = listenerItInner.activity.applicationContext.getSystemService(
                Context.WIFI_SERVICE) as WifiManager
            // Before Q, Wi-Fi is enabled directly and updates start without waiting for the
            // connection.
            wifiManager.setWifiEnabled(true)
            listenerItInner.startLocationUpdates()
        }
    }

    override fun onStop() {
        // Reruns the full check, which may show the Wi-Fi dialog again if Wi-Fi is still off.
        listenerItInner.startLocationCheck()
    }
}
