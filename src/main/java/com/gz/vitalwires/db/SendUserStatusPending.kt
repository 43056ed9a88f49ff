package com.gz.vitalwires.db

import android.os.Bundle
import android.os.Handler

/**
 * Sends what=2 with a null UserStatus; false means the message was not queued.
 */
internal fun sendUserStatusPending(handlerCallBack: Handler): Boolean {
    val message = handlerCallBack.obtainMessage()
    val bundle = Bundle()
    bundle.putSerializable("UserStatus", null)
    message.what = 2
    message.data = bundle
    return handlerCallBack.sendMessage(message)
}
