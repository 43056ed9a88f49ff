package com.gz.vitalwires

import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.work.BackoffPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.android.material.snackbar.Snackbar
import com.gz.vitalwires.Cues.CuesActivity
import com.gz.vitalwires.dao.Product
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.notification.NotificationBean
import com.gz.vitalwires.notification.NotificationListActivity
import com.gz.vitalwires.scheduler.SyncJobWorker
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import java.util.Timer
import java.util.concurrent.TimeUnit
import com.gz.vitalwires.model.Response.DataRoute
import unnamed.BadgeUtils
import unnamed.BundleViewModel
import unnamed.DataNotifier
import unnamed.DataPasser
import unnamed.DrawerMenuItem
import unnamed.RetailerListAdapter3

/**
 * Home of the field users (roles 2 to 5): today's beat-plan customers, the unsynced-record count
 * and the draft-order badge. The drawer comes from BaseDrawerActivity.
 *
 * Extras: "NotificationBean" (a tapped push, forwarded by the splash), "fromPass" (true skips
 * scheduling the periodic sync) and R.string.fetchMasterData (false skips the product fetch).
 */
class MenuActivity : BaseDrawerActivity(), DataNotifier<Product> {

    @JvmField
    var mTimerUnsyncCount = Timer()
    @JvmField
    var draftOrderIcon: LayerDrawable? = null
    @JvmField
    var draftOrderItem: MenuItem? = null

    private var dataSource: SQLiteDataSource? = null
    private var retailerListView: ListView? = null
    private var emptyView: TextView? = null
    private var progressBar: ProgressBar? = null
    private var syncIcon: ImageView? = null
    private var syncCountView: TextView? = null

    /**
     * DBManager.getBeatPlanRetailerList answers here: what 1 with the list, 2 or 3 (through
     * ResponseRouter) on a failure, with the stored list or an empty one and perhaps "errorMsg".
     */
    private val beatPlanHandler = Handler(Looper.getMainLooper()) { msg -> showBeatPlan(msg); true }

    /**
     * Counts the draft orders off the main thread and hands the count to ActionRunnable, which
     * shows or hides the badge item.
     */
    class MenuDraftOrderTarget(@JvmField val menuActivity: MenuActivity) : Runnable {
        override fun run() {
            val count = menuActivity.dataSource!!.getDraftOrderCount()
            menuActivity.runOnUiThread(ActionRunnable(this, count, 0))
        }
    }

    override fun onMenuItemClicked(position: Int, item: DrawerMenuItem) {}

