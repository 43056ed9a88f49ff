package com.gz.vitalwires

import android.app.AlertDialog
import android.view.View
import android.widget.TextView

/**
 * Asks for confirmation before leaving retailer creation. Confirming finishes kt, and cancelling
 * is handled by SwitchClickListener.
 */
class WarningBeforeExitAction(private val kt: RetailerCreateKt2) : () -> Unit {

    override fun invoke() {
        val alertDialog = AlertDialog.Builder(kt).create()
        val dialogView = kt.getLayoutInflater().inflate(R.layout.alert_dialog_custom, null)
        alertDialog.setView(dialogView)
        dialogView.apply {
            // The payment checkbox in the shared dialog layout has no use in this prompt, so it is
            // hidden.
            findViewById<View>(R.id.cb_mark_payment).visibility = View.GONE
            val txt_abort = findViewById<TextView>(R.id.tv_alert_cancel)
            val txt_leave = findViewById<TextView>(R.id.tv_alert_confirm)
            val tv_alert_title = findViewById<TextView>(R.id.tv_alert_title)
            val tv_alert_description = findViewById<TextView>(R.id.tv_alert_description)

            txt_abort.setText(R.string.cancel)
            txt_leave.setText(R.string.text_alert_yes)
            tv_alert_title.setText(R.string.text_create_retailer_back_title)
            // The message names the retailer by the label configured in AppController.
            tv_alert_description.text = kt.getString(
                R.string.text_create_retailer_back_message,
                AppController.getInstance().retailerLabel
            )

            txt_abort.setOnClickListener(SwitchClickListener(alertDialog, 0))
            txt_leave.setOnClickListener(
                { v ->
                    kt.finish()
                    alertDialog.dismiss()

                })
        }
        alertDialog.show()
    }
}
