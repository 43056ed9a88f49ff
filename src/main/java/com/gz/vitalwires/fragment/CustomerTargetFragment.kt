package com.gz.vitalwires.fragment

import android.util.TypedValue
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.FilterModel
import com.gz.vitalwires.MyCustomListView
import com.gz.vitalwires.activity.CustomerListActivity
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.CustomFilterRequest
import com.gz.vitalwires.dao.RetailerVisitTarget
import com.gz.vitalwires.dao.TeamUserData
import com.gz.vitalwires.dao.Value
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.IdValue
import com.gz.vitalwires.model.Response.Request.Added_date
import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.model.Response.Request.NotActedUpon
import com.gz.vitalwires.model.login.AccessControl
import com.gz.vitalwires.model.requestKT.TargetsItem
import com.gz.vitalwires.model.requestKT.UpdateRetailerVisitTargetRequest
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Custom_Field_Types
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import com.gz.vitalwires.viewmodels.CustomerViewModel
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import unnamed.AppHelpers
import unnamed.AppUtils
import unnamed.DialogFilterBinding
import unnamed.CustomerTargetBinding
import unnamed.DataNotifier
import unnamed.DialogGroupByBinding
import unnamed.DialogSaveVisitTargetBinding
import unnamed.FilterAdapter4
import unnamed.FilterDateRangeAdapter
import unnamed.AppHelpers2
import unnamed.FunctionHolder
import unnamed.GsonHelper
import unnamed.Helpers
import unnamed.PreferenceKeys
import unnamed.SharedFunctions

/**
 * Runs on Main because it touches views. The first call builds the layout manager and adapter;
 * later calls only hand the current retailerList to the existing adapter.
 */
internal suspend fun CustomerTargetFragment.setRetailerData() {
    withContext(Dispatchers.Main) {
        if (retailerAdapter == null) {
            val linearLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
            binding.recyclerView.layoutManager = linearLayoutManager
            // With no attached activity this stays null, so the next call takes this branch again.
            retailerAdapter = activity?.let {
                CustomerTargetAdapter(
                    it, retailerList, targetUploadAllowed, roleTargetUploadConfig,
                    RetailerVisitListener(this@setRetailerData)
                )
            }
            binding.recyclerView.adapter = retailerAdapter
        } else {
            if (retailerAdapter != null){
                retailerAdapter!!.setUserList(retailerList)
            }
        }

        if (retailerList.isEmpty()) {
            binding.noDataText.text = getString(
               R.string.no_customer_available,
               AppController.getInstance().retailerLabel
            )
            binding.noDataText.visibility = View.VISIBLE
        }

        // Flag the list as ready once the RecyclerView has laid out its items
        this@setRetailerData.binding.recyclerView.post {
            viewModel.isListReady.value = true
        }

        // A mutable box, so the listener can keep adding to one offset across scroll callbacks.
        val scrollOffset = Ref.IntRef()
        // 100dp in pixels. For example, at density 2.0 this is 200px.
        val threshold =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                100f,
                binding.recyclerView.context.resources.displayMetrics
            )
        // Both listeners are added on every call, so each call adds another pair.
        binding.recyclerView.addOnScrollListener(KeyboardHidingScrollListener(scrollOffset, threshold, this@setRetailerData))
        binding.recyclerView.addOnScrollListener(FocusDisablingScrollListener(this@setRetailerData))
    }
}

// Saves the pending visit targets every five seconds while the scope stays active
internal suspend fun CustomerTargetFragment.periodicUpdateRetailerVisitTargets(scope: CoroutineScope, activity: FragmentActivity) {
    // A scope cancelled before the start skips even the first save.
    if (!scope.isActive) {
        return
    }
    // The first save comes five seconds after start. The scope is checked after each pass, so a
    // pass that has begun finishes before the loop stops.
    delay(5000L)
    while (true) {
        // With nothing pending, no status is posted and saveStatus keeps its last value.
        if (pendingTargets.isNotEmpty()) {
            if (!DBManager.isNetworkConnected(requireActivity())) {
                viewModel.saveStatus.postValue("No_Internet")
            } else {
                viewModel.saveStatus.postValue("Saving")
                DBManagerKotlin.updateRetailerVisitTargets(
                    activity,
                    buildUpdateRequest(),
                    handler
                )
            }
        }
        if (!scope.isActive) {
            break
        }
        delay(5000L)
    }
}

class CustomerTargetFragment : Fragment() {

