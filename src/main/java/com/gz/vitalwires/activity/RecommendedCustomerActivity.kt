package com.gz.vitalwires.activity

import android.location.Location
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.CompoundButton

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gz.vitalwires.AppController
import com.gz.vitalwires.MyScheduledListActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.ScheduleMeetingActivity
import com.gz.vitalwires.adapter.RecommendedCustomerAdapter
import com.gz.vitalwires.dao.CustomerInsights
import kotlin.jvm.internal.Ref
import com.gz.vitalwires.location.LocationProviderAlgorithmForList
import com.gz.vitalwires.dao.RecommendedCustomers
import com.gz.vitalwires.dao.RecommendedRouteDao
import com.gz.vitalwires.dao.RecommendedTask
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.model.Response.IdValue
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import com.gz.vitalwires.utils.Utils

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.ActivityCallbacks
import unnamed.ActivityFilterBinding
import unnamed.ActivityHost2
import unnamed.ActivityListener
import com.gz.vitalwires.BaseActivity2 as BaseActivity
import unnamed.ClickDispatcher2
import unnamed.ClickHandler
import unnamed.ClickHandler7
import unnamed.DataNotifier
import unnamed.DialogBinding
import unnamed.DialogGroupByBinding
import unnamed.ItemSelectionCallback
import unnamed.PasswordToggleListener
import unnamed.RecommendedCustomerBinding
import unnamed.RetailerListDivider
import unnamed.ViewClickDispatcher

