package com.gz.vitalwires.db

import android.os.Bundle
import android.os.Handler
import com.gz.vitalwires.dao.Golden_Points

/**
 * Sends an empty golden points list to the handler.
 *
 * @param handler   The handler to notify.
 */
fun sendGoldenPoints(
    handler: Handler?
) {
    // This list is always empty. It goes under the same "goldenPoints" key and what = 1 as a
    // successful result in publishGoldenPoints.
    val goldenPoints = ArrayList<Golden_Points>()
    handler?.let {
        val msg = it.obtainMessage()
        val bundle = Bundle()
        bundle.putSerializable(
            "goldenPoints",
            goldenPoints
        )
        msg.what = 1
        msg.data = bundle
        it.sendMessage(msg)
    }
}
