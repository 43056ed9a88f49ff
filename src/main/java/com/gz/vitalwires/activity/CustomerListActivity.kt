package com.gz.vitalwires.activity

import android.Manifest
import com.gz.vitalwires.RetailerCreateKt
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.PorterDuff
import android.location.Location
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gz.vitalwires.AppController
import com.gz.vitalwires.MyScheduledListActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailersViewActivity
import com.gz.vitalwires.ScheduleMeetingActivity
import com.gz.vitalwires.dao.Configuration
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.RetailerStatus
import com.gz.vitalwires.dao.SubtypeCountDao
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.dao.TeamUserData
import com.gz.vitalwires.dao.UserFilterRequest
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.fragment.CustomerTargetFragment
import com.gz.vitalwires.fragment.ItemFragment
import com.gz.vitalwires.fragment.SubtypeListFragment
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import com.gz.vitalwires.location.LocationProviderAlgorithmForList
import com.gz.vitalwires.viewmodels.CustomerViewModel

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Stack

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ActivityCustomerListBinding
import unnamed.ActivityFilterBinding
import com.gz.vitalwires.BaseActivity2 as BaseActivity
import unnamed.ImageHolder
import unnamed.ActivityCallbacks
import unnamed.Consumer2
import unnamed.PreferenceKeys
import unnamed.SubtypeSelectAdapter
import unnamed.TaskCallback
import unnamed.TeamUserAdapter
import unnamed.TeamUserLoader

class CustomerListActivity : BaseActivity(), OnMapReadyCallback, TaskCallback {

    private var optionsMenu: Menu? = null
    private var targetDeadlineDay: String? = null
    private var isTargetFeatureEnabled: Boolean = false
    private var isWithinTargetPeriod: Boolean = false
    private var isTargetSettingEnabled: Boolean = false
    var showAllCustomersButton: Boolean = false
    var showUnassignedButton: Boolean = false
    var isTargetUploading: Boolean = false
    private var currentDay: String? = null
    private var targetDeadlineMonth: String? = null
    private lateinit var preferences: DataStoreManager
    private var targetUpdatedFor: String? = null
    private var teamMemberName: String? = null
    lateinit var binding: ActivityCustomerListBinding
    private var fromSchedule: Boolean = false
    private var fromNotification: Boolean = false
    private var subtypeFragment: SubtypeListFragment? = null
    private var itemFragment: ItemFragment? = null
    private var targetFragment: CustomerTargetFragment? = null
    var googleMap: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null
    private var currentUser: TeamUserData? = null
    private var lastLocation: Location? = null
    private val locationTracker by lazy { LocationProviderAlgorithmForList(this) }
    /**
     * Normal customer markers keyed by retailer id, rebuilt on every plot.
     */
    var markerMap = HashMap<String, Marker>()
    private var selectedMarker: Marker? = null
    private var previousMarker: Marker? = null
    private var subtypeDialog: BottomSheetDialog? = null
    /**
     * Stack of open team sheets, so nested sheets can be closed together.
     */
    private var teamDialogs = Stack<BottomSheetDialog>()
    private var selectedRetailer: Retailer? = null
    var markerCount: Int = 0
    private var jobObserver: RetrofitJobCancelOberver? = null
    private var mapJob: Job? = null
    private var hasCustomerData: Boolean = false
    var retailerCreateEnabled: Boolean = false
    private var teamId: String = ""
    /**
     * -2 stands for all subtypes throughout this class.
     */
    private var subtypeId: Int = -2
    private val sheetHeightRatios = floatArrayOf(0.2f, 0.3f, 0.4f, 0.5f, 0.6f)
    val customerViewModel: CustomerViewModel by lazy { ViewModelProvider(this)[CustomerViewModel::class.java] }
    private var menuVisible: Boolean = true

    private val subtypeCallback = object : ActivityCallbacks {
        override fun sendObject(`object`: Any?) {
            val o = `object` as Int?
            // A null value throws here. -3 is stored as -2, the "all subtypes" id, but the raw -3
            // is still passed on so handleSubtypeSelection can replace the container instead of
            // stacking the list on it.
            subtypeId = o!!
            if (o == -3) {
                subtypeId = -2
            }
            customerViewModel.selectedSubType.postValue(subtypeId)
            handleSubtypeSelection(o)
        }

        override fun sendmessage(s: String?) {}
    }

    private val statusPasser = object : Consumer2<RetailerStatus?> {
        override fun sendObject(o: RetailerStatus?) {
            if (o != null) {
                CoroutineScope(Dispatchers.Main).launch {
                    passStatus(o)
                }
            }
        }

        override fun sendmessage(s: String?) {}
    }

    private val filterCallback = object : ActivityCallbacks {
        override fun sendObject(`object`: Any?) {
            val o = `object` as Boolean
            hasCustomerData = o
            if (o) {
                showMapFragment()
            } else {
                hideMap()
            }
        }

        override fun sendmessage(s: String?) {}
    }

