package unnamed

import com.google.android.gms.maps.model.Marker

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.gz.vitalwires.DynamicHeightRecyclerView
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailersViewActivity
import com.gz.vitalwires.SkuGroupMessageHandler
import com.gz.vitalwires.SwitchTaskRunnable
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.RetailerActivityData
import com.gz.vitalwires.dao.TeamRetailerData
import com.gz.vitalwires.dao.UserPerformanceStatus
import com.gz.vitalwires.db.DBManagerKotlin

/**
 * Shows a user's team retailers for one date as a list or a map, with two tabs and a
 * visit-progress bar. The profile panel opens from a marker tap. Views and appContext are used
 * directly, so most methods need the fragment attached and its view created.
 */
class TeamRetailerMapFragment : Fragment() {
    lateinit var binding: RetailerFragmentBinding
    var activities = ArrayList<RetailerActivityData>()
    var retailerAdapter: TeamRetailerAdapter<Any>? = null
    /**
     * Both branches hide the profile panel first, so it never stays open over the other view.
     * Turning the map on hides the list and empty view and replots markers. Turning it off
     * rebuilds the list adapter and shows the empty view when there are no retailers.
     */
    var mapVisible = false
        set(mapVisible) {
            field = mapVisible
            if (mapVisible) {
                hideRetailerProfile(false)
                binding.rvTeamRetailers.visibility = View.GONE
                binding.emptyView.visibility = View.GONE
                // The callback may run later, so it plots the list this field held when the toggle
                // happened.
                val retailers = teamRetailers
                mapFragment?.view?.visibility = View.VISIBLE
                try {
                    mapFragment?.getMapAsync { googleMap ->
                        plotRetailerMarkers(
                            retailers,
                            googleMap
                        )
                    }
                } catch (e: Exception) {
                    // A plotting failure is only logged; the map stays visible, possibly with
                    // stale or no markers.
                    e.printStackTrace()
                }
            } else {
                hideRetailerProfile(false)
                mapFragment?.view?.visibility = View.GONE
                setupRetailerList(teamRetailers)
                if (teamRetailers.size > 0) {
                    binding.rvTeamRetailers.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                } else {
                    binding.rvTeamRetailers.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                }
            }
        }
    private lateinit var appContext: Context
    private var progressDialog: AlertDialog? = null
    private var defaultProgressTint: ColorStateList? = null

    private var mapFragment: SupportMapFragment? = null
    private lateinit var googleMap: GoogleMap
    private var imageLoader: ImageLoaderHelper? = null
    private var imageListener: ImageLoaderHelper.ImageListener? = null

    /**
     * 1 goes with the first tab and 0 with the second; this value is sent with every load call.
     */
    private var tabType = 1
    private var selectedDate = ""
    private var userId = 0

    var teamRetailers = ArrayList<TeamRetailerData>()

    private var firstTabSelected = true
    private var secondTabSelected = false

    private lateinit var activityAdapter: RetailerActivityAdapter

    /**
     * Passed to getUserPerformanceStatus in loadRetailerActivities.
     */
    private val statusHandler = Handler(SkuGroupMessageHandler(this, 0))

    override fun onAttach(context: Context) {
        // Kept here because loads and color lookups use appContext; nothing that reads it may run
        // before attach.
        appContext = context
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInsatnceState: Bundle?
    ): View? {
        val args = arguments
        if (args != null) {
            // A missing date becomes "", and a missing user id becomes 0 through getInt's default.
            selectedDate = args.getString("date", "")
            userId = args.getInt("userID")
        }
        binding = RetailerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        dismissLoadingDialog()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultProgressTint = binding.visitProgress.progressTintList
        // The safe cast leaves mapFragment null when the layout has no SupportMapFragment under
        // this id, and every map call is then skipped.
        mapFragment = childFragmentManager.findFragmentById(R.id.mapViewA) as? SupportMapFragment
        mapFragment?.getMapAsync { googleMap -> onGoogleMapReady(googleMap) }
        loadTeamRetailers()
        loadRetailerActivities(userId.toString())
        binding.tvFirstTab.setOnClickListener { clickedView -> onActivityTabClicked(clickedView) }
        binding.tvSecondTab.setOnClickListener { clickedView -> onTeamTabClicked(clickedView) }
        requireView().findViewById<View>(R.id.ivCrossBtnRetailerProfileD)
            .setOnClickListener { hideRetailerProfile(true) }
    }

