package com.gz.vitalwires

import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.gz.vitalwires.dao.TeamUserData
import com.gz.vitalwires.utils.Utils
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import kotlin.properties.Delegates
import unnamed.ClickDispatcher3
import unnamed.ClickListener
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper
import unnamed.KpiAchievementFragment
import unnamed.TeamRetailerMapFragment
import unnamed.TeamUserProfileBinding
import unnamed.ViewClickListener2

class TeamUserProfileActivity : PermissionGateActivity() {
    private var mapVisible = false
    lateinit var binding: TeamUserProfileBinding
    lateinit var teamList: ArrayList<TeamUserData>
    private var imageLoader: ImageLoaderHelper? = null
    private var imageListener: ImageLoaderHelper.ImageListener? = null
    var selectedTab = 0
    @get:JvmName("getProfileUserId")
    var userId = 0
    private lateinit var activitiesFragment : TeamRetailerMapFragment
    private lateinit var kpiAchievementsFragment : KpiAchievementFragment
    private var selectedDate = ""
    private var toDate = ""
    private var dateFilter = ""
    private var mobileNumber = ""
    private var email = ""
     var role=""
     var titleName=""
     var imagePath=""

    private lateinit var dateFilterOptions: List<String>

    var selectedTeamIndex: Int by Delegates.notNull()

    private fun getTodayDate(): String {
        // Uses the device's default time zone and locale, so "today" follows the phone's clock.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(Date())
    }
    private fun setupDateFilter() {

        // Tab 0 (activities) offers 3 filters and the map toggle; tab 1 (KPI) offers 5 filters and
        // hides the toggle.
        if (selectedTab == 0) {
            binding.mapToggle.visibility = View.VISIBLE
            dateFilterOptions = listOf(
                "Today",
                "Yesterday",
                "Custom Date"
            )
            binding.performanceTitle.text = getString(R.string.today_s_performance)


        } else {
            binding.mapToggle.visibility = View.GONE
            dateFilterOptions = listOf(
                "Today",
                "Yesterday",
                "Last 7 days",
                "This month",
                "Custom Date"
            )
            binding.performanceTitle.text = getString(R.string.today_s_performance)
        }

        val spinnerAdapter = ArrayAdapter(
            this, R.layout.custom_spinner_item_team, dateFilterOptions
        )
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // A new adapter resets the spinner to its first item, "Today", each time the tab changes.
        binding.dateFilterSpinner.adapter = spinnerAdapter

        val params: ViewGroup.LayoutParams = binding.dateFilterSpinner.layoutParams
        params.width = resources.getDimensionPixelSize(R.dimen._52sdp)
        binding.dateFilterSpinner.layoutParams = params
    }


    private fun bindTeamUser(teamUserData: TeamUserData) {

        // A null or empty avatar, or one of the two default-avatar paths, uses the bundled
        // drawable and skips the network load.
        if (teamUserData.avatar != null && teamUserData.avatar!= "" && teamUserData.avatar!= "http://203.0.113.10/app/mobile/uat/profileImages/default_avatar.png" && teamUserData.avatar != "http://203.0.113.10/app/mobile/prod/profileImages/default_avatar.png") {

            val avatarListener = AvatarLoadListener()
            imageListener = avatarListener
            imageLoader?.setImageListener(avatarListener)
            imageLoader?.loadImageView(teamUserData.avatar, binding.avatarImage)
        } else {
            binding.avatarImage.setImageDrawable(resources.getDrawable(R.drawable.default_avatar))
        }
        binding.nameText.text = teamUserData.name
        binding.nameText.setOnClickListener(ClickDispatcher(this, teamUserData, 2))

        binding.roleText.text = Utils.getInstance().getRoleName(teamUserData.role)

        userId = teamUserData.id
        role="${teamUserData.role}"
        imagePath=teamUserData.avatar
        titleName=teamUserData.name

        if (!teamUserData.lastLogin.isNullOrEmpty()) {
            binding.lastLoginText.visibility=View.VISIBLE
            val currentDate: LocalDateTime = LocalDateTime.now()
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            // The stored value must match this pattern exactly; any other format makes parse throw
            // DateTimeParseException.
            val teamUserLastLogin: LocalDateTime = LocalDateTime.parse(teamUserData.lastLogin, formatter)
            // The difference is in calendar days, not elapsed hours: a login at 23:50 the day
            // before, checked at 00:10, counts as 1 day.
            val duration2: Long = currentDate.toLocalDate().toEpochDay() - teamUserLastLogin.toLocalDate().toEpochDay()
            // Zero or less means the last login fell on today's date, or a later one, and is shown
            // in green.
            if (duration2 <= 0) {
                binding.lastLoginText.setTextColor(ContextCompat.getColor(this, R.color.color_green_button))
                if (!teamUserData.start_time.isNullOrEmpty() && !teamUserData.end_time.isNullOrEmpty()){

                    val startTime = Utils.getInstance().formatTimeFromDateTime(teamUserData.start_time)
                    val endTime = Utils.getInstance().formatTimeFromDateTime(teamUserData.end_time)
                    binding.lastLoginText.text = getString(R.string.activity_span, startTime, endTime)
                }
                else  binding.lastLoginText.text = getString(R.string.last_login_today)


            } else {
                binding.lastLoginText.setTextColor(ContextCompat.getColor(this, R.color.darkRed))
                binding.lastLoginText.text = getString(R.string.last_login_ago,Utils.getInstance().formatDuration(duration2))
            }

        } else binding.lastLoginText.visibility=View.GONE

        // Contact fields are cleared when missing, so a user without a number or email never
        // keeps the previous user's value after next or previous navigation.
        mobileNumber = if (!teamUserData.mobile.isNullOrEmpty()) teamUserData.mobile.toString() else ""
        email = if (!teamUserData.email.isNullOrEmpty()) teamUserData.email.toString() else ""
    }

