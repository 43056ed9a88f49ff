package com.gz.vitalwires

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.work.BackoffPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.Cues.CuesActivity
import com.gz.vitalwires.CustomerAssociation.AssociateCustomerActivityPromoter
import com.gz.vitalwires.CustomerUpdateHistory.ViewCustomerUpdatedDetailActivity
import com.gz.vitalwires.ShimmerLoader.ShimmerLayout
import com.gz.vitalwires.activity.ApprovedUnapprovedCustomerList
import com.gz.vitalwires.activity.CopilotActivity
import com.gz.vitalwires.dao.AccountStatementData
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.AttendenceListModel
import com.gz.vitalwires.dao.BrandsBean
import com.gz.vitalwires.dao.CallLogsData
import com.gz.vitalwires.dao.Configuration
import com.gz.vitalwires.dao.DispatchOrder
import com.gz.vitalwires.dao.DistributorStock
import com.gz.vitalwires.dao.LoyaltyPointsData
import com.gz.vitalwires.dao.Order
import com.gz.vitalwires.dao.Payment
import com.gz.vitalwires.dao.PrimaryPayment
import com.gz.vitalwires.dao.Product
import com.gz.vitalwires.dao.PromotedCampaignModel
import com.gz.vitalwires.dao.RankData
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.SalesLog
import com.gz.vitalwires.dao.SideNavgActionDao
import com.gz.vitalwires.dao.SkuCategory
import com.gz.vitalwires.dao.Stock
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.dao.VisitNote
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.distributor.ViewDistributorStockSummaryActivity
import com.gz.vitalwires.docDownload.ContentDownloadService
import com.gz.vitalwires.docUploads.ResumeDocUploadBroadcast
import com.gz.vitalwires.model.Response.AttendenceActivity
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.IdValue
import com.gz.vitalwires.model.Response.MyActivityResponse
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.model.Response.vm.VmAdvance
import com.gz.vitalwires.notification.NotificationBean
import com.gz.vitalwires.notification.NotificationListActivity
import com.gz.vitalwires.scheduler.SyncJobWorker
import com.gz.vitalwires.service.ActivitySyncService
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.tourvisit.TourVisit
import com.gz.vitalwires.tourvisit.ViewIndividualTourVisit_kotlin
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.AttendanceAdapter
import unnamed.BadgeUtils
import unnamed.CircleIndicatorDecoration
import unnamed.BrandDataListener
import unnamed.ListUtils
import unnamed.DataPasser
import unnamed.SkuCategoryListener
import unnamed.DataNotifier
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper
import unnamed.ListReceiver
import unnamed.DotDividerDecoration
import unnamed.ActivityCallbacks
import unnamed.PermissionRequester
import unnamed.PermissionHelper
import unnamed.TaskCallback
import unnamed.PreferenceKeys
import unnamed.PromotedCampaignAdapter
import unnamed.PromoterViewModel
import unnamed.RequestCorrectionDialog
import unnamed.ObjectReceiver
import unnamed.SideNavAdapter
import unnamed.DrawerMenuItem
import unnamed.VerifyEmailDialog as VerifyOtpDialog
import unnamed.getGsonWithExclusions
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Promoter home screen. It brings together the check-in and check-out panel, the side actions,
 * promoted campaigns, the gamification bottom sheet, sync counters and deep-link routing.
 */
