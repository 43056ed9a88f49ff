package com.gz.vitalwires.db

import com.gz.vitalwires.model.responseKT.PinCodeResponse
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import unnamed.ActivityCallbacks

internal fun reportAddressError(e: Exception, dataProvider: ActivityCallbacks) {
    val message: String
    // Connectivity failures set hasTimeoutError, which is never cleared here, and choose the
    // low-network message key.
    if (e is SocketTimeoutException || e is UnknownHostException || e is ConnectException || e is SocketException) {
        DBManager.hasTimeoutError = true
        message = "list_low_net"
    } else {
        message = "list"
    }
    dataProvider.sendmessage(message)
}