    private fun updateFragments()
    {
        if (selectedTab == 0) {

            // An empty selectedDate means no date has been chosen yet, so it defaults to today
            // before the fragment is updated.
            if (selectedDate.isEmpty()) {
                selectedDate = getTodayDate()

                activitiesFragment.updateDate(userId, selectedDate)
            } else {

                activitiesFragment.updateDate(userId, selectedDate)
            }
        } else {
            // An empty dateFilter defaults to "Today"; toDate is only non-empty after a custom
            // range is picked.
            if (dateFilter.isEmpty()) {
                dateFilter = "Today"
                kpiAchievementsFragment.updateFilters(
                    userId, dateFilter, toDate,
                    role,titleName,imagePath
                )

            } else {
                kpiAchievementsFragment.updateFilters(
                    userId, dateFilter, toDate,
                    role,titleName,imagePath
                )

            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TeamUserProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        imageLoader = ImageLoaderHelper(this)
        initToolBar(this, getString(R.string.team), getResources().getDrawable(R.drawable.white_bg), 0,0)
        // The activity needs these extras; without them selectedTeamIndex stays unset and reading
        // it below throws IllegalStateException.
        if (intent.extras != null) {
            selectedTeamIndex = intent.getIntExtra("selectedIndex", -1)
            teamList = intent.getParcelableArrayListExtra(getString(R.string.teamList))!!
        }

        // Index -1 is the getIntExtra default, so the header stays unbound when no selectedIndex
        // was passed.
        if (selectedTeamIndex != -1) {
            val teamUser = teamList[selectedTeamIndex]
            bindTeamUser(teamUser)
        }

        Log.d("updateFragments", "activitiesFragment")
        this.activitiesFragment = TeamRetailerMapFragment()
        this.kpiAchievementsFragment = KpiAchievementFragment()
        setupDateFilter()


        // This must come after bindTeamUser, which sets userId; otherwise the fragment would get
        // 0.
        val bundle = Bundle().apply {
            putInt("userID", userId)
            putString("date", getTodayDate())
        }
        activitiesFragment.arguments = bundle

        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container_team,
            activitiesFragment
        ).commit()

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.activities)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.kpi_achievements)))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    selectedTab = it.position
                    setupDateFilter()
                    if (selectedTab == 0) {
                        supportFragmentManager.beginTransaction().replace(
                            R.id.fragment_container_team,
                            activitiesFragment
                        ).commit()

                    } else {
                        // KPI arguments always start from "Today", whatever filter was last used
                        // on the activities tab.
                        val bundle = Bundle()
                        bundle.putString("date", "Today")
                        bundle.putInt("userID", userId)
                        bundle.putString("role", role)
                        bundle.putString("titleName", titleName)
                        bundle.putString("imagePath", imagePath)
                        kpiAchievementsFragment.arguments = bundle
                        binding.mapToggle.background = AppCompatResources.getDrawable(
                            this@TeamUserProfileActivity,
                            R.drawable.bg_white_blue_borders_with_corner
                        )
                        binding.mapToggle.setCompoundDrawablesWithIntrinsicBounds(
                            AppCompatResources.getDrawable(
                                this@TeamUserProfileActivity,
                                R.drawable.ic_location_map
                            ),
                            null,
                            null, null
                        )
                        // Leaving the activities tab resets the toggle to its closed look, and
                        // mapVisible must match it so the next click opens the map.
                        mapVisible=false
                        supportFragmentManager.beginTransaction().replace(
                            R.id.fragment_container_team,
                            kpiAchievementsFragment
                        ).commit()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        binding.dateFilterSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val selected = binding.dateFilterSpinner.selectedItem.toString()
                    if (binding.dateFilterSpinner.selectedView is TextView) {
                        val selectedTextView = binding.dateFilterSpinner.selectedView as TextView
                        // "Today" is given the larger multiplier; 16 dp converted to pixels is
                        // then added to the measured width.
                        val newWidth = if (selected == "Today") {
                    Utils.getInstance().getSpinnerMultValue(selectedTextView,selected,2.0)
                } else {
                    Utils.getInstance().getSpinnerMultValue(selectedTextView,selected,1.5)
                }
                        val params: ViewGroup.LayoutParams = binding.dateFilterSpinner.layoutParams

                        params.width = newWidth.toInt()+Utils.getInstance().scaleDpToPixels(16)

                        binding.dateFilterSpinner.layoutParams = params
                    }

                    Log.d("selected", selected)
                    if (selectedTab == 0) {
                        when (selected) {
                            "Today" -> {
                                selectedDate = getTodayDate()
                                binding.performanceTitle.text = getString(R.string.today_s_performance)
                                Log.d("updateFragments","one")
                                updateFragments()
                            }

                            "Yesterday" -> {
                                val sdf = SimpleDateFormat("yyyy-MM-dd")
                                val calendar = Calendar.getInstance().apply {
                                    // add, unlike roll, carries into the month and year, so the
                                    // first of January goes back to the last day of the previous
                                    // year.
                                    add(Calendar.DAY_OF_YEAR, -1)
                                }
                                selectedDate = sdf.format(calendar.time)
                                binding.performanceTitle.text = getString(R.string.yesterday_s_performance)
                                Log.d("updateFragments","two")
                                updateFragments()
                            }

                            "Custom Date" -> {
                                // Show DatePickerDialog for Custom Date, limited to today and previous days
                                val calendar = Calendar.getInstance()
                                val year = calendar.get(Calendar.YEAR)
                                val month = calendar.get(Calendar.MONTH)
                                val day = calendar.get(Calendar.DAY_OF_MONTH)
                                val datePickerDialog = DatePickerDialog(
                                    this@TeamUserProfileActivity,
                                    { picker, selectedYear, selectedMonth, selectedDay ->
                                        onSelectedDateChanged(this@TeamUserProfileActivity, picker, selectedYear, selectedMonth, selectedDay)
                                    },
                                    year,
                                    month,
                                    day
                                )
                                // Restrict to dates up to today
                                datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
                                datePickerDialog.show()
                                Log.d("updateFragments","three")
                            }
                        }
                    } else {
                        when (selected) {
                            "Today" -> {
                                dateFilter = "Today"
                                toDate = ""
                                binding.performanceTitle.text = getString(R.string.today_s_performance)
                                updateFragments()
                            }

                            "Yesterday" -> {
                                dateFilter = "Yesterday"
                                toDate = ""
                                binding.performanceTitle.text = getString(R.string.yesterday_s_performance)
                                updateFragments()
                            }

                            "Last 7 days" -> {
                                // The KPI fragment gets keywords, not labels: "Last 7 days" maps
                                // to "1Week" and "This month" to "1Month".
                                dateFilter = "1Week"
                                toDate = ""
                                binding.performanceTitle.text = getString(R.string.last_7_days_performance)
                                updateFragments()
                            }

                            "This month" -> {
                                dateFilter = "1Month"
                                toDate = ""
                                binding.performanceTitle.text = getString(R.string.this_month_performance)
                                updateFragments()
                            }

                            "Custom Date" -> {
                                // Show two DatePickerDialogs for Custom Date
                                val calendar = Calendar.getInstance()
                                val year = calendar.get(Calendar.YEAR)
                                val month = calendar.get(Calendar.MONTH)
                                val day = calendar.get(Calendar.DAY_OF_MONTH)

                                var fromDateChosen = false
                                // First DatePicker for the From Date
                                val fromDatePicker = DatePickerDialog(
                                    this@TeamUserProfileActivity,
                                    { picker, selectedYear, selectedMonth, selectedDay ->
                                        fromDateChosen = true
                                        onFromDateSet(calendar,this@TeamUserProfileActivity, picker, selectedYear, selectedMonth, selectedDay)
                                    },
                                    year,
                                    month,
                                    day
                                )

                                // Second DatePicker for the To Date
                                val toDatePicker = DatePickerDialog(
                                    this@TeamUserProfileActivity,
                                    { picker, selectedYear, selectedMonth, selectedDay ->
                                    if (fromDateChosen) onToDateSet(  calendar,this@TeamUserProfileActivity, picker, selectedYear, selectedMonth, selectedDay)
                                    },
                                    year,
                                    month,
                                    day
                                )

                                // Restrict both dates to today or earlier
                                fromDatePicker.datePicker.maxDate = System.currentTimeMillis()
                                toDatePicker.datePicker.maxDate = System.currentTimeMillis()

                                fromDatePicker.show()
                                // The dismiss listener is handed the to-date picker, so the end
                                // date is asked for only after the start-date dialog closes;
                                // updateFragments runs from onToDateSet, not here.
                                fromDatePicker.setOnDismissListener(DatePickerDismissListener(toDatePicker))
                            }
                        }
                    }


                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        // A single-member list hides both arrows; otherwise the first hides previous and the last
        // hides next.
        if (teamList.size == 1) {
            binding.previousButton.visibility = View.GONE
            binding.nextButton.visibility = View.GONE

        } else if (selectedTeamIndex == 0) {
            binding.previousButton.visibility = View.GONE
            binding.nextButton.visibility = View.VISIBLE
        } else if (selectedTeamIndex == teamList.size - 1) {
            binding.previousButton.visibility = View.VISIBLE
            binding.nextButton.visibility = View.GONE
        }else{
            binding.previousButton.visibility = View.VISIBLE
            binding.nextButton.visibility = View.VISIBLE
        }


        binding.primaryContactButton.setOnClickListener(SwitchClickListener(this, 6))
        binding.secondaryContactButton.setOnClickListener(DispatchClickListener(this, 5))
        binding.previousButton.setOnClickListener(ViewClickListener2(this, 8))
        binding.nextButton.setOnClickListener(ClickDispatcher3(this, 7))
        binding.mapToggle.setOnClickListener(ClickListener(this, 8))

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Both callbacks are empty; the listener is only attached so the loader has one while loading
     * the avatar.
     */
    class AvatarLoadListener : ImageLoaderHelper.ImageListener {
        override fun onImageLoaded(loaded: Boolean, view: View, bitmap: Bitmap?)
        {

        }

        override fun onHolderLoaded(loaded: Boolean, holder: ImageHolder, obj: Any)
        {

        }

    }

    companion object {

        /**
         * The companion helpers take the activity explicitly so the click listener classes can
         * call into it without holding a reference to the companion object.
         */
        @JvmStatic
        fun onNextUserClick(activity: TeamUserProfileActivity, view: View?) {
            // Does nothing at the last index, but the buttons and fragments are still refreshed.
            if (activity.selectedTeamIndex < activity.teamList.size - 1) {
                activity.selectedTeamIndex = activity.selectedTeamIndex + 1
                activity.bindTeamUser(activity.teamList[activity.selectedTeamIndex])
            }
            activity.binding.previousButton.visibility = View.VISIBLE
            activity.binding.nextButton.visibility = View.VISIBLE
            if (activity.selectedTeamIndex == activity.teamList.size - 1) {
                activity.binding.nextButton.visibility = View.GONE
            }
            Log.d("updateFragments", "rightButton")
            // The fragment for the current tab is reloaded for the newly bound userId with the
            // current date filter.
            activity.updateFragments()
        }

        @JvmStatic
        fun onPreviousUserClick(activity: TeamUserProfileActivity, view: View?) {
            // Does nothing at index 0, but the buttons and fragments are still refreshed.
            if (activity.selectedTeamIndex > 0) {
                activity.selectedTeamIndex = activity.selectedTeamIndex - 1
                activity.bindTeamUser(activity.teamList[activity.selectedTeamIndex])
            }
            activity.binding.previousButton.visibility = View.VISIBLE
            activity.binding.nextButton.visibility = View.VISIBLE
            if (activity.selectedTeamIndex == 0) {
                activity.binding.previousButton.visibility = View.GONE
            }
            Log.d("updateFragments", "leftButton")
            activity.updateFragments()
        }

        @JvmStatic
        fun onSelectedDateChanged(activity: TeamUserProfileActivity, picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            // DatePicker months are zero-based
            val displayMonth = month + 1
            // The date is formatted as yyyy-MM-dd, like the other filters, before it goes to
            // activitiesFragment.
            activity.selectedDate = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().apply { set(year, month, dayOfMonth) }.time)
            activity.binding.performanceTitle.text =
                activity.getString(R.string.performance, "$dayOfMonth/$displayMonth/$year")
            activity.updateFragments()
        }

        @JvmStatic
        fun onEmailClick(activity: TeamUserProfileActivity, view: View?) {
            // An empty email makes this a no-op.
            if (activity.email.isNotEmpty()) {
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps; when none is
                // installed, ActivityNotFoundException is caught and a toast is shown.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:" + activity.email)
                try {
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_email_btn)))
                } catch (e: ActivityNotFoundException) {
                    Utils.getInstance().showShortToast(
                        activity,
                        activity.getString(R.string.no_email_clients_installed_on_this_device)
                    )
                }
            }
        }

        @JvmStatic
        fun onMapToggleClick(activity: TeamUserProfileActivity, view: View?) {
            // mapVisible is the only state; both branches set the same grey background, and the
            // two states differ in the trailing cross icon and the fragment's map flag.
            if (!activity.mapVisible) {
                Log.d("map", "map2")
                activity.binding.mapToggle.background =
                    AppCompatResources.getDrawable(activity, R.drawable.bg_white_grey_borders_with_corner)
                activity.binding.mapToggle.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(activity, R.drawable.ic_location_map),
                    null,
                    AppCompatResources.getDrawable(activity, R.drawable.ic_cross_mapview_10dp),
                    null
                )
                activity.activitiesFragment.mapVisible = true
                activity.mapVisible = true
            } else {
                Log.d("map", "map3")
                activity.binding.mapToggle.background =
                    AppCompatResources.getDrawable(activity, R.drawable.bg_white_grey_borders_with_corner)
                activity.binding.mapToggle.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(activity, R.drawable.ic_location_map),
                    null,
                    null,
                    null
                )
                activity.activitiesFragment.mapVisible = false
                activity.mapVisible = false
            }
        }

        @JvmStatic
        fun onFromDateSet(calendar: Calendar, activity: TeamUserProfileActivity, picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            // Both pickers share one Calendar, which is safe because each callback sets the fields
            // and formats them straight away before the other can run.
            calendar.set(year, month, dayOfMonth)
            val fromDate = SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
            // For a custom range, dateFilter holds the start date as yyyy-MM-dd in place of a
            // keyword such as "Today" or "1Week", and toDate holds the end date; a keyword filter
            // always leaves toDate empty.
            activity.dateFilter = fromDate
            Log.d("KPIDate", fromDate)
        }

        @JvmStatic
        fun onToDateSet(calendar: Calendar, activity: TeamUserProfileActivity, picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            calendar.set(year, month, dayOfMonth)
            val toDate = SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
            activity.toDate = toDate
            // The title is built from dateFilter, so this relies on onFromDateSet having stored
            // the start date first.
            activity.binding.performanceTitle.text = activity.getString(
                R.string.performance_kpi,
                Utils.getInstance().reformatDate(activity.dateFilter, "yyyy-MM-dd", "dd/MM/yyyy"),
                Utils.getInstance().reformatDate(activity.toDate, "yyyy-MM-dd", "dd/MM/yyyy")
            )
            activity.updateFragments()
        }

        @JvmStatic
        fun onCallClick(activity: TeamUserProfileActivity, view: View?) {
            // An empty number makes this a no-op.
            if (activity.mobileNumber.isNotEmpty()) {
                Utils.getInstance().dialPhone(activity, activity.mobileNumber)
            }
        }
    }

}