    override fun notifyData(products: ArrayList<Product>) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)
        dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(this))
        initToolBar(this, getString(R.string.home), null, 0, R.drawable.ic_promotor_sidenav)
        retailerListView = findViewById(R.id.retailerList)
        emptyView = findViewById(R.id.tv_empty)
        progressBar = findViewById(R.id.progressBar)
        syncIcon = findViewById(R.id.iv_activity_sync)
        syncCountView = findViewById(R.id.tv_sync)
        findViewById<TextView>(R.id.tvBeatplan)?.text = getString(R.string.today)

        DBManager.updateFCMTokenToServer(this)
        // BaseDrawerActivity leaves the drawer rows of the home screens to them.
        ViewModelProviders.of(this).get(BundleViewModel::class.java).loadBundles()
        // Periodic upload of the outbox every 15 minutes, as on the promoter home.
        if (!intent.getBooleanExtra("fromPass", false)) {
            WorkManager.getInstance().cancelAllWorkByTag("CheckUploads")
            WorkManager.getInstance().cancelAllWorkByTag("ActivitySync")
            val workerEveryFifteenMinute = PeriodicWorkRequest.Builder(SyncJobWorker::class.java, 900000L, TimeUnit.MILLISECONDS)
                .addTag("ActivitySync").setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000,
                    TimeUnit.MILLISECONDS
                ).build()
            WorkManager.getInstance().enqueue(workerEveryFifteenMinute)
        }
        if (intent.getBooleanExtra(getString(R.string.fetchMasterData), true)) {
            DBManagerKotlin.fetchProducts(this)
            // the feedback categories SubmitFeedbackActivity offers, as the promoter home fetches them
            DBManagerKotlin.fetchRetailerSubtypes(this)
            // the learning topics the hub's Demo tile and Learning list read, as the promoter home's master data
            DBManagerKotlin.getAllLearnDemoContent(this, Handler(Looper.getMainLooper()))
            // the invoice and return templates the dispatch detail and a return's view fill (loadInvoiceTemplate and ReturnTemplate name this home), as the promoter home fetches them
            DBManagerKotlin.getInvoiceTemplate(this)
            DBManagerKotlin.getReturnTemplate(this)
            // the stages the customer list's "Filter by" and stage groups read, as the promoter home fetches them
            DBManagerKotlin.fetchStages(this, null, false)
            // the routes the customer list's route filter reads, as the promoter home fetches them
            DBManagerKotlin.fetchRoutes(this, null, object : DataPasser<DataRoute> {
                override fun notifyDataPasser(list: ArrayList<DataRoute>?) {}
                override fun notifyFailurePasser(list: ArrayList<DataRoute>?) {}
            })
        }
        loadBeatPlan()
        openNotification(intent.getSerializableExtra("NotificationBean") as NotificationBean?)
    }

    fun loadBeatPlan() {
        emptyView?.visibility = View.GONE
        progressBar?.visibility = View.VISIBLE
        DBManager.getBeatPlanRetailerList(this, beatPlanHandler)
    }

    private fun showBeatPlan(msg: Message) {
        progressBar?.visibility = View.GONE
        @Suppress("UNCHECKED_CAST")
        val retailers = msg.data.getSerializable("retailerList") as ArrayList<Retailer>? ?: ArrayList()
        retailerListView?.adapter = RetailerListAdapter3(this, retailers)
        emptyView?.visibility = if (retailers.isEmpty()) View.VISIBLE else View.GONE
        if (msg.what != 1) {
            val errorMsg = msg.data.getString("errorMsg")
            val text = if (TextUtils.isEmpty(errorMsg)) getString(R.string.toastNoNetwork) else errorMsg!!
            Snackbar.make(retailerListView!!, text, Snackbar.LENGTH_LONG)
                .setAction(R.string.retry, ClickDispatcher3(this, 1)).show()
        }
    }

    /**
     * A cue notification opens the cue; any other opens the notification list.
     */
    private fun openNotification(notificationBean: NotificationBean?) {
        if (notificationBean == null) return
        val nextIntent: Intent
        if (!TextUtils.isEmpty(notificationBean.cue_id)) {
            nextIntent = Intent(applicationContext, CuesActivity::class.java)
            nextIntent.putExtra("notification_id", notificationBean.id)
            nextIntent.putExtra("cue_id", notificationBean.cue_id)
            nextIntent.putExtra("push_notification_click", true)
            Utils.getInstance().logAnalyticsEvent(this, "cues", notificationBean.cue_id)
        } else {
            nextIntent = Intent(applicationContext, NotificationListActivity::class.java)
        }
        nextIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(nextIntent)
    }

    /**
     * Runs on the timer thread every 4 s (UnsyncCountTask); the views change on the main thread.
     */
    fun setUnsyncCount(countIcon: ImageView, countText: TextView) {
        val source = dataSource ?: return
        val count = source.getAllPayment(this, true).size +
                source.getAllOrder(this, true).size +
                source.getAllSalesLog(this, true).size +
                source.getAllCampaignData(this, true).size +
                source.getAllFeedback(this, true).size +
                source.getAllStock(this, true).size +
                source.getAllVisitNotes(this, true).size +
                source.getAttendanceItems(this, true).size +
                source.getTourVisitItems(this, true).size +
                source.getRowCount("FilesToUpload")
        runOnUiThread {
            countText.text = count.toString()
            val visibility = if (count > 0) View.VISIBLE else View.GONE
            countText.visibility = visibility
            countIcon.visibility = visibility
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        draftOrderItem = menu.findItem(R.id.action_draft_order)
        draftOrderIcon = draftOrderItem!!.icon as? LayerDrawable
        Thread(MenuDraftOrderTarget(this)).start()
        // the inbox bell (the promoter home hides it for a bell of its own), with the unseen count
        // as the promoter home's bell has it
        val bell = menu.findItem(R.id.action_notifications)
        BadgeUtils.setBadgeCount(this, bell.icon as LayerDrawable, dataSource!!.seenNofiticationCount, -1)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_draft_order) {
            openDraftOrdersActivity(this)
            return true
        }
        if (item.itemId == R.id.action_notifications) {
            Utils.getInstance().logAnalyticsRole(this, "notification_bell_clicked")
            startActivity(Intent(applicationContext, NotificationListActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onHomePressed() {
        mDrawerLayout.openDrawer(Gravity.LEFT)
    }

    override fun onResume() {
        super.onResume()
        mTimerUnsyncCount.cancel()
        mTimerUnsyncCount = Timer()
        UnsyncCountScheduler(this, syncIcon!!, syncCountView!!).run()
        if (draftOrderItem != null) {
            Thread(MenuDraftOrderTarget(this)).start()
        }
    }

    override fun onPause() {
        mTimerUnsyncCount.cancel()
        super.onPause()
    }

    companion object {
        @JvmStatic
        fun forwardSnackbarClick(activity: MenuActivity, view: View) {
            activity.loadBeatPlan()
        }
    }
}
