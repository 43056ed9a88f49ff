package com.gz.vitalwires.db

import android.os.Handler

/**
 * Posts what = 2 to handler; a null handler sends nothing.
 */
fun notifyCancelFailure(handler: Handler?, e: Exception) {

    handler?.let {

        val message = it.obtainMessage()
        message.what = 2
        it.sendMessage(message)
    }
}
