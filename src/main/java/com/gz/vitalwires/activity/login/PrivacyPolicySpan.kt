package com.gz.vitalwires.activity.login

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

/**
 * Clickable text span that opens the privacy policy page through an ACTION_VIEW intent.
 */
class PrivacyPolicySpan(private val activity : EnterPasswordKotlin) : ClickableSpan() {

    override fun onClick(widget: View) {
        val uriUrl = Uri.parse("https://vendor.example/privacy-policy/")
        val launchBrowser = Intent(Intent.ACTION_VIEW,uriUrl)
        activity.startActivity(launchBrowser)
    }
}