    /**
     * Goes through the dispatcher, so the back callback registered in onViewCreated decides
     * whether to leave or prompt.
     */
    fun navigateBack() {
        if (isAdded && activity != null) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private lateinit var datasource: SQLiteDataSource
    var jobCancelObserver: RetrofitJobCancelOberver? = null
    var filterAdapter: FilterAdapter4? = null
        private set
    private var fetchJob: Job? = null
    private var selectedFilterView: AppCompatTextView? = null
    var initialLoad: Boolean = true
    var loading: Boolean = false
    private var isRetailerSaving = false
    var targetUploadAllowed: Boolean = false
    var roleTargetUploadConfig: Boolean = false
    private var teamId: String? = null
    private var month: String? = null
    private var year: String? = null

    lateinit var binding: CustomerTargetBinding

    /**
     * Receives each page from getRetailerVisitTargets off the main thread and switches to Main to
     * apply it. A failure ends the load, hides the progress bar and refreshes the button states.
     */
    var retailerVisitListener: DataNotifier<RetailerVisitTarget> = object : DataNotifier<RetailerVisitTarget> {
        override fun notifyData(mapData: ArrayList<RetailerVisitTarget>) {
            loading = false
            CoroutineScope(Dispatchers.Main).launch {
                setRetailerData(mapData)
            }
        }

        override fun notifyFailure(status: ArrayList<RetailerVisitTarget>) {
            loading = false
            CoroutineScope(Dispatchers.Main).launch {
                binding.progressBar.visibility = View.GONE
                updateSortAndFilterButtons()
            }
        }
    }
        private set

    /**
     * Unsaved target edits, keyed by the first TargetsItem argument. While this is non-empty and
     * uploads are allowed, back shows the save prompt instead of leaving. A concurrent map, since
     * the periodic save reads it on an IO thread while edits arrive on the main thread.
     */
    val pendingTargets: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /** The targets of the last request built, which a successful save drops from pendingTargets. */
    @Volatile
    private var sentTargets: List<TargetsItem> = ArrayList()

    @get:JvmName("getViewModelField")
    val viewModel: CustomerViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CustomerViewModel::class.java)
    }

    fun getViewModel(): CustomerViewModel = viewModel

    /**
     * Handler(Callback) uses the looper of the thread that constructs the fragment, which lets the
     * background save report back on it. what 1 means the save succeeded. what 2 means it failed,
     * with an optional "error_message" in the data.
     */
    val handler = Handler(Handler.Callback { message ->
        when (message.what) {
            1 -> {
                // Dropping the sent edits first lets the back callback pop directly, without
                // prompting again. An edit made or changed since the request was built stays.
                for (sent in sentTargets) {
                    pendingTargets.remove(sent.retailerId ?: continue, sent.target ?: continue)
                }
                viewModel.saveStatus.postValue("Saved")
                // Leaves the screen only when the save came from the unsaved-changes dialog.
                if (isRetailerSaving) {
                    navigateBack()
                }
            }
            2 -> {
                val errorMessage = message.data.getString("error_message")
                val context = requireContext()
                Toast.makeText(
                    context,
                    errorMessage ?: getString(R.string.failed_to_save),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        true
    })

    var searchText: String = ""

    var retailerList = ArrayList<RetailerVisitTarget>()
        private set

    private val visitedRetailerIds = HashSet<String>()

    private val classFilters: ArrayList<FilterModel> = ArrayList()
    private val chainFilters: ArrayList<FilterModel> = ArrayList()
    private val statusFilters: ArrayList<FilterModel> = ArrayList()
    private val nonActedUponFilters: ArrayList<FilterModel> = ArrayList()
    private val locationFilters: ArrayList<FilterModel> = ArrayList()
    private val subTypeFilters: ArrayList<FilterModel> = ArrayList()
    private val retailerTypeFilters: ArrayList<FilterModel> = ArrayList()
    private val stageFilters: ArrayList<FilterModel> = ArrayList()
    private val routeFilters: ArrayList<FilterModel> = ArrayList()
    private val ageingFilters: ArrayList<FilterModel> = ArrayList()
    private val overdueFilters: ArrayList<FilterModel> = ArrayList()
    private var createDateFilters: ArrayList<FilterModel> = ArrayList()
    private val customFieldFilters = HashMap<Int, ArrayList<FilterModel>>()
    private var routeList: ArrayList<IdValue> = ArrayList()
    private var chainList: ArrayList<IdValue> = ArrayList()

    var ageingList: ArrayList<String> = ArrayList()
        private set
    private var customFields: ArrayList<CustomFields> = ArrayList()
    private var routeNames: HashMap<String, String> = HashMap()
    private var dateRangeOptions = ArrayList<FilterModel>()

    private var openDialogs = ArrayList<Dialog>()

    /**
     * 1-based page index. It is reset to 1 whenever the search, filter, sort, subtype or team
     * member changes.
     */
    var pageNumber: Int = 1
    val pageSize: Int = 20
    var retailerAdapter: CustomerTargetAdapter? = null
    /**
     * -2 means no subtype restriction, and 0 means unassigned subtypes. Any other value limits the
     * list to that subtype.
     */
    private var subType: Int? = -2
    var filterRequest: FilterRequest = FilterRequest()

    var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dateRangeOptions = UtilsKotlin.getActivityTypeFilters()
        if (arguments != null) {
            // getInt returns 0 when the key is absent, so arguments without "subtype" select the
            // unassigned subtype.
            subType = requireArguments().getInt("subtype")
            teamId = requireArguments().getString("team")
            val assignedUserName = requireArguments().getString("team_member_name")
            requireArguments().getBoolean("fromSchedule")
            val groupID = requireArguments().getString("groupID", "0")
            val groupBy = requireArguments().getInt("groupBy")
            targetUploadAllowed = requireArguments().getBoolean("isTargetUploadAllowed")
            roleTargetUploadConfig = requireArguments().getBoolean("isRoleTargetUploadConfig")
            val groupFilters = requireArguments().getSerializable("groupFilters") as HashMap<String, String>
        }
        jobCancelObserver =
            RetrofitJobCancelOberver()
        lifecycle.addObserver(jobCancelObserver!!)

        // Month and year are taken once, at creation, and are sent with every save. Locale.US
        // keeps the digits ASCII, giving values like "07".
        val currentTimestamp = System.currentTimeMillis()
        val monthFormat = SimpleDateFormat("MM", Locale.US)
        val yearFormat = SimpleDateFormat("yyyy", Locale.US)
        month = monthFormat.format(currentTimestamp)
        year = yearFormat.format(currentTimestamp)
    }

    override fun onCreateView(
        viewInflater: LayoutInflater, parentContainer: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = CustomerTargetBinding.inflate(viewInflater, parentContainer, false)
        val rootView = binding.root

        filterRequest.setTeam_member_id(teamId)

        getViewModel().refreshList.observe(viewLifecycleOwner) { onRefreshRequested(it) }
        getViewModel().cancelRequests.observe(viewLifecycleOwner) {
            fetchJob?.cancel()
            fetchJob?.cancelChildren()
        }
        getViewModel().selectedSubType.observe(viewLifecycleOwner) { selectedSubType ->
            onSubTypeSelected(selectedSubType)
        }
        getViewModel().teamUserLive.observe(viewLifecycleOwner) { member ->
            onTeamMemberSelected(member!!)
        }

        Thread { loadCustomFields() }.start()

        // Collect the retailers visited today
        val todayWisVisitedRetailerList: HashMap<String, String> =
            DBManager.getTodayVisitedRetailerList(context)
        val calander = Calendar.getInstance()
        try {
            val todaysDate = DBManager.getDate(calander.timeInMillis)
            for (entry in todayWisVisitedRetailerList.entries) {
                val todayDay =
                    if (entry.value.toString().contains(":")) {
                        val names = entry.value.toString().split(" ".toRegex())
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                        names[0]
                    } else {
                        entry.value.toString()
                    }
                // Ids are collected only here, once per view creation.
                if (todaysDate.equals(todayDay, ignoreCase = true)) {
                    visitedRetailerIds.add(entry.key.toString())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The ViewModel is scoped to the activity, so state left from an earlier visit to this
        // screen is reset here.
        getViewModel().filters!!.clear()
        getViewModel().searchQuery = ""
        getViewModel().saveStatus.postValue("Default")

        // Only the "all subtypes" screen loads here. For other values, onSubTypeSelected, reached
        // through the selectedSubType observer, starts the fetch.
        if (subType != null && subType == -2) {
            fetchRetailers()
        }

        // The search field becomes focusable on first touch. Returning false lets the EditText
        // still handle the touch itself.
        binding.etSearch.setOnTouchListener { view, event ->
            onSearchTouch(view, event)
            false
        }

        return rootView
    }

    fun onRefreshRequested(refresh: Boolean?) {
        retailerAdapter?.notifyDataSetChanged()
    }

    fun onSearchTouch(view: View?, event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            binding.etSearch.isFocusable = true
            binding.etSearch.isFocusableInTouchMode = true
            binding.etSearch.isCursorVisible = true
            binding.etSearch.requestFocus()
        }
    }

    override fun onDestroyView() {
        // Set before super so observers see the screen as hidden while the view is being torn
        // down.
        getViewModel().targetScreenVisible.value = false
        super.onDestroyView()
        // Dialogs are dismissed only while the activity is not finishing. The list is cleared
        // either way.
        if (getActivity() != null && isAdded && !requireActivity().isFinishing) {
            for(dialog in openDialogs) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
        openDialogs.clear()
        getViewModel().targetScreenClosed.postValue(true)
        getViewModel().saveStatus.postValue("Default")
        val list = activity as? CustomerListActivity
        if (list != null) {
            val defaultTitle = AppController.getInstance().getRetailerNameAlias()
            list.setToolbarTitle(defaultTitle, 0)
            list.showMenu()
        }
    }

    /**
     * Dismiss errors are logged, not rethrown, so detach always completes and the list is always
     * emptied.
     */
    override fun onDetach() {
        for (dialog in openDialogs) {
            if (dialog.isShowing) {
                try {
                    dialog.dismiss()
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
            }
        }
        openDialogs.clear()
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        val listActivity = activity as? CustomerListActivity
        if (listActivity != null) {
            val title = listActivity.getString(
                if (roleTargetUploadConfig && targetUploadAllowed) R.string.edit_review_visit_target
                else R.string.review_visit_target
            )
            listActivity.setToolbarTitle(title, R.drawable.ic_back_arrow_grey)
            listActivity.hideMenu()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For 0, the unassigned flag is set and the list holds 0. For -2 the list is left alone.
        // Any other value replaces the list with that single subtype.
        if (subType == null || subType != 0) {
            if (subType == null || subType != -2) {
                FunctionHolder.clearSubType(filterRequest)
                filterRequest.getSub_type().add(subType)
            }
        } else {
            filterRequest.setUnassigned_subtype(true)
            FunctionHolder.clearSubType(filterRequest)
            filterRequest.getSub_type().add(subType)
        }
        getViewModel().selectedRetailers.clear()
        getViewModel().targetEdits.clear()
        getViewModel().targetScreenVisible.setValue(true)
        datasource = SQLiteDataSource.getInstance(MySQLiteHelper(getActivity()))
        // The touch listeners record where the last touch landed and return false so the click
        // still fires. The click handlers use that x to tell a tap on the clear icon from a tap on
        // the button.
        var sortTouchX = 0f
        binding.tvsortBy.setOnTouchListener { _, event ->
            sortTouchX = event.x
            false
        }
        var filterTouchX = 0f
        binding.tvFilterBy.setOnTouchListener { _, event ->
            filterTouchX = event.x
            false
        }
        binding.tvFilterBy.setOnClickListener { onFilterClicked(filterTouchX) }
        binding.tvsortBy.setOnClickListener { onSortingClicked(sortTouchX) }
        binding.etSearch.setHint(
            getString(R.string.search_customer, AppController.getInstance().getRetailerNameAlias()) + "..."
        )
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Debounces typing. Each edit cancels the pending timer and schedules a new one 1000
            // ms out, so typing "abc" quickly produces a single search. The timer runs off the UI
            // thread and hands the work back to it. A fetch happens only if the text differs from
            // the last searched text, and it always restarts at page 1.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    timer?.cancel()
                    timer = Timer()
                    timer!!.schedule(object : TimerTask() {
                        override fun run() {
                            requireActivity().runOnUiThread {
                                if (s.toString() != searchText) {
                                    searchText = s.toString()
                                    getViewModel().searchQuery = searchText
                                    pageNumber = 1
                                    fetchRetailers()
                                }
                            }
                        }
                    }, 1000)
                }
            }
        })
        // Endless paging. The next page is requested when the last or second-to-last row is fully
        // visible, no load is running, and the list size is a non-zero multiple of pageSize. With
        // 40 rows and row 38 or 39 visible, page 3 is fetched. With 35 rows nothing happens,
        // because a short page means the end was reached.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager =
                    binding.recyclerView.layoutManager as LinearLayoutManager? ?: return
                val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                if (lastVisibleItemPosition == retailerList.size - 1 || lastVisibleItemPosition == retailerList.size - 2) {
                    if (!loading && retailerList.size > 0 && retailerList.size % pageSize == 0) {
                        pageNumber = pageNumber + 1
                        fetchRetailers()
                    }
                }
            }
        })

        val prefManager = DataStoreManager.getInstance(
            activity,
            "PreferencesBeatRoute"
        )
        val ROUTE_LIST = prefManager.getString(PreferenceKeys.retailerClassKey, "")
        val ROUTE_ID = prefManager.getString(PreferenceKeys.ROUTE_ID, "")

        // A missing or malformed ROUTE_LIST is logged and leaves routeList empty, which means no
        // class options.
        try {
            routeList = GsonHelper.getGsonWithExclusions().fromJson(
                ROUTE_LIST,
                typeOfRouteList()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val list: ArrayList<IdValue> = GsonHelper.getGsonWithExclusions()
                .fromJson(
                    prefManager.getString(PreferenceKeys.retailerTypeKey, ""),
                    typeOfRetailerType()
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val list: ArrayList<IdValue> = GsonHelper.getGsonWithExclusions()
                .fromJson(
                    prefManager.getString(PreferenceKeys.retailerSubtypeKey, ""),
                    typeOfRetailerSubtype()
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        chainList = DBManager.getChainListOffline(activity)

        val activityTypeList = DBManager.getActivityTypeListOffline(activity)

        CoroutineScope(Dispatchers.IO).launch {
            loadRouteNames()
        }
        // Bucket labels are added to the existing ageingList so that holders of the list see the
        // update.
        DBManagerKotlin.getBucketData(requireActivity(), AgeingBucketCallback(this))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Without upload rights, or with nothing pending, back simply pops. Otherwise the
                // save prompt is shown.
                override fun handleOnBackPressed() {
                    if (!targetUploadAllowed) {
                        parentFragmentManager.popBackStack()
                    }
                    else if (pendingTargets.isEmpty())  {
                        parentFragmentManager.popBackStack()
                    } else {
                        showUnsavedChangesDialog()
                    }
                }
            })

        // Periodic target updates run only when uploads are allowed. The job is registered with
        // jobCancelObserver.
        if (targetUploadAllowed) { activity?.let { act ->
            jobCancelObserver?.addJob(CoroutineScope(Dispatchers.IO).launch {
                this@CustomerTargetFragment.periodicUpdateRetailerVisitTargets(this, act)
            })
        } }
    }

    /**
     * Opens the filter or sort sheet for the tapped button. The view must be an AppCompatTextView.
     */
    fun onFilterOptionSelection(view: View) {
        when ((view as AppCompatTextView).id) {
            R.id.tvFilterBy -> {
                val bottomsheet = BottomSheetDialog(
                    requireActivity(),
                    R.style.RoundedTopBottomSheetDialog
                )
                openDialogs.add(bottomsheet)
                val window = bottomsheet.window
                val wlp = window?.attributes
                wlp?.windowAnimations = R.style.DialogAnimation
                bottomsheet.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val bindingDialog =
                    DialogFilterBinding.inflate(layoutInflater)
                bottomsheet.setContentView(bindingDialog.root)
                bottomsheet.show()
                // Lists are built before highlighting because bindFilterHighlights marks models
                // inside them. The selected section and adapter are reset because this sheet is
                // new.
                initFilterLists()
                bindFilterHighlights()
                bottomsheet.setCancelable(false)
                selectedFilterView = null
                filterAdapter = null

                val llCustomParent = bindingDialog.llCustomParent
                // Converts 10 dp to pixels, rounding to nearest. At density 2.625, 10 * 2.625 +
                // 0.5 = 26.75, which gives 26.
                val margin = (10 * resources.displayMetrics.density + 0.5f).toInt()
                llCustomParent.isClickable = true
                llCustomParent.isEnabled = true
                llCustomParent.alpha = 1.0f
                for (i in customFields.indices) {
                    val custonField = customFields[i]
                    val relativeLayout = RelativeLayout(bottomsheet.context)
                    llCustomParent.addView(
                        relativeLayout,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    )
                    val textviewParams =
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                    textviewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    textviewParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    textviewParams.setMargins(margin, margin, margin, margin)
                    val textView = AppCompatTextView(bottomsheet.context)
                    textView.tag = custonField.labelID.toInt() + 1000
                    textView.id = custonField.labelID.toInt() + 1000
                    textView.text = custonField.labelName
                    textView.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.info_icon_grey
                        )
                    )
                    relativeLayout.addView(textView, textviewParams)
                    // The "date" or "other" tag decides whether the field opens as a start/end
                    // pair or as an option list.
                    if (custonField.getField_type().equals(Custom_Field_Types.date, ignoreCase = true)) {
                        relativeLayout.tag = "date"
                        textView.tag = "date"
                    } else {
                        relativeLayout.tag = "other"
                        textView.tag = "other"
                    }
                    // Tapping the row opens the field's list as it stands. Tapping the label
                    // rebuilds the list, keeps its selections and disables the label.
                    relativeLayout.setOnClickListener { v: View ->
                        onCustomFieldOpen(
                            custonField,
                            bindingDialog,
                            v
                        )
                    }
                    textView.setOnClickListener { v: View -> onCustomFieldClick(custonField, bindingDialog, v) }
                }
                bindingDialog.closeButton.setOnClickListener { bottomsheet.dismiss() }
                // applyFilters runs before the button states are refreshed and page 1 is fetched,
                // so both use the new request.
                bindingDialog.applyButton.setOnClickListener {
                    applyFilters()
                    updateSortAndFilterButtons()
                    pageNumber = 1
                    fetchRetailers()
                    bottomsheet.dismiss()
                }
                bindingDialog.clearButton.setOnClickListener {
                    clearFilters()
                    // After clearing, the sheet reopens on the not-acted-upon section with the
                    // rebuilt lists.
                    bindingDialog.llNonActedUponGroup.performClick()
                }
                bindingDialog.searchLayout.searchInput.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        filterAdapter?.createFilter()?.filter(s.toString())
                    }
                })
                // A single footer is shared by all sections. Only the not-acted-upon section makes
                // it visible.
                val footerView = (requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.non_acted_select_activity, bindingDialog.filterList, false)
                val tvSelectActivityType = footerView.findViewById<TextView>(R.id.tv_select_activity_type)
                val detailListCheckbox = footerView.findViewById<MyCustomListView>(R.id.detailListcheckbox)
                bindingDialog.filterList.addFooterView(footerView)
                // The subtype section appears only on the "all subtypes" screen.
                if (subType == null || subType != -2) {
                    bindingDialog.rlRetailerSubType.visibility = View.GONE
                } else {
                    bindingDialog.rlRetailerSubType.visibility = View.VISIBLE
                }
                bindingDialog.llNonActedUponGroup.setOnClickListener {
                    onNonActedUponClick(bindingDialog, footerView, detailListCheckbox, tvSelectActivityType)
                }
                bindingDialog.searchLayout.root.visibility = View.GONE
                bindingDialog.llCreatedGroup.setOnClickListener {
                    onCreatedDateClick(bindingDialog, footerView, detailListCheckbox, tvSelectActivityType)
                }
                bindingDialog.stagesLayout.setOnClickListener { onStageClick(bindingDialog, footerView) }
                bindingDialog.rlRetailerType.setOnClickListener { onRetailerTypeClick(bindingDialog, footerView) }
                bindingDialog.rlRetailerSubType.setOnClickListener { onMerchantTypeClick(bindingDialog, footerView) }
                bindingDialog.llClassGroup.setOnClickListener { onClassClick(bindingDialog, footerView) }
                bindingDialog.llChainGroup.setOnClickListener { onChainGroupClick(bindingDialog, footerView) }
                bindingDialog.llStatusGroup.setOnClickListener { onStatusClick(bindingDialog, footerView) }
                bindingDialog.routeLayout.setOnClickListener { onRouteClick(bindingDialog, footerView) }
                bindingDialog.ageingLayout.setOnClickListener { onAgeingClick(bindingDialog, footerView) }
                bindingDialog.invoiceStatusLayout.setOnClickListener { onOverdueClick(bindingDialog, footerView) }
                bindingDialog.llNonActedUponGroup.performClick()
            }
            R.id.tvsortBy -> {
                val sortSheet = BottomSheetDialog(
                    requireActivity(),
                    R.style.RoundedTopBottomSheetDialog
                )
                openDialogs.add(sortSheet)
                val sortWin = sortSheet.window
                val sortLp = sortWin?.attributes
                sortLp?.windowAnimations = R.style.DialogAnimation
                sortSheet.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val sortBinding =
                    DialogGroupByBinding.inflate(layoutInflater)
                sortSheet.setContentView(sortBinding.root)
                sortSheet.setCancelable(false)
                sortSheet.show()

                // Sort values are "name" (alphabetical) or "-created_date" (newest first). An
                // empty value is treated as and stored as "name".
                when (getViewModel().sortRequest!!.getAttribute()) {
                    "name" -> {
                        sortBinding.radioButton2.isChecked = true
                    }

                    "-created_date" -> {
                        sortBinding.radioButton3.isChecked = true
                    }
                }

                sortBinding.ivClose.setOnClickListener { sortSheet.cancel() }

                sortBinding.radioButton1.visibility = View.GONE
                sortBinding.radioButton3.visibility = View.VISIBLE
                sortBinding.title.setText(getString(R.string.offline_sort))
                sortBinding.radioButton2.setText(getString(R.string.alphabetical))
                sortBinding.radioButton3.setText(getString(R.string.created_recently))

                val currentSort = getViewModel().sortRequest!!.getAttribute()
                if (currentSort.isNullOrEmpty()) {
                    getViewModel().sortRequest!!.setAttribute("name")
                    sortBinding.radioButton2.isChecked = true
                }
                // Any change closes the sheet and reloads from page 1. i is -1 when the group is
                // cleared, and then the stored sort is left as it was.
                sortBinding.groupByOptions.setOnCheckedChangeListener { _, i: Int ->
                    if (i != -1) {
                        if (sortBinding.radioButton2.isChecked) {
                            getViewModel().sortRequest!!.setAttribute("name")
                        } else if (sortBinding.radioButton3.isChecked) {
                            getViewModel().sortRequest!!.setAttribute("-created_date")
                        }
                    }
                    sortBinding.ivClose.performClick()
                    pageNumber = 1
                    if (AppController.getUserRole() == "5" || AppController.getUserRole() == "4") {
                    }
                    getViewModel().refreshList.postValue(true)
                    fetchRetailers()
                }
            }
        }
    }

    /**
     * Marks models selected when their id or text is already in filterRequest. It never unselects.
     * Routes, subtypes and stages match by id; types, statuses, classes and chains match by text.
     */
    private fun bindFilterHighlights() {
        val routeIds: MutableSet<Int> = HashSet()
        val subTypeIds: MutableSet<Int> = HashSet()
        val retailerTypes: MutableSet<String> = HashSet()
        val groups: MutableSet<String> = HashSet()
        val chains: MutableSet<String> = HashSet()
        val stageIds: MutableSet<Int> = HashSet()
        val statuses: MutableSet<String> = HashSet()
        if (filterRequest.getRoute() != null && filterRequest.getRoute().isNotEmpty()) {
            routeIds.addAll(filterRequest.getRoute())
        }
        if (filterRequest.getSub_type() != null && filterRequest.getSub_type().isNotEmpty()) {
            subTypeIds.addAll(filterRequest.getSub_type())
        }
        if (filterRequest.getType() != null && filterRequest.getType().isNotEmpty()) {
            retailerTypes.addAll(filterRequest.getType())
        }
        if (filterRequest.getGroup() != null && filterRequest.getGroup().isNotEmpty()) {
            groups.addAll(filterRequest.getGroup())
        }
        if (filterRequest.getChain_id() != null && filterRequest.getChain_id().isNotEmpty()) {
            chains.addAll(filterRequest.getChain_id())
        }
        if (filterRequest.getStage() != null && filterRequest.getStage().isNotEmpty()) {
            stageIds.addAll(filterRequest.getStage())
        }
        if (filterRequest.getStatus() != null && filterRequest.getStatus().isNotEmpty()) {
            statuses.addAll(filterRequest.getStatus())
        }
        for (model in routeFilters) {
            if (SharedFunctions.containsFilterId(model, routeIds)) {
                model.setSelected(true)
            }
        }
        for (model in subTypeFilters) {
            if (SharedFunctions.containsFilterId(model, subTypeIds)) {
                model.setSelected(true)
            }
        }
        for (model in stageFilters) {
            if (SharedFunctions.containsFilterId(model, stageIds)) {
                model.setSelected(true)
            }
        }
        for (model in retailerTypeFilters) {
            if (Helpers.containsText(model, retailerTypes)) {
                model.setSelected(true)
            }
        }
        for (model in statusFilters) {
            if (Helpers.containsText(model, statuses)) {
                model.setSelected(true)
            }
        }
        for (model in classFilters) {
            if (Helpers.containsText(model, groups)) {
                model.setSelected(true)
            }
        }
        for (model in chainFilters) {
            if (Helpers.containsText(model, chains)) {
                model.setSelected(true)
            }
        }
    }

    internal fun onClassClick(dialogBinding: DialogFilterBinding, tvGroupBy: View) {
        highlightSelectedFilter(dialogBinding.classGroupcheck)
        tvGroupBy.visibility = View.GONE
        dialogBinding.searchLayout.root.visibility = View.GONE
        filterAdapter = FilterAdapter4(
            activity,
            classFilters,
            null,
            -1,
            "retailerClass",
            filterRequest
        )
        dialogBinding.filterList.setAdapter(filterAdapter)
    }

    private fun onAgeingClick(
        dialogBinding: DialogFilterBinding,
        tvGroupBy: View
    ) {
        highlightSelectedFilter(dialogBinding.ageingCheck)
        tvGroupBy.visibility = View.GONE
        dialogBinding.searchLayout.root.visibility = View.GONE
        filterAdapter = FilterAdapter4(
            activity,
            ageingFilters,
            null,
            -1,
            getString(R.string.buckets),
            filterRequest
        )
        dialogBinding.filterList.setAdapter(filterAdapter)
    }

    private fun onStatusClick(
        dialogBinding: DialogFilterBinding,
        tvGroupBy: View
    ) {
        highlightSelectedFilter(dialogBinding.retailerStatusGroupcheck)
        tvGroupBy.visibility = View.GONE
        dialogBinding.searchLayout.root.visibility = View.GONE
        filterAdapter = FilterAdapter4(
            activity,
            statusFilters,
            null,
            -1,
            "retailerStatus",
            filterRequest
        )
        dialogBinding.filterList.setAdapter(filterAdapter)
    }

    internal fun onOverdueClick(
        dialogBinding: DialogFilterBinding,
        tvGroupBy: View
    ) {
        highlightSelectedFilter(dialogBinding.invoiceStatusCheck)
        tvGroupBy.visibility = View.GONE
        dialogBinding.searchLayout.root.visibility = View.GONE
        filterAdapter = FilterAdapter4(
            activity,
            overdueFilters,
            null,
            -1,
            getString(R.string.invoiceStatus),
            filterRequest
        )
        dialogBinding.filterList.setAdapter(filterAdapter)
    }

    private fun onChainGroupClick(
        dialogBinding: DialogFilterBinding,
        tvGroupBy: View
    ) {
        highlightSelectedFilter(dialogBinding.chainGroupcheck)
        tvGroupBy.visibility = View.GONE
        dialogBinding.searchLayout.root.visibility = View.GONE
        filterAdapter = FilterAdapter4(
            activity,
            chainFilters,
            null,
            -1,
            "retailerChain",
            filterRequest
        )
        dialogBinding.filterList.setAdapter(filterAdapter)
    }

    fun onStageClick(
        dialogBinding: DialogFilterBinding,
        tvGroupBy: View
    ) {
        highlightSelectedFilter(dialogBinding.stagesgroupcheck)
        tvGroupBy.visibility = View.GONE
        dialogBinding.searchLayout.root.visibility = View.GONE
        filterAdapter = FilterAdapter4(
            activity,
            stageFilters,
            null,
            -1,
            "stage",
            filterRequest
        )
        dialogBinding.filterList.setAdapter(filterAdapter)
    }

    private fun onRouteClick(
        dialogBinding: DialogFilterBinding,
        tvGroupBy: View
    ) {
        highlightSelectedFilter(dialogBinding.route)
        tvGroupBy.visibility = View.GONE
        dialogBinding.searchLayout.searchInput.setText("")
        dialogBinding.searchLayout.root.visibility = View.VISIBLE
        filterAdapter = FilterAdapter4(
            requireActivity(),
            routeFilters,
            null,
            -1,
            "retailerroutetype",
            filterRequest
        )
        dialogBinding.filterList.setAdapter(filterAdapter)
    }

    /**
     * Restores the previous section label to grey regular, then shows the new one in medium
     * weight.
     */
    private fun highlightSelectedFilter(newSelectedView: AppCompatTextView) {
        if (selectedFilterView != null) {
            selectedFilterView!!.setTextColor(requireActivity().getColor(R.color.info_icon_grey))
        }
        if (selectedFilterView != null) {
            selectedFilterView!!.setTypeface(
                ResourcesCompat.getFont(requireActivity(), R.font.roboto)
            )
        }
        selectedFilterView = newSelectedView
        newSelectedView.setTextColor(requireActivity().getColor(R.color.teamtextcolor))
        selectedFilterView?.setTypeface(
            ResourcesCompat.getFont(requireActivity(), R.font.roboto_medium)
        )
    }

    /**
     * The only section that shows the footer. It uses dateRangeOptions, which clearFilters
     * replaces with a fresh list.
     */
    internal fun onNonActedUponClick(
        dialogBinding: DialogFilterBinding,
        tvGroupBy: View,
        detailListCheckbox: MyCustomListView?,
        selectActivityType: TextView?
    ) {
        highlightSelectedFilter(dialogBinding.retailerNonActedUponGroupcheck)
        dialogBinding.searchLayout.root.visibility = View.GONE
        tvGroupBy.visibility = View.VISIBLE
        val dateRangeAdapter = FilterDateRangeAdapter(
            activity,
            nonActedUponFilters,
            detailListCheckbox,
            dateRangeOptions,
            selectActivityType,
            filterRequest,
            "customDateRange",
            null
        )
        dialogBinding.filterList.setAdapter(dateRangeAdapter)
    }

    private fun onCreatedDateClick(
        dialogBinding: DialogFilterBinding,
        tvGroupBy: View,
        detailListCheckbox: MyCustomListView?,
        selectActivityType: TextView?
    ) {
        highlightSelectedFilter(dialogBinding.retailerCreatedGroupcheck)
        tvGroupBy.visibility = View.GONE
        dialogBinding.searchLayout.root.visibility = View.GONE
        val dateRangeAdapter = FilterDateRangeAdapter(
            activity,
            createDateFilters,
            detailListCheckbox,
            ArrayList<FilterModel>(),
            selectActivityType,
            filterRequest,
            "DateRangeFilter",
            null
        )
        dialogBinding.filterList.setAdapter(dateRangeAdapter)
    }

    /**
     * Creates the field's options only the first time, keyed by labelID. Date fields get a start
     * entry (id 0) and an end entry (id 1).
     */
    internal fun onCustomFieldOpen(
        custonField: CustomFields,
        dialogBinding: DialogFilterBinding,
        v: View
    ) {
        // Read before the options are built, so it reflects selections that already existed.
        val selectedFilterId: Int = selectedCustomFieldId
        if (customFieldFilters[custonField.labelID.toInt()] == null) {
            if (v.getTag().toString().equals("date", ignoreCase = true)) {
                val dateFilter = ArrayList<FilterModel>()
                dateFilter.add(FilterModel(Custom_Field_Types.start_date, 0, true))
                SimpleDateFormat("yyyy-MM-dd", Locale.US)
                dateFilter.add(FilterModel(Custom_Field_Types.end_date, 1, true))
                customFieldFilters[custonField.labelID.toInt()] = dateFilter
            } else {
                val otherOptions = ArrayList<FilterModel>()
                val cfDetails = custonField.params.getOptions()
                var index = 0
                val cfLength = custonField.params.getOptions().size
                while (index < cfLength) {
                    otherOptions.add(FilterModel(cfDetails[index], index, false))
                    index = index + 1
                }
                customFieldFilters[custonField.labelID.toInt()] = otherOptions
            }
        }
        filterAdapter = FilterAdapter4(
            activity,
            null,
            customFieldFilters,
            custonField.labelID.toInt(),
            "custom",
            filterRequest,
            selectedFilterId
        )
        dialogBinding.filterList.setAdapter(filterAdapter)
    }

    /**
     * Always rebuilds the field's options. Choice-field selections carry over by option index.
     * Date entries are recreated unselected.
     */
    fun onCustomFieldClick(
        custonField: CustomFields,
        dialogBinding: DialogFilterBinding,
        v: View
    ) {
        val textView = v as AppCompatTextView
        highlightSelectedFilter(textView)
        val selectedFilterId: Int = selectedCustomFieldId
        // Keep the selected options while the list is rebuilt
        val selectedIds = HashSet<Int>()
        if (customFieldFilters.containsKey(custonField.labelID.toInt())) {
            for (model in customFieldFilters[custonField.labelID.toInt()]!!) {
                if (model.isSelected()) {
                    selectedIds.add(model.id)
                }
            }
        }
        customFieldFilters.remove(custonField.labelID.toInt())
        // The label stays disabled afterwards. Later opens go through the row's click handler.
        textView.isClickable = false
        textView.isEnabled = false
        if (textView.getTag().toString().equals("date", ignoreCase = true)) {
            val dateFilter = ArrayList<FilterModel>()
            dateFilter.add(FilterModel(Custom_Field_Types.start_date, 0, true))
            dateFilter.add(FilterModel(Custom_Field_Types.end_date, 1, true))
            customFieldFilters[custonField.labelID.toInt()] = dateFilter
        } else {
            val otherOptions = ArrayList<FilterModel>()
            val cfDetails = custonField.params.getOptions()
            var index = 0
            val cfLength = custonField.params.getOptions().size
            while (index < cfLength) {
                otherOptions.add(FilterModel(cfDetails[index], index, false))
                index = index + 1
            }
            for (model in otherOptions) {
                model.setSelected(selectedIds.contains(model.id))
            }
            customFieldFilters[custonField.labelID.toInt()] = otherOptions
        }
        filterAdapter = FilterAdapter4(
            activity,
            null,
            customFieldFilters,
            custonField.labelID.toInt(),
            "custom",
            filterRequest,
            selectedFilterId
        )
        dialogBinding.filterList.setAdapter(filterAdapter)
    }

    internal fun onRetailerTypeClick(
        dialogBinding: DialogFilterBinding,
        tvGroupBy: View
    ) {
        highlightSelectedFilter(dialogBinding.retailerType)
        tvGroupBy.visibility = View.GONE
        dialogBinding.searchLayout.searchInput.setText("")
        dialogBinding.searchLayout.root.visibility = View.VISIBLE
        filterAdapter = FilterAdapter4(
            activity,
            retailerTypeFilters,
            null,
            -1,
            "retailertype",
            filterRequest
        )
        dialogBinding.filterList.setAdapter(filterAdapter)
    }

    internal fun onMerchantTypeClick(
        dialogBinding: DialogFilterBinding,
        tvGroupBy: View
    ) {
        highlightSelectedFilter(dialogBinding.retailerSubType)
        tvGroupBy.visibility = View.GONE
        dialogBinding.searchLayout.searchInput.setText("")
        dialogBinding.searchLayout.root.visibility = View.VISIBLE
        filterAdapter = FilterAdapter4(
            activity,
            subTypeFilters,
            null,
            -1,
            "retailersubtype",
            filterRequest
        )
        dialogBinding.filterList.setAdapter(filterAdapter)
    }

    /**
     * Acts only when a different member is chosen. It then clears the search and reloads from page
     * 1.
     */
    fun onTeamMemberSelected(data: TeamUserData) {
        if (data.id.toString() != filterRequest.getTeam_member_id()) {
            filterRequest.setTeam_member_id(data.id.toString())
            searchText = ""
            getViewModel().searchQuery = searchText
            binding.etSearch.setText("")
            pageNumber = 1
            fetchRetailers()
        }
    }

    /**
     * Loads one page for the current filterRequest, search text and sort. Without a network it
     * shows a toast and returns before touching the list or the page number. The previous job is
     * cancelled only while loading is false. Page 1 empties the list first, so the adapter is
     * blank until results arrive.
     */
    fun fetchRetailers() {
        if (!DBManager.isNetworkConnected(requireActivity())) {
            Toast.makeText(requireActivity(), R.string.please_connect, Toast.LENGTH_SHORT).show()
            return
        }
        if (!loading) {
            fetchJob?.cancel()
            fetchJob?.cancelChildren()
        }
        if (pageNumber == 1) {
            retailerList.clear()
            retailerAdapter?.notifyDataSetChanged()
        }
        // loading is set inside the coroutine and cleared by retailerVisitListener.notifyData or
        // notifyFailure, so the scroll listener sees it as true between request and answer.
        val fetchJobLocal = CoroutineScope(Dispatchers.Default).launch {
            loading = true
            DBManagerKotlin.getRetailerVisitTargetWithFilter(
                context,
                filterRequest,
                viewModel.sortRequest!!,
                searchText,
                pageNumber,
                pageSize,
                retailerVisitListener
            )
        }
        fetchJob = fetchJobLocal
        jobCancelObserver?.addJob(fetchJobLocal)
    }

    /**
     * Returns true when any filter beyond the screen's own subtype is set. A sub_type list holding
     * only the screen's subType does not count: with subType 3, [3] is not a filter but [3, 5] is.
     * Any non-null custom_field counts. Overdue values count only when non-empty, so the ""
     * written by clearFilters reads as not applied.
     */
    fun isFilterApplied(): Boolean {
        return !(!filterRequest.isUnassigned() && (filterRequest.getNot_acted_upon() == null || filterRequest.getNot_acted_upon()
            .isEmpty()) && (filterRequest.getRoute() == null || filterRequest.getRoute()
            .isEmpty()) && (filterRequest.getType() == null || filterRequest.getType()
            .isEmpty()) && (filterRequest.getrClass() == null || filterRequest.getrClass()
            .isEmpty()) && (filterRequest.getStage() == null || filterRequest.getStage()
            .isEmpty()) && (filterRequest.getStatus() == null || filterRequest.getStatus()
            .isEmpty()) && (filterRequest.getChain_id() == null || filterRequest.getChain_id()
            .isEmpty()) && (filterRequest.getInvoiceStatus() == null || filterRequest.getInvoiceStatus()
            .isEmpty()) && (filterRequest.getBuckets() == null || filterRequest.getBuckets()
            .isEmpty()) && (filterRequest.getGroup() == null || filterRequest.getGroup()
            .isEmpty()) && (filterRequest.getSub_type() == null || filterRequest.getSub_type()
            .isEmpty() || filterRequest.getSub_type().size == 1 && filterRequest.getSub_type()
            .contains(subType)) && (filterRequest.getCreateDate() == null || filterRequest.getCreateDate()
            .isEmpty()) && filterRequest.getCustom_field() == null && (filterRequest.getOverdue()
            .isNullOrEmpty() && filterRequest.getOverdueIn7Days().isNullOrEmpty()))
    }

    /**
     * Same subtype handling as onViewCreated, except -2 clears the subtype list and the unassigned
     * flag is reset first.
     */
    private fun onSubTypeSelected(subType: Int?) {
        filterRequest.setUnassigned_subtype(false)
        if (subType == null || subType != 0) {
            if (subType == null || subType != -2) {
                FunctionHolder.clearSubType(filterRequest)
                filterRequest.getSub_type().add(subType)
            } else {
                FunctionHolder.clearSubType(filterRequest)
            }
        } else {
            filterRequest.setUnassigned_subtype(true)
            FunctionHolder.clearSubType(filterRequest)
            filterRequest.getSub_type().add(subType)
        }
        // Updated after the request so isFilterApplied and applyFilters compare against the new
        // subtype.
        this.subType = subType
        searchText = ""
        getViewModel().searchQuery = searchText
        binding.etSearch.setText("")
        pageNumber = 1
        fetchRetailers()
    }

    /**
     * Returns the first labelID that has a selected option, or 0 when none does. HashMap order
     * decides which one when several do.
     */
    private val selectedCustomFieldId: Int
        get() {
            for (key in customFieldFilters.keys) {
                if (customFieldFilters[key] != null) {
                    for (model in customFieldFilters[key]!!) {
                        if (model.isSelected()) {
                            return key
                        }
                    }
                }
            }
            return 0
        }

    private fun loadCustomFields() {
        val customFieldItemArrayList = ArrayList<CustomFields>()
        customFields = DBManager.requestCustomFields(true)
        if (customFields.size > 0) {
            for (i in customFields.indices) {
                // A field is kept when all access is allowed, or when its first access-control
                // entry grants view.
                if (customFields[i].isAccessControlAllAllowed() || customFields[i].getAccessControl() != null && customFields[i].getAccessControl().size > 0 && customFields[i].getAccessControl()[0] != null && (customFields[i].getAccessControl()[0] as AccessControl).view == true) {
                    customFieldItemArrayList.add(customFields[i])
                }
            }
        }
        customFields = customFieldItemArrayList
    }

    fun loadRouteNames() {
        val routes: ArrayList<DataRoute>? = datasource.fetchRouteList()
        if (routes != null && routes.size > 0) {
            for (route in routes) {
                routeNames[route.getId()] = route.getName()
            }
        }
    }

    /**
     * Empties every option list and the request, then rebuilds the lists. Overdue is set to "",
     * which isFilterApplied treats the same as unset.
     */
    fun clearFilters() {
        statusFilters.clear()
        stageFilters.clear()
        subTypeFilters.clear()
        retailerTypeFilters.clear()
        classFilters.clear()
        locationFilters.clear()
        overdueFilters.clear()
        nonActedUponFilters.clear()
        createDateFilters.clear()
        ageingFilters.clear()
        chainFilters.clear()
        filterRequest.clearFilterRequest()
        customFieldFilters.clear()
        routeFilters.clear()
        filterRequest.setOverdue("")
        filterRequest.setOverdueIn7Days("")
        dateRangeOptions.clear()
        dateRangeOptions = UtilsKotlin.getActivityTypeFilters()
        initFilterLists()
    }

    /**
     * Builds each option list only while it is empty. Selections therefore survive closing and
     * reopening the sheet until clearFilters empties the lists.
     */
    private fun initFilterLists() {
        // Day counts used for preset ranges, keyed by the displayed label. They are filled once
        // per ViewModel.
        if (getViewModel().dateRangeDays.size == 0) {
            getViewModel().dateRangeDays.put(getString(R.string.filter_this_week), 7)
            getViewModel().dateRangeDays.put(getString(R.string.filter_this_month), 30)
            getViewModel().dateRangeDays.put(getString(R.string.filter_last_month), 60)
            getViewModel().dateRangeDays.put(getString(R.string.filter_this_quarter), 90)
        }
        if (routeFilters.isEmpty()) {
            val routes = datasource.fetchRouteList()
            val unassignedRoute = DataRoute()
            unassignedRoute.setId("-1")
            unassignedRoute.setName(getString(R.string.unassigned))
            // The "Unassigned" route (id -1) is offered only to roles "5" and "4". Route ids are
            // parsed as Int, so a non-numeric id throws here.
            if (AppController.getUserRole() == "5" || AppController.getUserRole() == "4") {
                routes.add(unassignedRoute)
            }
            routes.sortBy { it.getName() }
            var i = 0
            while (i < routes.size) {
                routeFilters.add(
                    FilterModel(
                        routes[i].getName(),
                        routes[i].getId().toInt(),
                        false
                    )
                )
                i++
            }
        }
        if (stageFilters.isEmpty()) {
            val stageListOffline =
                DBManager.getStageListOffline(activity)
            stageListOffline.sortBy { it.getStage_name() }
            var i = 0
            while (i < stageListOffline.size) {
                // Only stages whose is_cancel_stage is "0" are offered.
                if (stageListOffline[i].getIs_cancel_stage().equals("0", ignoreCase = true)) {
                    val f = FilterModel(
                        stageListOffline[i].getStage_name(),
                        stageListOffline[i].getStage_id().toInt(),
                        false
                    )
                    stageFilters.add(f)
                }
                i++
            }
        }
        val classList = ArrayList<IdValue>()
        // Class options are taken from routeList, the ROUTE_LIST preference parsed in
        // onViewCreated. Ids must be numeric.
        routeList.sortBy { it.getValue() }
        if (classFilters.isEmpty()) {
            classList.clear()
            classList.addAll(routeList)
            for (i in classList.indices) {
                classFilters.add(
                    FilterModel(
                        classList[i].getValue(),
                        classList[i].getId().toInt(),
                        false
                    )
                )
            }
        }
        val chianList = ArrayList<IdValue>()
        if (chainFilters.isEmpty()) {
            chianList.clear()
            chianList.addAll(chainList)
            for (i in chianList.indices) {
                chainFilters.add(
                    FilterModel(
                        chianList[i].getValue(),
                        chianList[i].getId().toInt(),
                        false
                    )
                )
            }
        }
        val overdues =
            arrayListOf<String>(
                getString(R.string.overdue),
                getString(R.string.due_in_next_7_days)
            )
        if (overdueFilters.isEmpty()) {
            for (i in overdues.indices) {
                overdueFilters.add(
                    FilterModel(
                        overdues[i],
                        i,
                        false
                    )
                )
            }
        }

        // These ids must match the position mapping in applyFilters' status loop.
        val invoiceStatus = arrayOf("Approved", "UnApproved", "Blocked", "Rejected")
        if (statusFilters.isEmpty()) {
            statusFilters.clear()
            for (value in invoiceStatus) {
                val option = AppHelpers2.filterModelOf(value)
                if (value.equals("Approved", ignoreCase = true)) option.setId(1)
                if (value.equals("UnApproved", ignoreCase = true)) option.setId(0)
                if (value.equals("Blocked", ignoreCase = true)) option.setId(2)
                if (value.equals("Rejected", ignoreCase = true)) option.setId(3)
                statusFilters.add(option)
            }
        }
        val status = arrayOf(
            "Not Available", "Locked", "UnLocked"
        )
        if (locationFilters.isEmpty()) {
            locationFilters.clear()
            for (aStatus in status) {
                val option = AppHelpers2.filterModelOf(aStatus)
                if (aStatus.equals(
                        "Not Available",
                        ignoreCase = true
                    )
                ) option.setId(2)
                if (aStatus.equals("Locked", ignoreCase = true)) option.setId(1)
                if (aStatus.equals("UnLocked", ignoreCase = true)) option.setId(0)
                locationFilters.add(option)
            }
        }
        if (nonActedUponFilters.isEmpty()) {
            nonActedUponFilters.clear()
            val dateRange =
                requireActivity().getResources().getStringArray(R.array.retailer_date_filter_array)
            for (dateRangeString in dateRange) {
                // Option ids here are set by matching the label text against the filter strings.
                // They keep these options apart from the create-date ones, which use 9 and up.
                val option = AppHelpers2.filterModelOf(dateRangeString)
                if (dateRangeString.equals(
                        requireActivity().getResources().getString(R.string.filter_this_week),
                        ignoreCase = true
                    )
                ) option.setId(4)
                if (dateRangeString.equals(
                        requireActivity().getResources().getString(R.string.filter_this_month),
                        ignoreCase = true
                    )
                ) option.setId(5)
                if (dateRangeString.equals(
                        requireActivity().getResources().getString(R.string.filter_last_month),
                        ignoreCase = true
                    )
                ) option.setId(6)
                if (dateRangeString.equals(
                        requireActivity().getResources().getString(R.string.filter_this_quarter),
                        ignoreCase = true
                    )
                ) option.setId(7)
                if (dateRangeString.equals(
                        requireActivity().getResources().getString(R.string.filter_custom),
                        ignoreCase = true
                    )
                ) option.setId(8)
                nonActedUponFilters.add(option)
            }
        }
        if (createDateFilters.isEmpty()) {
            createDateFilters.clear()
            val dateRange =
                requireActivity().getResources().getStringArray(R.array.retailer_date_filter_array)
            for (dateRangeString in dateRange) {
                val option = AppHelpers2.filterModelOf(dateRangeString)
                if (dateRangeString.equals(
                        requireActivity().getResources().getString(R.string.filter_this_week),
                        ignoreCase = true
                    )
                ) option.setId(9)
                if (dateRangeString.equals(
                        requireActivity().getResources().getString(R.string.filter_this_month),
                        ignoreCase = true
                    )
                ) option.setId(10)
                if (dateRangeString.equals(
                        requireActivity().getResources().getString(R.string.filter_last_month),
                        ignoreCase = true
                    )
                ) option.setId(11)
                if (dateRangeString.equals(
                        requireActivity().getResources().getString(R.string.filter_this_quarter),
                        ignoreCase = true
                    )
                ) option.setId(12)
                if (dateRangeString.equals(
                        requireActivity().getResources().getString(R.string.filter_custom),
                        ignoreCase = true
                    )
                ) option.setId(13)
                createDateFilters.add(option)
            }
        }
        val list = ArrayList<String>()
        list.clear()
        list.addAll(ageingList)
        // Ageing options use their list position as id. They are built only once per empty list,
        // so buckets that arrive later show up after clearFilters rebuilds the list.
        if (ageingFilters.isEmpty()) {
            for (i in list.indices) {
                ageingFilters.add(
                    FilterModel(
                        list[i],
                        i,
                        false
                    )
                )
            }
        }
        if (subTypeFilters.isEmpty()) {
            for (key in AppController.paymentModes.keys) {
                subTypeFilters.add(
                    FilterModel(
                        AppController.paymentModes[key],
                        key.toInt(),
                        false
                    )
                )
            }
            // "Others" uses id 0, the same value the screen uses for unassigned subtypes. The list
            // is then sorted by label.
            subTypeFilters.add(FilterModel(getString(R.string.others), 0, false))
            subTypeFilters.sortBy { it.getFilterType() }
        }
        if (retailerTypeFilters.isEmpty()) {
            // Every retailer type gets id 0, so these options are matched by label text, both in
            // bindFilterHighlights and in applyFilters.
            for (key in AppController.locationNames.keys) {
                retailerTypeFilters.add(
                    FilterModel(
                        AppController.locationNames[key],
                        0,
                        false
                    )
                )
            }
        }
    }

    /**
     * The clear icon goes at index 2 (the end), which is where onSortingClicked and
     * onFilterClicked look for it. Sort shows as active only for a sort other than "name".
     */
    fun updateSortAndFilterButtons() {
        val sortAttr = getViewModel().sortRequest!!.getAttribute()
        if (!sortAttr.isNullOrEmpty() && sortAttr != "name") {
            binding.tvsortBy.setBackground(requireActivity().getDrawable(R.drawable.bg_round_border_filled))
            binding.tvsortBy.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_cross_blue,
                0
            )
        } else {
            binding.tvsortBy.setBackground(requireActivity().getDrawable(R.drawable.bg_search_border))
            binding.tvsortBy.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        }
        if (isFilterApplied()) {
            binding.tvFilterBy.setBackground(requireActivity().getDrawable(R.drawable.bg_round_border_filled))
            binding.tvFilterBy.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_cross_blue,
                0
            )
        } else {
            binding.tvFilterBy.setBackground(requireActivity().getDrawable(R.drawable.bg_search_border))
            binding.tvFilterBy.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null
            )
        }
    }

    /**
     * With nothing pending, the screen is left at once. Otherwise isRetailerSaving makes a
     * successful save (message 1) leave the screen.
     */
    fun onSaveTargetsClicked(dialog: BottomSheetDialog) {
        if (pendingTargets.isEmpty()) {
            dialog.dismiss()
            navigateBack()
        } else {
            if (pendingTargets.isNotEmpty()) {
                isRetailerSaving = true
                getViewModel().saveStatus.postValue("Saving")
                callUpdateRetailerVisitTargetApi()
            }
            dialog.dismiss()
        }
    }

    private fun callUpdateRetailerVisitTargetApi() {
        // The result is reported through handler, so UI work happens on its thread.
        jobCancelObserver?.addJob(CoroutineScope(Dispatchers.IO).launch {
            DBManagerKotlin.updateRetailerVisitTarget(context ?: return@launch, buildUpdateRequest(), handler)
        })
    }

    private fun typeOfRouteList(): Type {
        return object : TypeToken<ArrayList<IdValue>>() {}
            .type
    }

    private fun typeOfRetailerType(): Type {
        return object : TypeToken<ArrayList<IdValue>>() {}
            .type
    }

    private fun typeOfRetailerSubtype(): Type {
        return object : TypeToken<ArrayList<IdValue>>() {}
            .type
    }

    // A tap on the clear icon at the end of the button resets the sorting
    private fun onSortingClicked(touchX: Float) {
        // A hit counts when x falls within the icon's width from the right edge. With a width of
        // 300 and an icon 24 wide, x >= 276.
        val clearIcon = binding.tvsortBy.compoundDrawables[2]
        if (clearIcon != null && touchX >= binding.tvsortBy.width - clearIcon.bounds.width()) {
            getViewModel().sortRequest!!.setAttribute(null)
            updateSortAndFilterButtons()
            pageNumber = 1
            getViewModel().refreshList.postValue(true)
            fetchRetailers()
        } else {
            onFilterOptionSelection(binding.tvsortBy)
        }
    }

    // A tap on the clear icon at the end of the button resets the filters
    private fun onFilterClicked(touchX: Float) {
        val clearIcon = binding.tvFilterBy.compoundDrawables[2]
        // The clear icon counts only while a filter is applied.
        if (clearIcon != null && isFilterApplied() && touchX >= binding.tvFilterBy.width - clearIcon.bounds.width()) {
            clearFilters()
            updateSortAndFilterButtons()
            pageNumber = 1
            getViewModel().refreshList.postValue(true)
            fetchRetailers()
        } else {
            onFilterOptionSelection(binding.tvFilterBy)
        }
    }

    /**
     * Rebuilds filterRequest from the selected models. Every filter field is first reset to null,
     * so anything not re-selected below is dropped from the request.
     */
    fun applyFilters() {
        val subTypeIds = ArrayList<Int>()
        val retailerTypes = ArrayList<String>()
        val routeIds = ArrayList<Int>()
        val stageIds = ArrayList<Int>()
        val groups = ArrayList<String>()
        val chains = ArrayList<String>()
        val statuses = ArrayList<String>()
        val locationStatuses = ArrayList<String>()
        val nonActedTypes = ArrayList<String>()
        val customValues = HashMap<Int, ArrayList<String>>()
        val ageingBuckets = ArrayList<String>()
        val invoiceStatuses = ArrayList<String>()
        filterRequest.setSub_type(null)
        filterRequest.setType(null)
        filterRequest.setTypename(null)
        filterRequest.setRoute(null)
        filterRequest.setSubtypename(null)
        filterRequest.setUnassigned(false)
        filterRequest.setStage(null)
        filterRequest.setGroup(null)
        filterRequest.setChain_id(null)
        filterRequest.setStatus(null)
        filterRequest.setRetailerLocationStatus(null)
        filterRequest.setRetailerVerifiedNumber(null)
        filterRequest.setNo_activity(null)
        filterRequest.setCustom(null)
        filterRequest.setCreateDate(null)
        filterRequest.setNot_acted_upon(null)
        filterRequest.setBuckets(null)
        filterRequest.setInvoiceStatus(null)
        filterRequest.setOverdue(null)
        filterRequest.setOverdueIn7Days(null)
        filterRequest.setCustom_field(null)
        filterRequest.setCustom(null)

        //routeFilters
        for (model in routeFilters) {
            if (model.isSelected()) {
                // Route id -1 is the "Unassigned" entry added in initFilterLists. It becomes the
                // unassigned flag instead of a route id.
                if (model.id == -1) {
                    filterRequest.setUnassigned(true)
                } else {
                    FunctionHolder.addFilterModelId(model, routeIds)
                }
            }
        }
        if (routeIds.isNotEmpty()) {
            filterRequest.setRoute(routeIds)
        }
        for (model in subTypeFilters) {
            if (model.isSelected()) {
                FunctionHolder.addFilterModelId(model, subTypeIds)
            }
        }
        // With no subtype picked in the sheet, the request falls back to the screen's own subtype.
        // For -2, the "all subtypes" screen, it stays null.
        if (subTypeIds.isNotEmpty()) {
            filterRequest.setSub_type(subTypeIds)
        } else if (subType == null || subType != -2) {
            FunctionHolder.clearSubType(filterRequest)
            filterRequest.getSub_type().add(subType)
        }
        for (model in classFilters) {
            if (model.isSelected()) {
                AppHelpers.addFilterId(model, groups)
            }
        }
        if (groups.isNotEmpty()) {
            filterRequest.setGroup(groups)
        }
        for (model in chainFilters) {
            if (model.isSelected()) {
                AppHelpers.addFilterId(model, chains)
            }
        }
        if (chains.isNotEmpty()) {
            filterRequest.setChain_id(chains)
        }
        // Status ids in the order Approved, UnApproved, Blocked, Rejected
        for (i in statusFilters.indices) {
            if (statusFilters[i].isSelected()) {
                if (i == 0) statuses.add("1")
                if (i == 1) statuses.add("0")
                if (i == 2) statuses.add("2")
                if (i == 3) statuses.add("3")
            }
        }
        if (statuses.isNotEmpty()) {
            filterRequest.setStatus(statuses)
        }
        // Location ids in the order Not Available, Locked, UnLocked
        for (i in locationFilters.indices) {
            if (locationFilters[i].isSelected()) {
                if (i == 0) {
                    filterRequest.setNo_location(1)
                    locationStatuses.add("2")
                }
                if (i == 1) {
                    filterRequest.setLocation_locked(1)
                    locationStatuses.add("1")
                }
                if (i == 2) {
                    filterRequest.setLocation_unlocked(1)
                    locationStatuses.add("0")
                }
            } else {
                if (i == 0) filterRequest.setNo_location(0)
                if (i == 1) filterRequest.setLocation_locked(0)
                if (i == 2) filterRequest.setLocation_unlocked(0)
            }
        }
        if (locationStatuses.isNotEmpty()) {
            filterRequest.setRetailerLocationStatus(locationStatuses)
        }

        var createdFromDate = ""
        var nonActedId = -1
        var nonActedType = ""
        // Only one not-acted-upon option is used. When several are selected, the last one in list
        // order wins for both type and id.
        for (model in nonActedUponFilters) {
            if (model.isSelected()) {
                nonActedType = model.getFilterType()
                nonActedId = model.id
            }
        }
        val fromDate: String
        val toDate: String
        if (nonActedType.equals(
                requireActivity().getResources().getString(R.string.filter_custom),
                ignoreCase = true
            )
        ) {
            // Custom range dates are read from the first model in the list, entered as
            // "dd-MMM-yyyy" and sent as "yyyy-MM-dd".
            fromDate = Utils.getInstance().reformatDate(nonActedUponFilters[0].getStartDate(), "dd-MMM-yyyy", "yyyy-MM-dd")
            toDate = Utils.getInstance().reformatDate(nonActedUponFilters[0].getEndDate(), "dd-MMM-yyyy", "yyyy-MM-dd")
            // An incomplete custom range shows a toast and returns here. The not-acted-upon, type,
            // stage, custom field, create date, overdue, added date and bucket parts are then left
            // as reset above.
            if (TextUtils.isEmpty(fromDate) && TextUtils.isEmpty(toDate)) {
                Utils.getInstance().showToastMessage(
                    activity,
                    requireActivity().getResources().getString(R.string.toast_select_date_range)
                )
                return
            }
            if (TextUtils.isEmpty(fromDate)) {
                Utils.getInstance().showToastMessage(
                    activity,
                    requireActivity().getResources().getString(R.string.toast_select_start_date)
                )
                return
            }
            if (TextUtils.isEmpty(toDate)) {
                Utils.getInstance().showToastMessage(
                    activity,
                    requireActivity().getResources().getString(R.string.toast_select_end_date)
                )
                return
            }
        } else if (!TextUtils.isEmpty(nonActedType) && getViewModel().dateRangeDays.containsKey(nonActedType)) {
            // Preset ranges run from today minus the day count in dateRangeDays up to today. "This
            // week" maps to 7, so the range covers the last 7 days.
            fromDate = Utils.getInstance().getDateDaysAgo(
                "yyyy-MM-dd",
                getViewModel().dateRangeDays[nonActedType]!!.toInt()
            )
            toDate = AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
        } else {
            fromDate = ""
            toDate = ""
        }
        val currentTimeMillis = System.currentTimeMillis()
        val selectedActivityTypes = ArrayList<String>()
        for (model in dateRangeOptions) {
            if (model.isSelected()) {
                AppHelpers.addFilterId(model, selectedActivityTypes)
            }
        }
        val notActedUponList = ArrayList<NotActedUpon>()
        val notActedUpon = NotActedUpon()
        if (!TextUtils.isEmpty(fromDate)) {
            notActedUpon.setFrom_date(fromDate)
            notActedUpon.setTo_date(toDate)
        }
        // notActedUpon is always built with compare "between" and the selected id (-1 if none). It
        // is attached to the request only when some option is selected.
        notActedUpon.setCompare("between")
        notActedUpon.setId("" + nonActedId)
        notActedUponList.add(notActedUpon)
        for (i in nonActedUponFilters.indices) {
            if (nonActedUponFilters[i].isSelected()) {
                nonActedTypes.add(nonActedUponFilters[i].getFilterType().toString())
            }
        }
        if (nonActedTypes.isNotEmpty()) {
            filterRequest.setNot_acted_upon(notActedUponList)
            filterRequest.setNo_activity(notActedUpon)
        }
        for (i in retailerTypeFilters.indices) {
            if (retailerTypeFilters[i].isSelected()) {
                retailerTypes.add(retailerTypeFilters[i].getFilterType())
            }
        }
        if (retailerTypes.isNotEmpty()) {
            filterRequest.setType(retailerTypes)
        }
        for (model in stageFilters) {
            if (model.isSelected()) {
                FunctionHolder.addFilterModelId(model, stageIds)
            }
        }
        if (stageIds.isNotEmpty()) {
            filterRequest.setStage(stageIds)
        }
        // Selected custom options go into customValues keyed by labelID. Date options are stored
        // as "label:date" so the date can be split back out below.
        for (p in customFields.indices) {
            val customField = customFields[p]
            if (customFieldFilters[customField.labelID.toInt()] != null) {
                val optionCount = customFieldFilters[customField.labelID.toInt()]!!.size
                for (i in 0 until optionCount) {
                    val option = customFieldFilters[customField.labelID.toInt()]!![i]
                    if (option.isSelected()) {
                        if (customValues[customField.labelID.toInt()] == null) {
                            customValues[customField.labelID.toInt()] = ArrayList()
                        }
                        var values = customValues[customField.labelID.toInt()]
                        if (values == null) {
                            values = ArrayList()
                        }
                        if (!values.contains(option.getFilterType())) {
                            if (option.isDate()) {
                                values.add(option.getFilterType() + ":" + option.getDateValue())
                            } else {
                                values.add(option.getFilterType())
                            }
                        }
                        customValues[customField.labelID.toInt()] = values
                        if (values.isNotEmpty()) {
                            if (!customField.getField_type().equals(Custom_Field_Types.date, ignoreCase = true)) {
                                // custom_field holds a single field. Every selected option
                                // overwrites it, so the last field in customFields order that has
                                // a selection is the one kept. customValues carries all of them.
                                filterRequest.setCustom_field(CustomFilterRequest(customField.labelID.toInt(), values))
                            } else {
                                var startDate = ""
                                var endDate = ""
                                for (value in values) {
                                    if (value.contains(Custom_Field_Types.start_date)) {
                                        startDate = formatFilterDate(
                                            value.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                                .toTypedArray()[1]
                                        )
                                    }
                                    if (value.contains(Custom_Field_Types.end_date)) {
                                        endDate = formatFilterDate(
                                            value.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                                .toTypedArray()[1]
                                        )
                                    }
                                }
                                val todayDate: String =
                                    AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
                                // When only one end of a custom date range is given, the missing
                                // end becomes today. When neither is given, both stay "".
                                if (startDate != "" || endDate != "") {
                                    if (startDate == "") {
                                        startDate = todayDate
                                    }
                                    if (endDate == "") {
                                        endDate = todayDate
                                    }
                                }
                                filterRequest.setCustom_field(
                                    CustomFilterRequest(customField.labelID.toInt(), Value(startDate, endDate))
                                )
                            }
                        }
                    }
                }
            }
        }
        if (customValues.isNotEmpty()) {
            filterRequest.setCustom(customValues)
        }
        getViewModel().filters!!.clear()
        // Create-date defaults: a custom range with neither end set sends no create date, a
        // missing start becomes 1990-01-01, and a missing end becomes today.
        val defaultFromDate = "1990-01-01"
        var createdType = ""
        for (model in createDateFilters) {
            if (model.isSelected()) {
                createdType = model.getFilterType()
                model.id
            }
        }
        var createdToDate: String
        if (createdType.equals(
                requireActivity().getResources().getString(R.string.filter_custom),
                ignoreCase = true
            )
        ) {
            createdFromDate = Utils.getInstance().reformatDate(createDateFilters[0].getStartDate(), "dd-MMM-yyyy", "yyyy-MM-dd")
            createdToDate = Utils.getInstance().reformatDate(createDateFilters[0].getEndDate(), "dd-MMM-yyyy", "yyyy-MM-dd")
            if (TextUtils.isEmpty(createdFromDate) && TextUtils.isEmpty(createdToDate)) {
                filterRequest.setCreateDate(null)
            } else if (TextUtils.isEmpty(createdFromDate)) {
                createdFromDate = "1990-01-01"
            } else if (TextUtils.isEmpty(createdToDate)) {
                createdToDate = AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
            }
        } else if (!TextUtils.isEmpty(createdType) && getViewModel().dateRangeDays.containsKey(createdType)) {
            createdFromDate = Utils.getInstance().getDateDaysAgo(
                "yyyy-MM-dd",
                getViewModel().dateRangeDays[createdType]!!.toInt()
            )
            createdToDate = AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
        } else {
            createdToDate = ""
        }
        if (!TextUtils.isEmpty(createdFromDate) && !TextUtils.isEmpty(createdToDate)) {
            val createDate = HashMap<Int, ArrayList<FilterModel>>()
            val createDateModels = ArrayList<FilterModel>()
            val startModel = FilterModel("Start Date", 0, true)
            startModel.setSelected(true)
            startModel.setDateValue(createdFromDate)
            val endModel = FilterModel("End Date", 1, true)
            endModel.setSelected(true)
            endModel.setDateValue(createdToDate)
            createDateModels.add(startModel)
            createDateModels.add(endModel)
            getViewModel().filters!!.addAll(createDateModels)
            // Create-date models are stored under key 101 and mirrored into the ViewModel's
            // createDateFilterModels.
            createDate[101] = createDateModels
            filterRequest.setCreateDate(createDate)
        }
        val addedFromDate = createdFromDate
        val addedToDate = createdToDate
        for (i in overdueFilters.indices) {
            if (overdueFilters[i].isSelected()) {
                invoiceStatuses.add(overdueFilters[i].getFilterType())
            }
        }
        if (invoiceStatuses.isNotEmpty()) {
            // Two selections set both overdue flags. A single selection is matched against the
            // literal "Overdue", so R.string.overdue must read that way for the overdue branch to
            // be taken.
            if (invoiceStatuses.size == 2) {
                filterRequest.setOverdue("1")
                filterRequest.setOverdueIn7Days("1")
            } else if (invoiceStatuses.size == 1) {
                if (invoiceStatuses[0].equals("Overdue", ignoreCase = true)) {
                    filterRequest.setOverdue("1")
                } else {
                    filterRequest.setOverdueIn7Days("1")
                }
            }
        }
        val addedDate = Added_date()
        // added_date.from uses the create-date start unless that start is empty while an end
        // exists, in which case it uses 1990-01-01. added_date.to falls back to today. With no
        // create-date selection this gives from "" and to today.
        addedDate.setFrom_date(
            if (!TextUtils.isEmpty(addedFromDate) || TextUtils.isEmpty(addedToDate)) addedFromDate else defaultFromDate
        )
        if (TextUtils.isEmpty(addedToDate)) {
            addedDate.setTo_date(AppUtils.formatDate(currentTimeMillis, "yyyy-MM-dd"))
        } else {
            addedDate.setTo_date(addedToDate)
        }
        filterRequest.setAdded_date(addedDate)
        for (i in ageingFilters.indices) {
            if (ageingFilters[i].isSelected()) {
                ageingBuckets.add(ageingFilters[i].getFilterType())
            }
        }
        if (ageingBuckets.isNotEmpty()) {
            // Buckets are sent as 1-based positions in the ageing list
            val buckets = ArrayList<String>()
            for (i in ageingList.indices) {
                if (ageingBuckets.contains(ageingList[i])) {
                    buckets.add((i + 1).toString())
                }
            }
            filterRequest.setBuckets(buckets)
        }
        if (filterRequest.getNot_acted_upon() != null) {
            filterRequest.getNot_acted_upon().size
        }
        if (AppController.getUserRole() == "5" || AppController.getUserRole() == "4") {
            isFilterApplied()
        }
    }

    /**
     * Converts "dd MMM yyyy" to "yyyy-MM-dd". Text in any other pattern throws.
     */
    fun formatFilterDate(inputDate: String): String {
        val inputFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(inputFormat.parse(inputDate)!!).toString()
    }

    fun setRetailerData(mapData: ArrayList<RetailerVisitTarget>) {
        binding.progressBar.visibility = View.GONE
        // Page 1 replaces the list and later pages append. The adapter is created on the first
        // delivery.
        if (pageNumber <= 1) {
            retailerList.clear()
            retailerList.addAll(mapData)
        } else {
            retailerList.addAll(mapData)
        }
        CoroutineScope(Dispatchers.Main).launch {
            if (retailerAdapter == null) {
                retailerAdapter = CustomerTargetAdapter(
                    activity!!,
                    retailerList,
                    targetUploadAllowed,
                    roleTargetUploadConfig,
                    RetailerVisitListener(this@CustomerTargetFragment)
                )
                binding.recyclerView.setAdapter(retailerAdapter)
            } else {
                retailerAdapter!!.notifyDataSetChanged()
            }
            updateSortAndFilterButtons()
        }
    }

    private fun showUnsavedChangesDialog() {
        val dialog = BottomSheetDialog(requireActivity(), R.style.RoundedTopBottomSheetDialog)

        openDialogs.add(dialog)
        val window = dialog.window
        val wlp = window?.attributes
        wlp?.windowAnimations = R.style.DialogAnimation
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogBinding =
            DialogSaveVisitTargetBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(false)
        dialog.show()
        // Cancel keeps the edits. Discard leaves without saving them.
        dialogBinding.cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.closeIcon.setOnClickListener {
            dialog.dismiss()
            // Dropping the edits lets the back callback pop instead of prompting again.
            pendingTargets.clear()
            navigateBack()
        }
        dialogBinding.saveExitButton.setOnClickListener { onSaveTargetsClicked(dialog) }
    }

    /**
     * One TargetsItem per pending edit, in map order. The user is the team member currently in
     * the filter.
     */
    fun buildUpdateRequest(): UpdateRetailerVisitTargetRequest {
        val request = UpdateRetailerVisitTargetRequest()
        request.month = month ?: ""
        request.year = year ?: ""
        request.userId = filterRequest.getTeam_member_id()
        val targets = ArrayList<TargetsItem>(pendingTargets.size)
        for ((key, value) in pendingTargets) {
            targets.add(TargetsItem(key, value))
        }
        request.targets = targets
        sentTargets = targets
        return request
    }

    companion object {
        fun newInstance(
            subType: Int,
            teamId: String,
            teamMemberName: String?,
            fromSchedule: Boolean,
            isGroupList: Boolean,
            groupID: String,
            groupBy: Int,
            isTargetUploadAllowed: Boolean,
            isRoleTargetUploadConfig: Boolean,
            groupFilters: HashMap<String, String>
        ): CustomerTargetFragment {
            return CustomerTargetFragment().apply {
                arguments = Bundle().apply {
                    putInt("subtype", subType)
                    putString("team", teamId)
                    putString("team_member_name", teamMemberName)
                    putBoolean("fromSchedule", fromSchedule)
                    putBoolean("groupList", isGroupList)
                    putString("groupID", groupID)
                    putInt("groupBy", groupBy)
                    putBoolean("isTargetUploadAllowed", isTargetUploadAllowed)
                    putBoolean("isRoleTargetUploadConfig", isRoleTargetUploadConfig)
                    putSerializable("groupFilters", groupFilters)
                }
            }
        }
    }
}