    internal val teamCallback = object : ActivityCallbacks {
        override fun sendObject(`object`: Any?) {
            val o = `object` as TeamUserData
            showTeamDialog(o)
        }

        override fun sendmessage(s: String?) {}
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityCustomerListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fromSchedule = intent.getBooleanExtra("fromSchedule", false)
        fromNotification = intent.getStringExtra("FromScreen") == "from_notification"
        targetUpdatedFor = intent.getStringExtra("target_updated_for")
        teamMemberName = intent.getStringExtra("target_updated_for_name")

        getConfigurationsList()
        // The first "reailer_create" entry decides the setting, and any value other than "false"
        // enables it. checkRetailerCreate runs again on every emission.
        viewModel.configurations!!.observe(this) { list: ArrayList<Configuration> ->
            for (configuration in list) {
                if (configuration.feature_id == "reailer_create") {
                    retailerCreateEnabled = configuration.value != "false"
                    break
                }
            }
            checkRetailerCreate()
        }

        val retailerLabel = AppController.getInstance().getRetailerLabel()
        val item =
            if (fromSchedule) getString(R.string.text_empty_route) + " " + retailerLabel else retailerLabel

        preferences =
            DataStoreManager.getInstance(this, "PreferencesBeatRoute").also {
                teamId = it.getString(PreferenceKeys.loggedInUserIdKey, "").toString()
            }

        isTargetFeatureEnabled = preferences.getBoolean(PreferenceKeys.visitTargetEnabledKey, false) == true

        initToolBarNew(this, item, null, R.color.teamtextcolor, 0)

        jobObserver = RetrofitJobCancelOberver()
        lifecycle.addObserver(jobObserver!!)

        // With BeatRouteThree "2" there is no team switching. Otherwise the current user is built
        // from stored preferences.
        if (AppController.getBeatRouteThree() == "2") {
            binding.lyTeamChange.root.visibility = View.GONE
            binding.separator.visibility = View.GONE
        } else {
            binding.lyTeamChange.teamName.text = preferences.getString(PreferenceKeys.profileNameKey, "").toString()
            // teamId comes from the USER_ID preference and must parse as an Int here; an empty or
            // non-numeric id throws NumberFormatException.
            currentUser = TeamUserData(
                teamId.toInt(),
                preferences.getString(PreferenceKeys.profileNameKey, "").toString(),
                "",
                AppController.getBeatRouteThree(),
                AppController.getBeatRouteThree(),
                "",
                "",
                false,
                "",
                "",
                "",
                "",
                "",
                "",
                ""
            )
        }

        subtypeFragment = SubtypeListFragment.newInstance(teamId, subtypeCallback)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerView, subtypeFragment!!)
            .commit()

        binding.lyTeamChange.changeButton.setOnClickListener {
            showTeamDialog(currentUser)
        }
        binding.abHidables.addOnOffsetChangedListener(com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener { _, _ ->
        })

