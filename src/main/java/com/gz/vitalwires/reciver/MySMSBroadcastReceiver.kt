package com.gz.vitalwires.reciver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MySMSBroadcastReceiver : BroadcastReceiver() {

    /**
     * Every broadcast delivered here returns at once, with no side effects.
     */
    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
    }
}