class MenuActivityPromoter : BaseDrawerActivity(), DataNotifier<Product>, ListReceiver<NotificationBean>,
    DataPasser<DataRoute>, SkuCategoryListener<SkuCategory>,
    TaskCallback, BrandDataListener<BrandsBean>, ActivityCallbacks, ObjectReceiver {
    private var mobileNumber: String? = null

    private var gamificationEnabled = false
    private var associateCustomerFlag = "false"
    private var associateCustomerLayout: ConstraintLayout? = null

    private var customerCountView: TextView? = null
    private var locationMapImage: ImageView? = null
    private var activitiesList: RecyclerView? = null

    var checkInOutButtonView: Button? = null
        private set
    var checkedIn = false
        private set
    private var preferences: DataStoreManager? = null
    private var retailerAddressView: TextView? = null
    private var retailerTitleView: TextView? = null
    private var subtypeView: TextView? = null
    private var checkinList: ArrayList<AttendenceActivity>? = null
    private var checkoutList: ArrayList<AttendenceActivity>? = null
    private var checkinTimeList: RecyclerView? = null
    private var dialogHeadingView: TextView? = null
    private var dialogSentenceView: TextView? = null
    private var checkInDateView: TextView? = null
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var mainScrollView: ScrollView? = null
    private val attendanceList = ArrayList<AttendenceListModel>()
    private var checkinAdapter: AttendanceAdapter? = null
    private var rankData: RankData? = null
    private var expandArrow: View? = null
    private var campaignsViewAllButton: Button? = null
    var promotedCampaignsList: RecyclerView? = null
    var noDataView: TextView? = null
    val promotedCampaigns = ArrayList<PromotedCampaignModel>()
    var promotedCampaignAdapter: PromotedCampaignAdapter? = null
        private set
    private var merchandisingHidden = false
    private var promotedCampaignsHidden = false
    private var logSalesDisabled = false
    private var feedbackDisabled = false
    var checkInButton: Button? = null
    var checkOutButton: Button? = null
    var retailer: Retailer? = null
        private set
    private var currentTimeLayout: ConstraintLayout? = null
    private var activeTimeLayout: ConstraintLayout? = null
    private var checkInDialogLayout: ConstraintLayout? = null
    private var elapsedTimeText: String? = null
    private var elapsedSeconds: Long = 0
    private var totalActiveTimeView: AppCompatTextView? = null
    var dialogMainLayout: ConstraintLayout? = null
    private var noInternetView: TextView? = null
    private var currentTimeView: AppCompatTextView? = null
    private var currentDate = ""
    private var permissionRequester: PermissionRequester? = null
    /**
     * The badge redraw is posted to the UI thread. When the count is zero, the badge is left as it
     * is.
     */
    override fun notifyData(list: ArrayList<NotificationBean>, i: Int) {
        notificationCount = SQLiteDataSource.getInstance(MySQLiteHelper(this)).seenNofiticationCount
        if (notificationCount > 0 && notificationBadge != null) {
            super.notifyData(notificationCount)
            runOnUiThread {
                refreshNotificationBadge()
            }
        }
    }

    /**
     * Looks up the views and applies the visibility rules that stored preferences decide at
     * start-up. It must run after inventoryVisible is read.
     */
    private fun bindViews() {
        mainScrollView = findViewById(R.id.scrollViewMainP)
        bottomSheetLayout = findViewById(R.id.bottom_sheet)
        campaignsLayout = findViewById(R.id.llCampaigns)
        titleView = findViewById(R.id.tv_title)
        descriptionView = findViewById(R.id.tv_desc)
        val leaderboard = findViewById<TextView>(R.id.tv_leaderboard)
        expandArrow = findViewById(R.id.iv_expend)
        companyNameView = findViewById(R.id.iv_companyText)
        toolbarImage = findViewById(R.id.iv_toolbar)
        campaignsViewAllButton = findViewById(R.id.btnCampaignsViewAll)
        activitiesList = findViewById(R.id.lv_activities)
        chatbotFab = findViewById(R.id.iv_chatbot)
        val companyLogo = findViewById<ImageView>(R.id.iv_Company_Logo)
        val companyName = dataStoreManager.getString(
            PreferenceKeys.companyDisplayNameKey,
            ""
        )!!
        // The company name is shown only when it has between 1 and 25 characters. Otherwise the
        // view keeps its layout visibility.
        if (companyName.length in 1..25) {
            companyNameView?.visibility = View.VISIBLE
            companyNameView?.text = companyName
        }
        val showChatbot = dataStoreManager.getBoolean(PreferenceKeys.allowChatbotKey, false)
        if (showChatbot == true) {
            chatbotFab?.visibility = View.VISIBLE
        } else {
            chatbotFab?.visibility = View.GONE
        }

        val imagePath = dataStoreManager.getString(
            PreferenceKeys.companyLogoPathKey,
            ""
        )!!
        // A stored logo path hides the toolbar image and shows the company logo instead.
        if (imagePath.isNotEmpty()) {
            toolbarImage?.visibility = View.GONE
            companyLogo.visibility = View.VISIBLE
            val bitmap = Utils.getInstance()
                .decodeSampledBitmap(imagePath, 120, 50)
            companyLogo.setImageBitmap(bitmap)
        }
        biometricLayout = findViewById(R.id.rel_biometric)
        enableBiometricButton = findViewById(R.id.btn_enable_biometric)
        shimmerLayout = findViewById(R.id.shimmerLayoutP)
        promotedCampaignsList = findViewById(R.id.recyclerPromotedCampaigns)
        noDataView = findViewById(R.id.tvNoData)
        addressImage = findViewById(R.id.address_section)
        associateCustomerLayout = findViewById(R.id.associateCustomer)
        customerCountView = findViewById(R.id.tvCustomerCount)
        val customerHistory = findViewById<ConstraintLayout>(R.id.CustomerHistory)
        inventoryLayout = findViewById(R.id.Inventory)
        if (inventoryVisible) {
            inventoryLayout?.visibility = View.VISIBLE
        } else {
            inventoryLayout?.visibility = View.GONE
        }
        locationMapImage = findViewById(R.id.ivLocationMap)
        retailerTitleView = findViewById(R.id.tvTitle)
        retailerAddressView = findViewById(R.id.tvRetAddress)
        subtypeView = findViewById(R.id.tvSubtype)
        val associateCustDetail = findViewById<ImageView>(R.id.ivAssociateCustomerDetail)
        val customerHistoryDetail = findViewById<ImageView>(R.id.ivCustomerHistoryDetails)
        inventoryDetailsImage = findViewById(R.id.ivInventoryDetails)
        dialogMainLayout = findViewById(R.id.dialogMain)
        val cross = findViewById<ImageView>(R.id.ivCrossbtn)
        checkinTimeList = findViewById(R.id.recyclerTime)
        checkInOutButtonView = findViewById(R.id.btnCheckInCheckOut)
        checkInButton = findViewById(R.id.btnCheckIn)
        checkOutButton = findViewById(R.id.btnCheckOut)
        currentTimeLayout = findViewById(R.id.consLayoutCurrentTime)
        activeTimeLayout = findViewById(R.id.consLayoutActiveTime)
        checkInDialogLayout = findViewById(R.id.checkInDialog)
        currentTimeView = findViewById(R.id.tvCurrentTime)
        totalActiveTimeView = findViewById(R.id.tvTotalActiveTime)
        checkInDateView = findViewById(R.id.tvDateCheckIn)
        dialogHeadingView = findViewById(R.id.tvHeadingDialog)
        dialogSentenceView = findViewById(R.id.tvDialogSentence)
        noInternetView = findViewById(R.id.tvNoInternet)
        customerHistoryTitle = findViewById(R.id.tvtitleCustomerHistory)
        val customerHistoryText =
            AppController.getInstance().getRetailerLabel() + " " + getString(R.string.history)
        customerHistoryTitle?.text = customerHistoryText
        val associateCustomerText =
            getString(R.string.title_associate) + " " + AppController.getInstance().getRetailerLabel()
        findViewById<TextView?>(R.id.tvTitleAssociate)?.text = associateCustomerText
        val customerDetailText =
            getString(R.string.view_details, AppController.getInstance().getRetailerLabel())
        findViewById<TextView?>(R.id.tvCustomerDetails)?.text = customerDetailText
        // Exactly one of the check-in and check-out buttons is visible, depending on whether a
        // checked-in customer is stored. The same rule appears again in onResume and
        // updateCheckInButtons.
        if (Utils.getInstance().getCheckedInCustomer(
                this
            ) == null
        ) {
            checkInButton?.visibility = View.VISIBLE
            checkOutButton?.visibility = View.GONE
        } else {
            checkOutButton?.visibility = View.VISIBLE
            checkInButton?.visibility = View.GONE
        }
        if (associateCustomerFlag == "true") {
            associateCustomerLayout?.visibility = View.VISIBLE
        } else {
            associateCustomerLayout?.visibility = View.GONE
        }
        setOnClickListener(R.id.tv_leaderboard)
        setOnClickListener(R.id.ivLocationMap)
        setOnClickListener(R.id.ivCrossbtn)
        setOnClickListener(R.id.btnCheckIn)
        setOnClickListener(R.id.btnCheckOut)
        setOnClickListener(R.id.associateCustomer)
        setOnClickListener(R.id.CustomerHistory)
        setOnClickListener(R.id.btnCampaignsViewAll)
        setOnClickListener(R.id.ivCustomerHistoryDetails)
        setOnClickListener(R.id.iv_chatbot)
    }

    private var toolbarImage: AppCompatImageView? = null
    private var campaignsLayout: LinearLayout? = null
    private var inventoryLayout: ConstraintLayout? = null
    private var inventoryDetailsImage: ImageView? = null

    private var customerHistoryTitle: TextView? = null
    var dataSource: SQLiteDataSource? = null
    private var notificationBadge: LayerDrawable? = null
    private var notificationCount = 0

    /**
     * Handles only the case where nothing is enrolled. The drawer stays locked shut until the user
     * opens the system settings from the prompt. Every other result from canAuthenticate does
     * nothing.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun biometricAuthenication() {
        val biometricManager = BiometricManager.from(this)
        when (biometricManager.canAuthenticate(
            BIOMETRIC_STRONG or BIOMETRIC_WEAK or DEVICE_CREDENTIAL
        )) {
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                mDrawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                biometricLayout?.visibility = View.VISIBLE
                enableBiometricButton?.setOnClickListener {
                    mDrawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                    startActivityForResult(Intent(Settings.ACTION_SETTINGS), 0)
                    biometricLayout?.visibility = View.GONE
                }
            }
        }
    }

    private var companyNameView: TextView? = null
    private var biometricPrompt: BiometricPrompt? = null
    private var biometricLayout: RelativeLayout? = null
    private var enableBiometricButton: Button? = null
    var shimmerLayout: ShimmerLayout? = null
    private var pagerSnapHelper: PagerSnapHelper? = null
    private var addressImage: AppCompatImageView? = null
    private var backPressedOnce = false

    // Whether activities are only allowed at the customer's location
    var isCheckinEnable: Boolean = false

    fun refreshNotificationBadge() {
        if (notificationBadge != null) {
            BadgeUtils.setBadgeCount(this, notificationBadge!!, notificationCount, -1)
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.tv_leaderboard -> {
                val gamificationIntent = Intent(this, GamificationWebViewActivity::class.java)
                gamificationIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                gamificationIntent.putExtra("defaultTab", 0)
                startActivity(gamificationIntent)
            }

            // Opening the map waits for permission 103. onPermissionGranted opens directions only
            // while locationPermissionPending is set.
            R.id.ivLocationMap ->
                if (hasValidLocation(retailer!!)) {
                    locationPermissionPending = true
                    permissionRequester?.requestPermissions(103)
                } else {
                    Utils.getInstance()
                        .showShortToast(
                            applicationContext,
                            getString(R.string.toast_error_no_location)
                        )
                }

            R.id.btnCheckIn -> {
                updateCurrentDate()
                fetchAttendance()
                // setCheckInMode sets checkedIn to true. The check-out button sets it to false. So
                // checkedIn tracks the mode of the dialog button, not whether a customer is
                // checked in.
                setCheckInMode()
                totalActiveTimeView?.visibility = View.VISIBLE
                totalActiveTimeView?.text = elapsedTimeText
                checkinTimeList?.visibility = View.VISIBLE
                checkInDateView?.text = SimpleDateFormat("dd MMM yyyy").format(Date())
                showCheckInDialog("")
            }

            R.id.btnCheckOut -> {
                updateCurrentDate()
                fetchAttendance()
                checkInOutButtonView?.text = getString(R.string.check_out_text2)
                val drawableProduct = getDrawable(R.drawable.br_red_round)
                checkInOutButtonView?.background = drawableProduct
                totalActiveTimeView?.visibility = View.VISIBLE
                checkinTimeList?.visibility = View.VISIBLE
                checkInDateView?.text = SimpleDateFormat("dd MMM yyyy").format(Date())
                checkedIn = false
                showCheckInDialog("")
            }

            // The panel stops taking clicks as soon as it starts sliding down, and is set to GONE
            // only when the animation ends.
            R.id.ivCrossbtn -> {
                val aniSlide =
                    AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down)
                dialogMainLayout?.startAnimation(aniSlide)
                dialogMainLayout?.isClickable = false
                dialogMainLayout?.isFocusable = false
                aniSlide.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        dialogMainLayout?.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                timer?.cancel()
            }

            R.id.associateCustomer, R.id.ivAssociateCustomerDetail -> if (DBManager.isNetworkConnected(
                    this
                )
            ) {
                // setIntent replaces the activity's own intent. From here on, intent returns this
                // new one instead of the one that launched the screen.
                setIntent(Intent(this, AssociateCustomerActivityPromoter::class.java))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("retailer", retailer)
                startActivity(intent)
            } else Utils.getInstance().showShortToast(
                this,
                resources.getString(R.string.toastNoNetwork)
            )

            R.id.CustomerHistory, R.id.ivCustomerHistoryDetails -> if (DBManager.isNetworkConnected(
                    this
                )
            ) {
                setIntent(Intent(this, RetailerHistoryActivity::class.java))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("retailer", retailer)
                startActivity(intent)
            } else Utils.getInstance().showShortToast(
                this,
                resources.getString(R.string.toastNoNetwork)
            )

            // While reporting a campaign needs a check-in and none is active, the check-in prompt
            // opens instead of the campaign list.
            R.id.btnCampaignsViewAll -> {
                if (visibleActionSet.contains(getString(R.string.report_vm)) && Utils.getInstance()
                        .getCheckedInCustomer(this) == null
                ) {
                    campaignsViewAllButton!!.alpha = 0.5f
                    setCheckInMode()
                    val campaignsVm = getString(R.string.report_vm)
                    showCheckInDialog(campaignsVm)
                } else {
                    campaignsViewAllButton?.alpha = 1.0f
                    startActivity(Intent(this, CampaignsActivity::class.java))
                }
            }

            R.id.iv_chatbot -> {
                val chatbotIntent = Intent(this, CopilotActivity::class.java)
                chatbotIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(chatbotIntent)
            }
        }
    }

    var syncMenuItem: MenuItem? = null

    // [0] = pending media files, [1] = pending activities
    val syncCounts = intArrayOf(
        1,
        1
    )
    var syncDialog: Dialog? = null
        private set
    private lateinit var viewModelPromoter: PromoterViewModel
    /**
     * The callback returns true, which tells the Handler that every message it receives has been
     * handled.
     */
    private val handler = Handler { true }
    /**
     * Cancelling syncScope ends the setSyncIcon polling loop. Resetting
     * GAMIFICATION_DIALOG_CLICKED means that flag lasts only for the life of this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideProgressDialog()
        dataStoreManager.putBoolean(PreferenceKeys.gamificationDialogClickedKey, false)
        DBManager.setCurrentActivity(null)
        syncScope.cancel()
    }

    override fun onHomePressed() {
        mDrawerLayout!!.openDrawer(Gravity.LEFT)
    }

    lateinit var imagePath: String
    /**
     * Every outcome of the stage fetch just closes the progress dialog.
     */
    private val stageCallback: DataNotifier<Stage> =
        object : DataNotifier<Stage> {
            override fun notifyData(list: ArrayList<Stage>) {
                hideProgressDialog()
            }

            override fun notifyFailure(list: ArrayList<Stage>) {
                hideProgressDialog()
            }

            override fun notifyLowNetwork(list: ArrayList<Stage>) {
                hideProgressDialog()
            }
        }

    private var firstResume = true

    /**
     * Holds the labels of actions that need a check-in at the customer's location first. The side
     * menu adapter and the campaign adapter receive this set.
     */
    private var visibleActionSet = HashSet<String>()
    private var subtypeName: String? = null
    private var subtypeValues = ArrayList<IdValue>()
    private val pendingTasks = ArrayList<Task>()
    private val sideMenuActions = ArrayList<SideNavgActionDao>()
    private var sideMenuAdapter: SideNavAdapter? = null
    private var bottomSheetLayout: RelativeLayout? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var verifyType: String? = null
    private var mobileVerifiedFlag: String? = null
    private var emailVerifiedFlag: String? = null
    private var emailAddress: String? = null
    private var correctionType: String? = null
    override fun notifyData(products: ArrayList<Product>) {}
    override fun notifyFailure(products: ArrayList<Product>) {}
    override fun notifyLowNetwork(products: ArrayList<Product>) {}
    override fun onMenuItemClicked(position: Int, item: DrawerMenuItem) {}

    @SuppressLint("NonConstantResourceId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_promoter)
        permissionRequester = PermissionRequester(this)
        DBManager.updateFCMTokenToServer(this)
        preferences = DataStoreManager.getInstance(this, "PreferencesBeatRoute")
        imagePath = preferences?.getString(PreferenceKeys.picUrlKey, "").toString()
        viewModelPromoter = ViewModelProviders.of(this).get(PromoterViewModel::class.java)
        viewModelPromoter.getConfigurationData().observe(this, androidx.lifecycle.Observer {
            val s = dataStoreManager.getString(
                PreferenceKeys.retailerKey,
                ""
            ).toString()

            retailer = getGsonWithExclusions().fromJson(
                s,
                Retailer::class.java
            )
            val configurationList: ArrayList<Configuration> =
                it.getSerializable("configurationList") as ArrayList<Configuration>
            if (configurationList.size != 0) {
                var cue: Configuration
                for (i in configurationList.indices) {
                    cue = configurationList[i]
                    // This runs when the observer fires, after onCreate has finished. LiveData
                    // delivers only once the lifecycle is at least STARTED. So the values set here
                    // override the preference defaults read near the end of onCreate.
                    when (cue.feature_id) {
                        "retailer_action_sales_log" ->
                            logSalesDisabled = Utils.getInstance().isFeatureEnabledFor(cue, retailer?.retailer_subtype)

                        "num_stream_topics_allowed" ->
                            Utils.getInstance().isFeatureEnabledFor(cue, retailer?.retailer_subtype)

                        "disable_retailer_stock" ->
                            isStockDisabled = Utils.getInstance().isFeatureEnabledFor(cue, retailer?.retailer_subtype)

                        "associate_customer_promotor" -> {
                            // Resolves associateCustomerFlag from the feature value. "false" turns
                            // it off. "true" with no config turns it on. "true" with a single
                            // "activities" entry also turns it on. Otherwise each
                            // "retailer_subtype" entry decides: an empty value turns it on, and a
                            // non-empty value turns it on only if it contains this retailer's
                            // subtype. When there are several subtype entries, the last one wins.
                            // A value that is neither "true" nor "false" leaves the flag
                            // unchanged.
                            val value = cue.value
                            if (value.equals("false", ignoreCase = true)) {
                                associateCustomerFlag = "false"
                            } else if (value.equals("true", ignoreCase = true)) {
                                val config = cue.config
                                if (config == null) {
                                    associateCustomerFlag = "true"
                                } else {
                                    if (config.size == 1 && config[0].type.equals(
                                            "activities",
                                            ignoreCase = true
                                        )
                                    ) {
                                        associateCustomerFlag = "true"
                                    } else {
                                        for (c in config) {
                                            val type = c.type!!
                                            if (type.equals(
                                                    "retailer_subtype",
                                                    ignoreCase = true
                                                )
                                            ) {
                                                if (c.value!!.isEmpty()) associateCustomerFlag =
                                                    "true" else associateCustomerFlag =
                                                    c.value!!.contains(retailer!!.retailer_subtype)
                                                        .toString()
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        "allow_visual_merchandising" ->
                            merchandisingHidden =
                                !Utils.getInstance().isFeatureEnabledFor(cue, retailer?.retailer_subtype)

                        "disable_retailer_stock_in" ->
                            isStockInDisabled =
                                Utils.getInstance().isFeatureEnabledFor(cue, retailer?.retailer_subtype)

                        "retail_action_feedback" ->
                            feedbackDisabled = Utils.getInstance().isFeatureEnabledFor(cue, retailer?.retailer_subtype)

                        "allow_activities_at_customer_location" -> {
                            // The config is kept in customerLocationConfig because the
                            // visibleActionSet step below reads it again. That step runs only when
                            // isCheckinEnable is true, and customerLocationConfig is always set
                            // before isCheckinEnable becomes true.
                            customerLocationConfig = cue
                            val value = cue.value
                            // Uses the same resolution rules as associate_customer_promotor, but
                            // produces a Boolean instead of the strings "true" or "false".
                            if (value.equals("false", ignoreCase = true)) {
                                isCheckinEnable = false
                            } else if (value.equals("true", ignoreCase = true)) {
                                val config = cue.config
                                if (config == null) {
                                    isCheckinEnable = true
                                } else {
                                    if (config.size == 1 && config[0].type.equals(
                                            "activities",
                                            ignoreCase = true
                                        )
                                    ) {
                                        isCheckinEnable = true
                                    } else {
                                        for (c in config) {
                                            val type = c.type!!
                                            if (type.equals(
                                                    "retailer_subtype",
                                                    ignoreCase = true
                                                )
                                            ) {
                                                if (c.value!!.isEmpty()) isCheckinEnable = true else isCheckinEnable =
                                                    c.value!!.contains(retailer!!.retailer_subtype)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // retailer!! requires a retailer to be stored under PreferenceKeys.retailerKey by the time
                // configurations arrive. Gson returns null for an empty string.
                prepareSideMenuDataList(configurationList, retailer!!.retailer_subtype)
                // isCheckinEnable starts false. It is assigned only while handling
                // allow_activities_at_customer_location, and only when that value is "true" or
                // "false". Any other value leaves it unchanged. When check-in is required and no
                // customer is checked in yet, the check-in screen opens straight away.
                if (isCheckinEnable && Utils.getInstance().getCheckedInCustomer(this) == null) {
                    val checkInActivityIntent = Intent(this@MenuActivityPromoter, CheckInActivity_Promotor::class.java)
                    startActivity(checkInActivityIntent)
                }
                // The side menu is rebuilt from scratch on each configuration delivery, and
                // Scorecard is always the first entry.
                sideMenuActions.clear()
                sideMenuActions.add(
                    SideNavgActionDao(
                        resources.getString(R.string.scorecard_promoter),
                        R.drawable.ic_scorecard_promoter
                    )
                )
                if (!logSalesDisabled) {
                    sideMenuActions.add(
                        SideNavgActionDao(
                            resources.getString(R.string.log_sales),
                            R.drawable.ic_promoter_logsales
                        )
                    )
                }
                // Take Stock is listed when either stock or stock-in is still enabled. It is
                // hidden only when both are disabled.
                if (!isStockDisabled || !isStockInDisabled) {
                    sideMenuActions.add(
                        SideNavgActionDao(
                            resources.getString(R.string.take_stock),
                            R.drawable.ic_promoter_take_stock
                        )
                    )
                }
                if (!feedbackDisabled) {
                    sideMenuActions.add(
                        SideNavgActionDao(
                            resources.getString(R.string.submit_feedback),
                            R.drawable.ic_promoter_feedback
                        )
                    )
                }
                // visibleActionSet only ever gains entries. Nothing in this class removes one, so
                // a second configuration delivery adds to the set that is already there.
                if (isCheckinEnable) {
                    // Activities that need a check-in at the customer's location first
                    val config = customerLocationConfig!!.config
                    if (config != null) {
                        for (index in 0 until config.size) {
                            // A config with a single "retailer_subtype" entry and no "activities"
                            // entry marks all four actions as needing a check-in. In a config with
                            // several entries, "retailer_subtype" entries add nothing here.
                            if (config.size == 1 && config[index].type.equals("retailer_subtype", ignoreCase = true)) {
                                visibleActionSet.add(getString(R.string.take_stock))
                                visibleActionSet.add(getString(R.string.log_sales))
                                visibleActionSet.add(getString(R.string.submit_feedback))
                                visibleActionSet.add(getString(R.string.report_vm))
                            } else if (config[index].type.equals("activities", ignoreCase = true)) {
                                val activities = config[index].value!!
                                // An empty "activities" value means every action needs a check-in.
                                // A non-empty value selects actions by the codes it contains, each
                                // matched with contains.
                                if (activities.isEmpty()) {
                                    visibleActionSet.add(getString(R.string.take_stock))
                                    visibleActionSet.add(getString(R.string.log_sales))
                                    visibleActionSet.add(getString(R.string.submit_feedback))
                                    visibleActionSet.add(getString(R.string.report_vm))
                                } else {
                                    if (activities.contains("5")) {
                                        visibleActionSet.add(getString(R.string.take_stock))
                                    }
                                    if (activities.contains("4")) {
                                        visibleActionSet.add(getString(R.string.log_sales))
                                    }
                                    if (activities.contains("2")) {
                                        visibleActionSet.add(getString(R.string.submit_feedback))
                                    }
                                    if (activities.contains("17")) {
                                        visibleActionSet.add(getString(R.string.report_vm))
                                    }
                                }
                            }
                        }
                    } else {
                        // With no config at all, every action needs a check-in.
                        visibleActionSet.add(getString(R.string.take_stock))
                        visibleActionSet.add(getString(R.string.log_sales))
                        visibleActionSet.add(getString(R.string.submit_feedback))
                        visibleActionSet.add(getString(R.string.report_vm))
                    }
                }
                val flowLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                sideMenuAdapter = SideNavAdapter(
                    this@MenuActivityPromoter,
                    sideMenuActions,
                    visibleActionSet,
                    isCheckinEnable,
                    retailer!!.id
                )
                activitiesList?.layoutManager = flowLayoutManager
                activitiesList?.adapter = sideMenuAdapter
                // The campaigns button is dimmed while reporting a campaign needs a check-in and
                // none is active. onClick reads the same condition to show the check-in prompt
                // instead of opening campaigns.
                if (visibleActionSet.contains(
                        getString(R.string.report_vm)
                    ) && Utils.getInstance()
                        .getCheckedInCustomer(this@MenuActivityPromoter) == null
                ) {
                    campaignsViewAllButton?.alpha = 0.5f
                }
                if (associateCustomerFlag == "true") {
                    associateCustomerLayout?.visibility = View.VISIBLE
                    DBManagerKotlin.getAssociatedCustomers(
                        this,
                        retailer?.id,
                        "",
                        object : DataNotifier<AssociatedCustomersData> {
                            override fun notifyData(mCustomers: ArrayList<AssociatedCustomersData>) {
                                customerCountView?.text = mCustomers.size.toString()
                            }

                            override fun notifyFailure(missedOrders: ArrayList<AssociatedCustomersData>) {}
                            override fun notifyLowNetwork(missedOrders: ArrayList<AssociatedCustomersData>) {}
                        })
                } else {
                    associateCustomerLayout?.visibility = View.GONE
                }
            }
        })
        viewModelPromoter.fetchConfigurations()
        biometricRequired = preferences?.getBoolean(PreferenceKeys.isLockAllowedKey, false) as Boolean
        if (biometricRequired) {
            biometricAuthenication()
        }
        dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(this))
        // Unless fromPass is set, the CheckUploads and earlier ActivitySync work is cancelled and
        // periodic sync is enqueued. 900000 ms is 15 minutes, the shortest interval WorkManager allows. Retries
        // back off linearly from 10000 ms.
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
        gamificationEnabled = dataStoreManager.getBoolean(PreferenceKeys.enableGamificationKey, false) as Boolean
        inventoryVisible = dataStoreManager.getBoolean(PreferenceKeys.allowVanInventoryKey, false) as Boolean
        // Pending documents are requested on every start, whether or not master data is fetched.
        DBManagerKotlin.fetchPendingDocuments(this, 1, null)
        DBManagerKotlin.fetchUserDetails(this)
        // Configurations are requested here only until CONFIGURATIONS_FETCHED has been stored as
        // true.
        if (!(dataStoreManager.getBoolean(PreferenceKeys.configurationsFetchedKey, false) as Boolean)) {
            DBManagerKotlin.fetchConfigurations(
                this,
                dataStoreManager.getString(
                    PreferenceKeys.countryKey,
                    ""
                ).toString()
            )
        }
        val lastShown = dataStoreManager.getLong(PreferenceKeys.verifyDialogNextTimeKey, 0L) as Long
        mobileVerifiedFlag = dataStoreManager.getString(
            PreferenceKeys.isMobileVerifiedKey,
            ""
        ).toString()
        emailVerifiedFlag = dataStoreManager.getString(
            PreferenceKeys.verifiedEmailStatusKey,
            ""
        ).toString()
        emailAddress = dataStoreManager.getString(
            PreferenceKeys.emailKey,
            ""
        ).toString()
        mobileNumber = dataStoreManager.getString(
            PreferenceKeys.mobileKey,
            ""
        ).toString()
        val currentTimeMillis = System.currentTimeMillis()
        // && binds tighter than ||, so the dialog shows when either of two things is true. One:
        // there is a mobile number, its flag is "0", and the next-show time has passed. Two: there
        // is an email address, its flag is "0", and the next-show time has passed.
        if (!TextUtils.isEmpty(mobileNumber)
            && (mobileVerifiedFlag.equals("0", ignoreCase = true) && lastShown <= currentTimeMillis)
            || (!TextUtils.isEmpty(emailAddress)
                    && (emailVerifiedFlag.equals("0", ignoreCase = true) && lastShown <= currentTimeMillis))
        ) {
            val countryCode = dataStoreManager.getString(
                PreferenceKeys.companyCountryCodeKey,
                ""
            ).toString()
            val builder = AlertDialog.Builder(this@MenuActivityPromoter)
            val viewGroup = findViewById<ViewGroup>(android.R.id.content)
            val dialogView = LayoutInflater.from(this@MenuActivityPromoter).inflate(
                R.layout.dialog_verify_mobile_email, viewGroup, false
            )
            builder.setView(dialogView)
            val alertDialogVerification = builder.create()
            val inset = InsetDrawable(resources.getDrawable(R.drawable.shape_dialog), 80)
            alertDialogVerification.window?.setBackgroundDrawable(inset)
            alertDialogVerification.show()
            val sendButton = alertDialogVerification.findViewById<Button>(R.id.btn_send_otp)
            val tvText = alertDialogVerification.findViewById<TextView>(R.id.text_email_mobile)
            val imageVector = alertDialogVerification.findViewById<ImageView>(R.id.email_image)
            val tvSendText = alertDialogVerification.findViewById<TextView>(R.id.tv_send_code)
            val tvCorrection = alertDialogVerification.findViewById<TextView>(R.id.tv_request_correction)
            val ivCross = alertDialogVerification.findViewById<ImageView>(R.id.iv_cancel)
            // The next-show time moves 604800000 ms (7 × 24 × 3600 × 1000, which is one week)
            // ahead as soon as the dialog opens. It moves whether the user verifies, closes or
            // dismisses the dialog.
            dataStoreManager.putLong(
                PreferenceKeys.verifyDialogNextTimeKey,
                System.currentTimeMillis() + 604800000L
            )
            // An unverified mobile number takes priority. If the mobile number is already
            // verified, the email prompt is shown instead.
            if (!TextUtils.isEmpty(mobileNumber)) {
                if (mobileVerifiedFlag.equals("0", ignoreCase = true)) {
                    tvText.text = getString(R.string.get_mobile_verified)
                    imageVector.setImageResource(R.drawable.ic_smartphone)
                    tvSendText.text = getString(R.string.send_code_text, mobileNumber)
                    verifyType = "mobile"
                    correctionType = "request_correction_mobile"
                } else {
                    tvText.text = getString(R.string.get_email_verified)
                    imageVector.setImageResource(R.drawable.ic_email)
                    tvSendText.text = getString(R.string.send_code_text, emailAddress)
                    imageVector.rotation = -30.0f
                    verifyType = "email"
                    correctionType = "request_correction_email"
                }
            } else if (!TextUtils.isEmpty(emailAddress)) {
                if (emailVerifiedFlag.equals("0", ignoreCase = true)) {
                    tvText.text = getString(R.string.get_email_verified)
                    imageVector.setImageResource(R.drawable.ic_email)
                    tvSendText.text = getString(R.string.send_code_text, emailAddress)
                    imageVector.rotation = -30.0f
                    verifyType = "email"
                    correctionType = "request_correction_email"
                } else {
                    tvText.text = getString(R.string.get_mobile_verified)
                    imageVector.setImageResource(R.drawable.ic_smartphone)
                    tvSendText.text = getString(R.string.send_code_text, mobileNumber)
                    verifyType = "mobile"
                    correctionType = "request_correction_mobile"
                }
            }

            alertDialogVerification.show()
            alertDialogVerification.setCancelable(false)
            alertDialogVerification.setCanceledOnTouchOutside(false)
            // When a country code other than "IN" is stored, a mobile prompt is replaced by an
            // email prompt, whose code goes to the email, if the email is still unverified.
            // Otherwise the dialog is closed.
            if (!TextUtils.isEmpty(countryCode) && !countryCode.equals(
                    "IN",
                    ignoreCase = true
                )
            ) {
                if (tvText.text.toString() == getString(R.string.get_mobile_verified)) {
                    if (!TextUtils.isEmpty(emailAddress)) {
                        if (emailVerifiedFlag.equals("0", ignoreCase = true)) {
                            tvText.text = getString(R.string.first_time_verify_your_email)
                            imageVector.setImageResource(R.drawable.ic_email)
                            imageVector.rotation =
                                -30.0f
                            tvSendText.text = getString(R.string.send_code_text, emailAddress)
                            verifyType = "email"
                            correctionType = "request_correction_email"
                        } else {
                            alertDialogVerification.dismiss()
                        }
                    } else {
                        alertDialogVerification.dismiss()
                    }
                }
            }
            // The text still reads get_mobile_verified only when the swap above did not happen, so
            // the dialog is closed in that case. After a swap, the text differs and the dialog
            // stays open.
            if (!TextUtils.isEmpty(countryCode) && !countryCode.equals("IN", ignoreCase = true)
                && tvText.text.toString() == getString(R.string.get_mobile_verified)
            ) {
                alertDialogVerification.dismiss()
            }
            sendButton.setOnClickListener {
                if (verifyType.equals("mobile", ignoreCase = true)) {
                    val fragment: DialogFragment = VerifyOtpDialog.newInstance(
                        mobileNumber,
                        "mobile",
                        "from_dashboard"
                    )
                    fragment.setCancelable(false)
                    fragment.show(supportFragmentManager, "")
                } else {
                    val fragment: DialogFragment = VerifyOtpDialog.newInstance(
                        emailAddress,
                        "email",
                        "from_dashboard"
                    )
                    fragment.setCancelable(false)
                    fragment.show(supportFragmentManager, "")
                }
                alertDialogVerification.dismiss()
            }
            ivCross.setOnClickListener { alertDialogVerification.dismiss() }
            tvCorrection.setOnClickListener { onRequestCorrectionClick(alertDialogVerification, it) }
        }
        mDrawerToggle.drawerArrowDrawable.color = ContextCompat.getColor(this, R.color.white)
        val checkpoint = "checkpoint"
        Log.e(checkpoint, "checkDeepLink")
        val uri = dataStoreManager.getString(
            PreferenceKeys.deepLinkStringKey,
            ""
        )
        // A stored deep link is used only once. The first query parameter that matches, in the
        // order checked below, decides the screen. The record id is taken from the last path
        // segment.
        if (!TextUtils.isEmpty(uri)) {
            var intent: Intent?
            val deepLinkResponse = Uri.parse(uri)
            val payment = deepLinkResponse.getQueryParameter("payment")
            val dispatchPayment = deepLinkResponse.getQueryParameter("DistributorPayment")
            val viewPendingApproval = deepLinkResponse.getQueryParameter("pendingapproval")
            val viewFeedback = deepLinkResponse.getQueryParameter("Feedback")
            val viewSalesLog = deepLinkResponse.getQueryParameter("LogSales")
            val viewStock = deepLinkResponse.getQueryParameter("Stock")
            val viewDistributorStock = deepLinkResponse.getQueryParameter("DistributorStock")
            val viewDispatch = deepLinkResponse.getQueryParameter("Dispatch")
            val visitNote = deepLinkResponse.getQueryParameter("VisitNote")
            val callLog = deepLinkResponse.getQueryParameter("CallLog")
            val campaignPromotor = deepLinkResponse.getQueryParameter("Campaign")
            val order = deepLinkResponse.getQueryParameter("Order")
            val tourVisit = deepLinkResponse.getQueryParameter("TourVisit")
            // This local value shadows the retailer property. Inside this block, retailer means
            // the "RetailerUpdate" query parameter.
            val retailer = deepLinkResponse.getQueryParameter("RetailerUpdate")
            val loyaltyPoints = deepLinkResponse.getQueryParameter("LoyaltyPoints")
            val creditNote = deepLinkResponse.getQueryParameter("CreditNote")
            val debitNote = deepLinkResponse.getQueryParameter("DebitNote")
            when {
                payment != null -> {
                    intent = Intent(this, PaymentDetailScreen::class.java)
                    val paymentObject = Payment()
                    // In the "extra" parameter, every "/" is replaced by a space before the value
                    // is used.
                    var extra = deepLinkResponse.getQueryParameter("extra")
                    if (!TextUtils.isEmpty(extra)) {
                        extra = extra?.replace("/".toRegex(), " ")
                        paymentObject.creationdate = extra
                    }
                    val paymentId = deepLinkResponse.lastPathSegment
                    paymentObject.paymentId = paymentId
                    intent.putExtra("Payment", paymentObject)
                    intent.putExtra("fromServer", true)
                    intent.putExtra("parent_activity", "parent_my_activity")
                }

                dispatchPayment != null -> {
                    intent = Intent(this, ViewPrimaryPaymentSummaryActivity::class.java)
                    val payment = PrimaryPayment()
                    val id = deepLinkResponse.lastPathSegment
                    payment.id = id
                    intent.putExtra("Order", payment)   // the key ViewPrimaryPaymentSummaryActivity reads
                    intent.putExtra("fromServer", true)
                    intent.putExtra("parent_activity", "parent_my_activity")
                }

                viewPendingApproval != null -> {
                    intent = Intent(this, ApprovedUnapprovedCustomerList::class.java)
                    intent.putExtra("date", "")
                }

                viewFeedback != null -> {
                    intent = Intent(this, ViewFeedbackSummaryActivity::class.java)
                    intent.putExtra("callButtons", false)
                    intent.putExtra("fromServer", true)
                    val id = deepLinkResponse.lastPathSegment
                    intent.putExtra("objectId", id)
                }

                viewSalesLog != null -> {
                    intent = Intent(this, ViewSalesLogsSummaryActivity::class.java)
                    val salesLog = SalesLog()
                    var extra = deepLinkResponse.getQueryParameter("extra")
                    if (!TextUtils.isEmpty(extra)) {
                        extra = extra?.replace("/".toRegex(), " ")
                        salesLog.creationDate = extra
                    }
                    val id = deepLinkResponse.lastPathSegment
                    salesLog.salesId = id
                    intent.putExtra("salesLog", salesLog)
                    intent.putExtra("fromServer", true)
                }

                viewStock != null -> {
                    intent = Intent(this, ViewRetailerStockSummaryActivity::class.java)
                    val stock = Stock()
                    var extra = deepLinkResponse.getQueryParameter("extra")
                    if (!TextUtils.isEmpty(extra)) {
                        extra = extra!!.replace("/".toRegex(), " ")
                        stock.creationDate = extra
                    }
                    val id = deepLinkResponse.lastPathSegment
                    stock.stockId = id
                    intent.putExtra("stock", stock)
                    intent.putExtra("fromServer", true)
                }

                viewDistributorStock != null -> {
                    intent = Intent(this, ViewDistributorStockSummaryActivity::class.java)
                    val stock = DistributorStock()
                    val id = deepLinkResponse.lastPathSegment
                    stock.stockId = id
                    intent.putExtra("stock", stock)
                    intent.putExtra("fromServer", true)
                }

                viewDispatch != null -> {
                    intent = Intent(this, DispatchDetail::class.java)
                    val dispatchId = deepLinkResponse.lastPathSegment
                    intent.putExtra("dispatchId", dispatchId)
                    intent.putExtra("fromServer", true)
                    intent.putExtra("parent_activity", "parent_menu_ddeeplink")
                }

                visitNote != null -> {
                    intent = Intent(this, ViewVisitNoteDetailActivity::class.java)
                    val note = VisitNote()
                    val id = deepLinkResponse.lastPathSegment
                    note.id = id
                    intent.putExtra("note", note)
                    intent.putExtra("fromServer", true)
                }

                callLog != null -> {
                    intent = Intent(this, CallLogDetailActivity::class.java)
                    intent.putExtra("fromServer", true)
                    intent.putExtra("callButtons", false)
                    val logsData = CallLogsData().also {
                        it.id = deepLinkResponse.lastPathSegment
                    }
                    intent.putExtra("objectId", logsData.id)
                }

                campaignPromotor != null -> {
                    intent = Intent(this, RunningCampaignsActivity::class.java)
                    val vmAdvance = VmAdvance()
                    val id = deepLinkResponse.lastPathSegment
                    vmAdvance.id = id
                    intent.putExtra("vmAdvance", vmAdvance)
                    intent.putExtra("fromUnsync", true)
                }

                order != null -> {
                    intent = Intent(this, ViewOrderActivity::class.java)
                    intent.putExtra("parent_activity", "parent_my_activity")
                    val orderObject = Order()
                    var extra = deepLinkResponse.getQueryParameter("extra")
                    if (!TextUtils.isEmpty(extra)) {
                        extra = extra!!.replace("/".toRegex(), " ")
                        orderObject.amount = extra.toDouble()
                    }
                    val id = deepLinkResponse.lastPathSegment
                    orderObject.orderid = id
                    val dispatchOrderObject = DispatchOrder()
                    intent.putExtra("Order", orderObject)
                    intent.putExtra("dispatchOrder", dispatchOrderObject)
                    intent.putExtra("fromServer", true)
                }

                tourVisit != null -> {
                    val tourVisitObject = TourVisit()
                    tourVisitObject.id = deepLinkResponse.lastPathSegment
                    intent = Intent(this, ViewIndividualTourVisit_kotlin::class.java)
                    intent.putExtra("id", deepLinkResponse.lastPathSegment)
                    intent.putExtra("Place", "")
                    intent.putExtra("DateTime", "")
                    intent.putExtra("Remarks", "")
                    intent.putExtra("Purpose", "")
                    intent.putExtra("LocationAccuracy", "")
                    intent.putExtra("starting_km_reading", "")
                    intent.putExtra("ending_km_reading", "")
                    intent.putExtra("fromServer", true)
                }

                retailer != null -> {
                    val retailerObject = Retailer()
                    retailerObject.id = deepLinkResponse.lastPathSegment
                    var extra = deepLinkResponse.getQueryParameter("extra")
                    if (!TextUtils.isEmpty(extra)) {
                        extra = extra!!.replace("/".toRegex(), " ")
                        retailerObject.activity_id = extra
                    }
                    intent = Intent(this, ViewCustomerUpdatedDetailActivity::class.java)
                    intent.putExtra("activityId", retailerObject.activity_id)
                    intent.putExtra("retailerId", retailerObject.id)
                    intent.putExtra("date", "")
                    intent.putExtra("allowRetailerRedirect", true)
                }

                creditNote != null || debitNote != null -> {
                    val retailer = Retailer()
                    val accountStatementObject = AccountStatementData()
                    accountStatementObject.refId = deepLinkResponse.lastPathSegment
                    var extra = deepLinkResponse.getQueryParameter("extra")
                    if (!TextUtils.isEmpty(extra)) {
                        extra = extra!!.replace("/".toRegex(), " ")
                        // extra must split on "_" into at least three parts. Example:
                        // "x_R1_credit" gives retailer id "R1" and activity type "credit". Fewer
                        // parts make values[1] or values[2] throw.
                        val values = extra.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val retailerId = values[1]
                        val activityType = values[2]
                        accountStatementObject.retailerId = retailerId
                        accountStatementObject.activityType = activityType
                        retailer.id = retailerId
                    }
                    intent = Intent(this, CreditDebitDetail::class.java)
                    intent.putExtra("activityId", accountStatementObject.refId)
                    intent.putExtra("retailer", retailer)
                    intent.putExtra("accountStatementList", accountStatementObject)
                    intent.putExtra("allowRetailerRedirect", true)
                }

                loyaltyPoints != null -> {
                    val retailerObject = Retailer()
                    val loyaltyPointsObject = LoyaltyPointsData()
                    loyaltyPointsObject.id = deepLinkResponse.lastPathSegment
                    var extra = deepLinkResponse.getQueryParameter("extra")
                    if (!TextUtils.isEmpty(extra)) {
                        extra = extra!!.replace("/".toRegex(), " ")
                        retailerObject.id = extra
                        loyaltyPointsObject.retailerId = extra
                    }
                    intent = Intent(this, PointsEarnedRedeem::class.java)
                    intent.putExtra("activityId", loyaltyPointsObject.id)
                    intent.putExtra("retailer", retailerObject)
                    intent.putExtra("loyaltyPointsList", loyaltyPointsObject)
                    intent.putExtra("fromDeepLink", true)
                }

                else -> {
                    intent = null
                }
            }
            // The link is cleared before the screen starts, so a crash or relaunch does not open
            // it again.
            dataStoreManager.putString(PreferenceKeys.deepLinkStringKey, "")
            dataStoreManager.putString(PreferenceKeys.fromDeepLinkKey, "true")
            if (intent != null) {
                // CLEAR_TOP removes any activities above an existing instance of the target before
                // it is shown.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
        }

        initToolBar(
            this, "", resources.getDrawable(R.drawable.transparent_toolbar),
            0, R.drawable.ic_promotor_sidenav
        )
        setStatusBarColor(resources.getColor(R.color.black))
        mDrawerToggle.drawerArrowDrawable.color = ContextCompat.getColor(this, android.R.color.black)
        // When the extra is absent, master data is fetched.
        val fetchData = intent.getBooleanExtra(resources.getString(R.string.fetchMasterData), true)
        shouldFetchMasterData = fetchData
        disableTourVisit = dataStoreManager.getBoolean(PreferenceKeys.disableTourVisitFunctionalityKey, false) as Boolean
        // These stored flags only seed the fields until the configuration observer runs. The
        // observer then overwrites logSalesDisabled, isStockDisabled, isStockInDisabled,
        // feedbackDisabled and merchandisingHidden.
        logSalesDisabled = dataStoreManager.getBoolean(PreferenceKeys.disableSalesLogKey, false) as Boolean
        isStockDisabled = dataStoreManager.getBoolean(PreferenceKeys.disableRetailerStockKey, false) as Boolean
        isStockInDisabled = dataStoreManager.getBoolean(PreferenceKeys.disableRetailerStockInKey, false) as Boolean
        feedbackDisabled = dataStoreManager.getBoolean(PreferenceKeys.disableFeedbackKey, false) as Boolean
        merchandisingHidden = !(dataStoreManager.getBoolean(PreferenceKeys.allowVisualMerchandisingKey, false) as Boolean)
        promotedCampaignsHidden = !(dataStoreManager.getBoolean(PreferenceKeys.allowPromotedCampaignsKey, false) as Boolean)
        // bindViews reads inventoryVisible, so line 798 must run before it. associateCustomerFlag
        // still holds its default here, and the observer sets the layout's real visibility later.
        bindViews()
        retailerTitleView?.text = preferences?.getString(PreferenceKeys.retailerNameKey, "").toString()
        // Gson returns null for an empty string, so with no stored retailer the subtype and
        // location block below is skipped.
        retailer = getGsonWithExclusions().fromJson(
            preferences?.getString(PreferenceKeys.retailerKey, "").toString(),
            Retailer::class.java
        )
        if (retailer != null) {
            val subtypeId = retailer!!.retailer_subtype

            // A parse failure is only printed. subtypeValues then keeps the value it had before.
            try {
                val subtypeType = object : TypeToken<ArrayList<IdValue>>() {}.type
                subtypeValues = getGsonWithExclusions().fromJson(
                    preferences?.getString(PreferenceKeys.retailerSubtypeKey, "")
                        .toString(), subtypeType
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (ListUtils.isNotEmpty(subtypeValues)) {
                // If several entries share the subtype id, the last match sets the name.
                for (pair in subtypeValues) {
                    if (pair.id == subtypeId) {
                        subtypeName = pair.value
                    }
                }
                subtypeView?.text = subtypeName
            }
            if (hasValidLocation(retailer!!)) {
                locationMapImage?.setImageDrawable(
                    if (retailer?.is_location_locked == "1") resources.getDrawable(R.drawable.ic_location_locked) else resources.getDrawable(
                        R.drawable.ic_location_avaliable
                    )
                )
            } else {
                locationMapImage?.setImageDrawable(resources.getDrawable(R.drawable.ic_location_unavaliable))
            }
        }

        val city = preferences?.getString(
            PreferenceKeys.retailerCityKey,
            ""
        ).toString()
        val state = preferences?.getString(
            PreferenceKeys.retailerStateKey,
            ""
        ).toString()
        val pincode = preferences?.getString(
            PreferenceKeys.retailerPincodeKey,
            ""
        ).toString()
        // Empty parts leave bare commas. With nothing stored, the text is ",,".
        retailerAddressView?.text = "$city,$state,$pincode"
        inventoryLayout?.setOnClickListener(ClickDispatcher3(this, 2))
        inventoryDetailsImage?.setOnClickListener(ClickDispatcher3(this, 2))

        Utils.getInstance().fetchS3Url(
            this,
            "retailer",
            imagePath,
            retailer?.id,
            null,
            null,
            "image"
        )

        if (biometricRequired) {
            biometricAuthenication()
        }
        // The master data fetches run only when shouldFetchMasterData is true, and gamification
        // data additionally needs gamification to be enabled.
        if (shouldFetchMasterData) {
            if (gamificationEnabled) DBManagerKotlin.fetchGamificationData(
                this
            )
            DBManagerKotlin.fetchMasterData(this, Handler())
            DBManagerKotlin.fetchRoutes(
                this,
                "",
                handler,
                false
            )
            DBManagerKotlin.fetchSkuCategories(this)
            DBManagerKotlin.getInvoiceTemplate(this)
            DBManagerKotlin.getReturnTemplate(this)
            DBManagerKotlin.fetchBrands(this, handler)
            DBManagerKotlin.fetchProducts(this)
            DBManagerKotlin.fetchRetailerSubtypes(this)
            DBManagerKotlin.fetchStages(this, stageCallback, false)
            DBManagerKotlin.fetchNotifications(this, "")
            DBManagerKotlin.fetchTasks(this)
        }
        // Whether to fetch campaigns is decided once, from the preference values. A later
        // configuration change to merchandisingHidden does not bring the section back or hide it
        // again.
        if (!merchandisingHidden && !promotedCampaignsHidden) {
            shimmerLayout?.startShimmerAnimation()
            DBManagerKotlin.getPromotedCampaigns(this, promotedCampaignsCallback(0))
        } else {
            campaignsLayout?.visibility = View.GONE
        }
        // This is a second configuration request. Each delivery runs the whole observer again.
        viewModelPromoter.fetchConfigurations()
        if (intent.extras != null) {
            // A leaderboard notification opens the gamification screen on tab 0, and a wallOfFame
            // notification opens it on tab 1. A notification with a cue id opens CuesActivity and
            // marks the cue as clicked. Any other notification opens the notification list.
            if (intent.extras!!.containsKey("NotificationBean")) {
                var nextIntent = Intent(applicationContext, NotificationListActivity::class.java)
                val notificationBeanDao = intent.getSerializableExtra("NotificationBean") as NotificationBean?
                if (notificationBeanDao?.typeValue.equals("leaderboard", ignoreCase = true)) {
                    nextIntent = Intent(applicationContext, GamificationWebViewActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    nextIntent.putExtra("defaultTab", 0)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(nextIntent)
                } else if (notificationBeanDao?.typeValue.equals("wallOfFame", ignoreCase = true)) {
                    nextIntent = Intent(applicationContext, GamificationWebViewActivity::class.java)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    nextIntent.putExtra("defaultTab", 1)
                    nextIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(nextIntent)
                } else if (notificationBeanDao != null && !TextUtils.isEmpty(notificationBeanDao.cue_id)) {
                    nextIntent = Intent(applicationContext, CuesActivity::class.java)
                    nextIntent.putExtra("notification_id", notificationBeanDao.id)
                    nextIntent.putExtra("cue_id", notificationBeanDao.cue_id)
                    nextIntent.putExtra("push_notification_click", true)
                    Utils.getInstance().logAnalyticsEvent(
                        this,
                        "cues",
                        notificationBeanDao.cue_id
                    )
                }
                // Every branch ends here, and nextIntent is started with REORDER_TO_FRONT. For the
                // leaderboard and wallOfFame branches this is a second start of the same intent.
                nextIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(nextIntent)
            }
        }
        setUserProperties()
        setBottomSheet()
        visibleGamificationView()
        setBottomSheetHeight()
        // DBManager.is_otp_arrived skips the lock prompt for this launch. onResume resets it to
        // false.
        if (biometricRequired && !DBManager.is_otp_arrived) runBiometricProcess()
        showScoreCardAlert()

        // This local flag is captured by the listener, so each change of scroll direction calls
        // shrink or extend only once.
        var isShrinked = false

        // shrink the chatbot button while scrolling down, extend it again while scrolling up
        mainScrollView?.setOnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->

            if (scrollY > oldScrollY) {
                if (!isShrinked) {
                    chatbotFab?.shrink()
                    isShrinked = true
                }
            } else if (scrollY < oldScrollY) {
                if (isShrinked) {
                    chatbotFab?.extend()
                    isShrinked = false
                }
            }
        }
    }

    private var inventoryVisible: Boolean = false
    private var chatbotFab: ExtendedFloatingActionButton? = null
    private var locationPermissionPending = false
    private var customerLocationConfig: Configuration? = null
    private var medalDialog: Dialog? = null
    private var syncScope = CoroutineScope(Dispatchers.IO)
    private var checkedInNames = HashMap<String, String>()
    private var biometricRequired = false
    private var shouldFetchMasterData = false
    /**
     * When the user cancels or taps the negative button, a dialog that cannot be dismissed is
     * shown. Unlock runs the prompt again, and cancel closes the whole task. Other errors do
     * nothing.
     */
    private fun runBiometricProcess() {
        val executor = ContextCompat.getMainExecutor(this)
        biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                if (errorCode == BiometricPrompt.ERROR_USER_CANCELED || errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                    val alertDialog = AlertDialog.Builder(this@MenuActivityPromoter).create()
                    val view = layoutInflater.inflate(R.layout.alert_dialog_custom, null)
                    alertDialog.setView(view)
                    alertDialog.setCancelable(false)
                    alertDialog.setCanceledOnTouchOutside(false)
                    val cancelButton = view.findViewById<TextView>(R.id.tv_alert_cancel)
                    val okButton = view.findViewById<TextView>(R.id.tv_alert_confirm)
                    val titleTv = view.findViewById<TextView>(R.id.tv_alert_title)
                    val descriptionTv = view.findViewById<TextView>(R.id.tv_alert_description)
                    titleTv.text = resources.getString(R.string.please_authenicate)
                    descriptionTv.text = resources.getString(R.string.auth_description)
                    okButton.text = resources.getString(R.string.text_dialog_unlock)
                    cancelButton.text = resources.getString(R.string.text_alert_cancel)
                    alertDialog.show()
                    cancelButton.setOnClickListener { finishAffinity() }
                    okButton.setOnClickListener {
                        runBiometricProcess()
                        alertDialog.dismiss()
                    }
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
            }
        })
        // Allowing device credentials lets the screen lock PIN, pattern or password stand in for
        // biometrics.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.unlock_beatroute))
            .setDescription(getString(R.string.confirm_your_screen_lock_pin_pattern_or_password))
            .setDeviceCredentialAllowed(true).build()
        biometricPrompt?.authenticate(promptInfo)
    }

    private fun setBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(
            bottomSheetLayout!!
        )
        bottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // 360 degrees leaves the arrow the way the layout draws it, and 180 degrees flips
                // it. Expanding the sheet also checks whether the gamification intro dialog should
                // show.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    expandArrow?.rotation = 360.0f
                    visibleGamificationView()
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    expandArrow?.rotation = 180.0f
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        bottomSheetLayout?.setOnClickListener { v: View -> toggleBottomSheet(v) }

        setBottomSheetText()
    }

    fun toggleBottomSheet(v: View) {
        visibleGamificationView()
        if (bottomSheetBehavior != null && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            expandArrow?.rotation = 180.0f
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else {
            expandArrow?.rotation = 360.0f
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    private fun setBottomSheetHeight() {
        val behavior = BottomSheetBehavior.from(
            bottomSheetLayout!!
        )
        // Ignoring the gesture inset keeps the sheet's collapsed height from being raised by the
        // gesture-navigation inset.
        behavior.isGestureInsetBottomIgnored = true
    }

    @SuppressLint("SetTextI18n")
    fun setBottomSheetText() {
        if (rankData != null) {
            // A winning entry shows a medal dialog and a celebration overlay at the top. The
            // overlay takes no focus or touches and closes together with the medal dialog.
            if (rankData?.winning != null) {
                val dialog = Dialog(this)
                dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_medal)
                val rlMain = dialog.findViewById<RelativeLayout>(R.id.rlMain)
                val shareTitle = dialog.findViewById<TextView>(R.id.shareTitle)
                val shareDesc = dialog.findViewById<TextView>(R.id.shareDesc)
                val btnGotIt = dialog.findViewById<RelativeLayout>(R.id.btn_got_it)
                shareTitle.text = rankData?.winning?.title
                shareDesc.text = rankData?.winning?.description
                btnGotIt.setOnClickListener { dialog.dismiss() }
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()

                // Show Medal Animation
                medalDialog = Dialog(this)
                medalDialog?.window?.attributes?.windowAnimations = R.style.Dialogtheme
                medalDialog?.window?.setBackgroundDrawable(ColorDrawable(0))
                medalDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                medalDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                medalDialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                medalDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                medalDialog?.setContentView(R.layout.dialog_celebration_animation)
                medalDialog?.window?.setGravity(Gravity.TOP)
                val allowEnterTransitionOverlap = medalDialog?.window?.allowEnterTransitionOverlap
                medalDialog?.setCancelable(true)
                medalDialog?.setCanceledOnTouchOutside(true)
                medalDialog?.show()
                dialog.setOnDismissListener { dialog1: DialogInterface? -> medalDialog?.dismiss() }
                val ivCloseDialog = dialog.findViewById<ImageView>(R.id.iv_cross)
                ivCloseDialog.setOnClickListener { dialog.dismiss() }
            }
        }
        // The rank is wrapped in <b> and parsed as HTML, so only the number shows in bold.
        titleView?.text = HtmlCompat.fromHtml(
            resources.getString(R.string.you_are_currently_ranking,
                "<b>" + dataStoreManager.getString(PreferenceKeys.rankKey, "") + "</b>"),
            HtmlCompat.FROM_HTML_MODE_COMPACT)
        descriptionView?.text = (resources.getString(R.string.points_earned)
                + " " + dataStoreManager.getString(
            PreferenceKeys.pointsKey,
            ""
        ))
    }

    /**
     * Polls local storage every 4000 ms and shows how many items are waiting to sync. The loop
     * keeps going while either count is above zero. Because both counts start at 1, it always
     * polls at least once.
     */
    private fun setSyncIcon() {
        val syncText = syncMenuItem!!.actionView!!.findViewById<TextView>(R.id.tv_sync)
        val syncCount = syncMenuItem!!.actionView!!.findViewById<TextView>(R.id.tv_count)
        val circularLayout = syncMenuItem!!.actionView!!.findViewById<RelativeLayout>(R.id.circularLayout)
        // A new call replaces the earlier scope, so only one polling loop runs at a time.
        if (syncScope.isActive) {
            syncScope.cancel()
            syncScope = CoroutineScope(Dispatchers.IO)
        }
        syncScope.launch {
            while (syncCounts[0] + syncCounts[1] > 0) {
                pendingTasks.clear()
                pendingTasks.addAll(dataSource!!.getAllPayment(this@MenuActivityPromoter, true))
                pendingTasks.addAll(dataSource!!.getAllOrder(this@MenuActivityPromoter, true))
                pendingTasks.addAll(
                    dataSource!!.getDeliveryRelatedAllDispatchOrder(
                        this@MenuActivityPromoter,
                        true
                    )
                )
                pendingTasks.addAll(dataSource!!.getAllSalesLog(this@MenuActivityPromoter, true))
                pendingTasks.addAll(dataSource!!.getAllCampaignData(this@MenuActivityPromoter, true))
                pendingTasks.addAll(dataSource!!.getAllFeedback(this@MenuActivityPromoter, true))
                pendingTasks.addAll(
                    dataSource!!.getAllFeedbackDistributor(
                        this@MenuActivityPromoter,
                        true
                    )
                )
                pendingTasks.addAll(dataSource!!.getAllStock(this@MenuActivityPromoter, true))
                pendingTasks.addAll(dataSource!!.fetchAllTopicTrack(this@MenuActivityPromoter, true))
                pendingTasks.addAll(dataSource!!.getAllVisitNotes(this@MenuActivityPromoter, true))
                pendingTasks.addAll(dataSource!!.getAttendanceItems(this@MenuActivityPromoter, true))
                pendingTasks.addAll(dataSource!!.getTourVisitItems(this@MenuActivityPromoter, true))
                // Count [0] is the rows in FilesToUpload plus the rows in Compress_Videos. Count
                // [1] is the number of unsynced records gathered above. Example: 2 uploads, 1
                // video and 5 records give counts of 3 and 5.
                syncCounts[0] = dataSource!!.getRowCount("FilesToUpload") +
                        dataSource!!.getRowCount("Compress_Videos")
                syncCounts[1] = pendingTasks.size
                // The loop runs on Dispatchers.IO, so the text views are updated on the main
                // dispatcher.
                CoroutineScope(Dispatchers.Main).launch {
                    updateSyncCounts(syncCount, syncText)
                }
                delay(4000)
            }
        }
    }

    /**
     * tv_count shows the media count [0], and tv_sync shows the activity count [1].
     */
    private fun updateSyncCounts(syncCount: TextView, syncText: TextView) {
        syncCount.text = syncCounts[0].toString()
        syncText.text = syncCounts[1].toString()
    }

    private fun setUserProperties() {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        var role = dataStoreManager.getString(
            PreferenceKeys.userRoleKey,
            ""
        ).toString()
        // Maps the stored role code to an analytics label. Unknown codes are sent unchanged.
        if (role.equals("2", ignoreCase = true)) {
            role = "Sales_rep"
        } else if (role.equals("4", ignoreCase = true)) {
            role = "TSM"
        } else if (role.equals("5", ignoreCase = true)) {
            role = "SM"
        } else if (role.equals("1", ignoreCase = true)) {
            role = "Promoter"
        } else if (role.equals("3", ignoreCase = true)) {
            role = "Distributor"
        }
        mFirebaseAnalytics.setUserProperty("Role", role)
        val company = dataStoreManager.getString(
            PreferenceKeys.companyKey,
            ""
        ).toString()
        mFirebaseAnalytics.setUserProperty("Company", company)
    }

    /**
     * Shows the scorecard alert once per local calendar day. The date is saved only when the
     * dialog is tapped, so closing the app without tapping shows it again the same day.
     */
    private fun showScoreCardAlert() {
        val previousDate = dataStoreManager.getString(PreferenceKeys.scoreCardAlertDateKey, "")
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentDate = dateFormat.format(Date())
        if (TextUtils.isEmpty(previousDate) || currentDate != previousDate) {
            val title = getString(R.string.score_card_alert)
            val btnConfirmMessage = getString(R.string.check_now)
            val btnCancelMessage = ""
            val description = ""
            val builder = AlertDialog.Builder(this)
            val viewGroup = findViewById<ViewGroup>(android.R.id.content)
            val dialogView = LayoutInflater.from(this).inflate(R.layout.alert_common_custom_dialog, viewGroup, false)
            builder.setView(dialogView)
            val alertDialog = builder.create()
            val inset = InsetDrawable(
                resources.getDrawable(R.drawable.shape_dialog),
                80
            )
            alertDialog.window!!.setBackgroundDrawable(inset)
            alertDialog.show()
            val tvTitle = dialogView.findViewById<TextView>(R.id.tv_alert_title)
            val tvCancel = dialogView.findViewById<TextView>(R.id.tv_alert_cancel)
            val tvConfirm = dialogView.findViewById<TextView>(R.id.tv_alert_confirm)
            val tvDescription = dialogView.findViewById<TextView>(R.id.tv_alert_description)
            tvConfirm.setBackgroundResource(R.drawable.bg_orange_round_6dp)
            tvCancel.text = btnCancelMessage
            tvTitle.text = title
            tvDescription.text = description
            alertDialog.show()
            alertDialog.setCancelable(false)
            alertDialog.setCanceledOnTouchOutside(false)
            if (TextUtils.isEmpty(description)) tvDescription.visibility = View.GONE
            // The cancel label is empty, so the cancel button is hidden and confirm is the only
            // way out.
            if (TextUtils.isEmpty(btnCancelMessage)) tvCancel.visibility = View.GONE
            tvConfirm.text = btnConfirmMessage
            tvCancel.setOnClickListener {
                dataStoreManager.putString(PreferenceKeys.scoreCardAlertDateKey, currentDate)
                alertDialog.dismiss()
            }
            tvConfirm.setOnClickListener {
                dataStoreManager.putString(PreferenceKeys.scoreCardAlertDateKey, currentDate)
                alertDialog.dismiss()
            }
        }
    }

    private fun visibleGamificationView() {
        if (gamificationEnabled) {
            // setPadding takes pixels, so this leaves 156 px at the bottom of the campaign
            // section.
            campaignsLayout?.setPadding(0, 0, 0, 156)
            showVisibility(R.id.bottom_sheet)
            // Check if the dialog has already been shown
            val dialogShown: Boolean = dataStoreManager.getBoolean(PreferenceKeys.gamificationDialogShownKey, false) as Boolean
            val isClicked: Boolean = dataStoreManager.getBoolean(PreferenceKeys.gamificationDialogClickedKey, false) as Boolean
            // The intro dialog shows only while the sheet is expanded, "don't show again" has not
            // been ticked, and GAMIFICATION_DIALOG_CLICKED is false. Without the tick, it shows
            // again on the next expand.
            if (!dialogShown) {
                if (bottomSheetBehavior != null && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED && !isClicked) {
                    // Bottom sheet expanded, open dialog
                    val dialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                    dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
                    dialog.window?.setBackgroundDrawable(ColorDrawable(0x60000000))
                    dialog.setContentView(R.layout.notification_view)
                    val okButton = dialog.findViewById<Button>(R.id.button1)
                    val rules = dialog.findViewById<TextView>(R.id.tv_know_the_rules)
                    val checkboxDontShowAgain = dialog.findViewById<CheckBox>(R.id.cb_dont_show)
                    okButton.setOnClickListener { onGamificationDialogOk(checkboxDontShowAgain, dialog) }
                    rules.setOnClickListener {
                        val rulesIntent = Intent(this, GamificationWebViewActivity::class.java)
                        rulesIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        startActivity(rulesIntent)
                    }
                    dialog.show()
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                }
            }
        } else {
            hideVisibility(R.id.bottom_sheet)
        }
    }

    private fun onGamificationDialogOk(checkboxDontShowAgain: CheckBox, dialog: Dialog) {
        if (checkboxDontShowAgain.isChecked) {
            dataStoreManager.putBoolean(PreferenceKeys.gamificationDialogShownKey, true)
        }
        dialog.dismiss()
    }

    private fun openInventory() {
        val inventoryIntent = Intent(this, ViewRetailerStockSummaryActivity::class.java)
        inventoryIntent.putExtra("retailer", retailer)
        startActivity(inventoryIntent)
    }

    private fun hasValidLocation(retailer: Retailer): Boolean {
        return (!TextUtils.isEmpty(retailer.latitude)
                && !TextUtils.isEmpty(retailer.longitude)
                && !retailer.latitude.equals("null", ignoreCase = true)
                && !retailer.longitude.equals("null", ignoreCase = true)
                && retailer.latitude.toDouble() != 0.0
                && retailer.longitude.toDouble() != 0.0)
    }

    override fun notifyFailurePasser1(productCategories: ArrayList<SkuCategory>) {}
    override fun notifyLowNetworkPasser1(products: ArrayList<SkuCategory>) {}
    override fun notifyDataPasser2(products: ArrayList<BrandsBean>) {}
    override fun notifyFailurePasser2(products: ArrayList<BrandsBean>) {}
    override fun notifyDataPasser1(products: ArrayList<SkuCategory>) {}
    override fun notifyDataPasser(dataRoutes: ArrayList<DataRoute>) {}
    override fun notifyFailurePasser(dataRoutes: ArrayList<DataRoute>) {}
    override fun notifyLowNetworkPasser(dataRoutes: ArrayList<DataRoute>) {}
    override fun sendmessage(string: String) {}
    /**
     * A null RankData keeps the previous value. The texts are still refreshed on the UI thread.
     */
    override fun sendObject(any: Any?) {
        val data = any as RankData?
        if (data != null) {
            rankData = data
        }
        runOnUiThread { setBottomSheetText() }
    }

    fun onRequestCorrectionClick(alertDialogVerification: AlertDialog, view: View?) {
                if (correctionType == "request_correction_mobile") {
                    val mobileCorrection: DialogFragment = RequestCorrectionDialog.newInstance("request_correction_mobile_fromDashboard", mobileNumber, alertDialogVerification)
                    mobileCorrection.setCancelable(false)
                    mobileCorrection.show(supportFragmentManager, "")
                } else if (correctionType == "request_correction_email") {
                    val emailCorrection: DialogFragment = RequestCorrectionDialog.newInstance("request_correction_email_fromDashboard", emailAddress, alertDialogVerification)
                    emailCorrection.setCancelable(false)
                    emailCorrection.show(supportFragmentManager, "")
                }
                // hide keeps the dialog instance alive instead of dismissing it. That same
                // instance is handed to RequestCorrectionDialog.
                alertDialogVerification.hide()
    }

    fun updateCheckInButtons() {
        if (Utils.getInstance().getCheckedInCustomer(this) != null) {
            checkInButton?.visibility = View.GONE
            checkOutButton?.visibility = View.VISIBLE
        } else {
            checkInButton?.visibility = View.VISIBLE
            checkOutButton?.visibility = View.GONE
        }
    }

    /**
     * Online, the day's activity is requested, and the reply comes back through notifyData(Any).
     * Offline with no customer checked in, the last computed total is shown. Offline with a
     * customer checked in, the live timer runs from the last known total.
     */
    fun fetchAttendance() {
        if (DBManager.isNetworkConnected(this)) {
            DBManagerKotlin.getMyActivity(this, currentDate, "23,24")
        } else if (Utils.getInstance().getCheckedInCustomer(this) == null) {
            totalActiveTimeView?.text = elapsedTimeText
        } else {
            Utils.getInstance().startTimerWithTotal(this, totalActiveTimeView, currentTimeView, elapsedSeconds)
        }
    }

    fun setCheckInMode() {
        checkInOutButtonView?.text = getString(R.string.check_in_text3)
        checkInOutButtonView?.background = getDrawable(R.drawable.bg_green_ripple_effect)
        checkedIn = true
    }

    /**
     * Locale.US keeps the request date in ASCII digits whatever the device locale is.
     */
    fun updateCurrentDate() {
        val mDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val calendar = GregorianCalendar()
        currentDate = mDateFormat.format(Date(calendar.timeInMillis))
    }

    /**
     * An empty s shows the attendance timeline. A non-empty s shows a prompt telling the user to
     * check in before that action. With no network, the timeline is replaced by the no-internet
     * text in both cases.
     */
    fun showCheckInDialog(s: String) {
        if (Utils.getInstance().getCheckedInCustomer(this) != null) {
            currentTimeLayout?.visibility = View.VISIBLE
            val checkedInCustomer = Utils.getInstance().getCheckedInCustomer(this)
            // totalSeconds is the time since the stored check-in, rounded down to whole seconds.
            totalSeconds = (System.currentTimeMillis() - checkedInCustomer!!.checkedInMillis) / 1000
        } else {
            totalActiveTimeView?.text = elapsedTimeText
            currentTimeLayout?.visibility = View.GONE
        }
        val slideUp = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)
        dialogMainLayout?.startAnimation(slideUp)
        dialogMainLayout?.visibility = View.VISIBLE
        dialogMainLayout?.isClickable = true
        dialogMainLayout?.isFocusable = true
        if (s.isNotEmpty()) {
            // An activity needs a check-in first: show the prompt instead of the time list
            checkInDateView?.text = getString(R.string.oops)
            activeTimeLayout?.visibility = View.GONE
            currentTimeLayout?.visibility = View.GONE
            checkinTimeList?.visibility = View.GONE
            checkInDialogLayout?.visibility = View.VISIBLE
            var heading = ""
            val sentence: String
            if (s == getString(R.string.log_sales)) {
                heading = getString(R.string.checkin_heading_promotor) + " " + getString(R.string.log_the_sales)
                sentence = getString(R.string.checkin_sentence_promotor) + " " + getString(R.string.log_the_sales)
            } else if (s == getString(R.string.take_stock)) {
                heading = getString(R.string.checkin_heading_promotor) + " " + getString(R.string.take_the_stock)
                sentence = getString(R.string.checkin_sentence_promotor) + " " + getString(R.string.take_the_stock)
            } else if (s == getString(R.string.submit_feedback)) {
                heading = getString(R.string.checkin_heading_promotor) + " " + getString(R.string.take_the_feedback)
                sentence = getString(R.string.checkin_sentence_promotor) + " " + getString(R.string.take_the_feedback)
            } else if (s == getString(R.string.report_vm)) {
                heading = getString(R.string.checkin_heading_promotor) + " " + getString(R.string.report_the_campaign)
                sentence = getString(R.string.checkin_sentence_promotor) + " " + getString(R.string.report_the_campaign)
            } else {
                sentence = ""
            }
            dialogHeadingView?.text = heading
            dialogSentenceView?.text = sentence
        } else {
            checkInDialogLayout?.visibility = View.GONE
            if (Utils.getInstance().getCheckedInCustomer(this) != null) {
                activeTimeLayout?.visibility = View.VISIBLE
                currentTimeLayout?.visibility = View.VISIBLE
            } else {
                activeTimeLayout?.visibility = View.VISIBLE
                currentTimeLayout?.visibility = View.GONE
            }
            checkinTimeList?.visibility = View.VISIBLE
            noInternetView?.visibility = View.GONE
        }
        // This runs after both branches, so losing the network always hides the timeline, even
        // though the branch above made it visible.
        if (!DBManager.isNetworkConnected(this)) {
            activeTimeLayout?.visibility = View.GONE
            checkinTimeList?.visibility = View.GONE
            noInternetView?.visibility = View.VISIBLE
        }
        slideUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // The panel button starts check-in only after the slide-up ends, so a tap during
                // the animation does nothing new.
                checkInOutButtonView?.setOnClickListener {
                    startActivity(Intent(this@MenuActivityPromoter, CheckInActivity_Promotor::class.java))
                }
            }

            // Both header buttons are hidden while the panel is open. onResume and
            // updateCheckInButtons show the right one again.
            override fun onAnimationStart(animation: Animation) {
                checkInButton?.visibility = View.GONE
                checkOutButton?.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    override fun setChartData(attendanceDetails: Any?) {
        // the master-data fetch started here also hands its invoice templates to this receiver; only the activity answer is shown
        val myActivityResponse = attendanceDetails as? MyActivityResponse ?: return
        runOnUiThread { handleAttendanceResponse(myActivityResponse) }
    }

    @SuppressLint("SimpleDateFormat")
    fun handleAttendanceResponse(activityResponse: MyActivityResponse) {
        checkinList = activityResponse.checkin
        checkoutList = activityResponse.checkout
        // Only a check-in that has a check-out with the same id adds to the total. A check-in that
        // is still open adds nothing here. Its running time is added later by startActiveTimer,
        // starting from elapsedSeconds. Example: the pairs 09:00:00–10:30:00 and 11:00:00–11:15:30
        // give 5400 + 930 = 6330 seconds.
        val simpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        var totalDurationInSeconds: Long = 0

        // Calculate the total duration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var totalDuration = java.time.Duration.ZERO
            for (checkin: AttendenceActivity in checkinList!!) {
                val id = checkin.id
                val correspondingCheckout =
                    checkoutList!!.firstOrNull { checkout -> checkout.id == id }
                if (correspondingCheckout != null) {
                    val checkinTime =
                        simpleDateFormat.parse(checkin.activity_time)?.toInstant()
                    val checkoutTime =
                        simpleDateFormat.parse(correspondingCheckout.activity_time)
                            ?.toInstant()
                    if (checkinTime != null && checkoutTime != null) {
                        val duration = java.time.Duration.between(checkinTime, checkoutTime)
                        totalDuration = totalDuration.plus(duration)
                    }
                }
            }
            totalDurationInSeconds = totalDuration.seconds
        } else {
            // Before API 26 each pair is cut to whole seconds on its own, so sub-second parts are
            // dropped once per pair. The java.time branch drops them once, for the total. The two
            // branches can therefore differ by under a second for each pair.
            for (checkin: AttendenceActivity in checkinList!!) {
                val id = checkin.id
                val correspondingCheckout =
                    checkoutList!!.firstOrNull { it.id == id }
                if (correspondingCheckout != null) {
                    val checkinTime = simpleDateFormat.parse(checkin.activity_time)?.time
                    val checkoutTime =
                        simpleDateFormat.parse(correspondingCheckout.activity_time)?.time

                    if (checkinTime != null && checkoutTime != null) {
                        totalDurationInSeconds += (checkoutTime - checkinTime) / 1000
                    }
                }
            }
        }
        // Example: 6330 seconds gives 1 hour, 45 minutes and 30 seconds, which shows as 01:45:30.
        // Hours are not wrapped at 24, so 90000 seconds shows as 25:00:00.
        val totalHours = totalDurationInSeconds / 3600
        val totalMinutes = totalDurationInSeconds % 3600 / 60
        val totalSeconds: Long = totalDurationInSeconds % 60
        // elapsedSeconds holds the closed-pair total. The offline path in fetchAttendance and the
        // live timer both start from it, so it has to be set before either runs.
        elapsedSeconds = totalDurationInSeconds
        elapsedTimeText = String.format(
            Locale.US,
            "%02d:%02d:%02d",
            totalHours,
            totalMinutes,
            totalSeconds
        )
        if (Utils.getInstance().getCheckedInCustomer(this) == null) {
            totalActiveTimeView?.text = elapsedTimeText
        } else {
            Utils.getInstance().startTimerWithTotal(this, totalActiveTimeView, currentTimeView, elapsedSeconds)
        }
        // Rows are built oldest pair first, with the check-out before the check-in, and the whole
        // list is then reversed. Example: for pairs (in1, out1) and (in2, out2), the built list is
        // out1, in1, out2, in2. Shown, it becomes in2, out2, in1, out1. When there are more
        // check-outs than check-ins, no row is added and the list stays empty.
        attendanceList.clear()
        if (checkinList != null) {
            if (checkinList!!.size == checkoutList!!.size) {
                for (i in 0 until checkinList!!.size) {
                    var checkOutTime: String = checkoutList!![i].activity_time
                    checkOutTime = formatTime12h(checkOutTime)
                    attendanceList.add(AttendenceListModel(checkOutTime, getString(R.string.text_activity_checkout), false))
                    var checkInTime: String = checkinList!![i].activity_time
                    checkInTime = formatTime12h(checkInTime)
                    attendanceList.add(AttendenceListModel(checkInTime, getString(R.string.text_activity_checkin), false))
                }
            } else if (checkinList!!.size > checkoutList!!.size) {
                // More check-ins than check-outs means the last check-in is still open. A "-:-"
                // check-out placeholder goes first so that, after the reverse, it sits at the end
                // of the list.
                attendanceList.add(AttendenceListModel("-:-", getString(R.string.text_activity_checkout), false))
                for (k in 0 until checkoutList!!.size) {
                    var checkInTime: String = checkinList!![k].activity_time
                    checkInTime = formatTime12h(checkInTime)
                    attendanceList.add(AttendenceListModel(checkInTime, getString(R.string.text_activity_checkin), false))
                    var checkOutTime: String = checkoutList!![k].activity_time
                    checkOutTime = formatTime12h(checkOutTime)
                    attendanceList.add(AttendenceListModel(checkOutTime, getString(R.string.text_activity_checkout), false))
                }
                var checkInTime: String = checkinList!![checkinList!!.size - 1].activity_time
                checkInTime = formatTime12h(checkInTime)
                attendanceList.add(AttendenceListModel(checkInTime, getString(R.string.text_activity_checkin), false))
                // The bullet is set on index 1 before the reverse. With at least one closed pair,
                // that is the first check-in, which ends up second from the end. With no closed
                // pair, it is the open check-in, which ends up first.
                attendanceList[1].isBulletPoint = true
            }
        }
        Collections.reverse(attendanceList)
        checkinTimeList?.layoutManager =
            LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            )
        checkinAdapter =
            AttendanceAdapter(
                attendanceList,
                this
            )
        // A DotDividerDecoration is added on every attendance response. The RecyclerView keeps each
        // one it is given.
        checkinTimeList?.addItemDecoration(DotDividerDecoration(this, R.color.divider_color, 5F, 22F))
        checkinTimeList?.adapter = checkinAdapter
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" value into a 12-hour clock time. Example: a value whose time
     * part is 14:05:00 gives "02:05 PM". A string in any other shape makes parse throw
     * ParseException.
     */
    fun formatTime12h(attendanceTime: String): String {
        val inputFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val outputFormat = SimpleDateFormat("hh:mm a", Locale.US)
        val timeValue = inputFormat.parse(attendanceTime)
        return outputFormat.format(timeValue).uppercase(Locale.getDefault())
    }

    /**
     * PagerSnapHelper is attached only once, because attaching it to a RecyclerView that already
     * has a fling listener throws IllegalStateException. Each call adds another
     * CircleIndicatorDecoration.
     */
    fun setPromotedCampaignAdapter() {
        promotedCampaignsList?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        promotedCampaignAdapter = PromotedCampaignAdapter(promotedCampaigns, this, visibleActionSet)
        promotedCampaignsList?.addItemDecoration(CircleIndicatorDecoration())
        if (pagerSnapHelper == null) {
            pagerSnapHelper = PagerSnapHelper()
            pagerSnapHelper!!.attachToRecyclerView(promotedCampaignsList)
        }
        promotedCampaignsList?.adapter = promotedCampaignAdapter
    }

    /**
     * On success, the list is replaced by the result and the empty-state text is shown when
     * nothing came back. On failure or low network, the shimmer stops and the previous list stays.
     */
    private fun promotedCampaignsCallback(campaignId: Int): DataNotifier<PromotedCampaignModel> =
        object : DataNotifier<PromotedCampaignModel> {
            override fun notifyData(list: ArrayList<PromotedCampaignModel>) {
                shimmerLayout?.stopShimmerAnimation()
                promotedCampaigns.clear()
                promotedCampaigns.addAll(list)
                setPromotedCampaignAdapter()
                if (promotedCampaigns.isEmpty()) {
                    promotedCampaignsList?.visibility = View.GONE
                    noDataView?.visibility = View.VISIBLE
                } else {
                    promotedCampaignsList?.visibility = View.VISIBLE
                    noDataView?.visibility = View.GONE
                }
            }

            override fun notifyFailure(list: ArrayList<PromotedCampaignModel>) {
                shimmerLayout?.stopShimmerAnimation()
            }

            override fun notifyLowNetwork(list: ArrayList<PromotedCampaignModel>) {
                shimmerLayout?.stopShimmerAnimation()
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When 19999 comes back as both the request code and the result code, campaigns marked
        // submit_once "1" are dropped and the list is fetched again. data must then be non-null,
        // because of data!!.
        if (requestCode == 19999 && resultCode == 19999) {
            var submitOnceFound = false
            for (model in promotedCampaigns) {
                Log.d("getCampaignData", "onActivityResult: ")
                if (model.submit_once != null && model.submit_once.equals("1", ignoreCase = true)) {
                    submitOnceFound = true
                    break
                }
            }
            if (submitOnceFound) {
                promotedCampaigns.removeIf { it.submit_once.equals("1", ignoreCase = true) }
                val campaignId = data!!.getIntExtra("CID", 0)
                DBManagerKotlin.getPromotedCampaigns(this, promotedCampaignsCallback(campaignId))
            }
        }
    }

    /**
     * The first back press only shows a hint. A second press closes the whole task. onResume
     * clears the flag, so the hint returns after leaving and coming back.
     */
    override fun onBackPressed() {
        if (!backPressedOnce) {
            Utils.getInstance().showShortToast(this, getString(R.string.press_again))
            backPressedOnce = true
        } else {
            finishAffinity()
        }
    }

    /**
     * The notification icon must be a LayerDrawable for the badge. Any exception is only printed,
     * which leaves notificationBadge null. notifyData and refreshNotificationBadge check for null
     * before using it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            val menuInflater = menuInflater
            menuInflater.inflate(R.menu.notification_with_couter, menu)
            //To hide top notification bell
            menu.findItem(R.id.action_notifications).isVisible = false
            val menuNotification = menu.findItem(R.id.action_notification_blacks)
            syncMenuItem = menu.findItem(R.id.action_sync)
            syncMenuItem?.setActionView(R.layout.layout_sync_promoter)
            // setSyncIcon must run after the action view is set, because it reads the count views
            // from it.
            setSyncIcon()
            syncMenuItem?.actionView!!.setOnClickListener { showSyncDialog() }
            menuNotification.isVisible = true
            notificationBadge = menuNotification.icon as LayerDrawable
            notificationCount = SQLiteDataSource.getInstance(MySQLiteHelper(this)).seenNofiticationCount
            BadgeUtils.setBadgeCount(this, notificationBadge!!, notificationCount, -1)
        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * A manual sync of all unsynced records starts only when several things hold: no sync is
     * running, the network is available, and the last poll found pending records. pendingTasks
     * stays empty until the first poll has finished.
     */
    private fun showSyncDialog() {
        syncDialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        syncDialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
        syncDialog!!.window!!.setBackgroundDrawable(ColorDrawable(0x60000000))
        syncDialog!!.setContentView(R.layout.dialog_sync_activity)
        syncDialog!!.setCancelable(true)
        syncDialog!!.setCanceledOnTouchOutside(false)
        val continueLayout = syncDialog!!.findViewById<RelativeLayout>(R.id.rl_continue)
        setSyncDialog()
        // Manual sync is tagged task type 999 and uses background service slot 2. Both values are
        // passed through unchanged.
        if (!ActivitySyncService.syncInProgress && Utils.getInstance().isOnline(this) && pendingTasks.size != 0) {
            val bundle = Bundle()
            val syncPreferences = DataStoreManager.getInstance(this, "PreferencesBeatRoute")
            val syncIntent = Intent("com.gz.vitalwires.ActivitySyncService")
            bundle.putString("Username", syncPreferences.getString(PreferenceKeys.userNameKey, ""))
            bundle.putString("notificationID", syncPreferences.getString(PreferenceKeys.notificationIdStringKey, ""))
            bundle.putInt("task_type", 999)
            bundle.putString("sync_type", "manual_sync")
            bundle.putString("list_type", "all_unsync")
            syncIntent.putExtras(bundle)
            Utils.getInstance().startSyncService(this, 2, syncIntent)
        }
        checkIfFIlePendingToUpload()
        stopTransferServiceIfUploadDone()
        // Upload resumption and service stopping run before the dialog appears, so it opens with
        // the transfer state already settled.
        syncDialog!!.show()
        if (!Utils.getInstance().isOnline(this)) {
            showToast(getString(R.string.toastNoNetwork))
        }
        continueLayout.setOnClickListener { syncDialog!!.dismiss() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_notification_blacks) {
            val notificationIntent = Intent(
                applicationContext,
                NotificationListActivity::class.java
            )
            val action = "notification_bell_clicked"
            Utils.getInstance().logAnalyticsRole(this, action)
            startActivity(notificationIntent)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPermissionDenied(requestCode: Int) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode)
    }

    /**
     * Directions open only for request 103, and only after a tap on the map icon set the pending
     * flag.
     */
    override fun onPermissionGranted(requestCode: Int) {
        if (requestCode == 103) {
            if (locationPermissionPending) {
                val locationIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?daddr=" + retailer?.latitude + "," + retailer?.longitude)
                )
                startActivity(locationIntent)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        //To change check-in and check-out button state
        if (Utils.getInstance().getCheckedInCustomer(this) == null) {
            checkInButton?.visibility = View.VISIBLE
            checkOutButton?.visibility = View.GONE
        } else {
            checkOutButton?.visibility = View.VISIBLE
            checkInButton?.visibility = View.GONE
        }
        if (visibleActionSet.contains(
                getString(R.string.report_vm)
            ) && Utils.getInstance()
                .getCheckedInCustomer(this@MenuActivityPromoter) == null
        ) {
            campaignsViewAllButton?.alpha = 0.5f
        } else {
            campaignsViewAllButton?.alpha = 1.0f
        }
        Utils.getInstance().pushPendingRetailer(this)

        val schedulerDeeplinkId = dataStoreManager.getString(
            PreferenceKeys.scheduleIdKey,
            ""
        )
        // A stored schedule id opens its detail screen once, and the id is then cleared.
        if (!TextUtils.isEmpty(schedulerDeeplinkId)) {
            val schedulerDetailsIntent = Intent(this, MyScheduleDetailActivity::class.java)
            schedulerDetailsIntent.putExtra("s_id", schedulerDeeplinkId)
            startActivity(schedulerDetailsIntent)
            dataStoreManager.putString(PreferenceKeys.scheduleIdKey, "")
        }
        sideMenuAdapter?.notifyDataSetChanged()
        promotedCampaignAdapter?.notifyDataSetChanged()
        // Resetting here means a back press always needs a second press after the screen returns.
        backPressedOnce = false
        Utils.getInstance().sendTracking("MenuActivityPromoter", this)
        DBManager.setCurrentActivity(this)
        // The menu is built on its own for the first resume. Later resumes rebuild it so the badge
        // and sync counters refresh.
        if (!firstResume) {
            try {
                invalidateOptionsMenu()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        firstResume = false
        // When TransferService is not running and downloads are queued, only the first queued file
        // is handled. Status "0" starts the file and sets its status to "1". Status "1" resumes
        // it. Any other status starts nothing.
        if (!isMyServiceRunning(TransferService::class.java)) {
            if (dataSource!!.getRowCount("FilesToDownload") > 0) {
                val file = dataSource!!.firstFileToDownload
                if (file.status.equals("0", ignoreCase = true)) {
                    val downloadIntent = Intent(this, ContentDownloadService::class.java)
                    downloadIntent.putExtra("serverPath", file.serverPath)
                    downloadIntent.putExtra("path", file.path)
                    startService(downloadIntent)
                    dataSource!!.updateFileToDownloadStatus(file.serverPath, "1")
                } else if (file.status.equals("1", ignoreCase = true)) {
                    val resumeDownloadIntent = Intent(this, ContentDownloadService::class.java)
                    resumeDownloadIntent.putExtra("serverPath", file.serverPath)
                    resumeDownloadIntent.putExtra("path", file.path)
                    resumeDownloadIntent.putExtra("resume", true)
                    resumeDownloadIntent.setPackage(packageName)
                    startService(resumeDownloadIntent)
                }
                val resumeDownloadIntent = Intent(this, ContentDownloadService::class.java)
                resumeDownloadIntent.putExtra("resume", true)
                // Request code 2345 with an equal intent identifies this alarm. Setting it again
                // replaces the earlier alarm instead of adding a second one. FLAG_IMMUTABLE is
                // required on API 31 and above.
                val pendingIntent = PendingIntent.getService(this, 2345, resumeDownloadIntent,
                    PendingIntent.FLAG_IMMUTABLE)
                val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
                // Repeats every 60000 ms (one minute). The delivery times are counted in elapsed
                // time since boot.
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 30000L, 60000L, pendingIntent)
            }
        }
        checkIfFIlePendingToUpload()
        stopTransferServiceIfUploadDone()

        UtilsKotlin.checkEncryption()

        //For Compress Video
        val rowcount = dataSource!!.getRowCount("Compress_Videos")

        // Pending video compressions are restarted on every resume.
        if (rowcount > 0) {
            UtilsKotlin.startCompressingVideo(
                AppController.appContext
            )
        }

        // Clears the flag that skipped the biometric prompt, so it applies only to the launch that
        // set it.
        DBManager.is_otp_arrived = false
        // Both counts go back to 1 so that the next setSyncIcon call polls at least once. When the
        // counts have already reached zero, the loop has ended, so without this reset the figures
        // would not refresh. setSyncIcon runs from onCreateOptionsMenu, which is requested again
        // by invalidateOptionsMenu above.
        if (syncMenuItem != null) {
            syncCounts[0] = 1
            syncCounts[1] = 1
        }
    }

    override fun notifyFailure(list: ArrayList<NotificationBean>, i: Int) {}
    override fun notifyLowNetwork(list: ArrayList<NotificationBean>, i: Int) {}

    /**
     * Leaving the screen hides the check-in panel and stops its timer. Returning shows the plain
     * header buttons again.
     */
    public override fun onStop() {
        super.onStop()
        dialogMainLayout?.visibility = View.GONE
        timer?.cancel()
    }

    fun setSyncDialog() {
        val layoutActivityCounter = syncDialog!!.findViewById<RelativeLayout>(R.id.rl_activity)
        val layoutMediaCounter = syncDialog!!.findViewById<RelativeLayout>(R.id.rl_media)
        val iconActivitySync = syncDialog!!.findViewById<ImageView>(R.id.ic_activity_sync)
        val iconMediaSync = syncDialog!!.findViewById<ImageView>(R.id.ic_media_sync)
        val textActivityCount = syncDialog!!.findViewById<TextView>(R.id.tv_activityCount)
        val textMediaCount = syncDialog!!.findViewById<TextView>(R.id.tv_mediaCount)
        val textSyncing = syncDialog!!.findViewById<TextView>(R.id.syncText)
        val textSyncBackground = syncDialog!!.findViewById<TextView>(R.id.tv_sync_background)
        val textBtnContinue = syncDialog!!.findViewById<TextView>(R.id.tv_continue)
        val layoutBtnContinue = syncDialog!!.findViewById<RelativeLayout>(R.id.rl_continue)
        // A counter row is hidden when its count is zero. Offline, the dialog switches to the
        // failed text and a retry label.
        if (syncCounts[0] == 0) {
            layoutMediaCounter.visibility = View.GONE
        } else {
            layoutMediaCounter.visibility = View.VISIBLE
            textMediaCount.text = syncCounts[0].toString()
        }

        if (syncCounts[1] == 0) {
            layoutActivityCounter.visibility = View.GONE
        } else {
            layoutActivityCounter.visibility = View.VISIBLE
            textActivityCount.text = syncCounts[1].toString()
        }

        if (Utils.getInstance().isOnline(this)) {
            iconActivitySync.visibility = View.VISIBLE
            iconMediaSync.visibility = View.VISIBLE
            textSyncBackground.visibility = View.VISIBLE
            textSyncing.setText(R.string.btn_activity_syncing)
            textSyncing.setTextColor(getColor(R.color.black))
            layoutBtnContinue.background = getDrawable(R.drawable.bg_white_round_orange_border)
            textBtnContinue.setText(R.string.continue_work)
            textBtnContinue.setTextColor(getColor(R.color.color_primary_orange))
        } else {
            iconActivitySync.visibility = View.GONE
            iconMediaSync.visibility = View.GONE
            textSyncBackground.visibility = View.GONE
            textSyncing.setText(R.string.syncing_failed)
            textSyncing.setTextColor(getColor(R.color.status_not))
            layoutBtnContinue.background = getDrawable(R.drawable.bg_orange_corner_12dp)
            textBtnContinue.setText(R.string.retry)
            textBtnContinue.setTextColor(getColor(R.color.window_background))
        }
    }

    /**
     * Uploads follow the same status rules as downloads: "0" starts the first queued file, "1"
     * resumes it. A resume worker is scheduled whenever files are still queued.
     */
    fun checkIfFIlePendingToUpload() {
        if (!isMyServiceRunning(TransferService::class.java)) {
            if (dataSource!!.getRowCount("FilesToUpload") > 0) {
                val firstFileToUpload = dataSource!!.firstFileToUpload
                if (firstFileToUpload.status.equals("0", ignoreCase = true)) {
                    startUploadWorker(this, firstFileToUpload)
                } else if (firstFileToUpload.status.equals("1", ignoreCase = true)) {
                    resumeUploadWorker(this, firstFileToUpload)
                }
                setWorkertoResumeUpload(this)
            }
        }
    }

    /**
     * On newer Android versions, getRunningServices reports only this app's own services.
     * TransferService runs as part of this app.
     */
    override fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (info in activityManager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == info.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * When no upload is left, the transfer service stops. The resume alarm is cancelled with
     * request code 1234. cancel matches only a PendingIntent with the same request code and an
     * equal intent.
     */
    fun stopTransferServiceIfUploadDone() {
        if (isMyServiceRunning(TransferService::class.java)) {
            if (dataSource!!.getRowCount("FilesToUpload") == 0) {
                stopService(Intent(this, TransferService::class.java))
                val intent = Intent(this, ResumeDocUploadBroadcast::class.java)
                intent.putExtra("resume", true)
                val pendingIntent = PendingIntent.getBroadcast(
                    this, 1234, intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(pendingIntent)
            }
        }
    }

    override fun onTaskResult(
        preSignedS3URL: Any?,
        serverPath: Task?,
        localPath: ImageHolder?,
        imageId: String?
    ) {
        val signedURL = preSignedS3URL as String?
        if (!TextUtils.isEmpty(signedURL)) {
            if (signedURL != null) {
                // The signed URL is cached under the retailer id. A placeholder is shown first, so
                // a failed load leaves the default icon.
                checkedInNames[retailer!!.id] = signedURL
                try {
                    addressImage?.setImageDrawable(
                        resources.getDrawable(R.drawable.ic_customer_l)
                    )
                    val imageLoader = ImageLoaderHelper(this)
                    imageLoader.setImageListener(NoOpImageListener())
                    imageLoader.loadImage(signedURL, addressImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                    addressImage?.setImageDrawable(
                        resources.getDrawable(R.drawable.ic_customer_l)
                    )
                }
                retailer!!.preSignedS3URL = signedURL
            } else {
                addressImage!!.setImageDrawable(
                    resources.getDrawable(R.drawable.ic_customer_l)
                )
            }
        }
    }
}
