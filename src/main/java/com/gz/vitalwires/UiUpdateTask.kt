package com.gz.vitalwires

import android.widget.TextView

/**
 * Posted to the UI thread with loaded data. Action 5 shows the number of associated customers on
 * the MenuActivityPromoter's customer count view, as its own DataNotifier does.
 */
class UiUpdateTask(private val target: Any, private val data: ArrayList<*>?, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            5 -> (target as MenuActivityPromoter).findViewById<TextView>(R.id.tvCustomerCount).text = data!!.size.toString()
        }
    }
}
