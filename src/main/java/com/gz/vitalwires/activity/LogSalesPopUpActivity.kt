package com.gz.vitalwires.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.gz.vitalwires.LogSales_CustomerActivity
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.logsales_Promoter
import com.gz.vitalwires.sqlite.DataStoreManager
import unnamed.PreferenceKeys

class LogSalesPopUpActivity : PermissionGateActivity() {
    private var retailer: Retailer? = null

    private var endConsumerView: TextView? = null
    private var associatedBuyerView: TextView? = null
    private var endConsumerSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_log_sales_bottom)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.visibility = View.VISIBLE

        initToolBar(this, getString(R.string.title_log_sales), null, 0, 0)

        // retailer stays null when the extra is absent and is forwarded as null.
        intent?.let { data ->
            retailer = data.getSerializableExtra("retailer") as Retailer?
        }

        this.endConsumerView = findViewById(R.id.tv_logSales_endConsumer)
        this.associatedBuyerView = findViewById(R.id.tv_logSales_associated_buyer)

        // The layout must contain this view under a parent with margin params; a missing view
        // makes the cast throw. The top margin is in pixels, not dp.
        val layoutParams = endConsumerView?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = 50
        // Assigning the params back requests a new layout so the margin takes effect.
        endConsumerView?.layoutParams = layoutParams

        endConsumerView?.setOnClickListener { onEndConsumerClick(this, it) }
        associatedBuyerView?.setOnClickListener { onAssociatedBuyerClick(this, it) }
    }

    private fun launchNextScreen(option: String) {
        val preferences = DataStoreManager.getManager(this, "PreferencesBeatRoute")
        this.endConsumerSelected = preferences.getBoolean(
            PreferenceKeys.allowBackDateForSalesKey,
            false
        )!!
        val allowCustomerInfoForSalesKey = preferences.getBoolean(
            PreferenceKeys.allowCustomerInfoForSalesKey,
            false
        )!!
        // Opens the customer screen when either flag is set or isEmptyFieldKey is false; the
        // promoter screen is used only when both flags are false and isEmptyFieldKey is true.
        if (endConsumerSelected || allowCustomerInfoForSalesKey || !preferences.getBoolean(
                PreferenceKeys.isEmptyFieldKey,
                false
            )!!
        ) {
            val customerIntent = Intent(this, LogSales_CustomerActivity::class.java)
            // Any other value leaves the "option" extra unset.
            if ("end_consumer" == option) {
                customerIntent.putExtra("option", "End Consumer selected")
            } else if ("associated_buyer" == option) {
                customerIntent.putExtra("option", "Associated Buyer selected")
            }
            customerIntent.putExtra("retailer", retailer)
            startActivity(customerIntent)
        } else {
            val promoterIntent = Intent(this, logsales_Promoter::class.java)
            promoterIntent.putExtra("retailer", retailer)
            startActivity(promoterIntent)
        }
    }

    companion object {
        private fun onEndConsumerClick(activity: LogSalesPopUpActivity, view: View) {
            activity.launchNextScreen("end_consumer")
        }

        @JvmStatic
        fun onAssociatedBuyerClick(activity: LogSalesPopUpActivity, view: View) {
            activity.launchNextScreen("associated_buyer")
        }
    }
}
