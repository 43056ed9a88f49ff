package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.gz.vitalwires.R
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.fragment.vm.WebAppInterface

class KpiAchievementFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: FragmentKpiBinding
    /**
     * Passed into the URL: 1 for the self tab, 0 for the team tab.
     */
    private var isSelf = 1
    private var todayTabSelected: Boolean = true
    private var customTabSelected: Boolean = false
    private var userId: Int = 0
    private var sessionToken: String? = null
    private var timelinePeriod: String = ""
    private var role: String = ""
    private var fromDate: String? = null
    private var toDate: String? = null
    private var userName: String = ""
    private var avatarUrl: String = ""
    private var webView: WebView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading view stays visible until loadWebPage first runs.
        sessionToken = DBManager.getSessionTocken(context)
        binding.loadingView.visibility = View.VISIBLE
        binding.tvSelfTab.setOnClickListener(ViewClickListener2(this, 4))
        binding.tvTeamTab.setOnClickListener(ClickDispatcher3(this, 2))
    }

    fun onTodayClicked(view: View) {
        // Acts only when the tab is not already selected, so repeated taps do not reload the page.
        if (!todayTabSelected) {
            binding.tvSelfTab.background = ContextCompat.getDrawable(requireContext(),
                    R.drawable.bg_white_blue_border_left_half_circle)
            binding.tvTeamTab.background = ContextCompat.getDrawable(requireContext(),
                    R.drawable.bg_white_black_border_right_half_circle)
            binding.tvSelfTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.tvTeamTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.colortextPromotor))
            // Set before loadWebPage because the URL reads isSelf.
            isSelf = 1
            loadWebPage()
            todayTabSelected = true
            customTabSelected = false
        }
    }

    fun onTeamClicked(view: View) {
        if (!customTabSelected) {
            binding.tvSelfTab.background = ContextCompat.getDrawable(requireContext(),
                    R.drawable.bg_white_black_border_left_half_circle)
            binding.tvTeamTab.background = ContextCompat.getDrawable(requireContext(),
                    R.drawable.bg_white_blue_border_right_half_circle)
            binding.tvSelfTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.colortextPromotor))
            binding.tvTeamTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            // Set before loadWebPage because the URL reads isSelf.
            isSelf = 0
            loadWebPage()
            customTabSelected = true
            todayTabSelected = false
        }
    }

    /**
     * Until this runs, webView is null and loadWebPage only hides the loading view.
     */
    fun initWebView() {
        webView = WebView(requireContext())
        webView?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        binding.webViewContainer.addView(webView)
        loadWebPage()
    }

    private fun loadWebPage() {
        binding.loadingView.visibility = View.GONE
        // The session token is appended directly after the base URL. Null fromDate and toDate
        // appear as the text "null" in the query.
        val url = DBManager.getKpiAchievementsUrl() +
                "$sessionToken&userId=$userId&timelinePeriod=$timelinePeriod&isSelf=$isSelf&from=$fromDate&to=$toDate" +
                "&role=${Uri.encode(role)}&userName=${Uri.encode(userName)}&avatar=${Uri.encode(avatarUrl)}"
        val token = sessionToken
        // Every occurrence of a non-empty token is masked in the log line.
        Log.d("KPIAchievementURL", if (token.isNullOrEmpty()) url else url.replace(token, "****"))
        webView?.let { wv ->
            with(wv) {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.userAgentString = "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/50.0.2661.87 Safari/537.36 brWebAccess/1.8.2.0.0"
                CookieManager.getInstance().setAcceptThirdPartyCookies(wv, true)
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // Page scripts reach WebAppInterface under the name "Android".
                addJavascriptInterface(WebAppInterface(requireContext(), this), "Android")
                webChromeClient = WebChromeClient()
                // Only the KPI page's own origin stays in this web view, where its scripts reach
                // the bridge; a link or redirect to another origin opens outside the app.
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                            shouldOverrideUrlLoading(view, request.url.toString())

                    override fun shouldOverrideUrlLoading(view: WebView, target: String): Boolean {
                        val page = Uri.parse(url)
                        val next = Uri.parse(target)
                        if (next.scheme == page.scheme && next.authority == page.authority) return false
                        startActivity(Intent(Intent.ACTION_VIEW, next))
                        return true
                    }
                }
                loadUrl(url)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Falls back to "Today" when the "date" key is absent or null.
            timelinePeriod = it.getString("date", "Today")
            userId = it.getInt("userID")
            // The string template turns a missing value into the text "null".
            role = "${it.getString("role")}"
            userName = "${it.getString("titleName")}"
            avatarUrl = "${it.getString("imagePath")}"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentKpiBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun updateFilters(
        userId: Int,
        fromDate: String,
        toDate: String,
        role: String,
        name: String,
        imageUrl: String
    ) {
        this.userId = userId
        this.role = role
        this.userName = name
        this.avatarUrl = imageUrl
        // Both dates are needed for a custom period. Otherwise fromDate holds the period name:
        // ("Today", "") gives timelinePeriod "Today" and clears both dates.
        if (fromDate.isNotEmpty() && toDate.isNotEmpty()) {
            this.timelinePeriod = "custom"
            this.fromDate = fromDate
            this.toDate = toDate
        } else {
            this.timelinePeriod = fromDate
            this.fromDate = null
            this.toDate = null
        }
        // Reloads at once with the new filters, even when they are unchanged.
        loadWebPage()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Builds the web view after a 200 ms delay on the looper of the calling thread.
        val createdView = view
        Handler().postDelayed({ if (view != null && view === createdView) initWebView() }, 200)
    }

    override fun onDestroyView() {
        webView?.let {
            binding.webViewContainer.removeView(it)
            it.destroy()
        }
        webView = null
        super.onDestroyView()
    }
}
