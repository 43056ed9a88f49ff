package com.gz.vitalwires.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.ScanResultRunnable

class BarCodeReceiver constructor(
    private val productList: BarCodeProductList
) : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent) {
        // The result is handled on a new thread so onReceive returns quickly.
        Thread(ScanResultRunnable(productList, intent,10)).start()
    }

}
