package com.gz.vitalwires.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.ActionBar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gz.vitalwires.AppController
import com.gz.vitalwires.MyScheduledListActivity
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.notification.NotificationBean
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import unnamed.PreferenceKeys
import unnamed.SliderPagerAdapter

class SliderIntroActivity : PermissionGateActivity() {
    private var isFromPass = false
    private var notificationBean: NotificationBean? = null
    private lateinit var viewPager: ViewPager
    private var nextButton: Button? = null
    private lateinit var adapter: SliderPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataStoreManager.getManager(this, "PreferencesBeatRoute")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setContentView(R.layout.activity_intro_slider)
        // Each chain picks one-page content by checked-in customer type. Type "3" keeps the value
        // chosen before it, and any type outside "1" to "5" leaves the array null.
        val titles = if (AppController.getUserRole() == "4" || AppController.getUserRole() == "5") arrayOf("") else // advisory
            null
        val titles2 =
            if (AppController.getUserRole() == "1") arrayOf("") else // tsm
                titles
        val titles3 =
            if (AppController.getUserRole() == "2") arrayOf("") else // sr
                titles2
        val titles4 =
            if (AppController.getUserRole() == "3") titles3 else     // PS
                titles3
        val subtitles =
            if (AppController.getUserRole() == "4" || AppController.getUserRole() == "5") arrayOf(
                "",
                "",
                ""
            ) else // advisory
                null
        val subsubtitles2 =
            if (AppController.getUserRole() == "1") arrayOf("", "", "") else // tsm
                subtitles
        val subtitles3 =
            if (AppController.getUserRole() == "2") arrayOf("", "", "") else // sr
                subsubtitles2
        val subsubtitles4 =
            if (AppController.getUserRole() == "3") subtitles3 else     // PS
                subtitles3
        val images =
            if (AppController.getUserRole() == "4" || AppController.getUserRole() == "5") intArrayOf(
                R.drawable.intro0
            ) else // advisory
                null
        val images2 =
            if (AppController.getUserRole() == "1") intArrayOf(R.drawable.intro0) else // tsm
                images
        val images3 =
            if (AppController.getUserRole() == "2") intArrayOf(R.drawable.intro0) else // sr
                images2
        val images4 =
            if (AppController.getUserRole() == "3") images3 else     // PS
                images3
        val description =
            if (AppController.getUserRole() == "4" || AppController.getUserRole() == "5") arrayOf(
                resources.getString(
                    R.string.intro_desc_1
                )
            ) else // advisory
                null
        val description2 =
            if (AppController.getUserRole() == "1") arrayOf(resources.getString(R.string.intro_desc_1)) else // tsm
                description
        val description3 =
            if (AppController.getUserRole() == "2") arrayOf(resources.getString(R.string.intro_desc_0)) else // sr
                description2
        val description4 =
            if (AppController.getUserRole() == "3") description3 else     // PS
                description3
        val actionbar: ActionBar?
        actionbar = supportActionBar
        actionbar?.hide()
        if (intent.extras != null)
            isFromPass = intent.getBooleanExtra("fromPass", false)
        viewPager = findViewById(R.id.pagerIntroSlider)
        val tablayout: TabLayout = findViewById(R.id.tabs)
        nextButton = findViewById(R.id.button)
        adapter = SliderPagerAdapter(
            supportFragmentManager, images4, titles4, subsubtitles4, description4
        )
        viewPager.adapter = adapter
        tablayout.setupWithViewPager(viewPager)
        val window = window
        // draw behind a transparent status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        nextButton?.setOnClickListener(
            View.OnClickListener { onNextClicked(this, titles4, it) }
        )
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // On the final page the button confirms instead of advancing.
                if (position == adapter.count - 1) {
                    nextButton?.setText(R.string.btn_text_got_it)
                } else {
                    nextButton?.setText(R.string.goto_next)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // onPageSelected does not fire for the page shown first, so the label for a single-page
        // pager has to be set here.
        if (adapter.count == 1) {
            nextButton?.setText(R.string.btn_text_got_it)
        } else {
            nextButton?.setText(R.string.goto_next)
        }
    }

    /**
     * finishAffinity closes every activity in this task, so leaving the intro does not return to
     * an earlier screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }

    companion object {
        fun onNextClicked(activity: SliderIntroActivity, titles: Array<String>?, view: View) {
            // False only when the adapter has no pages.
            if (activity.viewPager.currentItem < activity.adapter.count) {
                // The last page is taken from the number of titles, not from the adapter count.
                // titles must be non-null here. Every listed customer type gives it one entry, so
                // the first page is already the last.
                val lastIndex = titles!!.size - 1
                if (activity.viewPager.currentItem == lastIndex) {
                    // Records that the intro was confirmed before leaving for the scheduled list.
                    DataStoreManager.getManager(activity, "PreferencesBeatRoute")
                        .putBoolean(PreferenceKeys.introConfirm52Key, true)
                    val myIntent: Intent
                    val bundle = activity.intent.extras
                    // A passed-in notification is forwarded, along with date and FromScreen when
                    // present, so the next screen receives the same context.
                    if (bundle != null && bundle.containsKey("NotificationBean")) {
                        val objBean = bundle["NotificationBean"]
                        activity.notificationBean = objBean as NotificationBean
                    }
                    myIntent =
                        Intent(activity.applicationContext, MyScheduledListActivity::class.java)

                    // The intent is started from the application context, which needs a new task.
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    if (activity.notificationBean != null) {
                        myIntent.putExtra("NotificationBean", activity.notificationBean)
                    }
                    myIntent.putExtra("fromPass", activity.isFromPass)
                    if (activity.intent.hasExtra("date")) myIntent.putExtra(
                        "date",
                        activity.intent.getStringExtra("date")
                    )
                    if (activity.intent.hasExtra("FromScreen")) myIntent.putExtra(
                        "FromScreen",
                        activity.intent.getStringExtra("FromScreen")
                    )
                    activity.startActivity(myIntent)
                    Utils.getInstance()
                    activity.finish()
                }
                // This also runs after finish on the last page. ViewPager clamps the index to its
                // last page, so the pager does not move.
                activity.viewPager.currentItem = activity.viewPager.currentItem + 1
            }
        }
    }
}