    fun onGoogleMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // The map starts hidden; the list is the default view until mapVisible is set to true.
        mapFragment?.view?.visibility = View.GONE
    }

    private fun loadTeamRetailers() {
        val message = getString(R.string.dialog_message_loading)
        try {
            // A new dialog is built only when none is showing, so reloads from tab switches or
            // date changes reuse the visible one instead of stacking dialogs.
            if (progressDialog == null || !progressDialog!!.isShowing) {
                progressDialog = ProgressDialog(activity, R.style.MyDialogTheme)
                if (TextUtils.isEmpty(message)) {
                    progressDialog?.setMessage(getString(R.string.dialog_message_loading))
                } else {
                    progressDialog?.setMessage(message)
                }
                progressDialog?.show()
                // Back-cancelling the dialog finishes the whole host activity (see
                // onProgressCancel). Outside touches do not cancel it.
                progressDialog?.setOnCancelListener { dialog -> onProgressCancel(dialog) }
                progressDialog?.setCancelable(true)
                progressDialog?.setCanceledOnTouchOutside(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        DBManagerKotlin.getTeamRetailerList(
            appContext,
            tabType,
            selectedDate,
            userId,
            1,
            10,
            object : DataPasser<TeamRetailerData> {
                override fun notifyDataPasser(retailerActivityLog: ArrayList<TeamRetailerData>) {
                    // If the fragment is detached, activity is null and the result is dropped, so
                    // nothing from this path dismisses the dialog.
                    activity?.runOnUiThread(
                        SwitchTaskRunnable(
                            this@TeamRetailerMapFragment,
                            retailerActivityLog,
                            2
                        )
                    )
                }

                // On failure or low network only the dialog closes; the list and map keep whatever
                // they showed before.
                override fun notifyFailurePasser(taskList: ArrayList<TeamRetailerData>) {
                    dismissLoadingDialog()
                }

                override fun notifyLowNetworkPasser(taskList: ArrayList<TeamRetailerData>) {
                    dismissLoadingDialog()
                }
            }
        )
    }

    private fun loadRetailerActivities(visitorId: String) {
        DBManagerKotlin.getUserPerformanceStatus(
            appContext,
            visitorId,
            tabType,
            selectedDate,
            statusHandler
        )
    }

    /**
     * Each call replaces both the layout manager and the adapter, so the list always restarts from
     * the given data.
     */
    private fun setupRetailerList(retailerListData: ArrayList<TeamRetailerData>) {
        binding.rvTeamRetailers.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        retailerAdapter = TeamRetailerAdapter(
            this, retailerListData, selectedDate, tabType,
            userId
        )
        binding.rvTeamRetailers.adapter = retailerAdapter
    }

    fun hideRetailerProfile(animateLayout: Boolean) {
        if (animateLayout) {
            val slideDown = AnimationUtils.loadAnimation(appContext, R.anim.slide_down)
            requireView().findViewById<View>(R.id.dialogRetailerProfile)
                .startAnimation(slideDown)
        }
        // Non-clickable and non-focusable while gone, so the hidden panel cannot take touches or
        // focus.
        requireView().findViewById<View>(R.id.dialogRetailerProfile)
            .setFocusable(false)
        requireView().findViewById<View>(R.id.dialogRetailerProfile)
            .setClickable(false)
        requireView().findViewById<View>(R.id.dialogRetailerProfile)
            .visibility = View.GONE
    }

    /**
     * Only what == 1 is handled, and the result is always false. Counts arrive as strings under
     * "UserStatus". When the scheduled count is not "0", both counts must be non-null numeric
     * strings, or toInt/toFloat throws.
     */
    fun handleStatusMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {
                val status = msg.data.getSerializable("UserStatus") as? UserPerformanceStatus
                if (status?.visitScheduledCount != "0") {
                    binding.visitProgress.visibility = View.VISIBLE
                    // Over-achievement case, for example 12 completed of 10 scheduled. The bar is
                    // forced to 100 and the exceeded badge shows, and customerExtra is 12 - 10 =
                    // 2.
                    if (status?.visitCompletedCount?.toInt()!! > status!!.visitScheduledCount!!
                            .toInt()
                    ) {
                        binding.visitProgress.progress = 100
                        binding.visitProgress.progressTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(
                                appContext,
                                R.color.bg_light_green
                            )
                        )
                        binding.progressMarker.visibility = View.GONE
                        binding.tvVisited.visibility = View.GONE
                        binding.completedBadge.visibility = View.GONE

                        binding.tvScheduled.visibility = View.GONE
                        binding.exceededBadge.visibility = View.VISIBLE
                        binding.tvScheduledCompleted.visibility = View.VISIBLE

                        binding.tvScheduledCompleted.text = getString(
                            R.string.scheduled_completed_team,
                            status.visitScheduledCount
                        )

                        binding.tvCustomerDifference.visibility = View.VISIBLE

                        val customerExtra = (status.visitCompletedCount!!.toInt()
                                - status.visitScheduledCount!!.toInt())

                        binding.tvCustomerDifference.text = getString(
                            R.string.customer_difference,
                            customerExtra
                        )
                    } else {
                        binding.tvVisited.visibility = View.VISIBLE
                        binding.tvScheduled.visibility = View.VISIBLE

                        binding.tvCustomerDifference.visibility = View.GONE
                        binding.exceededBadge.visibility = View.GONE
                        binding.tvScheduledCompleted.visibility = View.GONE
                        binding.tvVisited.text = getString(R.string.visited_team) + status.visitCompletedCount
                        binding.tvScheduled.text = getString(R.string.scheduled_team) + status.visitScheduledCount

                        val visitedCount = status.visitCompletedCount!!.toFloat()
                        val scheduledCount = status.visitScheduledCount!!.toFloat()

                        // Truncated percentage, for example 3 of 8 gives 37.5, which becomes 37.
                        // This branch only runs when completed <= scheduled, so 100 means the
                        // counts are equal.
                        val progress = (visitedCount / scheduledCount * 100).toInt()
                        binding.visitProgress.progress = progress
                        if (progress < 100) {
                            binding.visitProgress.progressTintList = defaultProgressTint
                            binding.completedBadge.visibility = View.GONE
                        }
                        // For progress from 0 to 5, the marker visibility is not touched and
                        // keeps the state from the previous message.
                        if (progress == 100) {
                            binding.visitProgress.progressTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    appContext,
                                    R.color.bg_light_green
                                )
                            )
                            binding.progressMarker.visibility = View.GONE
                            binding.completedBadge.visibility = View.VISIBLE

                            binding.tvVisited.visibility = View.GONE
                            binding.tvScheduled.text = getString(
                                R.string.scheduled_completed_team,
                                status.visitScheduledCount
                            )
                        } else if (progress > 5) {
                            binding.tvVisited.visibility = View.VISIBLE
                            binding.progressMarker.visibility = View.VISIBLE
                            binding.completedBadge.visibility = View.GONE
                            binding.visitProgress.viewTreeObserver.addOnGlobalLayoutListener(
                                SeekBarLayoutListener(
                                    this
                                )
                            )
                        }
                    }
                } else {
                    // A scheduled count of "0" hides every progress element; no division takes
                    // place.
                    binding.visitProgress.visibility = View.GONE
                    binding.tvVisited.visibility = View.GONE
                    binding.tvScheduled.visibility = View.GONE
                    binding.progressMarker.visibility = View.GONE
                    binding.completedBadge.visibility = View.GONE
                    binding.exceededBadge.visibility = View.GONE
                    binding.tvScheduledCompleted.visibility = View.GONE

                    binding.tvCustomerDifference.visibility = View.GONE
                }
            }
        }
        return false
    }

    fun plotMarkersOnMap(activityList: ArrayList<TeamRetailerData>) {
        try {
            mapFragment?.getMapAsync { googleMap ->
                plotRetailerMarkers(
                    activityList,
                    googleMap
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissLoadingDialog() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun plotRetailerMarkers(retailerListMap: ArrayList<TeamRetailerData>, googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Clearing first means each call shows exactly this list's markers and lines. The camera
        // is reset to the same fixed point at zoom 3 every time, whatever the retailers'
        // positions.
        googleMap.clear()
        this.googleMap.uiSettings.setZoomControlsEnabled(true)
        this.googleMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(LatLng(20.5937, 78.9629), 3f)
        )
        if (!retailerListMap.isEmpty()) {
            var previousRetailer: TeamRetailerData? = null
            var markerNumber = 0
            for (retailerData in retailerListMap) {
                // The number advances before the coordinate check, so an entry without coordinates
                // still uses up its number. If the second of three lacks coordinates, the markers
                // read 1 and 3.
                markerNumber += 1
                val latStr = retailerData.retailerLatitude
                val longStr = retailerData.retailerLongitude

                if (latStr != null && latStr.isNotEmpty() && longStr != null && longStr.isNotEmpty()) {
                    val builder = MarkerOptions()
                    val latLng = LatLng(latStr.toDouble(), longStr.toDouble())
                    builder.position(latLng)

                    // create a marker with the current latitide and longitude
                    // numbering only the customer marker
                    val inflater = LayoutInflater.from(context)
                    // The numbered marker layout is drawn off-screen into a bitmap, which becomes
                    // the marker icon.
                    val view = inflater.inflate(R.layout.bg_custom_marker_layout, null)
                    val markerTextView = view.findViewById<TextView>(R.id.markerTextView)
                    markerTextView.text = markerNumber.toString()
                    val displayMetrics = DisplayMetrics()
                    requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                    view.measure(
                        displayMetrics.widthPixels,
                        displayMetrics.heightPixels
                    )
                    view.layout(
                        0, 0, displayMetrics.widthPixels,
                        displayMetrics.heightPixels
                    )
                    view.buildDrawingCache()
                    val bitmap = Bitmap.createBitmap(
                        view.measuredWidth,
                        view.measuredHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    view.draw(canvas)
                    val marker = BitmapDescriptorFactory.fromBitmap(bitmap)
                    builder.icon(marker)
                    builder.title(retailerData.retailerName)
                    val clickedMarker: Marker? = this.googleMap.addMarker(builder)
                    // The tag carries the retailer so onMarkerClicked can rebuild the profile from
                    // the tapped marker.
                    clickedMarker?.setTag(retailerData)
                    // Set again for every marker; the map keeps a single listener, so the last
                    // call wins.
                    this.googleMap
                        .setOnMarkerClickListener(TeamRetailerMarkerClickListener(this))
                    // connect this retailer with the previously plotted one
                    if (previousRetailer != null) {
                        val previousLatStr = previousRetailer.retailerLatitude
                        val previousLongStr = previousRetailer.retailerLongitude
                        if (previousLatStr != null && previousLongStr != null) {
                            val camOption = PolylineOptions()
                            camOption.add(LatLng(previousLatStr.toDouble(), previousLongStr.toDouble()))
                            camOption.add(latLng)
                            camOption.color(Color.BLUE)
                            camOption.width(3F)
                            this.googleMap.addPolyline(camOption)
                        }
                    }
                    previousRetailer = retailerData
                }
            }
        }
    }

    fun setupActivityList(visitorLogs: ArrayList<RetailerActivityData>) {
        requireView().findViewById<DynamicHeightRecyclerView>(R.id.rvListActivitiesD).layoutManager =
            LinearLayoutManager(appContext, RecyclerView.VERTICAL, false)
        activityAdapter = RetailerActivityAdapter(appContext, visitorLogs)
        val itemDecoration = RetailerListDivider(appContext)
        requireView().findViewById<DynamicHeightRecyclerView>(R.id.rvListActivitiesD)
            .addItemDecoration(itemDecoration)
        requireView().findViewById<DynamicHeightRecyclerView>(R.id.rvListActivitiesD).adapter =
            activityAdapter
    }

    fun showTeamRetailers(retailerListData: ArrayList<TeamRetailerData>) {
        setupRetailerList(retailerListData)
    }

    fun onRetailerClicked(clickedRetailer: TeamRetailerData, view: View) {
        val intent = Intent(context, RetailersViewActivity::class.java)
        val retailer = Retailer()
        retailer.id = clickedRetailer.retailerId
        retailer.name = clickedRetailer.retailerName
        retailer.imagePath = clickedRetailer.avatar
        retailer.mobile = clickedRetailer.mobile
        retailer.longitude = clickedRetailer.retailerLongitude
        retailer.latitude = clickedRetailer.retailerLatitude
        retailer.street = clickedRetailer.street
        retailer.locality = clickedRetailer.locality
        retailer.city = clickedRetailer.city
        retailer.route = clickedRetailer.route

        // REORDER_TO_FRONT brings an existing RetailersViewActivity forward instead of stacking a
        // new one.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        intent.putExtra("retailer", retailer)

        // The panel closes without animation before leaving, so it is already gone on return.
        hideRetailerProfile(false)
        startActivity(intent)
    }

    /**
     * Keeps hours and minutes only. "09:30:15" becomes "09:30"; a string with no colon comes back
     * unchanged.
     */
    private fun formatTime(time: String): String {
        val timeValues = time.split(":")
        return if (timeValues.size >= 2) timeValues[0] + ":" + timeValues[1] else time
    }

    fun toggleProfile(isToggle: Boolean) {
        hideRetailerProfile(isToggle)
    }

    /**
     * Tapping the tab that is already selected does nothing. Otherwise the styling swaps, tabType
     * becomes 1, and both loads rerun.
     */
    fun onActivityTabClicked(view: View) {
        if (!firstTabSelected) {
            binding.tvFirstTab.background = context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.bg_white_blue_border_left_half_circle
                )
            }
            binding.tvSecondTab.background = context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.bg_white_black_border_right_half_circle
                )
            }
            binding.tvFirstTab.setTextColor(ContextCompat.getColor(appContext, R.color.white))
            binding.tvSecondTab.setTextColor(ContextCompat.getColor(appContext, R.color.colortextPromotor))
            tabType = 1
            loadTeamRetailers()
            loadRetailerActivities(userId.toString())
            firstTabSelected = true
            secondTabSelected = false
        }
    }

    /**
     * Mirror of onActivityTabClicked for the second tab, with tabType 0.
     */
    fun onTeamTabClicked(view: View) {
        if (!secondTabSelected) {
            binding.tvSecondTab.background = context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.bg_white_blue_border_right_half_circle
                )
            }
            binding.tvFirstTab.background = context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.bg_white_black_border_left_half_circle
                )
            }
            binding.tvFirstTab.setTextColor(ContextCompat.getColor(appContext, R.color.colortextPromotor))
            binding.tvSecondTab.setTextColor(ContextCompat.getColor(appContext, R.color.white))
            tabType = 0
            loadTeamRetailers()
            loadRetailerActivities(userId.toString())
            secondTabSelected = true
            firstTabSelected = false
        }
    }

    private fun onProgressCancel(dialog: DialogInterface) {
        progressDialog?.dismiss()
        // Cancelling the load leaves the screen entirely, not just the dialog.
        requireActivity().finish()
    }

    /**
     * Always returns true, so a tap counts as handled even when the tag is not a TeamRetailerData;
     * in that case nothing opens.
     */
    fun onMarkerClicked(clickedMarker: Marker): Boolean {
        val data = clickedMarker.getTag() as? TeamRetailerData
        if (data != null) {
            imageLoader = ImageLoaderHelper(appContext)
            val slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up)
            requireView().findViewById<View>(R.id.dialogRetailerProfile).startAnimation(slideUp)
            requireView().findViewById<View>(R.id.dialogRetailerProfile)
                .visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.dialogRetailerProfile).isClickable =
                true
            requireView().findViewById<View>(R.id.dialogRetailerProfile).isFocusable =
                true
            val retailerId = data.retailerId
            DBManagerKotlin.getTeamRetailerActivityList(
                appContext, retailerId, tabType,
                selectedDate, userId, RetailerDataListener(this)
            )
            // Empty avatars and the two known default-avatar paths skip the network load and show
            // the bundled placeholder.
            if (data.avatar != null && data.avatar != ""
                && data.avatar != "http://203.0.113.10/salesapp/mobile/uat/profileImages/default_avatar.png"
                && data.avatar != "http://203.0.113.10/salesapp/mobile/prod/profileImages/default_avatar.png"
            ) {
                val imagePath: String? = data.avatar
                try {
                    requireView().findViewById<AppCompatImageView>(R.id.ivTeamRetailerProfileImageD)
                        .scaleType = ImageView.ScaleType.CENTER_CROP
                    // The placeholder is set before loading starts, so it shows while the image
                    // loads or if the load fails.
                    requireView().findViewById<AppCompatImageView>(R.id.ivTeamRetailerProfileImageD)
                        .setImageDrawable(resources.getDrawable(R.drawable.ic_customer_l))
                    imageListener = com.gz.vitalwires.NoOpImageListener()
                    imageLoader?.setImageListener(imageListener)
                    imageLoader?.loadImage(
                        imagePath, requireView().findViewById(
                            R.id.ivTeamRetailerProfileImageD
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    requireView().findViewById<AppCompatImageView>(R.id.ivTeamRetailerProfileImageD)
                        .scaleType = ImageView.ScaleType.CENTER_CROP
                    requireView().findViewById<AppCompatImageView>(R.id.ivTeamRetailerProfileImageD)
                        .setImageDrawable(resources.getDrawable(R.drawable.ic_customer_l))
                }
            } else {
                requireView().findViewById<AppCompatImageView>(R.id.ivTeamRetailerProfileImageD)
                    .scaleType = ImageView.ScaleType.CENTER_CROP
                requireView().findViewById<AppCompatImageView>(R.id.ivTeamRetailerProfileImageD)
                    .setImageDrawable(resources.getDrawable(R.drawable.ic_customer_l))
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvTeamRetailerNameD).text =
                data.retailerName
            requireView().findViewById<AppCompatTextView>(R.id.tvTeamRetailerNameD)
                .setOnClickListener(
                    DispatchClickListener4(this, data, 0)
                )
            val visitorsName = data.visitorsName
            if (visitorsName != null && visitorsName.isNotEmpty()) {
                requireView().findViewById<AppCompatTextView>(R.id.tvTeamVisitorD).text =
                    getString(R.string.visitor, data.visitorsName)
                requireView().findViewById<AppCompatTextView>(R.id.tvTeamVisitorD).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.tvTeamVisitorD).visibility =
                    View.GONE
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvTeamRetailerAddressD)
                .text =
                appContext.getString(R.string.ret_address_team, data.street, data.city)
            requireView().findViewById<View>(R.id.ivTeamRetailerPhoneD)
                .setOnClickListener(ClickHandler6(data, this, 0))
            // A null check-in or check-out time sets the text to null, which leaves the field
            // empty.
            requireView().findViewById<AppCompatTextView>(R.id.tvCheckInTimeTeamD).text =
                data.checkinTime?.let { formatTime(it) }
            requireView().findViewById<AppCompatTextView>(R.id.tvCheckoutTimeTeamD).text =
                data.checkoutTime?.let { formatTime(it) }
        }
        return true
    }

    /**
     * Replaces user and date together, then closes the profile and reloads both the retailer list
     * and the status for the new pair.
     */
    fun updateDate(userId: Int, date: String) {
        this.userId = userId
        selectedDate = date

        hideRetailerProfile(false)
        loadTeamRetailers()
        loadRetailerActivities(userId.toString())
    }

    companion object {
        const val INITIAL_TAB = 0
    }
}
