package com.gz.vitalwires

import android.view.View

class ResetClickListener(private val host: RetailerCreateKt3) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view is unused, so a null view is accepted.
        host.validateForm()
    }
}
