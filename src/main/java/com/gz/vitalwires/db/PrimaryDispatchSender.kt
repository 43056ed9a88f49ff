package com.gz.vitalwires.db

import android.os.Bundle
import android.os.Handler
import unnamed.SharedAdapters

fun DBManager.sendDispatchDetail(handlerDispatchDetail: Handler?, any: Any) {
    val responseObj = SharedAdapters.requireNonEmptyList<Any>(any)
    val datahandler = handlerDispatchDetail
    // With no handler the result is dropped; a sent message always uses what=2.
    if (datahandler != null) {
        val message = datahandler.obtainMessage()
        val bundle = Bundle()
        bundle.putSerializable("dispatchData", responseObj)
        message.what = 2
        message.data = bundle
        datahandler.sendMessage(message)
    }
}
