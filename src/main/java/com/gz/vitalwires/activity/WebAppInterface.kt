package com.gz.vitalwires.activity

import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.gz.vitalwires.RetailersViewActivity
import com.gz.vitalwires.ViewOrderActivity
import com.gz.vitalwires.dao.DispatchOrder
import com.gz.vitalwires.dao.Order
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import unnamed.AppHelpers2

class WebAppInterface(private val context: PocketMisWebView, private val scorecardWebview: WebView) {

    @JavascriptInterface
    fun onBackButtonClicked() {
        context.finish()
    }

    @JavascriptInterface
    fun onWebBack() {
        // loadUrl must run on the UI thread, so the reload is posted there.
        context.runOnUiThread {
            // The reports URL carries the current session token as its access-token query
            // parameter.
            val buffer = AppHelpers2.newBuilder("https://")
                .append(DBManager.getWebviewBaseurl())
                .append("/pocketMis/reports?access-token=")
                .append(DBManager.getSessionTocken(context))
                .toString()
            scorecardWebview.loadUrl(buffer)
        }
    }

    //ACTIVITY RELATED DETAILS
    @JavascriptInterface
    fun sendActivity(type: String, id: String) {
        // "2" opens an order and "1" a retailer; other types are ignored. The objects sent carry
        // only the id.
        if (type == "2") {
            val order = Order()
            order.orderid = id
            val dispatchOrder = DispatchOrder()
            val vi = Intent(context, ViewOrderActivity::class.java)
            vi.putExtra("parent_activity", "parent_my_activity")
            vi.putExtra("Order", order)
            vi.putExtra("dispatchOrder", dispatchOrder)
            vi.putExtra("fromServer", true)
            context.startActivity(vi)
        }
        if (type == "1") {
            val retailer = Retailer()
            retailer.id = id
            val `in` = Intent(context, RetailersViewActivity::class.java)
            // Brings an existing retailer screen forward instead of stacking a new one.
            `in`.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            `in`.putExtra("retailer_id", id)
            `in`.putExtra("retailer", retailer)
            `in`.putExtra("fromDeepLink", true)
            context.startActivity(`in`)
        }

    }

}
