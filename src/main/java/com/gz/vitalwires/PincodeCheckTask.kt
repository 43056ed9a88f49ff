package com.gz.vitalwires

import java.util.TimerTask

class PincodeCheckTask(
    val activity: RetailerCreateKt3,
    val pincode: String,
) : TimerTask() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun run() {
        // The Timer calls run on its own background thread, so the work is posted to the UI
        // thread.
        activity.runOnUiThread(
            SwitchTaskRunnable(
                activity, pincode, 7
            )
        )
    }
}
