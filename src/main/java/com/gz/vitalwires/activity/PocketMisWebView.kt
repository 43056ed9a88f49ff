package com.gz.vitalwires.activity

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.gz.vitalwires.db.DBManager
import unnamed.ActivityPocketMisWebViewBinding
import unnamed.AppHelpers2

class PocketMisWebView : AppCompatActivity() {
    private lateinit var binding : ActivityPocketMisWebViewBinding
    /**
     * Back is passed to the page. Its back button is clicked if present. Otherwise the bridge gets
     * onWebBack on the detailed reports view and onBackButtonClicked elsewhere. super is never
     * called.
     */
    override fun onBackPressed() {
        val jsCode = "   (function() {\n" +
                "    var element = document.getElementById('webview_android_detailed_reports');\n" +
                "    var backButton = document.querySelector('.page-back-btn');\n" +
                "    if (backButton !== null) {\n" +
                "        backButton.click();\n" +
                "    }\n" +
                "    else{\n" +
                "        if (element !== null) {\n" +
                "            AndroidBridge.onWebBack();\n" +
                "        } else {\n" +
                "            AndroidBridge.onBackButtonClicked();\n" +
                "        }\n" +
                "    }\n" +
                "})();"
        binding.scorecardWebview.evaluateJavascript(jsCode, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPocketMisWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The session token goes into the URL query as it is, without encoding.
        val access_token = DBManager.getSessionTocken(this@PocketMisWebView)
        binding.scorecardWebview.loadUrl(
            AppHelpers2.newBuilder("https://")
                .append(DBManager.getWebviewBaseurl())
                .append("/pocketMis/reports?access-token=")
                .append(access_token)
                .toString()
        )
        binding.scorecardWebview.settings.setDomStorageEnabled(true)
        binding.scorecardWebview.settings.javaScriptEnabled=true
        binding.scorecardWebview.settings.javaScriptCanOpenWindowsAutomatically=true
        binding.scorecardWebview.settings.setPluginState(WebSettings.PluginState.ON)
        binding.scorecardWebview.settings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36 brWebAccess/1.8.2.0.0")
        binding.scorecardWebview.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        binding.scorecardWebview.settings.javaScriptEnabled = true
        // The name "AndroidBridge" must match the name the injected scripts call.
        binding.scorecardWebview.addJavascriptInterface(WebAppInterface(this,binding.scorecardWebview), "AndroidBridge")
        binding.scorecardWebview.webViewClient=object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                val jsCode = "var allReports = document.getElementById('webview_android_all_reports');\n" +
                        "if (allReports !== null) allReports.addEventListener('click', function() {\n" +
                        "    AndroidBridge.onBackButtonClicked();\n" +
                        "});\n" +
                        "var detailedReports = document.getElementById('webview_android_detailed_reports');\n" +
                        "if (detailedReports !== null) detailedReports.addEventListener('click', function() {\n" +
                        "    AndroidBridge.onWebBack();\n" +
                        "});"
                // This runs after every page load. Each run adds another click listener, and each
                // listener is attached only when its element id is on the page.
                binding.scorecardWebview.evaluateJavascript(jsCode, null)
            }
        }
    }
}
