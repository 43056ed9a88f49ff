package com.gz.vitalwires.activity

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

class CopilotWebViewClient(private val activity: CopilotActivity) : WebViewClient() {

    /**
     * Every load resets to page shown and error hidden, so a later load clears an earlier error
     * screen.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        activity.setLoadingVisible(true)
        activity.binding.scorecardWebview.visibility = View.VISIBLE
        activity.binding.errorLayout.visibility = View.GONE
    }

    override fun onPageFinished(view: WebView, url: String) {
        activity.setLoadingVisible(false)
    }


    /**
     * Any reported error hides the page and shows the error layout.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        activity.setLoadingVisible(false)
        activity.binding.scorecardWebview.visibility = View.GONE
        activity.binding.errorLayout.visibility = View.VISIBLE
    }
}