        // In search mode one retailer is opened: the retailer screen, or in the schedule flow the
        // meeting form with request code 2. Otherwise the selected retailers and routes go to the
        // meeting form with request code 4, which onActivityResult handles. The list branch needs
        // at least one retailer id or route id.
        binding.btnSaveSchedule.setOnClickListener {
            if (customerViewModel.isSearchMode()) {
                if (!fromSchedule) {
                    val intent = Intent(this, RetailersViewActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    intent.putExtra("retailer", selectedRetailer)
                    intent.putExtra("ordertype", "jmp")
                    intent.putExtra("ManagerRetailerListViewFlag", false)
                    startActivity(intent)
                } else {
                    val result = customerViewModel.retailerLive.value
                    if (result != null) {
                        val intent = Intent(this, ScheduleMeetingActivity::class.java)
                        intent.putExtra("FromScreen", "Add")
                        intent.putExtra("RetailerData", result)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivityForResult(intent, 2)
                        finish()
                    }
                }
            } else {
                val retailerIds = itemFragment?.customerViewModel?.selectedRetailerIds
                if (!retailerIds.isNullOrEmpty() || customerViewModel.routeSelections.size > 0) {
                    val intent = Intent(this, ScheduleMeetingActivity::class.java)
                    val selectedCustomersDao = Retailer()
                    selectedCustomersDao.retailer_ids = ArrayList(retailerIds!!)
                    selectedCustomersDao.route_ids = ArrayList(
                        customerViewModel.routeSelections
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    intent.putExtra("FromScreen", "Add")
                    intent.putExtra("RetailerData", selectedCustomersDao)
                    startActivityForResult(intent, 4)
                }
            }
        }

        binding.rvTargetDeadline.setOnClickListener {
            showTargetUpload()
        }

        binding.tvUnassigned.setOnClickListener {
            val intent = Intent(this, UnaprovedUnassignedCustomerActivity::class.java)
            intent.putExtra("request", 1)
            intent.putExtra("teamID", teamId)
            startActivity(intent)
        }

        binding.rvUnapproved.setOnClickListener {
            val mIntent = Intent(this, UnaprovedUnassignedCustomerActivity::class.java)
            mIntent.putExtra("request", UnaprovedUnassignedCustomerActivity.DEFAULT_REQUEST)
            mIntent.putExtra(getString(R.string.date_word), "")
            mIntent.putExtra("isShowAll", true)
            mIntent.putExtra("teamMemberId", teamId)
            mIntent.putExtra("teamName", binding.lyTeamChange.teamName.text.toString())
            startActivity(mIntent)
        }

        // Pipeline can only be turned on when the view model reports it available. Otherwise the
        // switch is forced back off and the message depends on whether all subtypes (-2) are
        // selected.
        binding.pipelineView.setOnCheckedChangeListener { _, b ->
            if (customerViewModel.isPipelineAvailable()) {
                customerViewModel.pipelineChecked.postValue(b)
            } else {
                binding.pipelineView.isChecked = false
                if (subtypeId == -2) {
                    showToast(getString(R.string.select_subtype_for_pipeline))
                } else {
                    showToast(getString(R.string.select_different_subtype_for_pipeline))
                }
            }
        }

        binding.tvSubTypeName.setOnClickListener {
            showSubtypeSheet()
        }

        binding.tvSubTypeName.setOnClickListener {
            showSubtypeSheet()
        }
        binding.lyTeamChange.titleView.text = getString(
            R.string.customer_of_tesm,
            AppController.getInstance().getRetailerLabel()
        )

        val displayMetrics = DisplayMetrics()
        var initialHeight = 0
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        var initialTouchY = binding.relMap.y
        // Dragging the handle resizes the map panel between the ratios in sheetHeightRatios
        binding.relDrag.setOnTouchListener { _, event ->
            when (event.action) {
                // Returning true for ACTION_DOWN is what makes the view receive the MOVE and UP
                // events that follow.
                MotionEvent.ACTION_DOWN -> {
                    initialHeight = binding.relMap.height
                    initialTouchY = event.rawY
                    true
                }

                // Dragging the handle up makes deltaY positive and shrinks the map. With an
                // initial height of 800 px and a 100 px upward drag, the new height is 700 px. The
                // result is clamped to the first and last ratios of the screen height captured in
                // onCreate, so 400 to 1200 px on a 2000 px screen.
                MotionEvent.ACTION_MOVE -> {
                    val deltaY: Float = initialTouchY - event.rawY

                    var newHeight = (initialHeight - deltaY).toInt()

                    val minHeight = (sheetHeightRatios.first() * screenHeight).toInt()
                    val maxHeight = (sheetHeightRatios.last() * screenHeight).toInt()

                    newHeight = newHeight.coerceIn(minHeight, maxHeight)

                    val params = binding.relMap.layoutParams
                    params.height = newHeight
                    binding.relMap.layoutParams = params

                    true
                }

                // On release the panel snaps to the nearest ratio, using the live screen height.
                // With a 2000 px screen the stops are 400, 600, 800, 1000 and 1200 px, so a height
                // of 690 px snaps to 600. On an exact tie, minByOrNull keeps the first, smaller
                // ratio.
                MotionEvent.ACTION_UP -> {
                    val currentHeight = binding.relMap.height.toFloat()

                    val screenHeightPx = resources.displayMetrics.heightPixels.toFloat()

                    // Snap to the closest allowed ratio
                    val targetHeightRatio = sheetHeightRatios
                        .minByOrNull { Math.abs(currentHeight - it * screenHeightPx) }
                        ?: sheetHeightRatios.first()

                    val params = binding.relMap.layoutParams
                    params.height = (targetHeightRatio * screenHeightPx).toInt()
                    binding.relMap.layoutParams = params

                    true
                }

                else -> false
            }
        }
        customerViewModel.teamUserLive.observe(this) { teamUserData: TeamUserData? ->
            this.onTeamChanged(teamUserData!!)
        }
        customerViewModel.scheduleMode.observe(this) { show: Boolean ->
            this.onScheduleModeChanged(show)
        }
        customerViewModel.cursorLive.observe(this) { cursor: Cursor? ->
            this.setCustomersOnMap(cursor!!)
        }
        customerViewModel.retailerLive.observe(this) { retailer: Retailer? ->
            this.onRetailerSelected(retailer!!)
        }
        customerViewModel.selectedSubType.observe(this) { subtype: Int? ->
            this.onSubtypeChanged(subtype!!)
        }
        customerViewModel.refreshState.observe(this) { show: Boolean ->
            this.updateSwipeRefreshLayout(show)
        }
        customerViewModel.saveStatus.observe(this) { status: String? ->
            this.saveStatusChanged(status)
        }
        customerViewModel.checkLive.observe(this) { show: Boolean? ->
            this.updateSwipeRefreshVisibility(show!!)
        }
        customerViewModel.planningMode.observe(this) { show: Boolean? ->
            this.onEditModeChanged(show)
        }
        customerViewModel.showTargetBanner.observe(this) { show: Boolean ->
            this.onLoadingChanged(show)
        }
        customerViewModel.pipelineEnabled.observe(this) { show: Boolean? ->
            this.onTeamFilterChanged(show)
        }
        customerViewModel.subtypeEnabled.observe(this) { show: Boolean? ->
            this.onSubtypeEnableChanged(show)
        }
        binding.swipeRefreshActivity.isEnabled = true
        binding.swipeRefreshActivity.setProgressBackgroundColorSchemeColor(Color.WHITE)
        binding.swipeRefreshActivity.setColorSchemeColors(Color.parseColor("#e67817"))
        // Refresh needs a connection. Only a later false from refreshing stops the spinner,
        // because updateSwipeRefreshLayout ignores true.
        binding.swipeRefreshActivity.setOnRefreshListener {
            if (DBManager.isNetworkConnected(this)) {
                binding.swipeRefreshActivity.isRefreshing = true
                checkRetailerCreate()
                customerViewModel.refreshState.postValue(true)
            } else {
                binding.swipeRefreshActivity.isRefreshing = false
                Utils.getInstance().showShortToast(
                    this@CustomerListActivity,
                    resources.getString(R.string.toastNoNetwork)
                )
            }
        }

        if (isTargetFeatureEnabled) {
            targetDeadlineDay = preferences.getString(PreferenceKeys.deadlineTargetUploadKey, "")
            val date = SimpleDateFormat("dd", Locale.US)
            val monthFormat = SimpleDateFormat("MMM", Locale.US)
            currentDay = date.format(System.currentTimeMillis())
            targetDeadlineMonth = monthFormat.format(System.currentTimeMillis())

            // Compares day-of-month numbers: with a deadline of "10", day 07 is within the period
            // and day 11 is not. An empty or non-numeric deadline makes toInt throw; the catch
            // leaves isWithinTargetPeriod false.
            try {
                val currentDayInt = currentDay!!.toInt()
                val targetDeadlineDayInt = targetDeadlineDay!!.toInt()

                if (currentDayInt <= targetDeadlineDayInt) {
                    isWithinTargetPeriod = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val department: String = preferences.getString(PreferenceKeys.departmentKey, "").toString()
            val config: Configuration? = datasource
                .getConfigurationList()
                .firstOrNull { config ->
                    config.feature_id == "sfa_customer_visit_target_setting"
                }

            // Needs the config value "true", a non-empty department and the first nested entry's
            // value to contain the department. contains is a substring check, and an empty
            // department would match any string, which is why emptiness is tested first. get(0)
            // throws if the nested list is empty.
            isTargetSettingEnabled =
                config?.value == "true" && department.isNotEmpty() && config.config?.get(0)?.value?.contains(
                    department
                ) ?: false

            // The deadline banner appears only inside the period and when target setting applies
            // to this department.
            if (isWithinTargetPeriod && isTargetSettingEnabled) {
                customerViewModel.showTargetBanner.postValue(true)
                binding.tvTargetDeadline.text =
                    getString(R.string.monthly_target_deadline, "$targetDeadlineDay $targetDeadlineMonth")
            } else {
                binding.rvTargetDeadline.visibility = View.GONE
                binding.tvUnapproved.visibility = View.GONE
            }

            // Opened from a notification, the activity goes straight to the target screen.
            if (fromNotification) {
                showTargetUpload()
            }
        }
    }

    /**
     * Unknown or empty states are ignored. "Default" changes only the text and leaves visibility
     * as it is. "Saved" hides the line after 2 s and "No_Internet" after 3 s.
     */
    private fun saveStatusChanged(status: String?) {
        if (!status.isNullOrEmpty()) {
            when (status) {
                "Saving" -> {
                    binding.tvUnapproved.visibility = View.VISIBLE
                    binding.tvUnapproved.text = getString(R.string.saving___)
                }

                "Default" -> {
                    binding.tvUnapproved.text = getString(R.string.changes_auto_saved)
                }

                "Saved" -> {
                    binding.tvUnapproved.text = getString(R.string.visit_target_saved)
                    binding.tvUnapproved.postDelayed({ hideSaveStatus() }, 2000)
                }

                "No_Internet" -> {
                    binding.tvUnapproved.text = getString(R.string.internet_connection)
                    binding.tvUnapproved.postDelayed({ hideSaveStatusView() }, 3000)
                }
            }
        }
    }

    private fun showSaveStatus() {
        binding.tvUnapproved.visibility = View.VISIBLE
    }

    /**
     * Both delays start together, so when the banner goes away the status line shows after 200 ms
     * and hides at 3 s.
     */
    private fun onLoadingChanged(show: Boolean) {
        if (isWithinTargetPeriod && isTargetSettingEnabled) {
            if (show) {
                binding.rvTargetDeadline.visibility = View.VISIBLE
                binding.tvUnapproved.visibility = View.GONE
            } else {
                binding.rvTargetDeadline.visibility = View.GONE
                binding.tvUnapproved.postDelayed({ showSaveStatus() }, 200)
                binding.tvUnapproved.postDelayed({ hideSaveStatus() }, 3000)
            }
        } else {
            binding.rvTargetDeadline.visibility = View.GONE
            binding.tvUnapproved.visibility = View.GONE
        }
    }

    private fun hideSaveStatusView() {
        binding.tvUnapproved.visibility = View.GONE
    }

    fun hideSaveStatus() {
        binding.tvUnapproved.visibility = View.GONE
    }

    /**
     * Plots only once the item list exists and has reported data. Clearing the map and cancelling
     * the previous job first means only the newest cursor ends up as markers.
     */
    fun setCustomersOnMap(cursor: Cursor) {
        if (itemFragment != null && hasCustomerData) {
            googleMap?.clear()
            mapJob?.cancel()
            mapJob = CoroutineScope(Dispatchers.IO).launch {
                plotCustomers(cursor)
            }
        }
    }

    /**
     * Cursor rows are copied into plain Retailer objects before switching to the main thread. An
     * empty cursor leaves markerMap empty, so zoomOutAllCustomers does nothing.
     */
    private suspend fun plotCustomers(cursor: Cursor) {
        val customers = ArrayList<Retailer>()
        if (cursor.moveToFirst()) {
            do {
                val retailer = Retailer()
                retailer.id = cursor.getString(cursor.getColumnIndexOrThrow("id"))
                retailer.latitude = cursor.getString(cursor.getColumnIndexOrThrow("latitude"))
                retailer.longitude = cursor.getString(cursor.getColumnIndexOrThrow("longitude"))
                retailer.retailer_subtype = cursor.getString(cursor.getColumnIndexOrThrow("retailer_subtype"))
                customers.add(retailer)
            } while (cursor.moveToNext())
        }
        // Markers can only be added on the main thread
        withContext(Dispatchers.Main) {
            // If the map has been dropped, for example by hideMap, plotting stops without touching
            // markerMap.
            val map = googleMap ?: return@withContext
            markerMap.clear()
            markerCount = 0
            for (retailer in customers) {
                // Rows without an id, or whose coordinates do not parse as numbers, get no marker.
                // markerCount therefore counts only markers actually added.
                val id = retailer.id ?: continue
                val latitude = retailer.latitude?.toDoubleOrNull() ?: continue
                val longitude = retailer.longitude?.toDoubleOrNull() ?: continue
                val subtype = retailer.retailer_subtype ?: ""
                // Subtypes missing from productNames fall back to grey. A malformed colour string
                // makes parseColor throw IllegalArgumentException.
                val color = Color.parseColor(AppController.productNames.getOrDefault(subtype, "#4F4F4F"))
                val drawable = UtilsKotlin.getRetailerSubtypeIcon(subtype, false)
                drawable?.setTint(color)
                drawable?.setTintMode(PorterDuff.Mode.SRC_IN)
                val bitmap = UtilsKotlin.drawableToBitmap(
                    drawable,
                    UtilsKotlin.dpToPx(32F),
                    UtilsKotlin.dpToPx(32F)
                )
                val marker = map.addMarker(
                    MarkerOptions()
                        .position(LatLng(latitude, longitude))
                        .icon(if (bitmap == null) null else BitmapDescriptorFactory.fromBitmap(bitmap))
                ) ?: continue
                // Keyed by retailer id. A duplicate id replaces the map entry, but the earlier
                // marker stays drawn.
                markerMap[id] = marker
                markerCount++
            }
            zoomOutAllCustomers()
        }
    }

    /**
     * Location updates and data loading restart each time the activity becomes visible.
     */
    override fun onStart() {
        super.onStart()
        locationTracker.startLocationCheck()
        customerViewModel.loadData()
    }

    /**
     * Cancels marker plotting so no markers are added while stopped.
     */
    override fun onStop() {
        mapJob?.cancel()
        mapJob?.cancelChildren()
        customerViewModel.activityStopped.postValue(true)
        super.onStop()
    }

    /**
     * -2 means all subtypes, where pipeline is forced off and greyed. 0 is the "others" group. Any
     * other id is looked up in AppController.paymentModes by its text form, giving an empty name
     * when missing.
     */
    fun onSubtypeChanged(subtype: Int) {
        this.subtypeId = subtype
        binding.pipelineView.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.teamtextcolor
            )
        )
        when (subtype) {
            -2 -> {
                binding.pipelineView.isChecked = false
                binding.pipelineView.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.info_icon_grey
                    )
                )
                binding.tvSubTypeName.setText(
                    getString(R.string.all) + AppController.getInstance()
                        .getRetailerLabel()
                )
            }

            0 -> {
                binding.tvSubTypeName.setText(getString(R.string.others_subtype))
            }

            else -> {
                binding.tvSubTypeName.setText(
                    (AppController.paymentModes.getOrDefault(
                        subtype.toString(), ""
                    ))
                )
            }
        }
        subtypeDialog?.dismiss()
    }

    /**
     * A subtype of -3 replaces the container without a back stack entry. Any other value adds the
     * item list above the subtype list and records it, so back returns to the subtype list.
     * Commits are skipped while finishing or destroyed.
     */
    private fun handleSubtypeSelection(subtype: Int) {
        locationTracker.location.observe(this) { location: Location ->
            onLocationUpdated(location)
        }
        if (fromSchedule) {
            binding.btnSaveSchedule.visibility = View.VISIBLE
        }
        itemFragment = ItemFragment.newInstance(
            subtypeId,
            teamId,
            filterCallback,
            fromSchedule,
            false,
            "0",
            0,
            HashMap()
        )
        if (subtype == -3) {
            if (!isFinishing && !isDestroyed) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainerView, itemFragment!!)
                    .commit()
            }
        } else if (!isFinishing && !isDestroyed) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainerView, itemFragment!!)
                .addToBackStack("null")
                .commit()
        }
    }

    /**
     * A target screen opened from a notification is the activity's only purpose, so back closes
     * the activity. Otherwise the upload state is cleared and the fragment handles its own back
     * step.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(
            R.id.fragmentContainerView
        )
        if (fragment is CustomerTargetFragment) {
            if (fromNotification) {
                finish()
            } else {
                isTargetUploading = false
                binding.rvNoteTargetUpload.visibility = View.GONE
                fragment.navigateBack()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The review item exists only when the visit target feature is enabled.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (isTargetFeatureEnabled) {
            optionsMenu = menu
            menu?.add(
                0,
                R.id.menu_review_visit_target,
                1,
                getString(R.string.review_visit_target)
            )
        }
        return true
    }

    /**
     * Same target handling as back. In the schedule flow home acts as back; everywhere else it
     * opens the drawer.
     */
    override fun onHomePressed() {
        val fragment = supportFragmentManager.findFragmentById(
            R.id.fragmentContainerView
        )
        if (fragment is CustomerTargetFragment) {
            if (fromNotification) {
                finish()
            } else {
                isTargetUploading = false
                binding.rvNoteTargetUpload.visibility = View.GONE
                fragment.navigateBack()
            }
        } else if (fromSchedule) {
            super.onBackPressed()
        } else {
            mDrawerLayout!!.openDrawer(Gravity.LEFT)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_review_visit_target) {
            showTargetUpload()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Visibility follows menuVisible, which hideMenu and showMenu set before invalidating the
     * menu.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.let {
            val reviewItem = it.findItem(R.id.menu_review_visit_target)
            reviewItem?.let { item ->
                item.isVisible = menuVisible
                item.title = if (isTargetSettingEnabled && isWithinTargetPeriod) {
                    getString(R.string.edit_review_visit_target)
                } else {
                    getString(R.string.review_visit_target)
                }
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Without fine or coarse location permission the map is hidden instead of enabling the
     * my-location layer. With a known last location the camera starts there at zoom 8.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.clear()

        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            hideMap()
            return
        }
        googleMap?.isMyLocationEnabled = true
        val latLng: LatLng? = if (lastLocation != null) {
            LatLng(lastLocation!!.latitude, lastLocation!!.longitude)
        } else {
            null
        }

        if (latLng != null) {
            val cameraUpdate =
                CameraUpdateFactory.newLatLngZoom(latLng, 8f)
            googleMap?.moveCamera(cameraUpdate)
        }
        customerViewModel.mapReady.postValue(true)
    }

    override fun onTaskResult(projectCostGSTCal: Any?, task: Task?, p: ImageHolder?, errorValue: String?) {
        projectCostGSTCal as String?
    }

    /**
     * Needs the feature flag and a connection. The target list is opened for the user named in the
     * intent, falling back to the current teamId. Outside the deadline period a note with the
     * deadline is shown.
     */
    fun showTargetUpload() {
        if (!isTargetFeatureEnabled) {
            return
        }

        if (!DBManager.isNetworkConnected(applicationContext)) {
            showToast(getString(R.string.please_connect))
            return
        }

        isTargetUploading = true
        customerViewModel.showTargetBanner.postValue(false)
        if (!isWithinTargetPeriod) {
            binding.rvNoteTargetUpload.text =
                getString(R.string.note_target_upload, "$targetDeadlineDay $targetDeadlineMonth")
            binding.rvNoteTargetUpload.visibility = View.VISIBLE
        }
        if (subtypeId == -2) {
            binding.tvSubTypeName.text =
                getString(R.string.all) + AppController.getInstance().getRetailerLabel()
        }
        if (fromSchedule) {
            binding.btnSaveSchedule.visibility = View.VISIBLE
        }

        targetFragment = CustomerTargetFragment.newInstance(
            subtypeId,
            if (targetUpdatedFor.isNullOrEmpty()) teamId else targetUpdatedFor.toString(),
            teamMemberName,
            fromSchedule,
            false,
            "0",
            0,
            isWithinTargetPeriod,
            isTargetSettingEnabled,
            HashMap()
        )
        if (!this.isFinishing && !this.isDestroyed) {
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = targetFragment ?: return
            transaction
                .add(R.id.fragmentContainerView, fragment)
                .addToBackStack("null")
                .commit()
        }
        if (!targetUpdatedFor.isNullOrEmpty() && !teamMemberName.isNullOrEmpty()) {
            binding.lyTeamChange.teamName.text = teamMemberName
        }
    }

    /**
     * Every sheet opened here is pushed on teamDialogs, including nested ones opened through
     * teamCallback. Close dismisses the whole chain, while reset dismisses only this sheet and
     * reveals the one below.
     */
    private fun showTeamDialog(teamUserData: TeamUserData?) {
        val teamDialog = Ref.ObjectRef<BottomSheetDialog>()
        teamDialog.element = BottomSheetDialog(this, R.style.RoundedTopBottomSheetDialog).apply {
            teamDialogs.add(this)
        }
        teamDialog.element?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        teamDialog.element?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val teamDialogbinding = TeamUserLoader.inflate(layoutInflater)

        teamDialog.element?.setContentView(teamDialogbinding.root)
        val selectedItems = Ref.ObjectRef<ArrayList<TeamUserData>>()
        selectedItems.element = ArrayList()
        val teamAdapter = Ref.ObjectRef<TeamUserAdapter?>()

        teamDialog.element?.show()
        // Reset is offered only while browsing a user other than the logged-in one.
        if (teamUserData?.id != currentUser?.id) {
            teamDialogbinding.resetButton.visibility = View.VISIBLE
        } else {
            teamDialogbinding.resetButton.visibility = View.GONE
        }
        teamDialog.element.setCancelable(false)

        teamDialogbinding.selectedUserLayout.tvName.text = teamUserData?.name
        teamDialogbinding.selectedUserLayout.tvRole.text =
            AppController.roleNames.getOrDefault(teamUserData?.role, "")

        teamDialogbinding.listLayout.visibility = View.VISIBLE
        teamDialogbinding.searchLayout.etSearch.addTextChangedListener(
            SearchTextWatcher(teamAdapter)
        )
        // Loads page 1 with 10 users under the shown user, with empty filters. The job is
        // registered with jobObserver, which is attached to this lifecycle.
        jobObserver?.addJob(
            DBManagerKotlin.getTeamUsers(
                this@CustomerListActivity,
                teamUserData?.id, "", UserFilterRequest(
                    ArrayList(), ArrayList()
                ), 1, 10, TeamUserDataCallback(
                    selectedItems, this@CustomerListActivity, teamDialogbinding, teamAdapter
                )
            )
        )
        teamDialogbinding.selectedUserLayout.root.setOnClickListener {
            teamDialogbinding.listLayout.visibility =
                if (teamDialogbinding.listLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        teamDialogbinding.btnClose.setOnClickListener {
            teamDialog.element?.dismiss()
            dismissTeamDialogs()
        }
        teamDialogbinding.resetButton.setOnClickListener {
            teamDialog.element?.dismiss()
        }
        teamDialogbinding.btnSelect.setOnClickListener {
            onTeamSelected(teamAdapter, teamDialog, teamUserData, teamDialogbinding)
        }
    }

    /**
     * The list shows the view model's subtype counts plus a synthetic -2 "All" row holding their
     * sums. Counts of 5 and 7 with new counts of 1 and 2 give an All row of 12 and 3. A null count
     * throws. The current subtypeId is passed so the adapter can mark it.
     */
    fun showSubtypeSheet() {
        subtypeDialog = BottomSheetDialog(this, R.style.RoundedTopBottomSheetDialog).apply {
            window?.attributes?.windowAnimations = R.style.DialogAnimation
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            val binding1 = ActivityFilterBinding.inflate(this@CustomerListActivity.layoutInflater)
            setContentView(binding1.root)
            show()
            setCancelable(false)
            binding1.applyButton.visibility = View.GONE
            binding1.closeButton.setOnClickListener { dismissSheet() }
            binding1.titleView.text = getString(
                R.string.select_subtype_heading,
                AppController.getInstance().getRetailerLabel()
            )
            val list: MutableList<SubtypeCountDao?> =
                ArrayList()
            val subtypeCounts: List<SubtypeCountDao?> = customerViewModel.subtypeCounts!!
            list.addAll(subtypeCounts)
            var total = 0
            var newCount = 0
            for (s in list) {
                total += s?.retailer_count!!
                newCount += s.new_count!!
            }
            list.add(
                SubtypeCountDao(
                    newCount,
                    total,
                    -2,
                    "",
                    getString(R.string.all) + AppController.getInstance().getRetailerLabel()
                )
            )
            binding1.filterItems.layoutManager =
                LinearLayoutManager(this@CustomerListActivity, LinearLayoutManager.VERTICAL, false)
            val n =
                SubtypeSelectAdapter(
                    this@CustomerListActivity,
                    list as ArrayList<SubtypeCountDao>,
                    subtypeId
                )
            binding1.filterItems.adapter = n
        }
    }

    fun dismissSheet() {
        subtypeDialog?.dismiss()
    }

    /**
     * Highlighting works by swapping markers. The normal 32 dp marker of the chosen retailer is
     * hidden and a 48 dp one is drawn above it with zIndex 1. The previous highlight is removed
     * and its hidden marker shown again. An empty id clears the highlight and zooms out to all
     * customers.
     */
    private fun onRetailerSelected(retailer: Retailer) {
        if (!retailer.id.isNullOrEmpty()) {
            binding.btnSaveSchedule.visibility = View.VISIBLE
        } else {
            binding.btnSaveSchedule.visibility = View.GONE
        }
        selectedRetailer = retailer
        if (selectedMarker != null) {
            selectedMarker!!.remove()
            if (previousMarker != null) {
                previousMarker!!.isVisible = true
            }
        }
        if (!retailer.id.isNullOrEmpty()) {
            previousMarker = markerMap.getOrDefault(retailer.id, null)
            if (previousMarker != null) {
                previousMarker!!.isVisible = false
            }
            if (retailer.longitude != null && retailer.latitude != null) {
                val latLng = LatLng(
                    retailer.latitude!!.toDouble(),
                    retailer.longitude!!.toDouble()
                )
                val color = Color.parseColor(
                    AppController.productNames.getOrDefault(
                        retailer.retailer_subtype,
                        "#4F4F4F"
                    )
                )
                val markerDrawable = UtilsKotlin.getRetailerSubtypeIcon(retailer.retailer_subtype, true)
                markerDrawable?.setTint(color)
                markerDrawable?.setTintMode(PorterDuff.Mode.SRC_IN)
                val hsv = FloatArray(3)
                Color.colorToHSV(color, hsv)
                val hue = hsv[0]
                val markerBitmap = UtilsKotlin.drawableToBitmap(
                    markerDrawable,
                    UtilsKotlin.dpToPx(48F),
                    UtilsKotlin.dpToPx(48F)
                )
                selectedMarker = googleMap?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .icon(if (markerBitmap == null) null else BitmapDescriptorFactory.fromBitmap(markerBitmap))
                )
                selectedMarker?.zIndex = 1.0f
                if (googleMap != null) {
                    // Zoom 17 centred on the retailer, animated over 1000 ms.
                    googleMap!!.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                retailer.latitude.toDouble(),
                                retailer.longitude.toDouble()
                            ), 17F
                        ),
                        1000,
                        null
                    )
                }
            }
        } else {
            zoomOutAllCustomers()
        }
    }

    /**
     * A null value throws. The switch is unchecked before the view model is told pipeline is
     * unavailable.
     */
    private fun onTeamFilterChanged(b: Boolean?) {
        if (!b!!) {
            binding.pipelineView.isChecked = false
        }
        customerViewModel.setPipelineAvailable(b)
        if (!b) {
            binding.pipelineView.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.info_icon_grey
                )
            )
        } else {
            binding.pipelineView.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.teamtextcolor
                )
            )
        }
    }

    /**
     * LatLngBounds.Builder.build throws IllegalStateException when no point was included, hence
     * the early return on an empty markerMap.
     */
    fun zoomOutAllCustomers() {
        if (markerMap.values.size == 0) {
            return
        }
        CoroutineScope(Dispatchers.Main)
            .launch {
                val bounds = LatLngBounds.Builder()
                for (marker in markerMap.values) {
                    bounds.include(marker.position)
                }

                val builtBounds = bounds.build()
                // newLatLngBounds with padding throws if the map view has not been laid out yet.
                // The camera then stays where it is.
                try {
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            builtBounds,
                            80
                        ),
                        1000,
                        null
                    )
                } catch (e: Exception) {
                }
            }
    }

    /**
     * Dropping googleMap stops later plotting from drawing; markerMap keeps its last contents.
     */
    private fun hideMap() {
        updateAddButton()
        customerViewModel.setMapMode(false)
        if (!fromSchedule) {
            binding.btnSaveSchedule.visibility = View.GONE
        } else if (customerViewModel.scheduleMode.value == true) {
            binding.btnSaveSchedule.visibility = View.VISIBLE
        }
        binding.relDrag.visibility = View.GONE
        binding.slidingLayout.elevation = 0f
        val marginLayoutParams = binding.slidingLayout.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.setMargins(0, 0, 0, 0)
        binding.slidingLayout.layoutParams = marginLayoutParams

        binding.relMap.visibility = View.GONE
        if (mapFragment != null) {
            mapFragment = null
            googleMap = null
        }
        mapJob?.cancel()
    }

    /**
     * Runs only outside the schedule flow and for user levels "4" or "5".
     */
    private fun checkRetailerCreate() {
        if (!fromSchedule && (AppController.getUserType() == "5" || AppController.getUserType() == "4")) {
            jobObserver?.addJob(
                DBManagerKotlin.getRetailerStatusCount(
                    this@CustomerListActivity,
                    statusPasser
                )
            )
        }
    }

    private suspend fun passStatus(status: RetailerStatus) {
    }

    /**
     * Request code 4 leads to the schedule list, clearing the stack above it. isDataUpdated is
     * forwarded, defaulting to false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4) {
            val scheduleIntent = Intent(this, MyScheduledListActivity::class.java)
            scheduleIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            if (data != null) {
                scheduleIntent.putExtra("isDataUpdated", data.getBooleanExtra("isDataUpdated", false))
            }
            scheduleIntent.putExtra("FromScreen", "MyScheduleList")
            startActivity(scheduleIntent)
            finish()
        }
    }

    /**
     * Hidden when BeatRouteThree is "3", when adding customers is not allowed, or in the schedule
     * flow. The team id is passed to the new-retailer screen only when retailer creation is
     * enabled.
     */
    fun updateAddButton() {
        if (AppController.getBeatRouteThree()
                .equals("3", ignoreCase = true)
            || preferences.getString(
                PreferenceKeys.addCustomerAllowedKey,
                ""
            ).equals("false", ignoreCase = true)
            || fromSchedule
        ) {
            binding.fab.visibility = View.GONE
        } else {
            binding.fab.text = getString(
                R.string.fab_add_customer, Utils
                    .getInstance().toTitleCase(
                        AppController.getInstance().getRetailerLabel()
                    )
            )
            binding.fab.visibility = View.VISIBLE
            binding.fab.setOnClickListener {
                startActivity(Intent(this, RetailerCreateKt::class.java).apply {
                    putExtra("ManagerRetailerListViewFlag", false)
                    putExtra("teamName", "")
                    putExtra("Status", RetailerStatus(null, null))
                    putExtra("teamID", if (retailerCreateEnabled) teamId else "")
                })
            }
        }
    }

    fun hideMenu() {
        menuVisible = false
        invalidateOptionsMenu()
    }

    fun showMenu() {
        menuVisible = true
        invalidateOptionsMenu()
    }

    fun setToolbarTitle(title: String?, iconType: Int) {
        if (supportActionBar != null) {
            supportActionBar?.title = title
            supportActionBar?.setHomeAsUpIndicator(
                if (iconType == 0) R.drawable.ic_menu_black_24dp else R.drawable.ic_back_arrow_grey
            )
        }
    }

    /**
     * Kept for onMapReady, which starts the camera at this position.
     */
    private fun onLocationUpdated(m: Location) {
        m.longitude
        m.latitude
        lastLocation = m
    }

    /**
     * Planning mode turns off swipe refresh and hides team-level actions. Leaving it restores
     * unassigned and unapproved only when their flags are set.
     */
    private fun onEditModeChanged(p: Boolean?) {
        if (p == true) {
            binding.swipeRefreshActivity.setSwipeEnabled(false)
            binding.swipeRefreshActivity.isRefreshing = false
            binding.pipelineView.visibility = View.GONE
            binding.tvUnassigned.visibility = View.GONE
            binding.rvUnapproved.visibility = View.GONE
            binding.lyTeamChange.titleView.text = getString(R.string.planning_for)
            binding.lyTeamChange.changeButton.text = getString(R.string.change_user)
            binding.fab.visibility = View.GONE
            binding.rlSubtype.visibility = View.VISIBLE
        } else {
            binding.swipeRefreshActivity.setSwipeEnabled(true)
            binding.pipelineView.visibility = View.VISIBLE
            binding.lyTeamChange.titleView.text = getString(
                R.string.customer_of_tesm,
                AppController.getInstance().getRetailerLabel()
            )
            binding.lyTeamChange.changeButton.text = getString(R.string.change_team)
            binding.rlSubtype.visibility = View.GONE
            updateAddButton()
            if (showUnassignedButton) binding.tvUnassigned.visibility = View.VISIBLE
            if (showAllCustomersButton) binding.rvUnapproved.visibility = View.VISIBLE
        }
    }

    /**
     * Turning schedule mode off also hides the map and unchecks pipeline.
     */
    private fun onScheduleModeChanged(show: Boolean) {
        if (show) {
            locationTracker.location.observe(this) { location: Location ->
                onLocationUpdated(location)
            }
            updateAddButton()
            binding.swipeRefreshActivity.isEnabled = false
            binding.rlSubtype.visibility = View.VISIBLE
        } else {
            hideMap()
            binding.pipelineView.isChecked = false
            binding.fab.visibility = View.GONE
            binding.btnSaveSchedule.visibility = View.GONE
            binding.rlSubtype.visibility = View.GONE
        }
    }

    private fun onSubtypeEnableChanged(enabled: Boolean?) {
    }

    /**
     * The filter bar is pulled up 10 px and raised so it overlaps the top of the map panel.
     * getMapAsync calls back into onMapReady.
     */
    private fun showMapFragment() {
        binding.relDrag.visibility = View.VISIBLE
        binding.relMap.visibility = View.VISIBLE
        binding.slidingLayout.elevation = 8f
        val marginLayoutParams = binding.slidingLayout.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.setMargins(0, -10, 0, 0)
        binding.slidingLayout.layoutParams = marginLayoutParams

        binding.fab.visibility = View.GONE
        binding.btnSaveSchedule.visibility = View.GONE
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment!!.getMapAsync(this)
    }

    fun updateSwipeRefreshLayout(isRefreshing: Boolean) {
        if (!isRefreshing) {
            binding.swipeRefreshActivity.isRefreshing = false
        }
    }

    /**
     * Search mode always keeps swipe refresh off, whatever is requested.
     */
    private fun updateSwipeRefreshVisibility(shouldEnable: Boolean) {
        val isModeBSearch = customerViewModel.isSearchMode()
        binding.swipeRefreshActivity.isEnabled = if (isModeBSearch) {
            false
        } else {
            shouldEnable
        }
    }

    /**
     * Later fragments are created with this teamId.
     */
    private fun onTeamChanged(fuData: TeamUserData) {
        teamId = fuData.id.toString()
        binding.lyTeamChange.teamName.text = fuData.name
    }

    /**
     * Does nothing until the adapter exists. If no user was picked, the sheet's own user is
     * posted, so confirming without a choice selects the user whose team was being browsed.
     */
    internal fun onTeamSelected(
        teamAdapter: Ref.ObjectRef<TeamUserAdapter?>,
        teamDialog: Ref.ObjectRef<BottomSheetDialog>,
        teamData: TeamUserData?,
        teamDialogbinding: TeamUserLoader
    ) {
        if (teamAdapter.element != null) {
            if (teamAdapter.element?.selectedUser != null) {
                teamDialog.element?.dismiss()
                customerViewModel.teamUserLive.postValue(teamAdapter.element?.selectedUser!!)
            } else {
                teamDialog.element?.dismiss()
                customerViewModel.teamUserLive.postValue(teamData)
            }
            dismissTeamDialogs()
        }
        teamDialogbinding.btnClose.setOnClickListener {
            teamDialog.element?.dismiss()
        }
    }

    /**
     * Pops until empty, so every stacked team sheet is closed in reverse order of opening.
     */
    internal fun dismissTeamDialogs() {
        while (teamDialogs.size > 0) {
            val dialog = teamDialogs.pop()
            dialog.dismiss()
        }
    }

    /** The team "change" button's action: opens the team sheet for the logged-in user. */
    fun onTeamEditClick(view: View) {
        showTeamDialog(currentUser)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** The swipe-to-refresh action, as the listener set in onCreate runs it. */
        @JvmStatic
        fun onRefreshRequested(activity: CustomerListActivity) {
            if (DBManager.isNetworkConnected(activity)) {
                activity.binding.swipeRefreshActivity.isRefreshing = true
                activity.checkRetailerCreate()
                activity.customerViewModel.refreshState.postValue(true)
            } else {
                activity.binding.swipeRefreshActivity.isRefreshing = false
                Utils.getInstance().showShortToast(
                    activity,
                    activity.resources.getString(R.string.toastNoNetwork)
                )
            }
        }
    }
}
