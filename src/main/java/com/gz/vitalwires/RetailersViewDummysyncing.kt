package com.gz.vitalwires

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.service.ActivitySyncService
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import unnamed.ClickListener
import unnamed.GsonHelper
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper
import unnamed.RetailersViewDummysyncingBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows one retailer while it syncs, and follows progress through "activity_syncing" broadcasts
 * received between onStart and onStop.
 */
class RetailersViewDummysyncing : BaseActivity2() {


    lateinit var retailer: Retailer
    private var dataSource: SQLiteDataSource? = null

    /**
     * Read from the intent. When true, a successful sync closes this screen with a toast instead
     * of opening RetailersViewActivity.
     */
    var backAfterSync = false
        private set


    // display states handled by updateSyncState
    var stateSyncing = 1
        private set
    var statePoorInternet = 2
        private set
    var stateNotSynced = 3
        private set
    private var stateOfflineError = 4

    lateinit var bindingView : RetailersViewDummysyncingBinding

    private val syncReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts that arrive after finishing has begun are dropped, so a late result
            // cannot start a second activity.
            if (isFinishing) return

            // Type 1 carries a sync result and 2 means syncing is under way. Any other type,
            // including the default 0, is ignored.
            val activityType: Int = intent.getIntExtra("activity_type", 0)
            android.util.Log.e("checkpoint", "activitytype:$activityType")
            android.util.Log.e("checkpoint", "ActivitySyncService.syncStarted:${ActivitySyncService.syncInProgress}")
            val task: Task? = intent.getSerializableExtra("task") as Task?
            Log.e("checkpoint", "${GsonHelper.getGson().toJson(task)}")

