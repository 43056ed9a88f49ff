package com.gz.vitalwires.db

import android.os.Bundle
import android.os.Handler
import android.os.Message

/**
 * Sends what 2 with a null "debitlist"; does nothing when handler is null.
 */
internal suspend fun sendEmptyCreditDebitMessage(handler: Handler?) {
    handler?.let {
        val msg: Message = it.obtainMessage()
        val bd = Bundle()
        bd.putSerializable("debitlist", null)
        msg.what = 2
        msg.data = bd
        it.sendMessage(msg)
    }
}
