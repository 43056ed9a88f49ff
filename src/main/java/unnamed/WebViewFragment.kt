/*
 * Bottom sheet fragment that shows a web page in a WebView, with an error panel and a reload
 * button. newInstance stores the base URL, and initViews appends the session token from DBManager
 * before loading, so url must be set before the view is built. Page events go to
 * CustomWebViewClient, and page JavaScript can call WebAppInterface. startDownload queues files
 * with the system DownloadManager and reports the outcome through the fragment's toast and
 * progress helpers.
 */
package unnamed

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.RelativeLayout
import com.gz.vitalwires.R
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.fragment.vm.WebAppInterface

class WebViewFragment : BaseBottomSheetFragment()   {
    private val views: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Base URL; the session token is appended to it directly, with no separator added here.
     */
    var url: String? = ""
    lateinit var webview: WebView
    var errorShown = false;
    var errorLayout: RelativeLayout? = null
    override fun getLayoutId(): Int {
        return R.layout.web_view_fragment
    }

    override fun initViews() {
        webview = findViewById2(R.id.scorecard_webview) as WebView
        errorLayout = findViewById2(R.id.error_webview) as RelativeLayout
        val reload = findViewById2(R.id.reload_webview) as Button
        // The fragment itself handles this click in onClick, which checks for this button's id.
        reload.setOnClickListener(this)
        val settings = webview.settings
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.userAgentString
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.pluginState = WebSettings.PluginState.ON
        settings.userAgentString="Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/50.0.2661.87 Safari/537.36 brWebAccess/1.8.2.0.0"
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Shown before the load starts; within this file, only startDownload calls
        // dismissProgress.
        showCancelableProgress(getString(R.string.dialog_message_loading))
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        // Page JavaScript reaches WebAppInterface through the global object named Android.
        webview.addJavascriptInterface(WebAppInterface(context!!,webview), "Android")
        webview.webChromeClient = WebChromeClient()
        webview.webViewClient = CustomWebViewClient(this)
        // The token is appended verbatim, so url must already end where the token belongs.
        webview.loadUrl(url +  DBManager.getSessionTocken(context!!))
    }

    companion object {

        fun newInstance(urlToLoad: String?): WebViewFragment {
            val fragment = WebViewFragment()
            fragment.url = urlToLoad
            return fragment
        }

        fun startDownload(
   fragment:WebViewFragment,
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            try {
                val request = DownloadManager.Request(Uri.parse(url))
                request.setMimeType(mimetype)
                // Forwards the cookies stored for this URL, so the download request carries the
                // same session as the WebView.
                request.addRequestHeader(
                    "cookie",
                    CookieManager.getInstance().getCookie(url)
                )
                // The guessed name comes from the URL, Content-Disposition and MIME type, and is
                // used both in the toast and as the file name under public Documents.
                val filename = URLUtil.guessFileName(url, contentDisposition, mimetype)
                fragment.showToast("Downloading $filename")
                request.allowScanningByMediaScanner()
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOCUMENTS, filename)
                (fragment.activity?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(
                    request
                )
                // The progress dialog is dismissed both after enqueueing and on failure.
                fragment.dismissProgress()
            } catch (e: Exception) {
                // Any error, including a null activity failing the cast above, ends with the
                // download-error toast.
                e.printStackTrace()
                fragment.dismissProgress()
                fragment.showToastRes(R.string.error_during_download)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps this instance, including url, across configuration changes, so the value set in
        // newInstance is not lost when the fragment would otherwise be recreated.
        retainInstance = true
        val result = super.onCreateView(inflater, container, savedInstanceState)
        return result
    }

    private lateinit var runtimePermissionHandler: RuntimePermissionHandler

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 107 is forwarded, and only if the lateinit handler has been assigned,
        // since reading it unassigned would throw.
        if (requestCode == 107 && ::runtimePermissionHandler.isInitialized) {
            runtimePermissionHandler.onActivityResult(resultCode, errorLayout)
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.reload_webview) {
            // An empty current URL falls back to reload(); otherwise loadUrl requests the same
            // address again.
            val url = webview.url
            if (TextUtils.isEmpty(url)) {
                webview.reload()
            } else {
                webview.loadUrl(url!!)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        views.clear()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The results are also passed to the shared PermissionHelper instance along with the host
        // activity.
        PermissionHelper.getInstance()
            .onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }
}