            when (activityType) {
                1 -> {
                    Log.e("checkpoint", "Constants.SYNCED")
                    // Results whose task is not a Retailer match neither branch and change
                    // nothing.
                    if (task is Retailer && !task.isUnsync) {
                        if (!backAfterSync) {
                            val i = Intent(this@RetailersViewDummysyncing, RetailersViewActivity::class.java)
                                .putExtra("retailer", task)
                            startActivity(i)
                            finish()

                        } else {
                            Utils.getInstance().showShortToast(
                                this@RetailersViewDummysyncing,
                                getString(
                                    R.string.text_retailer_created,
                                    AppController.getInstance().retailerLabel,
                                )
                            )
                            finish()
                        }
                    } else if (task is Retailer && task.isUnsync || task is Retailer && task.isError) {
                        // A retailer that should be deleted gets the not-synced state with its
                        // error and a delete action. Otherwise the failure is treated as poor
                        // internet.
                        if (task.shouldDelete()) {
                            updateSyncState(stateNotSynced, task.errorMessage)
                        } else {
                            updateSyncState(statePoorInternet, "")
                        }
                    }
                }
                2 -> {
                    Log.e("checkpoint", "Constants.SYNCING")
                    updateSyncState(stateSyncing, "")
                }

            }
        }
    }


    /**
     * Public entry point to the private startSyncService.
     */
    fun runStartSyncService() {
        startSyncService()
    }


    /**
     * Requires dataSource, which is assigned only when the not-synced state is shown; before that
     * the !! throws.
     */
    fun onDeleteClick(view: View) {

        dataSource!!.deleteRetailer(retailer)

        val utils = Utils.getInstance()
        utils.removeFromPendingList(retailer, this)

        finish()

    }


    fun onRetryClick(view: View) {
        updateSyncState(stateSyncing, "")
        // The syncing look appears at once, and UiUpdateRunnable runs 1000 ms later on this
        // thread's looper.
        val handler = Handler()
        handler.postDelayed(UiUpdateRunnable(this, 2), 1000)
    }

    private fun loadRetailerImage(imageUrl: String) {
        try {
            // The placeholder is set first, so a failed or thrown load leaves the default icon.
            // The progress bar is hidden on both outcomes.
            bindingView.retailerImage.setImageDrawable(resources.getDrawable(R.drawable.ic_customer_l))
            val imageLoaderHelper = ImageLoaderHelper(this)
            imageLoaderHelper.setImageListener(object : ImageLoaderHelper.ImageListener {
                override fun onImageLoaded(loaded: Boolean, view: View, image: Bitmap?) {
                    if (loaded) {
                        bindingView.imageProgress.setVisibility(View.GONE)
                    } else {
                        bindingView.imageProgress.setVisibility(View.GONE)
                        bindingView.retailerImage.setImageDrawable(resources.getDrawable(R.drawable.ic_customer_l))
                    }
                }

                override fun onHolderLoaded(loaded: Boolean, holder: ImageHolder, item: Any) {
                    //Do nothing
                }
            })
            imageLoaderHelper.loadImage(imageUrl, bindingView.retailerImage)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun startSyncService() {
        // When offline, no service is started and the offline error is shown instead.
        if (DBManager.isNetworkConnected(this@RetailersViewDummysyncing)) {
            // Syncs only this retailer as an ad hoc task.
            startSyncServiceToSyncAdhocTask(
                "single_activity",
                retailer,
                11
            )
        } else {
            updateSyncState(stateOfflineError, "")
        }
    }

    /**
     * Each block below is independent. Only the block whose code matches state runs.
     */
    fun updateSyncState(state: Int, message: String) {
        if (state == stateNotSynced) {


            // The not-synced path is where dataSource gets created, and onDeleteClick depends on
            // it.
            dataSource =
                SQLiteDataSource.getInstance(MySQLiteHelper(this@RetailersViewDummysyncing.applicationContext))


            bindingView.statusTitle.setText(
                resources.getString(
                    R.string.customer_not_synced,
                    AppController.getInstance().retailerLabel
                )
            )
            bindingView.statusMessage.setText(message)
            bindingView.secondaryAction.setVisibility(View.GONE)
            bindingView.actionButton.setVisibility(View.VISIBLE)
            bindingView.syncIndicator1.stopAnimating()
            bindingView.syncIndicator2.stopAnimating()
            bindingView.syncIndicator3.stopAnimating()
            bindingView.statusBackground.setBackgroundResource(R.drawable.customer_not_sync)
            bindingView.actionButton.setText(getString(R.string.delete))


            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val date = Date()
            val formattedDate = format.format(date).toString()

            val list: List<Retailer> = dataSource!!.getRetailerList(this, formattedDate)
            // Replaces retailer with the stored copy that has the same id, so delete acts on the
            // current row. If no row matches, the intent's copy stays; if several match, the last
            // one wins.
            for (i in list.indices) {
                if (list[i].id == retailer.id) {
                    retailer = list[i]
                }
            }

            // Replaces the click handler set in onCreate.
            bindingView.actionButton.setOnClickListener(ClickListener(this@RetailersViewDummysyncing, 10))
        }

        if (state == statePoorInternet) {
            bindingView.statusTitle.setText(resources.getText(R.string.poor_internet))
            bindingView.statusMessage.setText(
                resources.getString(
                    R.string.poor_internet_content,
                    AppController.getInstance().retailerLabel
                )
            )
            bindingView.secondaryAction.setVisibility(View.GONE)
            bindingView.actionButton.setVisibility(View.VISIBLE)
            bindingView.syncIndicator1.stopAnimating()
            bindingView.syncIndicator2.stopAnimating()
            bindingView.syncIndicator3.stopAnimating()
            bindingView.statusBackground.setBackgroundResource(R.drawable.syncing)
        }

        if (state == stateOfflineError) {

            bindingView.statusTitle.setText(
                resources.getString(
                    R.string.customer_not_synced,
                    AppController.getInstance().retailerLabel
                )

            )
            bindingView.statusMessage.setText(
                resources.getString(
                    R.string.offline_sync_error,
                    AppController.getInstance().retailerLabel
                )
            )
            bindingView.secondaryAction.setVisibility(View.GONE)
            bindingView.actionButton.setVisibility(View.VISIBLE)
            bindingView.syncIndicator1.stopAnimating()
            bindingView.syncIndicator2.stopAnimating()
            bindingView.syncIndicator3.stopAnimating()
            bindingView.statusBackground.setBackgroundResource(R.drawable.syncing)
        }

        if (state == stateSyncing) {
            bindingView.statusTitle.setText(resources.getText(R.string.syncing))
            bindingView.statusMessage.setText(
                resources.getString(
                    R.string.able_to_act_once_sync,
                    AppController.getInstance().retailerLabel
                )
            )
            bindingView.secondaryAction.setVisibility(View.GONE)
            // The action button is hidden while syncing, so delete or retry cannot be pressed
            // mid-sync.
            bindingView.actionButton.setVisibility(View.GONE)
            bindingView.syncIndicator1.startAnimating()
            bindingView.syncIndicator2.startAnimating()
            bindingView.syncIndicator3.startAnimating()
            bindingView.statusBackground.setBackgroundResource(R.drawable.syncing)
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingView = RetailersViewDummysyncingBinding.inflate(layoutInflater)
        setContentView(bindingView.root)

            // The screen opens in the syncing look until the first broadcast or state change.
            bindingView.syncIndicator1.startAnimating()
            bindingView.syncIndicator2.startAnimating()
            bindingView.syncIndicator3.startAnimating()

        initToolBar(
            this,
            "",
            resources.getDrawable(
                R.drawable.gradient_retailer_bg
            ),
            0,
            0
        )
        val intent = intent

        // A missing or non-Retailer extra throws here, so callers must always pass one.
        retailer = intent.getSerializableExtra("retailer") as Retailer
        backAfterSync = intent.getBooleanExtra("backAfterSync", false)

        if (!TextUtils.isEmpty(retailer.name)) {
            bindingView.nameText.setText(retailer.name)
        }
        if (!TextUtils.isEmpty(Utils.getInstance().formatAddress(retailer))) {
            bindingView.addressText.setText(Utils.getInstance().formatAddress(retailer))
        }

        if (retailer.distance.equals("?", ignoreCase = true)) {
            bindingView.distanceText.setText("? " + resources.getString(R.string.km_away))
        } else {
            bindingView.distanceText.setText(
                Utils.getInstance().formatDistance(retailer.distance.toDouble()) + " " +
                        resources.getString(R.string.away_text)
            )
        }


        // Local "file:" paths skip remote loading and fall through to the pre-signed URL or the
        // placeholder.
        if (!TextUtils.isEmpty(retailer.imagePath) && !retailer.imagepath.startsWith("file:")) {
            try {
                // Cloud images other than "no_geo_image" need a pre-signed URL. All other images
                // load from the base URL under images/retailer/.
                if (retailer.is_cloud_image.equals("1", ignoreCase = true) &&
                    !retailer.imagePath.startsWith("no_geo_image")
                ) {
                    if (!TextUtils.isEmpty(retailer.preSignedS3URL)) {
                        loadRetailerImage(retailer.preSignedS3URL)
                    } else {
                        val utils = Utils.getInstance()
                        // Runs when the retailer carries no pre-signed URL yet.
                        utils.fetchS3Url(this, "retailer", retailer.imagepath, retailer.id, null, null, "image")
                    }
                } else {
                    loadRetailerImage(DBManager.getBaseUrl() + "images/retailer/" + retailer.imagepath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                bindingView.retailerImage.setImageDrawable(resources.getDrawable(R.drawable.ic_customer_l))
                bindingView.imageProgress.setVisibility(View.GONE)
            }
        } else {
            if (!TextUtils.isEmpty(retailer.preSignedS3URL)) {
                val imgUrl = retailer.preSignedS3URL
                Log.e("img_url", imgUrl)
                loadRetailerImage(imgUrl)
            } else {
                bindingView.retailerImage.setImageDrawable(resources.getDrawable(R.drawable.ic_customer_l))
                bindingView.imageProgress.setVisibility(View.GONE)
            }
        }

        bindingView.statusBackground.setBackgroundResource(R.drawable.syncing)
        bindingView.actionButton.setOnClickListener(ClickDispatcher3(this, 7))
    }


    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so updates reach only a started screen.
        // RECEIVER_NOT_EXPORTED on API 33 and above keeps other apps' broadcasts out.
        val syncFilter = IntentFilter("activity_syncing")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(syncReceiver, syncFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(syncReceiver, syncFilter)
        }
        // Starting the sync after registration keeps its first broadcasts from being missed. Sync
        // restarts each time the screen starts.
        startSyncService()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(syncReceiver)
    }

}

// The sync indicators blink while a sync runs and stand still otherwise.
private fun View.startAnimating() {
    val blink = AlphaAnimation(1.0f, 0.2f)
    blink.duration = 500
    blink.repeatMode = Animation.REVERSE
    blink.repeatCount = Animation.INFINITE
    startAnimation(blink)
}

private fun View.stopAnimating() {
    clearAnimation()
}
