package com.gz.vitalwires.activity.login

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

/**
 * Clickable text span that opens the terms and conditions page through an ACTION_VIEW intent.
 */
class TermsOfUsageSpan(private val activity : EnterPasswordKotlin) : ClickableSpan() {

    override fun onClick(widget: View) {
        val uriUrl = Uri.parse("https://vendor.example/terms-conditions.html")
        val launchBrowser = Intent(Intent.ACTION_VIEW,uriUrl)
        activity.startActivity(launchBrowser)
    }
}
