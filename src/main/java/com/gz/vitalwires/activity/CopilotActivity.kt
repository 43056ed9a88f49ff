package com.gz.vitalwires.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.db.DBManager
import unnamed.CopilotBinding

class CopilotActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var binding: CopilotBinding

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CopilotBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup toolbar
        val toolbar = findViewById<View>(R.id.toolbar)
        val backIcon = toolbar.findViewById<ImageView>(R.id.backIcon)

        backIcon.setOnClickListener {
            showExitDialog()
        }

        val webSettings = binding.scorecardWebview.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.pluginState = WebSettings.PluginState.ON
        // Presents a desktop Chrome user agent to the copilot page instead of the WebView default.
        webSettings.userAgentString = "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36 brWebAccess/1.8.2.0.0"
        webSettings.domStorageEnabled = true
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // This name must match the one removed in onDestroy.
        binding.scorecardWebview.addJavascriptInterface(JsBridge(this), "CopilotBridge")
        binding.scorecardWebview.webViewClient = CopilotWebViewClient(this)
        binding.scorecardWebview.webChromeClient = WebChromeClient()
        binding.reloadWebview.setOnClickListener(this)
        val sessionTocken = DBManager.getSessionTocken(this)
        // The session token travels as a query parameter. onClick rebuilds the same URL when there
        // is nothing to reload.
        val url = "https://" + DBManager.getWebviewBaseurl() + "/copilot/default/view?access-token=" + sessionTocken
        binding.scorecardWebview.loadUrl(url)
    }

    fun setLoadingVisible(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the "exit chat" dialog over a blurred background. Stay or close dismisses it;
     * Exit leaves the screen.
     */
    private fun showExitDialog() {
        // The blur is shown first. Close and Stay hide it again, while Exit skips that because the
        // screen is finishing.
        binding.viewDisableBlur.visibility = View.VISIBLE
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_exit_chat, null)
        val alertDialog = AlertDialog.Builder(this, R.style.TransparentDialog)
            .setView(dialogView)
            .setCancelable(false)
            .create()
        val closeBtn: ImageView = dialogView.findViewById(R.id.btn_close)
        val yesBtn: Button = dialogView.findViewById(R.id.btn_exit)
        val stayBtn: Button = dialogView.findViewById(R.id.btn_stay)
        closeBtn.setOnClickListener{
            binding.viewDisableBlur.visibility = View.GONE
            alertDialog.dismiss()
        }
// On click of yes Button
        yesBtn.setOnClickListener {
            alertDialog.dismiss()
            finish()
        }
// On click of No Button
        stayBtn.setOnClickListener {
            binding.viewDisableBlur.visibility = View.GONE
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * super is never called, so back can only leave through the dialog's Exit.
     */
    override fun onBackPressed() {
        // Back button -> confirm before leaving the running conversation.
        showExitDialog()
    }

    /**
     * JavaScript interface registered on the WebView as "CopilotBridge".
     */
    inner class JsBridge(context: Context)

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.reload_webview -> {
                val lastChatUrl = binding.scorecardWebview.url
                // Reloads the page currently shown to keep the conversation. The fresh URL with
                // the current token is used only when the WebView has no URL yet.
                if (lastChatUrl != null && lastChatUrl.isNotEmpty()) {
                    binding.scorecardWebview.loadUrl(lastChatUrl)
                } else {
                    val url = "https://" + DBManager.getWebviewBaseurl() + "/copilot/default/view?access-token=" + DBManager.getSessionTocken(this)
                    binding.scorecardWebview.loadUrl(url)
                }
            }
        }
    }

    override fun onDestroy() {
        // Unregister the JS bridge and release the WebView's resources.
        binding.scorecardWebview.removeJavascriptInterface("CopilotBridge")
        binding.scorecardWebview.clearCache(true)
        binding.scorecardWebview.destroy()
        super.onDestroy()
    }
    companion object {
        const val DEFAULT_CODE = 0

        /** Hides the blur and dismisses the exit dialog (its close and stay buttons). */
        fun dismissCloseDialog(activity: CopilotActivity, alertDialog: AlertDialog, view: View) {
            activity.binding.viewDisableBlur.visibility = View.GONE
            alertDialog.dismiss()
        }
    }
}
