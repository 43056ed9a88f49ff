package com.gz.vitalwires

import android.app.AlertDialog
import android.content.Context
import android.telephony.TelephonyManager
import com.gz.vitalwires.utils.Utils

/**
 * Shows a no-internet dialog whose only button is the negative "go back" one, handled by the
 * shared smsAlertListener.
 */
class SmsAlertDialogAction(private val kt: RetailerCreateKt2) : () -> Unit {
    override fun invoke() {
        val alertDialog = AlertDialog.Builder(kt).create()
        Utils.getInstance()
        // the SIM state is read but its value is not used
        (kt.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simState
        alertDialog.setTitle(R.string.no_internet)
        alertDialog.setMessage(kt.getString(R.string.connect_to_continue))
        alertDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            kt.getString(R.string.go_back),
            DialogButtonListener.smsAlertListener
        )
        alertDialog.show()
    }
}
