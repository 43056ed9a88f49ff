package com.gz.vitalwires

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.gz.vitalwires.db.DBManager

import unnamed.DrawerMenuItem
import unnamed.FragmentPageAdapter
import unnamed.PermissionHelper
import unnamed.WebViewFragment

/**
 * Two web-page tabs. The pager asks for pages by index, so fragments and titles must keep the same
 * order and size.
 */
class GamificationWebViewActivity : BaseDrawerActivity(), FragmentPageAdapter.PageItemFactory<Any> {
    private lateinit var adapter: FragmentPageAdapter<Any>
    private val titles: ArrayList<String> = ArrayList()
    private var selectedTab = 0

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null

    private val fragments: ArrayList<WebViewFragment> = ArrayList()

    private lateinit var runtimePermissionHandler: PermissionHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gamification_webview)
        runtimePermissionHandler = PermissionHelper.getInstance()

        // The "defaultTab" extra picks the opening page. It must be 0 or 1 to fit the two titles.
        selectedTab = intent.getIntExtra("defaultTab", 0)

        tabLayout = findViewById(R.id.tabs)
        viewPager = findViewById(R.id.viewPager)
        titles.add(getString(R.string.leaderboard_cap))
        titles.add(getString(R.string.wall_of_fame))

        tabLayout!!.setTabGravity(TabLayout.GRAVITY_FILL)

        // Cleared so that fragments match titles one to one.
        fragments.clear()

        // One web page per tab title
        for (t in titles) {
            // The title text decides the URL. Only a title exactly equal to "LeaderBoard" loads
            // the leaderboard, and every other title loads the wall of fame.
            if (t.equals("LeaderBoard")) {
                var webviewParam: String = DBManager.getLeaderBoardUrl()
                var webViewFragment = WebViewFragment.newInstance(webviewParam)
                fragments.add(webViewFragment)

            } else {
                var webviewParam: String = DBManager.getWallOfFame()
                var webViewFragment = WebViewFragment.newInstance(webviewParam)
                fragments.add(webViewFragment)

            }
        }

        adapter = FragmentPageAdapter(
            supportFragmentManager,
            titles, this
        )
        viewPager!!.setAdapter(adapter)
        adapter.notifyDataSetChanged()
        // Runs after the adapter is attached, so the tabs take their labels from getPageTitle.
        tabLayout!!.setupWithViewPager(viewPager)

        // Set after the adapter exists, so the index refers to a built page.
        viewPager!!.currentItem = selectedTab
        initToolBar(
            this,
            (getString(R.string.movers_and_shakers)),
            null, 0, 0)

        WebViewFragment.newInstance("leaderBoard")


    }

    public override fun onBackPressed() {
        super.onBackPressed()
        hideProgressDialog()
        finish()

    }

    override fun onMenuItemClicked(position: Int, item: DrawerMenuItem?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 106 are passed to the permission helper.
        if (requestCode == 106) {
            runtimePermissionHandler.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun createFragment(position: Int, listItem: Any): Fragment {
        return (fragments[position])
    }

    override fun titleFor(position: Int, listItem: Any): CharSequence {
        return titles[position]
    }

    /**
     * Back first steps back through the selected tab's web history. With no history or no WebView,
     * the activity is finished. super runs unless a web page was stepped back, and a null event throws.
     */
    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event!!.action == KeyEvent.ACTION_DOWN) {
            val fragment = fragments[tabLayout!!.getSelectedTabPosition()]

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (fragment.webview != null) {
                    if (fragment.webview.canGoBack()) {
                        fragment.webview.goBack()
                        return true
                    } else {
                        fragment.getActivity()
                            ?.finish()
                    }
                } else {
                    fragment.getActivity()?.finish()
                }
            }
        }
        return (super.onKeyDown(keyCode, event))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var toRet = true
        val id = item.itemId
        when (id) {
            android.R.id.home ->
                mDrawerToggle.onOptionsItemSelected(item)

            // Reloads only the tab that is currently selected.
            R.id.reload -> fragments[tabLayout!!.getSelectedTabPosition()].webview.reload()

            else -> toRet = super.onOptionsItemSelected(item)
        }
        return toRet
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        if (menu?.findItem(R.id.reload) == null) {
            inflater.inflate(R.menu.scorecardmenu, menu)
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onPermissionGranted(requestCode: Int) {
        val fragment = fragments[tabLayout!!.getSelectedTabPosition()]
        // Granting request 107 makes downloads from the selected tab's WebView go to that
        // fragment's startDownload.
        if (requestCode == 107) {
            fragment.webview.setDownloadListener { url, userAgent, contentDisposition, mimeType,
                                                     contentLength ->
                WebViewFragment.startDownload(
                    fragment,
                    url,
                    userAgent,
                    contentDisposition,
                    mimeType,
                    contentLength
                )
            }
        }
    }

    override fun onPermissionDenied(requestCode: Int) {
        val instanceFragment = fragments[tabLayout!!.getSelectedTabPosition()]
        PermissionHelper.getInstance().handlePermissionDenied(instanceFragment.activity, requestCode)
    }
}
