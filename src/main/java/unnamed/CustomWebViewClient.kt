package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gz.vitalwires.R

class CustomWebViewClient(private val fragment: WebViewFragment) : WebViewClient() {
    override fun onLoadResource(view: WebView?, resourceUrl: String?) {
        super.onLoadResource(view, resourceUrl)
        fragment.activity
    }

    override fun onPageFinished(view: WebView, url: String) {
        Log.e("url", url)
        // A set errorShown flag makes this finish skip the dismissal and clear the flag, so the
        // flag is consumed once.
        if (!fragment.errorShown) fragment.dismissProgress() else fragment.errorShown = false
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        Log.e("url", url)
        // Every navigation shows the progress dialog and brings the web view back in front of the
        // error view.
        fragment.showCancelableProgress(fragment.context?.getString(R.string.dialog_message_loading))
        fragment.webview.visibility = View.VISIBLE
        fragment.errorLayout?.visibility = View.GONE
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        // Swaps the page out for the error view.
        fragment.dismissProgress()
        fragment.webview.visibility = View.GONE
        fragment.errorLayout?.visibility = View.VISIBLE
        System.out.print("error code $errorCode$description")
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    /**
     * mailto: opens a mail app and tel: opens the dialer without placing a call. All other URLs
     * load in this same WebView. Returning true stops the WebView from loading the URL a second
     * time.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        val urlString = url.toString()
        if (urlString.startsWith("mailto:")) {
            fragment.startActivity(Intent(Intent.ACTION_SENDTO, url))
        } else if (urlString.startsWith("tel:")) {
            fragment.startActivity(Intent(Intent.ACTION_DIAL, url))
        } else {
            view.loadUrl(urlString)
        }
        return true
    }

    /**
     * The String overload serves API levels below 24 and routes URLs the same way as the request
     * overload.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        Log.e("url", url)
        val uri = Uri.parse(url)
        val uriString = uri.toString()
        if (uriString.startsWith("mailto:")) {
            fragment.startActivity(Intent(Intent.ACTION_SENDTO, uri))
        } else if (uriString.startsWith("tel:")) {
            fragment.startActivity(Intent(Intent.ACTION_DIAL, uri))
        } else {
            view.loadUrl(uriString)
        }
        return true
    }
}