class RecommendedCustomerActivity :  BaseActivity(), ActivityCallbacks,
    ItemSelectionCallback {

    private lateinit var binding: RecommendedCustomerBinding
    internal var adapter: RecommendedCustomerAdapter? = null
    private var route: RecommendedRouteDao? = null
    private var jobObserver: RetrofitJobCancelOberver? = null
    private var pageSize = 0
    private var searchQuery = ""
    private var sortOrder = "-final_priority_score"

    var customerList = ArrayList<RecommendedCustomers>()
    private var activityIds = ""
    private var taskIds = ""
    private val selectedActivityIds = HashSet<String>()
    private val selectedTaskIds = HashSet<String>()
    private var priorityFilter = ""
    private var scheduleFrequency = ""
    private val taskMap = hashMapOf<String?, RecommendedTask>()
    private val activityMap = hashMapOf<Int, RecommendedTask>()
    private var page = 1
    private var isLoading = false
    private val locationTracker by lazy { LocationProviderAlgorithmForList(this) }


    private val customerListPasser = object : DataNotifier<RecommendedCustomers> {
        override fun notifyData(skuList: ArrayList<RecommendedCustomers>?) {
            // The list update is posted to the main thread, while hideProgressDialog runs at once
            // on the calling thread, so the spinner may close before the rows change.
            CoroutineScope(Dispatchers.Main).launch {
                updateCustomerList(skuList)
                updateFilterViews()
                isLoading = false
            }
            hideProgressDialog()
        }

        override fun notifyLowNetwork(customerList: ArrayList<RecommendedCustomers>?) {
            isLoading = false
            hideProgressDialog()
        }

        override fun notifyFailure(customerList: ArrayList<RecommendedCustomers>?) {
            isLoading = false
            hideProgressDialog()
        }
    }


    private fun updateFilterViews() {
        // Any order other than the default high-to-low one is shown as active. The cross drawable
        // set here is what the touch listener on tvSort tests for.
        if (sortOrder != "-final_priority_score") {
            binding.sortText.let { view ->
                view.background =
                    getDrawable(R.drawable.bg_round_border_filled)
                view.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_cross_blue,
                    0
                )
            }
        } else {
            binding.sortText.let {
                it.background = getDrawable(R.drawable.bg_search_border)
                it.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }

        // An empty string means no filter of that kind. Any non-empty value marks the filter
        // button active and adds the cross that clears all filters.
        if (activityIds != "" ||
            taskIds != "" ||
            priorityFilter != "" ||
            scheduleFrequency != ""
        ) {
            binding.filterAllText.let { view ->
                view.background =
                    getDrawable(R.drawable.bg_round_border_filled)
                view.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_cross_blue,
                    0
                )
            }
        } else {
            binding.filterAllText.let {
                it.background = getDrawable(R.drawable.bg_search_border)
                it.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }

    }

    private fun updateCustomerList(customerList: ArrayList<RecommendedCustomers>?) {
        if (adapter == null) {
            binding.customerList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            // A null first response leaves adapter null, so the next response takes this setup
            // branch again. The scroll listener is attached in this branch too.
            adapter = customerList?.let {
                this.customerList = it
                RecommendedCustomerAdapter(this, it, customerSelectCallback)
            }
            binding.customerList.adapter = adapter
            // Loads the next page once the end of the list is reached
            binding.customerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // Fires when the last fully visible row is the last loaded row. With 20
                    // customers loaded, position 19 gives 20 <= 20, so the next page is requested.
                    // While that load is in flight, further scroll callbacks request nothing.
                    if (!isLoading && this@RecommendedCustomerActivity.customerList.size <= layoutManager.findLastCompletelyVisibleItemPosition() + 1) {
                        page += 1
                        loadCustomers()
                    }

                }
            })
        } else {
            // Page 1 replaces the held list, as after a new search, sort or filter. Later pages
            // are appended, and the whole accumulated list is passed to the adapter.
            when (getPage()) {
                1 -> {
                    customerList?.let {
                         this.customerList = it
                         adapter?.updateCustomers(it)
                    }
                }
                else -> {
                    customerList?.let {
                         this.customerList.addAll(it)
                         adapter?.addCustomers(this.customerList)
                    }
                }
            }
        }

        // Tasks with a non-empty ref_id are keyed by ref_id. The rest are keyed by activity_id
        // parsed as Int, which throws NumberFormatException if it is not numeric. Repeated keys
        // overwrite earlier ones. Neither map is cleared, so the filter options collect every task
        // seen across pages and reloads.
        customerList?.forEach { customer ->
            customer?.let {
                it.recommended_tasks.forEach { task ->
                    if (task != null) {
                        if (task.ref_id != null && task.ref_id != "") {
                            taskMap.put(task.ref_id, task)
                        } else {
                            task.activity_id?.toInt()?.let { it1 ->
                                activityMap.put(
                                    it1,
                                    task
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    public fun loadCustomers() {
        isLoading = true
        showProgressDialog()
        // If route is null, route?.id.toString() sends the string "null". Each call carries the
        // current filters, search, sort and page.
        jobObserver?.addJob(
            DBManagerKotlin.getRecommendedCustomers(
                this, customerListPasser, route?.id.toString(), priorityFilter,
                scheduleFrequency, activityIds, taskIds, searchQuery, sortOrder, page
            )
        )
    }

    override fun onSelectionChanged(selectedIds: Set<String>) {

    }

    fun onFilterOptionSelection(view: View) {
    }

    override fun onCountChanged(selectedCount: Int) {
        // Visibility follows the adapter's own selection set, not selectedCount. The !! throws if
        // adapter or its set is null.
        if (adapter?.selectedIds?.size!! > 0) {
            binding.saveScheduleButton.visibility = View.VISIBLE
        } else {
            binding.saveScheduleButton.visibility = View.GONE
        }
    }

    private val customerSelectCallback =
        object : ActivityCallbacks {
            override fun sendObject(`object`: Any?) {
                // A null object means a customer was deselected, so select-all is switched off.
                // isAllSelected is cleared before the checkbox is unchecked. That way the checkbox
                // listener keeps the remaining individual selections instead of clearing them.
                val o = `object` as RecommendedCustomers?
                if (o != null) {
                    val infoDialog = BottomSheetDialog(this@RecommendedCustomerActivity, R.style.RoundedTopBottomSheetDialog)
                    infoDialog.window?.attributes?.windowAnimations =
                        R.style.DialogAnimation
                    infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    val infoBinding = ActivityFilterBinding.inflate(layoutInflater)
                    infoDialog.setContentView(infoBinding.rootLayout)
                    infoDialog.show()
                    infoBinding.progressBar.visibility = View.VISIBLE

                    infoBinding.titleView.text = getString(R.string.recommended_info)
                    val insightsAdapter = Ref.ObjectRef<ActivityHost2<CustomerInsights>>()   // RecommendedCustomerInsightsListener fills it
                    infoBinding.closeButton.setOnClickListener(PasswordToggleListener(infoDialog, 4))
                    infoBinding.applyButton.let {
                        it.visibility = View.GONE
                        it.background = getDrawable(R.drawable.bg_white_orange_round_12dp)
                        (it.background as GradientDrawable).setStroke(3,
                            getColor(R.color.color_primary_blue)
                        )
                        it.setTextColor(ContextCompat.getColor(this@RecommendedCustomerActivity, R.color.color_primary_blue))
                        it.text =
                            getString(R.string.select_placeholder) + " " + AppController.getInstance().retailerLabel
                        it.setOnClickListener { view ->
                            adapter?.selectedIds?.add(o.id)
                            binding.saveScheduleButton.visibility = View.VISIBLE
                            adapter?.notifyDataSetChanged()
                            infoDialog.dismiss()
                        }
                    }
                    // Integer.parseInt throws NumberFormatException if the customer id is not
                    // numeric.
                    DBManager.getRetailerOutstandingBalance(
                        this@RecommendedCustomerActivity,
                        Integer.parseInt(o.id), "",
                        RecommendedCustomerInsightsListener(infoDialog, this@RecommendedCustomerActivity, infoBinding, insightsAdapter, o)
                    )
                }else{
                    adapter?.allSelected = false
                    binding.selectAllCheckBox.isChecked = false
                }
            }

            override fun sendmessage(message: String) {
            }
        }

    fun getPageSize(): Int {
        return pageSize
    }

    fun getPage(): Int {
        return page
    }

    fun setPage(page: Int) {
        this.page = page
    }

    fun hasValidLocation(customer: RecommendedCustomers): Boolean {
        return !TextUtils.isEmpty(customer.latitude) &&
                !TextUtils.isEmpty(customer.longitude) &&
                !customer.latitude.equals("null", ignoreCase = true) &&
                !customer.longitude.equals("null", ignoreCase = true) &&
                customer.latitude?.toDouble() != 0.0 &&
                customer.longitude?.toDouble() != 0.0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecommendedCustomerBinding.inflate(layoutInflater)
        jobObserver = RetrofitJobCancelOberver()
        // The observer is created and registered before the first loadCustomers call in onCreate.
        // Otherwise jobObserver?.addJob would skip the job.
        lifecycle.addObserver(this.jobObserver!!)
        setContentView(binding.rootLayout)

        // Route may be null. The toolbar and priority counts then show null-derived values, and
        // the select-all save path throws.
        route = intent.getSerializableExtra("route") as RecommendedRouteDao?
        binding.selectCustomerText.text =
            getString(R.string.select_for_schedule, AppController.getInstance().retailerLabel)

        binding.selectAllCheckBox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                // Only customers on pages already loaded are added to the selection.
                customerList.forEach { customers ->
                    customers?.id?.let { adapter?.selectedIds?.add(it) }
                }
                binding.saveScheduleButton.visibility = View.VISIBLE
                adapter?.allSelected = true
                adapter?.notifyDataSetChanged()
            } else {
                // Only a select-all state clears the whole selection. Unchecking after a single
                // deselection keeps the other picks.
                if (adapter?.allSelected == true) {
                    adapter?.selectedIds?.clear()
                    binding.saveScheduleButton.visibility = View.GONE
                }
                adapter?.allSelected = false
                adapter?.notifyDataSetChanged()
            }
        }
        binding.saveScheduleButton.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                val integerArrayList: HashSet<String?>? = adapter?.selectedIds
                // With select-all, the route id is sent instead of individual retailer ids. The !!
                // below throws if no route was passed. With no selection, nothing starts.
                if (adapter?.allSelected == true) {
                    val intent = Intent(this@RecommendedCustomerActivity, ScheduleMeetingActivity::class.java)
                    val r = Retailer()
                    r.route_ids = ArrayList()
                    r.route_ids.add((route?.id)!!.toString())
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    intent.putExtra("FromScreen", "Add")
                    intent.putExtra("RetailerData", r)
                    // Request code 4 is matched in onActivityResult whatever the result code is.
                    startActivityForResult(intent, 4)
                } else if (integerArrayList!!.size > 0) {

                    val intent = Intent(this@RecommendedCustomerActivity, ScheduleMeetingActivity::class.java)
                    val r = Retailer()
                    r.retailer_ids = ArrayList(integerArrayList)
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    intent.putExtra("FromScreen", "Add")
                    intent.putExtra("RetailerData", r)
                    startActivityForResult(intent, 4)
                }
            }

        })

        binding.sortText.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val compoundDrawables = binding.sortText.compoundDrawables
                // Index 2 is the end drawable. It is only set while a non-default sort is active,
                // so otherwise any tap opens the dialog. With width 300, paddingEnd 16 and a
                // 24-wide icon, a touch at x >= 260 counts as a tap on the cross.
                val drawableWidth = compoundDrawables[2]?.bounds?.width()

                // A tap on the trailing cross icon resets the sort order
                if (drawableWidth != null && event.x >= (binding.sortText.width - binding.sortText.paddingEnd - drawableWidth)) {
                    sortOrder = "-final_priority_score"
                    page = 1
                    loadCustomers()
                    return@setOnTouchListener true
                }
                val mfilterdialog = BottomSheetDialog(this@RecommendedCustomerActivity, R.style.RoundedTopBottomSheetDialog)
                mfilterdialog.window?.attributes?.windowAnimations =
                    R.style.DialogAnimation
                mfilterdialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val dialogBinding: DialogGroupByBinding = DialogGroupByBinding.inflate(layoutInflater)
                mfilterdialog.setContentView(dialogBinding.root)
                mfilterdialog.show()
                mfilterdialog.setCancelable(false)
                dialogBinding.apply{
                    radioButton1.text = getString(R.string.visit_priority_h_l)
                    radioButton2.text = getString(R.string.visit_priority_l_h)
                    // Preselects the option that matches the current order. The leading "-"
                    // selects high-to-low priority.
                    if(sortOrder == "-final_priority_score") radioButton1.isChecked = true else radioButton2.isChecked = true
                    ivClose.setOnClickListener(ClickHandler7(mfilterdialog, 2))
                    title.text = getString(R.string.offline_sort)
                    // checkedId is -1 only when the group is cleared. Any real change applies at
                    // once: the chosen order is kept, the list restarts at page 1, and the dialog
                    // closes.
                    groupByOptions.setOnCheckedChangeListener { _, checkedId ->
                        if (checkedId != -1) {
                            sortOrder = if(radioButton1.isChecked)
                                "-final_priority_score"
                            else
                                "final_priority_score"
                            page = 1
                            loadCustomers()
                            mfilterdialog.dismiss()
                        } }
                }
            }
            // Returning false lets the view go on handling the touch normally.
            false
        }

        binding.filterAllText.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val compoundDrawables = binding.filterAllText.compoundDrawables
                // Same hit test as tvSort: the end drawable exists only while a filter is active.
                val drawableWidth = compoundDrawables[2]?.bounds?.width()

                // A tap on the trailing cross icon clears all filters
                if (drawableWidth != null && event.x >= (binding.filterAllText.width - binding.filterAllText.paddingEnd - drawableWidth)) {
                    selectedActivityIds.clear()
                    selectedTaskIds.clear()
                    priorityFilter = ""
                    scheduleFrequency = ""
                    activityIds = ""
                    taskIds = ""
                    page = 1
                    loadCustomers()
                    return@setOnTouchListener true
                }
                val mfilterdialog =
                    BottomSheetDialog(this, R.style.RoundedTopBottomSheetDialog)
                mfilterdialog.window?.attributes?.let {
                    it.windowAnimations =
                        R.style.DialogAnimation
                }
                mfilterdialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val dialogBinding = DialogBinding.inflate(layoutInflater)
                mfilterdialog.setContentView(dialogBinding.root)
                mfilterdialog.show()

                // Priority codes are "2" high, "1" medium and "0" low. The dialog opens with the
                // current filter values checked.
                if (priorityFilter == "2")
                    dialogBinding.highRadio.isChecked = true

                if (priorityFilter == "1")
                    dialogBinding.mediumRadio.isChecked = true

                if (priorityFilter == "0")
                    dialogBinding.lowRadio.isChecked = true

                if (scheduleFrequency == "weekly")
                    dialogBinding.weeklyRadio.isChecked = true

                if (scheduleFrequency == "monthly")
                    dialogBinding.monthlyRadio.isChecked = true

                val taskList = ArrayList<IdValue>()
                for (key in activityMap.keys) {
                    val idValue = IdValue()
                    // The "#activity" and "#task" suffixes let both kinds share one list. On
                    // apply, the id is split on "#" to route it back to the right set.
                    idValue.id = key.toString() + "#activity"
                    idValue.value = activityMap[key]?.activity_name
                    idValue.selected = selectedActivityIds.contains(key.toString())
                    taskList.add(idValue)
                }

                for (key in taskMap.keys) {
                    val idValue = IdValue()
                    idValue.id = key + "#task"
                    idValue.value = taskMap[key]?.activity_name
                    idValue.selected = selectedTaskIds.contains(key)
                    taskList.add(idValue)
                }

                val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                dialogBinding.recyclerView.layoutManager = layoutManager

                val adapter =
                    ActivityHost2(this, taskList, null, 17, null, null)
                val dividerItemDecoration =
                    RetailerListDivider(this)

                dialogBinding.recyclerView.addItemDecoration(dividerItemDecoration)
                dialogBinding.recyclerView.adapter = adapter
                dialogBinding.headerText.text =
                    getString(R.string.not_scheduled_for, AppController.getInstance().retailerLabel)
                dialogBinding.closeButton.setOnClickListener(ViewClickDispatcher(dialogBinding, 5))
                dialogBinding.resetButton.setOnClickListener(ClickHandler(dialogBinding, 2))
                dialogBinding.headerText.setOnClickListener(ActivityListener(dialogBinding, 2))
                dialogBinding.cancelButton.setOnClickListener(ClickDispatcher2(mfilterdialog, 4))
                dialogBinding.applyButton.setOnClickListener { view ->
                    page = 1
                    // Both sets are rebuilt from the selected flags in taskList each time filters
                    // are applied. The radio checks below only set values, so if no priority or
                    // frequency radio is checked, the earlier value stays.
                    selectedActivityIds.clear()
                    selectedTaskIds.clear()
                    if (dialogBinding.lowRadio.isChecked) {
                        priorityFilter = "0"
                    }
                    if (dialogBinding.mediumRadio.isChecked) {
                        priorityFilter = "1"
                    }
                    if (dialogBinding.highRadio.isChecked) {
                        priorityFilter = "2"
                    }
                    if (dialogBinding.weeklyRadio.isChecked) {
                        scheduleFrequency = "weekly"
                    }
                    if (dialogBinding.monthlyRadio.isChecked) {
                        scheduleFrequency = "monthly"
                    }
                    taskList.forEach { idValue ->
                        if (idValue.selected) {
                            if (idValue.id.split("#")[1] == "task") {
                                selectedTaskIds.add(idValue.id.split("#")[0])
                            } else {
                                selectedActivityIds.add(idValue.id.split("#")[0])
                            }
                        }
                    }

                    // For example, {"3","7"} becomes "3,7"; HashSet order is not fixed. An empty
                    // set gives "", which updateFilterViews treats as no filter.
                    activityIds = selectedActivityIds.joinToString(",")
                    taskIds = selectedTaskIds.joinToString(",")
                    loadCustomers()
                    mfilterdialog.dismiss()
                }
            }
            // Returning false lets the view go on handling the touch normally.
            false
        }

        val routeName = route?.let {
            it.name
        }
        initToolBarNew(this, routeName, null, R.color.teamtextcolor, 0)

        binding.priorityLayout.tvHigh.text =
        "${getString(R.string.high)} (${route?.top_priority_customer_count})"
        binding.priorityLayout.tvMedium.text =
        "${getString(R.string.medium)} (${route?.medium_priority_customer_count})"
        binding.priorityLayout.tvLow.text =
        "${getString(R.string.low)} (${route?.low_priority_customer_count})"

        loadCustomers()

    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.order_search_and_filter_button, menu)

        menu.findItem(R.id.scheme_toggel).actionView?.findViewById<SwitchCompat>(R.id.switch_show_protected)?.visibility = View.GONE
        val searchMenuItem = menu.findItem(R.id.button_search)
        val filterButton = menu.findItem(R.id.button_filter)
        filterButton.isVisible = false
        val searchView = searchMenuItem?.actionView as SearchView
        searchView.isIconified = true
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            public override fun onQueryTextSubmit(query: String): Boolean {
                if (query.length > 0) {
                    // The search text is lowercased with the default locale. Each submit or text
                    // change restarts at page 1 and reloads.
                    searchQuery = query.lowercase(Locale.getDefault())
                } else {
                    searchQuery = ""
                }
                setPage(1)
                loadCustomers()
                return true
            }

            public override fun onQueryTextChange(newText: String): Boolean {
                if (newText.length > 0) {
                    searchQuery = newText.lowercase(Locale.getDefault())
                }else{
                    searchQuery = ""
                }
                setPage(1)
                loadCustomers()
                return true
            }
        })

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After scheduling, the scheduled list is opened with CLEAR_TOP and this screen finishes.
        // isDataUpdated is forwarded, and it defaults to false when no data came back.
        if (requestCode == 4) {
            val intent = Intent(this, MyScheduledListActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            if (data != null) {
                intent.putExtra("isDataUpdated", data.getBooleanExtra("isDataUpdated", false))
            }
            intent.putExtra("FromScreen", "MyScheduleList")
            startActivity(intent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        locationTracker.startLocationCheck()
        // Recomputes each customer's distance from a sufficiently accurate location fix
        locationTracker.location.removeObservers(this)
        locationTracker.location.observe(this) { location -> onLocationChanged(location) }
    }

    fun onLocationChanged(location: Location?) {
            if (location!!.accuracy <= 100) {
                try {
                    customerList.forEach { customer ->
                        if (hasValidLocation(customer)) {
                            val latitude = customer.latitude
                            val longitude = customer.longitude
                            customer.distance = Utils.getInstance().calculateDistanceKm(
                                location.latitude.toString(), location.longitude.toString(),
                                latitude, longitude
                            )
                        } else {
                            customer.distance = resources.getString(R.string.unKnown)
                        }
                    }
                } catch (e: Exception) {
                    for (i in customerList.indices) {
                        customerList[i]?.distance = resources.getString(R.string.unKnown)
                    }
                }
                adapter?.notifyDataSetChanged()
            }
    }

    override fun sendObject(`object`: Any?) {
        // The callback value must be an Int page size; any other type throws ClassCastException.
        pageSize = `object` as Int
    }

    override fun sendmessage(message: String?) {}

    companion object {
        const val DEFAULT_FILTER = 0
    }
}
