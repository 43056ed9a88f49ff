package com.gz.vitalwires.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gz.vitalwires.FilterModel
import com.gz.vitalwires.MyCustomListView
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.SubtypeCountDao
import com.gz.vitalwires.model.Response.IdValue
import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import com.gz.vitalwires.viewmodels.CustomerViewModel
import java.util.HashMap
import java.util.HashSet
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ActivityCallbacks
import unnamed.CoroutineUtils
import unnamed.DataPasser
import unnamed.DialogGroupByBinding
import unnamed.FilterAdapter4
import unnamed.FilterDateRangeAdapter
import unnamed.FragmentItemBinding
import unnamed.FunctionHolder
import unnamed.HandlerCallback
import unnamed.ItemAdapter
import unnamed.SharedAdapters
import unnamed.SubtypeCountSelectAdapter
import com.gz.vitalwires.AppController
import com.gz.vitalwires.dao.TeamUserData
import com.gz.vitalwires.db.DBManager
import android.text.TextUtils
import com.gz.vitalwires.dao.CustomFilterRequest
import com.gz.vitalwires.dao.Value
import com.gz.vitalwires.model.Response.Request.Added_date
import com.gz.vitalwires.model.Response.Request.NotActedUpon
import com.gz.vitalwires.utils.Custom_Field_Types
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import unnamed.AppHelpers
import unnamed.AppUtils
import unnamed.SharedFunctions
import unnamed.DialogFilterBinding
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext
import androidx.core.content.res.ResourcesCompat
import unnamed.FilterAdapter
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.Stage
import kotlin.jvm.internal.Ref.ObjectRef
import unnamed.ActionRunnable3
import unnamed.AppHelpers2
import android.os.Looper
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.distributor.Distributor
import com.gz.vitalwires.sqlite.DataStoreManager
import kotlinx.coroutines.CoroutineScope
import unnamed.Consumer2
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import java.util.Calendar
import kotlin.jvm.internal.Ref
import unnamed.ApplyFilterClickListener
import unnamed.CategoryAndSubTypeClickListener
import unnamed.CustomFieldLabelClickListener
import unnamed.CustomerCountObserver
import unnamed.ObserverDispatcher
import unnamed.DialogClickListener
import unnamed.DialogDismissListener
import unnamed.DispatchingClickListener
import unnamed.DoneAndChainClickListener
import unnamed.ErrorStateObserver
import unnamed.FilterCountsObserver
import unnamed.FilterSetUtils
import unnamed.ForwardingClickListener
import unnamed.InvoiceFilterClickListener
import unnamed.ItemFragmentClickListener
import unnamed.FragmentObserver
import unnamed.DispatchingObserver
import unnamed.RetailerListObserver
import unnamed.RetryFetchTask
import unnamed.StageFilterClickListener
import android.util.DisplayMetrics
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.sqlite.MySQLiteHelper
import unnamed.GsonHelper
import unnamed.ItemFragmentTouchListener
import unnamed.ItemAdapter.ItemViewHolder
import unnamed.PreferenceKeys
import unnamed.TouchXFilterListener
import unnamed.TouchXTracker

class ItemFragment : Fragment() {
    /**
     * This is scoped to the host activity, so sibling fragments share one instance. First access
     * needs an attached activity.
     */
    val _sharedViewModel: CustomerViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CustomerViewModel::class.java)
    }
    val customerViewModel: CustomerViewModel
        get() = _sharedViewModel

    var jobCancelObserver: RetrofitJobCancelOberver? = null
    /**
     * A position of -1 means no match, and nothing happens. Otherwise the list scrolls to that
     * row and opens that group's customers (applySearch).
     */
    val countsLiveData: ActivityCallbacks = object : ActivityCallbacks {
        override fun sendObject(obj: Any?) {
            val o = obj as Pair<String, Int>
            if (o.second != -1) {
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(o.second, 0)
                applySearch(o.first)
            }
        }
        override fun sendmessage(o: String?) {}
    }
    var currentPage = 0
    var isLoadingMore = false
    private var viewCreated = false
    var canLoadMore = true
    /**
     * -2 is the "all subtypes" value that onSubtypeSelected treats as no subtype filter.
     */
    private var subtypeId: Int? = -2
    lateinit var datasource: SQLiteDataSource
    @get:JvmName("getRetailersField")
    @set:JvmName("setRetailersField")
    var retailers: ArrayList<Retailer>? = ArrayList<Retailer>()
    internal var listAdapter: SubtypeCountSelectAdapter? = null
    var customerAdapter: CustomerListAdapter? = null
    private var loadJob: Job? = null
    private var refreshJob: Job? = null
    var refreshTimer: Timer? = null
    private var filtersActive = false
    lateinit var binding: FragmentItemBinding
    var isSearching = false
    var autoLoad = true
    private var openDialogs: ArrayList<Dialog> = ArrayList<Dialog>()
    internal var handler: Handler = Handler(HandlerCallback(this, 4))
    var groupId = ""
    var pageNumber = 1
    var isDefaultList = true
    var filterRequest: FilterRequest = FilterRequest()
    private var itemAdapter: ItemAdapter? = null
    private val classFilters: ArrayList<FilterModel> = SharedAdapters.newEmptyList<FilterModel>()
    private val chainFilters = ArrayList<FilterModel>()
    private val brandFilters: ArrayList<FilterModel> = ArrayList<FilterModel>()
    private val categoryFilters = ArrayList<FilterModel>()

    private val subTypeFilters: ArrayList<FilterModel> = SharedAdapters.newEmptyList<FilterModel>()
    private val statusFilters: ArrayList<FilterModel> = SharedAdapters.newEmptyList<FilterModel>()
    private val typeFilters = ArrayList<FilterModel>()
    private val stageFilters = ArrayList<FilterModel>()
    private val routeFilters = ArrayList<FilterModel>()
    private val ageingFilters = ArrayList<FilterModel>()
    private val overdueFilters = ArrayList<FilterModel>()
    private var dateRangeFilters = ArrayList<FilterModel>()
    private val customFieldFilters = HashMap<Int?, ArrayList<FilterModel>?>()
    private var chainValues = ArrayList<IdValue>()
    private var chainList = ArrayList<IdValue>()
    private var chainNameList: ArrayList<String> = ArrayList<String>()
    private var customFields = ArrayList<CustomFields>()
    private var chainNames = HashMap<String?, String?>()
    private var routeNameMap = HashMap<String?, String?>()
    private var chainNames2 = HashMap<String?, String?>()
    private var classNameMap = HashMap<String?, String?>()
    private var filterText =""
    private var filterAdapter: FilterAdapter4? = null
    var subtypeCounts: CopyOnWriteArrayList<SubtypeCountDao> = CopyOnWriteArrayList()
    private var dateFilterList = ArrayList<FilterModel>()
    private var allowSelection = true
    internal var fromSchedule = false
    private var scrollPosition = -1
    private var groupFilters: HashMap<String, String> = HashMap<String, String>()
    internal var filterType = 0
    var selectedIds = HashSet<String>()
    private var teamId: String? = null
    var itemsPerPage = 100
    private var loadingState: ActivityCallbacks? = null
    private var groupList = false
    private var dataLoaded = false
    private var currentSortId = "0"
    private var filterLabel: AppCompatTextView? = null

    /**
     * Each filter panel highlights its tab, hides the sheet and builds an adapter over its own
     * list. Every panel shares the same filterRequest instance.
     */
    fun onAgeingClick(dialogBinding: DialogFilterBinding, sheet: View, anchor: View) {
        highlightSelected(dialogBinding.ageingCheck)

        sheet.visibility = View.GONE
        dialogBinding.searchLayout.root.visibility = View.GONE
        val adapter = FilterAdapter4(
            activity,
            ageingFilters,
            null,
            -1,
            getString(R.string.buckets),
            filterRequest
        )
        filterAdapter = adapter
        dialogBinding.filterRecyclerView.adapter = adapter
    }

    private fun styleFilterDefault(tv: AppCompatTextView) {
        tv.background = requireActivity().getDrawable(R.drawable.bg_search_border)
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    fun hideEmptyView() {
        binding.emptyView.visibility = View.GONE
    }

    /**
     * This only takes effect once the grouped adapter exists. Before that, the flag is left
     * unchanged.
     */
    fun onRefreshChanged(refreshable: Boolean) {
        if (itemAdapter != null) {
            allowSelection = refreshable
            binding.groupRecyclerView.invalidate()
        }
    }

    /**
     * A value of 0 selects unassigned retailers, with 0 also kept as the only sub_type entry. A
     * value of -2 clears the subtype filter. Any other value becomes the only sub_type entry.
     * While searching, filterRequest is left alone, but the query, search text and paging are
     * still reset.
     */
    fun onSubtypeSelected(subtype: Int?) {
        if (!isSearching) {
            filterRequest.isUnassigned_subtype = false
            if (subtype != null && subtype == 0) {
                filterRequest.isUnassigned_subtype = true
                FunctionHolder.clearSubType(filterRequest)
                filterRequest.sub_type.add(subtype)
            } else {
                if (subtype != null && subtype == -2) {
                    FunctionHolder.clearSubType(filterRequest)
                } else {
                    FunctionHolder.clearSubType(filterRequest)
                    filterRequest.sub_type.add(subtype)
                }
            }
            this.subtypeId = subtype
        }
        groupId = ""
        if (!isSearching) {
            _sharedViewModel.searchQuery = groupId
        }
        binding.searchLayout.searchInput.setText("")
        // The list counts as default only when no filter is active and no group is selected.
        isDefaultList = !hasActiveFilters && groupId == ""
        canLoadMore = true
        // Paging restarts. pageNumber counts from 1 while currentPage counts from 0.
        pageNumber = 1
        currentPage = 0
        getRetailers()
        if (!isSearching) {
            _sharedViewModel.dataStateLive.postValue(false)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setRetailerGroupAdapter(newRetailers:  ArrayList<Retailer?>) {
        // The info bar is hidden while the adapter is swapped and shown again at the end of this
        // method.
        activity?.runOnUiThread { binding.groupInfoLayout.visibility = View.GONE }

        val filterParams = buildFilterParams()

        // The grouped adapter is created once. Later calls only replace its items, then refresh
        // filter type and params.
        if (itemAdapter == null) {
            // Vertical scrolling is allowed only while allowSelection is true. onRefreshChanged
            // flips that flag and invalidates the list so the change takes effect.
            val linearLayoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return allowSelection && super.canScrollVertically()
                }
            }
            binding.groupRecyclerView.layoutManager = linearLayoutManager

            itemAdapter = ItemAdapter(
                this,
                newRetailers,
                teamId,
                subtypeId,
                filterType
            )
            binding.groupRecyclerView.adapter = itemAdapter
        } else {
            itemAdapter!!.setItems(newRetailers)
        }

        itemAdapter?.setFilterType(filterType)
        itemAdapter?.setFilterParams(filterParams)
        // The grouped view replaces the flat list, so the flat data and its adapter are dropped
        // and the flat layout is hidden.
        retailers?.clear()
        customerAdapter?.notifyDataSetChanged()
        customerAdapter = null
        currentPage = 0
        binding.listLayout.visibility = View.GONE
        binding.groupRecyclerView.visibility = View.VISIBLE
        binding.groupInfoLayout.visibility = View.VISIBLE
    }

    fun onChainGroupClick(dialogBinding: DialogFilterBinding, sheet: View, anchor: View) {
        highlightSelected(dialogBinding.chainGroupcheck)

        sheet.visibility = View.GONE
        dialogBinding.searchLayout.root.visibility = View.GONE
        val adapter = FilterAdapter4(
            activity,
            chainFilters,
            null,
            -1,
            "retailerChain",
            filterRequest
        )
        filterAdapter = adapter
        dialogBinding.filterRecyclerView.adapter = adapter
    }

    /**
     * Unlike the other panels, the type list is searchable, so its search box is cleared and
     * shown.
     */
    fun onRetailerTypeClick(dialogBinding: DialogFilterBinding, sheet: View, anchor: View) {
        highlightSelected(dialogBinding.retailerType)

        sheet.visibility = View.GONE
        dialogBinding.searchLayout.searchInput.setText("")
        dialogBinding.searchLayout.root.visibility = View.VISIBLE
        val adapter = FilterAdapter4(
            activity,
            typeFilters ,
            null,
            -1,
            "retailertype",
            filterRequest
        )
        filterAdapter = adapter
        dialogBinding.filterRecyclerView.adapter = adapter
    }

    /**
     * This runs only with a known location whose accuracy radius is at most 100 metres, the same
     * limit onLocationUpdate applies. On success each retailer gets a distance in km, or the
     * "unknown" string. If anything throws, every retailer instead gets the raw captured
     * coordinates and accuracy with an unknown distance. In both cases the list is then saved on
     * the IO scope.
     */
    fun setRetailerLocations() {
        if (_sharedViewModel.location != null &&
            _sharedViewModel.location!!.accuracy <= 100
        ) {
            try {
                // When in range, the valid-location flag is cleared and the list is reloaded
                // offline from the first page before distances are filled in.
                if (_sharedViewModel.isWithinRange) {
                    _sharedViewModel.hasValidLocation = false
                    currentPage = 0
                    getRetailersOffline()
                }

                for (retailer in retailers!!) {

                    // resources and requireActivity() fail once the fragment is detached, so the
                    // loop stops as soon as it is no longer added.
                    if (!isAdded) return

                    val hasLocation =
                        Utils.getInstance().retailerHasLocation(retailer)

                    if (hasLocation) {
                        retailer.distance =
                            Utils.getInstance().calculateDistanceKm(
                                _sharedViewModel.location?.latitude.toString() + "",
                                _sharedViewModel.location?.longitude.toString() + "",
                                retailer.latitude,
                                retailer.longitude
                            )
                    } else {
                        retailer.distance = resources.getString(R.string.unKnown)
                    }

                    UtilsKotlin.Companion.updateRetailerLocationFromGps(
                        requireActivity(),
                        retailer,
                        _sharedViewModel.location!!
                    )
                }

            } catch (e: java.lang.Exception) {
                for (i in 0 until retailers?.size!!) {

                    if (!isAdded) break

                    val retailer = retailers!!.get(i)

                    retailer?.latitudeCapturedOnList =
                        _sharedViewModel.location?.latitude.toString() + ""

                    retailer?.longitudeCapturedOnList =
                        _sharedViewModel.location?.longitude.toString() + ""

                    retailer?.accuracyCapturedOnList =
                        _sharedViewModel.location?.accuracy.toString() + ""

                    retailer?.distance =
                        resources.getString(R.string.unKnown)
                }
            }

            CoroutineUtils.createScope(Dispatchers.IO).launch {
                datasource.setRetailerLocations(
                    requireContext(),
                    retailers
                )
            }
        }
    }

    /**
     * Entries are added on top of the existing map. A later route with the same id overwrites the
     * earlier name. A null or empty result leaves the map as it was.
     */
    fun loadRouteNames() {
        val routes = datasource.fetchRouteList()
        if (routes != null && routes.size > 0) {
            for (route in routes) {
                routeNameMap.put(route.getId(),route.getName())
            }
        }
    }

    /**
     * A checkedId of -1 is what RadioGroup reports when its selection is cleared. That is ignored,
     * and the dialog stays open. The codes do not follow radio order: none=0, route=1,
     * distributor=4, class=2, chain=3, subtype=6, sales rep=5.
     */
    fun onFilterTypeChanged(
        dialogBinding: DialogGroupByBinding,
        mfilterdialog: BottomSheetDialog,
        group: RadioGroup,
        checkedId: Int
    ) {
        if (checkedId != -1) {
            if (dialogBinding.radioButton1.isChecked) {
                filterType = 0
            } else if (dialogBinding.radioButton2.isChecked) {
                filterType = 1
            } else if (dialogBinding.radioButton3.isChecked) {
                filterType = 4
            } else if (dialogBinding.radioButton4.isChecked) {
                filterType = 2
            } else if (dialogBinding.radioButton5.isChecked) {
                filterType = 3
            } else if (dialogBinding.radioButton6.isChecked) {
                filterType = 6
            } else if (dialogBinding.radioButton7.isChecked) {
                filterType = 5
                loadSrValues()
            }

            // A grouped list only signals a data-state change. A flat list shows the loading
            // indicator and reloads from local storage.
            if (groupList) {
                _sharedViewModel.dataStateLive.postValue(false)
            } else {
                _sharedViewModel.loadingStatus.postValue(true)
                getRetailersOffline()
            }
            mfilterdialog.dismiss()
        }
    }

    fun onDateRangeClick(
        dialogBinding: DialogFilterBinding,
        sheet: View,
        detailListcheckbox: MyCustomListView?,
        tv_select_activity_type: TextView?,
        anchor: View
    ) {
        highlightSelected(dialogBinding.retailerCreatedGroupcheck)
        sheet.visibility = View.GONE
        dialogBinding.searchLayout.root.visibility = View.GONE
        // The date range panel uses its own adapter type and does not replace filterAdapter.
        val adapter = FilterDateRangeAdapter(
            activity,
            dateRangeFilters,
            detailListcheckbox,
            ArrayList<FilterModel>(),
            tv_select_activity_type,
            filterRequest,
            "DateRangeFilter",
            null
        )
        dialogBinding.filterRecyclerView.adapter = adapter
    }

    fun onLocationUpdate(location: Location?) {
        if (location != null && location.accuracy <= 100) {
            _sharedViewModel.location = location
            _sharedViewModel.sortRequest!!.setLatitude(location.latitude.toString())
            _sharedViewModel.sortRequest!!.setLongitude(location.longitude.toString())
            // With a safe call, Kotlin skips evaluating the argument when the receiver is null, so
            // no coroutine is launched at all while jobCancelObserver is null. Otherwise the job
            // is registered with the observer so it can be cancelled.
            jobCancelObserver?.addJob(CoroutineUtils.createScope(Dispatchers.Main)
                .launch {
                    setRetailerLocations()
                })
        }
    }

    /**
     * The callback is handed to setCallback rather than stored in the arguments Bundle. It is not
     * part of what the system restores when it recreates the fragment from arguments. groupFilters
     * is stored as a Serializable HashMap.
     */
    companion object Factory{

        // Static forms for the helper classes that call these as ItemFragment.x(fragment, ...).
        @JvmStatic
        fun hideEmptyView(f: ItemFragment) = f.hideEmptyView()

        @JvmStatic
        fun hideLoadMoreProgress(f: ItemFragment) = f.hideLoadMoreProgress()

        @JvmStatic
        fun notifyAdapters(f: ItemFragment, urlOnly: Boolean?) = f.notifyAdapters(urlOnly)

        @JvmStatic
        fun onChainGroupClick(f: ItemFragment, dialogBinding: DialogFilterBinding, sheet: View, anchor: View) =
            f.onChainGroupClick(dialogBinding, sheet, anchor)

        @JvmStatic
        fun onDateRangeClick(
            f: ItemFragment,
            dialogBinding: DialogFilterBinding,
            sheet: View,
            detailListcheckbox: MyCustomListView?,
            tv_select_activity_type: TextView?,
            anchor: View
        ) = f.onDateRangeClick(dialogBinding, sheet, detailListcheckbox, tv_select_activity_type, anchor)

        @JvmStatic
        fun onLocationUpdate(f: ItemFragment, location: Location?) = f.onLocationUpdate(location)

        @JvmStatic
        fun onLoadingChanged(f: ItemFragment, loading: Boolean) {
            f.binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun onClearClicked(f: ItemFragment, dialogBinding: DialogFilterBinding, view: View) =
            f.onResetFiltersClicked(dialogBinding, view)

        @JvmStatic
        fun onRefreshChanged(f: ItemFragment, refreshable: Boolean) = f.onRefreshChanged(refreshable)

        @JvmStatic
        fun onRetailerTypeClick(f: ItemFragment, dialogBinding: DialogFilterBinding, sheet: View, anchor: View) =
            f.onRetailerTypeClick(dialogBinding, sheet, anchor)

        @JvmStatic
        fun onSubtypeSelected(f: ItemFragment, subtype: Int?) = f.onSubtypeSelected(subtype)

        @JvmStatic
        fun onTeamMemberSelected(f: ItemFragment, teamUserData: TeamUserData) = f.onTeamMemberSelected(teamUserData)

        @JvmStatic
        fun showStageDialog(f: ItemFragment, dialogBinding: DialogFilterBinding, list: View, subTypeList: View) =
            f.showStageDialog(dialogBinding, list, subTypeList)

        fun newInstance(
            subTpe: Int,
            teamId: String,
            callback: ActivityCallbacks?,
            fromSchedule: Boolean,
            isGroupList: Boolean,
            groupID: String,
            groupBy: Int,
            groupFilters: HashMap<String, String>
        ): ItemFragment {
            return ItemFragment().apply {
                callback?.let {
                    loadingState = it
                }

                arguments = Bundle().apply {
                    putInt("subtype", subTpe)
                    putString("team", teamId)
                    putBoolean("fromSchedule", fromSchedule)
                    putBoolean("groupList", isGroupList)
                    putString("groupID", groupID)
                    putInt("groupBy", groupBy)
                    putSerializable("groupFilters", groupFilters)

                }
            }
        }

        fun onSortChanged(
            binding: DialogGroupByBinding,
            mFrag: ItemFragment,
            radioGroup: RadioGroup,
            i: Int
        ) {
            // -1 means no button is checked, so the sort attribute is left as it was.
            if (i != -1) {
                if (binding.radioButton1.isChecked()) {
                    mFrag.customerViewModel.sortRequest
                        .setAttribute("distance")
                } else if (binding.radioButton2.isChecked()) {
                    mFrag.customerViewModel.sortRequest
                        .setAttribute("name")
                } else if (binding.radioButton3.isChecked()) {
                    mFrag.customerViewModel.sortRequest
                        .setAttribute("-created_date")
                }
            }
            binding.ivClose.performClick()
            // Both page counters go back to the start so the reload replaces the list instead of
            // appending.
            mFrag.pageNumber = 1
            mFrag.currentPage = 0
            // Only for these two values are filters marked active and load-more reset before
            // reloading.
            if (AppController.beatRouteThree
                    .equals("5") || AppController.beatRouteThree.equals("4")
            ) {
                mFrag.filtersActive = true
                mFrag.resetLoadMore()
            }
            mFrag.customerViewModel.refreshState.postValue(true)
            mFrag.getRetailers()
        }

        fun onFilterDialogApply(
            mFrag: ItemFragment,
            mFilterDialog: BottomSheetDialog,
            apply: View
        ) {
            // Paging restarts before the new filters are applied, so results begin from the first
            // page.
            mFrag.currentPage = 0
            mFilterDialog.dismiss()
            mFrag.applyFilters()
            mFrag.getRetailers()
        }

        fun onRetailerStatusClick(
            mFrag: ItemFragment,
            dialogView: DialogFilterBinding,
            activeIndicator: View,
            filterToggle: View
        ) {
            mFrag.highlightSelected(dialogView.retailerStatusGroupcheck)
            activeIndicator.visibility = View.GONE
            dialogView.includedLayout.root.visibility = View.GONE
            // The status filter uses the plain status list with no custom-field map, hence the -1
            // label id.
            mFrag.filterAdapter = FilterAdapter4(
                mFrag.activity,
                mFrag.statusFilters,
                null,
                -1,
                "retailerStatus",
                mFrag.filterRequest
            )
            dialogView.rvFilterOptions.adapter = mFrag.filterAdapter
        }

        @JvmStatic
        fun onGroupModeChanged(mFrag: ItemFragment, b: Boolean?) {
            // Runs only when the mode actually changes, so a repeated event does not reset paging
            // or reload.
            if (mFrag.groupList != b) {
                mFrag.groupList = b!!
                if (mFrag.groupList) {
                    mFrag.filterType = 0
                    mFrag.binding.recyclerView.visibility = View.VISIBLE
                    mFrag.currentPage = 0
                    mFrag.loadSubtypeCounts()
                    if (mFrag.subtypeCounts.size > 0) {
                        // Takes the first group that has no id or belongs to a selected subtype
                        for (`object` in mFrag.subtypeCounts) {
                            if (`object`.group_id.isNullOrEmpty()
                                || mFrag.filterRequest.getSub_type()
                                    .contains(`object`.subtype_id)
                            ) {
                                // A null group id becomes an empty filter text.
                                mFrag.filterText = (if (`object`.group_id == null) "" else `object`.group_id)!!
                                break
                            }
                        }
                    }
                    mFrag.customerViewModel.refreshState.postValue(true)
                    mFrag.getRetailersOffline()
                } else {
                    mFrag.currentPage = 0
                    // The adapter is detached and dropped before hiding, so the next switch into
                    // group mode builds a fresh one.
                    mFrag.binding.recyclerView.adapter = null
                    mFrag.listAdapter = null
                    mFrag.binding.recyclerView.visibility = View.GONE
                    // flagX suppresses the offline reload when leaving group mode.
                    if (!mFrag.flagX) mFrag.getRetailersOffline()
                }
            }
        }

        fun onCustomerChanged(mFrag: ItemFragment, changed: Boolean?) {
            // Reloads only in map mode, and only when an observer exists to track the job;
            // otherwise the change is ignored.
            if (mFrag.customerViewModel.isMapMode()) {
                if (mFrag.jobCancelObserver != null) {
                    mFrag.jobCancelObserver!!.addJob(
                        CoroutineUtils.createScope(Dispatchers.IO).launch {
                            mFrag.getRetailers()
                        }
                    )
                }
            }
        }

        @JvmStatic
        fun showCustomDateDialog(
            fragment: ItemFragment,
            dialogBinding: DialogFilterBinding,
            panel: View,
            detailListcheckbox: ObjectRef<*>,
            tv_select_activity_type: ObjectRef<*>,
            extraPanel: View
        ) {
            // Marks the custom date entry as selected, hides the date range view and shows panel
            // before the list adapter is swapped.
            val retailerNonActedUponGroupCheck = dialogBinding.retailerNonActedUponGroupcheck
            fragment.highlightSelected(retailerNonActedUponGroupCheck)
            dialogBinding.dateRangeView.root.setVisibility(View.GONE)
            panel.setVisibility(View.VISIBLE)
            // Both ObjectRef elements are cast to nullable types. A non-null element of another
            // type throws ClassCastException.
            val wl = FilterDateRangeAdapter(
                fragment.activity,
                fragment.brandFilters,
                detailListcheckbox.element as MyCustomListView?,
                fragment.dateFilterList,
                tv_select_activity_type.element as TextView?,
                fragment.filterRequest,
                "customDateRange",
                null
            )
            dialogBinding.filterListView.setAdapter(wl)
        }

        @JvmStatic
        fun loadChainNames(fragment: ItemFragment) {
            // chainNames is lateinit and must be set before this call. A later entry with the same
            // id overwrites an earlier one. A null or empty result leaves the map unchanged.
            val mSubChains = DBManager.getChainListOffline(fragment.activity)
            if (mSubChains != null && mSubChains.size > 0) {
                for (element in mSubChains) {
                    fragment.chainNames[element.id] = element.value
                }
            }
        }

        @JvmStatic
        fun showInvoiceStatusList(
            fragment: ItemFragment,
            dialogBinding: DialogFilterBinding,
            panel: View,
            extraPanel: View
        ) {
            val invoiceStatusCheck: AppCompatTextView = dialogBinding.invoiceStatusCheck
            // Hides both panel and the date range view, so only the invoice status list is
            // visible.
            fragment.highlightSelected(invoiceStatusCheck)
            panel.setVisibility(View.GONE)
            dialogBinding.dateRangeView.root.setVisibility(View.GONE)

            val sl = FilterAdapter4(
                fragment.activity, fragment.overdueFilters, null, -1,
                fragment.getString(R.string.invoiceStatus),
                fragment.filterRequest
            )
            // Kept in filterAdapter so the fragment can reach the list's selections later.
            fragment.filterAdapter = sl
            dialogBinding.filterListView.setAdapter(sl)
        }

        @JvmStatic
        fun setCustomers(fragment: ItemFragment, customers: ArrayList<*>?) {

            if (fragment.customerAdapter == null) {
                // A scrollPosition of -1 means no saved position. While searching with no adapter
                // yet, a saved position is posted to be restored. An empty first search page posts
                // -1 instead.
                if (fragment.scrollPosition != -1 && fragment.isSearching) {
                    fragment.customerViewModel.scrollPosition.postValue(fragment.scrollPosition)
                } else if (fragment.isSearching && fragment.currentPage == 0) {
                    if (customers == null || customers.size == 0) {
                        fragment.customerViewModel.scrollPosition.postValue(-1)
                    }
                }
            }
            if (customers == null || customers.size == 0) {
                fragment.isLastPage = true
            } else {
                fragment.isLastPage = false

                // Fewer than 50 items: no further page to load
                if (customers.size < 50) {
                    fragment.isLastPage = true
                }
            }

            if (!fragment.isSearching) {
                try {
                    // Selections are cleared only outside a search. Any exception is printed and
                    // swallowed so the list update below still runs.
                    fragment.clearFilterSelections()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The page goes on to the list (setCustomersInternal) on the main thread, as it touches
            // the views.
            val scope = CoroutineUtils.createScope(Dispatchers.Main)
            scope.launch(Dispatchers.Main) {
                fragment.setCustomersInternal(customers as ArrayList<Retailer>?)
            }

            // Only the first page, where currentPage is 0, fires the pending update event and
            // refreshes the view model's customer list.
            if (fragment.customerViewModel.hasPendingUpdate() && fragment.currentPage == 0) {
                fragment.customerViewModel.updateEvent.postValue(true)
            }

            if (fragment.currentPage == 0) {
                fragment.customerViewModel.updateCustomerList(fragment.customerViewModel.customerList())
            }
            val activity = fragment.activity
            // activity is null once the fragment is detached. The UI update is then skipped
            // instead of throwing.
            if (activity != null) {
                activity.runOnUiThread(ActionRunnable3(fragment, 13))
            }
        }

    }

    private var loadedCount: Int = 0

    private val filterItems = ArrayList<FilterModel>()

    private val selectedFilterItems = ArrayList<FilterModel>()

    private val defaultFilterItems: ArrayList<FilterModel> = SharedAdapters.newEmptyList<FilterModel>()

    private val tempFilterItems = ArrayList<FilterModel>()

    private val pendingFilterItems = ArrayList<FilterModel>()

    private var selectedValues: ArrayList<String>? = null

    fun loadSubtypeCounts() {
        val stages = DBManager.getStageListOffline(requireActivity())
        subtypeCounts.clear()
        for (stage in stages) {
            // A null or blank subtype counts as 0. Any other value must parse as an integer, or
            // parseInt throws NumberFormatException.
            subtypeCounts.add(
                SubtypeCountDao(
                    0,
                    0,
                    if (stage.subtype.isNullOrBlank()) 0 else Integer.parseInt(stage.subtype),
                    stage.stage_id,
                    stage.stage_name
                )
            )
        }

        // Trailing bucket for entries without a known stage
        subtypeCounts.add(
            SubtypeCountDao(
                0,
                0,
                0,
                "",
                getString(R.string.others_stage)
            )
        )

        if(!subtypeCounts.isNullOrEmpty()) {
            filterText = subtypeCounts.get(0).group_id.toString()
        }
        // Subtype selection is posted only outside a search and only when beatRouteThree is "2".
        if(!isSearching) {
            if(AppController.beatRouteThree.equals("2")) {
                customerViewModel.subtypeEnabled.postValue(hasSelectedSubtype())
            }
        }
    }

    fun onTeamMemberSelected(teamUserData: TeamUserData){
        // Only a change of member resets state and reloads; picking the same member again does
        // nothing.
        if(teamUserData.id.toString() != filterRequest.team_member_id){
            this.filterRequest.team_member_id = teamUserData.id.toString()
            this.groupId = ""
            // While a search is running, the view model is not told about the cleared group.
            if(!isSearching) {
                customerViewModel.updateGroupId(groupId)
            }
            binding.searchLayout.searchText.setText("")
            // groupId was just cleared, so this is true only when no filters are active.
            isDefaultList = !hasActiveFilters && (groupId == "")
            canLoadMore = true
            // Paging restarts at page 1 with nothing counted, so loadRetailers fetches the new
            // member's list from the beginning rather than appending to the old one.
            pageNumber = 1
            currentPage = 0
            loadedCount = 0
            getRetailers()
        }
    }

    fun setSearchTimer(timer: Timer?) {
        refreshTimer = timer
    }

    fun showStageDialog(dialogBinding: DialogFilterBinding, list: View, subTypeList: View) {

        dialogBinding.stagesgroupcheck.also {
            highlightSelected(it)
        }
        // The member list and the options panel are hidden so that only the stage filter list
        // shows.
        list.visibility = View.GONE
        dialogBinding.optionsLayout.root.visibility = View.GONE

        filterAdapter = FilterAdapter4(
            activity,
            stageFilters,
            null,
            -1,
            "stage",
            filterRequest
        )
        dialogBinding.filterList.adapter = filterAdapter
    }

    private val filterModelOnlinerFiltersDateRange = ArrayList<FilterModel>()

    private val statusFilters2 = SharedAdapters.newEmptyList<FilterModel>()

    private var filterModelCreateDate: ArrayList<FilterModel>? = ArrayList()

    /**
     * Builds the filter request from the selected filter choices and reloads the list.
     */
    fun applyFilters() {
        // The earlier state is kept so that the reload at the end runs only when filters go from
        // active to none.
        val hadActiveFilters = filtersActive
        filtersActive = false
        val subTypeIds = ArrayList<Int>()
        val typeFilterValues = ArrayList<String>()
        val routeIds = ArrayList<Int>()
        val selectedStageIds = ArrayList<Int>()
        val selectedRouteTypeIds = ArrayList<String>()
        val selectedChainIds = ArrayList<String>()
        val routeTypeValues = ArrayList<String>()
        val locationFilters = ArrayList<String>()
        val notActedUponTypes = SharedAdapters.newEmptyList<String>()
        val customFieldFilterMap = HashMap<Int, ArrayList<String>>()
        val ageingSelections = SharedAdapters.newEmptyList<String>()
        val overdueSelections = ArrayList<String>()
        // Every field is cleared first, so a choice dropped since the last call is not sent again.
        filterRequest.sub_type = null
        filterRequest.type = null
        filterRequest.typename = null
        filterRequest.route = null
        filterRequest.subtypename = null
        filterRequest.isUnassigned = false
        filterRequest.stage = null
        filterRequest.group = null
        filterRequest.chain_id = null
        filterRequest.status = null
        filterRequest.retailerLocationStatus = null
        filterRequest.retailerVerifiedNumber = null
        filterRequest.no_activity = null
        filterRequest.custom = null
        filterRequest.createDate = null
        filterRequest.not_acted_upon = null
        filterRequest.buckets = null
        filterRequest.invoiceStatus = null
        filterRequest.overdue = null
        filterRequest.overdueIn7Days = null
        filterRequest.custom_field = null
        filterRequest.custom = null
        //routes
        for (i in routeFilters.indices) {
            val filterModel = routeFilters[i]
            if (filterModel.isSelected) {
                // An id of -1 marks the unassigned option, which sets a flag instead of adding a
                // route id.
                if (filterModel.id == -1) {
                    filtersActive = true
                    isDefaultList = false
                    filterRequest.isUnassigned = true
                } else {
                    FunctionHolder.addFilterModelId(filterModel, routeIds)
                }
            }
        }
        if (routeIds.isNotEmpty()) {
            filterRequest.route = routeIds
        }
        //subtype
        for (model in subTypeFilters) {
            if (model.isSelected) {
                FunctionHolder.addFilterModelId(model, subTypeIds)
            }
        }
        if (subTypeIds.isNotEmpty()) {
            filterRequest.sub_type = subTypeIds
        } else {
            // -2 means there is no fixed subtype. Otherwise the fixed subtype is sent whenever the
            // user picked none.
            if (subtypeId != -2) {
                FunctionHolder.clearSubType(filterRequest)
                filterRequest.sub_type.add(subtypeId)
            }
        }
        //classification
        for (i in classFilters.indices) {
            val model = classFilters[i]
            if (model.isSelected) {
                AppHelpers.addFilterId(model, selectedRouteTypeIds)
            }
        }
        if (selectedRouteTypeIds.isNotEmpty()) {
            filterRequest.group = selectedRouteTypeIds
        }

        //chain
        for (i in chainFilters.indices) {
            val model = chainFilters[i]
            if (model.isSelected) {
                AppHelpers.addFilterId(model, selectedChainIds)
            }
        }
        if (selectedChainIds.isNotEmpty()) {
            filterRequest.chain_id = selectedChainIds
        }
        //status, the position of the option gives the status code
        for (i in statusFilters.indices) {
            val model = statusFilters[i]
            if (model.isSelected) {
                if (i == 0) {
                    routeTypeValues.add("1")
                }
                if (i == 1) {
                    routeTypeValues.add("0")
                }
                if (i == 2) {
                    routeTypeValues.add("2")
                }
                if (i == 3) {
                    routeTypeValues.add("3")
                }
            }
        }
        if (routeTypeValues.isNotEmpty()) {
            filterRequest.status = routeTypeValues
        }
        //location status
        for (i in statusFilters2.indices) {
            val model = statusFilters2[i]
            // The three positions map to no location ("2"), locked ("1") and unlocked ("0").
            // Unselected positions write 0, so all three flags are set on each pass.
            if (model.isSelected) {
                if (i == 0) {
                    filterRequest.no_location = 1
                    locationFilters.add("2")
                }
                if (i == 1) {
                    filterRequest.location_locked = 1
                    locationFilters.add("1")
                }
                if (i == 2) {
                    filterRequest.location_unlocked = 1
                    locationFilters.add("0")
                }
            } else {
                if (i == 0) {
                    filterRequest.no_location = 0
                }
                if (i == 1) {
                    filterRequest.location_locked = 0
                }
                if (i == 2) {
                    filterRequest.location_unlocked = 0
                }
            }
        }
        if (locationFilters.isNotEmpty()) {
            filterRequest.retailerLocationStatus = locationFilters
        }
        //not acted upon
        var invoiceType = ""
        var invoiceTypeValue = -1
        // If several options are selected, the last one decides the range type and the id.
        for (model in filterModelOnlinerFiltersDateRange) {
            if (model.isSelected) {
                invoiceType = model.filterType
                invoiceTypeValue = model.id
            }
        }
        var formattedStartDate: String
        var formattedEndDate: String
        if (invoiceType.equals(
                requireActivity().resources.getString(R.string.filter_custom),
                ignoreCase = true
            )
        ) {
            // A custom range always reads its dates from the first entry of the list, whichever
            // entry was selected, converting from "dd-MMM-yyyy" to "yyyy-MM-dd".
            var startDateString = filterModelOnlinerFiltersDateRange[0].startDate
            formattedStartDate =
                Utils.getInstance().reformatDate(startDateString, "dd-MMM-yyyy", "yyyy-MM-dd")
            var endDateString = filterModelOnlinerFiltersDateRange[0].endDate
            formattedEndDate =
                Utils.getInstance().reformatDate(endDateString, "dd-MMM-yyyy", "yyyy-MM-dd")
            if (TextUtils.isEmpty(formattedStartDate) && TextUtils.isEmpty(formattedEndDate)) {
                Utils.getInstance().showShortToast(
                    activity,
                    requireActivity().resources.getString(R.string.toast_select_date_range)
                )
                // Returning here skips the reload and resetLoadMore, and leaves filterRequest
                // holding the fields already cleared and set above this point.
                return
            } else if (TextUtils.isEmpty(formattedStartDate)) {
                Utils.getInstance().showShortToast(
                    activity,
                    requireActivity().resources.getString(R.string.toast_select_start_date)
                )
                return
            } else if (TextUtils.isEmpty(formattedEndDate)) {
                Utils.getInstance().showShortToast(
                    activity,
                    requireActivity().resources.getString(R.string.toast_select_end_date)
                )
                return
            }
        } else if (!TextUtils.isEmpty(invoiceType) && invoiceType in customerViewModel.dateRangeDays) {
            //means saved filter
            formattedStartDate = Utils.getInstance().getDateDaysAgo(
                "yyyy-MM-dd",
                customerViewModel.dateRangeDays[invoiceType]!!
            )
            formattedEndDate = AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
        } else {
            formattedStartDate = ""
            formattedEndDate = ""
        }
        // The time is read once, so the default to_date below uses the same instant on every path.
        val mTime = System.currentTimeMillis()
        val selectedCustomFieldsNew = ArrayList<String>()
        for (filterModel in dateFilterList) {
            if (filterModel.isSelected) {
                AppHelpers.addFilterId(filterModel, selectedCustomFieldsNew)
            }
        }
        // The entry is always built, and its id is "-1" when nothing is selected, but it is
        // attached only if some option is selected.
        val no_activity = ArrayList<NotActedUpon>()
        val notActedUpon = NotActedUpon()
        if (!TextUtils.isEmpty(formattedStartDate)) {
            notActedUpon.from_date = formattedStartDate
            notActedUpon.to_date = formattedEndDate
        }
        notActedUpon.compare = "between"
        notActedUpon.id = "" + invoiceTypeValue
        no_activity.add(notActedUpon)
        // These types are only checked for emptiness, to decide whether the not-acted-upon entry
        // is sent.
        for (i in filterModelOnlinerFiltersDateRange.indices) {
            val model = filterModelOnlinerFiltersDateRange[i]
            if (model.isSelected) {
                notActedUponTypes.add(filterModelOnlinerFiltersDateRange[i].filterType.toString())
            }
        }
        if (notActedUponTypes.isNotEmpty()) {
            filterRequest.not_acted_upon = no_activity
            filterRequest.no_activity = notActedUpon
        }
        //types
        for (i in typeFilters.indices) {
            val model = typeFilters[i]
            if (model.isSelected) {
                typeFilterValues.add(typeFilters[i].filterType)
            }
        }
        if (typeFilterValues.isNotEmpty()) {
            filterRequest.type = typeFilterValues
        }
        //stage
        for (i in stageFilters.indices) {
            val model = stageFilters[i]
            if (model.isSelected) {
                FunctionHolder.addFilterModelId(model, selectedStageIds)
            }
        }
        if (selectedStageIds.isNotEmpty()) {
            filterRequest.stage = selectedStageIds
        }
        //custom fields
        var p = 0
        while (p < customFields.size) {
            val customField = customFields[p]
            // labelID must be numeric: parseInt throws NumberFormatException on any other text.
            if (customFieldFilters[Integer.parseInt(customField.labelID)] != null) {
                for (f in (SharedAdapters.getFieldValue(
                    customField,
                    "customField.labelID",
                    customFieldFilters
                ) as ArrayList<FilterModel?>).indices) {
                    var tempList: ArrayList<String>
                    if ((SharedAdapters.getFieldValue(customField, "customField.labelID", customFieldFilters) as ArrayList<FilterModel?>)[f]!!.isSelected) {
                        if (customFieldFilterMap[Integer.parseInt(customField.labelID)] == null) {
                            tempList = ArrayList()
                            customFieldFilterMap[Integer.parseInt(customField.labelID)] = tempList
                        }
                        tempList = customFieldFilterMap[Integer.parseInt(customField.labelID)]
                            ?: ArrayList()

                        // Values already in the list for this field are not added twice.
                        if (!tempList.contains(
                                (SharedAdapters.getFieldValue(
                                    customField,
                                    "customField.labelID",
                                    customFieldFilters
                                ) as ArrayList<FilterModel?>)[f]!!.filterType
                            )
                        ) {

                            if ((SharedAdapters.getFieldValue(
                                    customField,
                                    "customField.labelID",
                                    customFieldFilters
                                ) as ArrayList<FilterModel?>)[f]!!.isDate
                            ) {
                                tempList.add(
                                    (SharedAdapters.getFieldValue(
                                        customField,
                                        "customField.labelID",
                                        customFieldFilters
                                    ) as ArrayList<FilterModel?>)[f]!!.filterType + ":" + (SharedAdapters.getFieldValue(
                                        customField,
                                        "customField.labelID",
                                        customFieldFilters
                                    ) as ArrayList<FilterModel?>)[f]!!.dateValue
                                )
                            } else {
                                tempList.add(
                                    (SharedAdapters.getFieldValue(
                                        customField,
                                        "customField.labelID",
                                        customFieldFilters
                                    ) as ArrayList<FilterModel?>)[f]!!.filterType
                                )
                            }
                        }
                        customFieldFilterMap[Integer.parseInt(customField.labelID)] = tempList
                        if (!tempList.isEmpty()) {
                            if (!customField.field_type.equals(
                                    Custom_Field_Types.date,
                                    ignoreCase = true
                                )
                            ) {
                                val customFilterRequest =
                                    CustomFilterRequest(
                                        Integer.parseInt(
                                            customField.labelID
                                        ), tempList
                                    )
                                // custom_field holds one field only, the last one processed with a
                                // selection, while customFieldFilterMap collects the values of
                                // every field.
                                filterRequest.custom_field =
                                    customFilterRequest
                            } else {
                                var startDate = ""
                                var endDate = ""
                                var s = ""

                                // date values are stored as "<type>:<date>"
                                for (i1 in tempList) {
                                    // Only the text between the first and second colon is kept.
                                    // With "<type>:<date>", parts[1] is the date.
                                    if (i1.contains(Custom_Field_Types.start_date)) {
                                        val parts =
                                            i1.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                                .toTypedArray()
                                        s = parts[1]
                                        startDate = formatDate(s)
                                    }
                                    if (i1.contains(Custom_Field_Types.end_date)) {
                                        val parts =
                                            i1.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                                .toTypedArray()
                                        s = parts[1]
                                        endDate = formatDate(s)
                                    }
                                }
                                @SuppressLint("SimpleDateFormat") val sdf =
                                    SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                val todayDate = sdf.format(Date())
                                // If only one end is given, the other defaults to today. If
                                // neither is given, both stay empty.
                                if (startDate != "" || endDate != "") {
                                    if (startDate == "") {
                                        startDate = todayDate
                                    }
                                    if (endDate == "") {
                                        endDate = todayDate
                                    }
                                }
                                val value = Value(startDate, endDate)
                                val customFilterRequest =
                                    CustomFilterRequest(
                                        Integer.parseInt(
                                            customField.labelID
                                        ), value
                                    )
                                filterRequest.custom_field = customFilterRequest
                                // In this loop only a date custom field marks filters as active.
                                filtersActive = true
                            }
                        }
                    }
                }
            }
            p++
        }
        if (!customFieldFilterMap.isEmpty()) {
            isDefaultList = false
            filterRequest.custom = customFieldFilterMap
        }
        // The shared date ranges are cleared here and refilled at most once below, so only the
        // current created-date range remains.
        customerViewModel.filters!!.clear()

        var addedDateFrom: String = ""
        var addedDateTo: String = ""

        // A null list skips created-date handling, leaving both dates empty for added_date below.
        if (filterModelCreateDate != null) {
            val createDatedFilters = HashMap<Int, ArrayList<FilterModel>>()

            var addedDateType = ""
            var addedDateTypeID = 0

            for (model in filterModelCreateDate!!) {
                if (model.isSelected) {
                    addedDateType = model.filterType
                    addedDateTypeID = model.id

                }
            }
            if (addedDateType.equals(
                    requireActivity().resources.getString(R.string.filter_custom),
                    ignoreCase = true
                )
            ) {
                var startDateString = filterModelCreateDate!![0].startDate
                addedDateFrom =
                    Utils.getInstance().reformatDate(startDateString, "dd-MMM-yyyy", "yyyy-MM-dd")
                var endDateString = filterModelCreateDate!![0].endDate
                addedDateTo =
                    Utils.getInstance().reformatDate(endDateString, "dd-MMM-yyyy", "yyyy-MM-dd")
                // With both ends empty no created-date filter is sent. A missing start becomes
                // "1990-01-01" and a missing end becomes today.
                if (TextUtils.isEmpty(addedDateFrom) && TextUtils.isEmpty(addedDateTo)) {
                    filterRequest.createDate = null
                } else if (TextUtils.isEmpty(addedDateFrom)) {
                    addedDateFrom = "1990-01-01"
                } else if (TextUtils.isEmpty(addedDateTo)) {
                    addedDateTo = AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
                }
            } else if (!TextUtils.isEmpty(addedDateType) && addedDateType in customerViewModel.dateRangeDays) {
                //means saved filter
                val days = Utils.getInstance().getDateDaysAgo(
                    "yyyy-MM-dd",
                    customerViewModel.dateRangeDays[addedDateType]!!
                )
                addedDateFrom = days
                addedDateTo = AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
            }


            // The created-date filter is sent only when both ends are known, under key 101, as a
            // "Start Date" entry with id 0 and an "End Date" entry with id 1.
            if (!TextUtils.isEmpty(addedDateFrom) && !TextUtils.isEmpty(addedDateTo)) {
                val dateFilters = ArrayList<FilterModel>()
                val startDate = FilterModel("Start Date", 0, true)
                val endDate = FilterModel("End Date", 1, true)
                startDate.isSelected = true
                startDate.dateValue = addedDateFrom
                endDate.isSelected = true
                endDate.dateValue = addedDateTo
                dateFilters.add(startDate)
                dateFilters.add(endDate)
                customerViewModel.filters!!.addAll(dateFilters)
                createDatedFilters[101] = dateFilters
                filterRequest.createDate = createDatedFilters
            }
        }

        for (i in overdueFilters.indices) {
            val model = overdueFilters[i]
            if (model.isSelected) {
                overdueSelections.add(overdueFilters[i].filterType)
            }
        }
        if (overdueSelections.isNotEmpty()) {
            filtersActive = true
            isDefaultList = false
            // Two selections set both flags. One selection sets overdue only if its text is
            // "Overdue" in any case, and otherwise sets overdueIn7Days. Three or more set neither.
            if (overdueSelections.size == 2) {
                filterRequest.overdue = "1"
                filterRequest.overdueIn7Days = "1"
            } else if (overdueSelections.size == 1) {
                if (overdueSelections[0].equals("Overdue", ignoreCase = true)) {
                    filterRequest.overdue = "1"
                } else {
                    filterRequest.overdueIn7Days = "1"
                }
            }
        }

        // added_date is always set, and its to_date is never empty: with no dates, from_date is ""
        // and to_date is today; with only an end date, from_date becomes "1990-01-01".
        val addedDate = Added_date()
        addedDate.from_date = if (TextUtils.isEmpty(addedDateFrom))
            if (TextUtils.isEmpty(addedDateTo)) {""} else "1990-01-01"
        else if (TextUtils.isEmpty(addedDateFrom)) "1990-01-01" else addedDateFrom
        if (TextUtils.isEmpty(addedDateTo)) {
            addedDate.to_date = AppUtils.formatDate(mTime, "yyyy-MM-dd")
        } else addedDate.to_date = addedDateTo
        filterRequest.added_date = addedDate


        for (i in ageingFilters.indices) {
            val model = ageingFilters[i]
            if (model.isSelected) {
                ageingSelections.add(ageingFilters[i].filterType)
            }
        }
        if (ageingSelections.isNotEmpty()) {
            filtersActive = true
            isDefaultList = false
            // buckets are the 1-based positions of the selected ageing ranges
            val bucketValues = ArrayList<String>()
            var i1 = 0
            while (i1 < locationNames.size) {
                val i = i1 + 1
                val fromRange = locationNames[i1]
                if (ageingSelections.contains(fromRange)) {
                    bucketValues.add(i.toString())
                }
                i1 = i
            }
            filterRequest.buckets = bucketValues
        }
        if (filterRequest.not_acted_upon != null && filterRequest.not_acted_upon.size > 0) {
            filtersActive = true
            isDefaultList = false
        }
        // Every path that reaches this point leaves isDefaultList false, whatever the branches
        // above assigned.
        isDefaultList = false
        // For these two values, hasActiveFilters replaces every filtersActive value set above.
        if (AppController.beatRouteThree == "5" || AppController.beatRouteThree == "4") {
            //check to see if there are any filters activated
            filtersActive = hasActiveFilters
        }
        // Clearing every filter reloads the full list from the data source, with the progress bar
        // shown first.
        if (hadActiveFilters && !filtersActive) {
            binding.progressBar.setVisibility(View.VISIBLE)
            datasource.fillRetailerVirtualTransaction()
        }
        // Runs on every path that does not return early at the custom-range date checks.
        resetLoadMore()

    }

    var isRefreshing: Boolean = false

    private var subtype: Int = 0

    private var filterParams: HashMap<String, String> = HashMap()

    internal var pendingRequest: SubtypeCountSelectAdapter? = null

    private var chainIds = ArrayList<String>()

    private var distanceJob: Job? = null

    private var flagX = false

    private var groupName: String? = null

    internal fun onCountUpdated(count: Int?) {
        // Throws if count is null; a value of -1 means there is no position to restore.
        scrollPosition = count!!
        // Jumps to the saved position only when a pending request exists, then posts false;
        // otherwise true is posted without scrolling.
        if (pendingRequest != null && scrollPosition != -1) {
            val layoutManager = binding.recyclerView.layoutManager
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(count, 0)
            customerViewModel.scrollState.postValue(false)
        } else {
            customerViewModel.scrollState.postValue(true)
        }
    }

    internal fun onLoadingCancelled(cancelled: Boolean?) {
        // Cancelling the job and then its children stops any load still running, and resetting the
        // button lets the user start another one.
        loadJob?.cancel()
        loadJob?.cancelChildren()
        resetLoadMore()
    }

    internal fun onClassGroupClicked(dialogBinding: DialogFilterBinding, view: View) {
        highlightSelected(dialogBinding.classGroupcheck)
        view.visibility = View.GONE
        dialogBinding.searchLayout.root.visibility = View.GONE
        // The class tab hides the search box, while the subtype and route tabs clear the search
        // text and show it.
        filterAdapter = FilterAdapter4(activity, classFilters, null, -1, "retailerClass", filterRequest)
        dialogBinding.filterList.adapter = filterAdapter
    }

    internal fun onSubTypeClicked(dialogBinding: DialogFilterBinding, view: View) {
        highlightSelected(dialogBinding.retailerSubType)
        view.visibility = View.GONE
        dialogBinding.searchLayout.searchInput.setText("")
        dialogBinding.searchLayout.root.visibility = View.VISIBLE
        filterAdapter = FilterAdapter4(activity, subTypeFilters, null, -1, "retailersubtype", filterRequest)
        dialogBinding.filterList.adapter = filterAdapter
    }

    internal fun onRouteClicked(dialogBinding: DialogFilterBinding, view: View) {
        highlightSelected(dialogBinding.route)
        view.visibility = View.GONE
        dialogBinding.searchLayout.searchInput.setText("")
        dialogBinding.searchLayout.root.visibility = View.VISIBLE
        filterAdapter = FilterAdapter4(requireActivity(), routeFilters, null, -1, "retailerroutetype", filterRequest)
        dialogBinding.filterList.adapter = filterAdapter
    }

    internal fun onResetFiltersClicked(dialogBinding: DialogFilterBinding, view: View) {
        clearFilters()
        // The list is detached first, then the apply button's own handler is reused to submit the
        // cleared filters.
        dialogBinding.filterList.adapter = null
        dialogBinding.btnApply.performClick()
    }

    internal fun getDateFilters(): ArrayList<FilterModel> {
        val dateFilters = ArrayList<FilterModel>()
        try {
            // Index 0 holds the start date and index 1 the end date. One without a value is
            // replaced by an open default, and any failure, such as a list shorter than two, falls
            // back to both defaults.
            if (customerViewModel.filters!![0]!!.dateValue != null)
                dateFilters.add(customerViewModel.filters!![0]!!)
            else
                dateFilters.add(FilterModel(Custom_Field_Types.start_date, 0, true))
            if (customerViewModel.filters!![1]!!.dateValue != null)
                dateFilters.add(customerViewModel.filters!![1]!!)
            else
                dateFilters.add(FilterModel(Custom_Field_Types.end_date, 1, true))
        } catch (ex: Exception) {
            // Fall back to open start and end dates
            dateFilters.add(FilterModel(Custom_Field_Types.start_date, 0, true))
            dateFilters.add(FilterModel(Custom_Field_Types.end_date, 1, true))
        }
        return dateFilters
    }

    internal fun applyGroups() {
        var dateFilterList: ArrayList<FilterModel> = getDateFilters()
        var retailerGroupList = datasource.fetchRetailerGroupList(
            groupId,
            buildFilterParams(),
            HashMap(),
            dateFilterList,
            filterType,
            groupId
        )

        // When grouping by route outside the schedule, every route in routeNameMap is merged in,
        // so routes without retailers still get a row. The other branch runs for routes only when
        // fromSchedule is true, and it needs isAdded because it calls getString.
        if (filterType == 1 && !fromSchedule) {
            retailerGroupList = retailerGroupList ?: ArrayList()
            // If two rows share a group_id, the map keeps the last one, and only that row is
            // renamed.
            val groupMap = retailerGroupList.associateBy { it.group_id }.toMutableMap()

            // Make sure every known route appears in the list, even without retailers
            for ((id, name) in routeNameMap) {
                val existingGroup = groupMap[id]
                if (existingGroup != null) {
                    if (existingGroup.subtype_name.isNullOrEmpty() || existingGroup.subtype_name != name) {
                        existingGroup.subtype_name = name
                    }
                } else {
                    // Appended with the route's id and name so the route still appears in the
                    // list.
                    retailerGroupList.add(SubtypeCountDao(0, 0, null, id, name))
                }
            }
        } else if (retailerGroupList != null && isAdded) {
            for (item in retailerGroupList) {
                when (filterType) {
                    1 -> {
                        item.subtype_name = routeNameMap[item.group_id]
                        // isNullOrEmpty already covers the empty string, so the extra check
                        // changes nothing.
                        if (item.subtype_name.isNullOrEmpty() || item.subtype_name == "") {
                            item.subtype_name = getString(R.string.others_route)
                        }
                        // A null group_id is stored as an empty string for routes, chains2 and
                        // classes only; the other group types keep null.
                        if (item.group_id == null) {
                            item.group_id = ""
                        }
                    }

                    2 -> {
                        item.subtype_name = AppController.stringCache.get(item.group_id)
                        if (item.subtype_name.isNullOrEmpty() || item.subtype_name == "") {
                            item.subtype_name = getString(R.string.others_class)
                        }
                    }

                    3 -> {
                        item.subtype_name = chainNames.get(item.group_id)
                        if (item.subtype_name.isNullOrEmpty() || item.subtype_name == "") {
                            item.subtype_name = getString(R.string.others_chain)
                        }
                    }

                    4 -> {
                        item.subtype_name = chainNames2.get(item.group_id)
                        if (item.subtype_name.isNullOrEmpty() || item.subtype_name == "") {
                            item.subtype_name = getString(R.string.unassigned)
                        }
                        if (item.group_id == null) {
                            item.group_id = ""
                        }
                    }

                    5 -> {
                        item.subtype_name = classNameMap.get(item.group_id)
                        if (item.subtype_name.isNullOrEmpty() || item.subtype_name == "") {
                            item.subtype_name = getString(R.string.unassigned)
                        }
                        if (item.group_id == null) {
                            item.group_id = ""
                        }
                    }

                    6 -> {
                        item.subtype_name = AppController.paymentModes.get(item.group_id)
                        if (item.subtype_name.isNullOrEmpty() || item.subtype_name == "") {
                            item.subtype_name = getString(R.string.others_subtype)
                        }
                    }
                }
            }
        }
        clearFilterSelections()
        // The adapter is built and attached on the main dispatcher because it touches views.
        // selectedIds is passed as a new list, so later changes to the set do not reach this
        // adapter.
        var scope = CoroutineUtils.createScope(Dispatchers.Main)

        scope.launch {
            listAdapter = SubtypeCountSelectAdapter(
                requireActivity(),
                retailerGroupList,
                countsLiveData
            )
            binding.recyclerView.adapter = listAdapter
        }
    }

    private fun fetchRetailerCount(): Int {
        var dateFilterList: ArrayList<FilterModel> = getDateFilters()
        val countParams = buildFilterParams()
        // remove only matches a key spelled the same way, including the trailing space, so the
        // stage filter is left out of the count only if the key is identical.
        countParams.remove("Retailer_Virtual.stage ")
        return DBManager.dataSource.getRetailerCount(
            groupId,
            countParams,
            if (filterRequest.custom_field != null && filterRequest.custom_field.value is ArrayList<*>) filterRequest.custom_field else CustomFilterRequest(
                0,
                ""
            ), dateFilterList, customerViewModel.sortType(), subtype
        )
    }

    fun getPageCount(): Int {
        // Integer division rounds down, so 45 retailers at 20 per page gives 2. itemsPerPage
        // starts at 0, and dividing by it throws ArithmeticException.
        return fetchRetailerCount() / itemsPerPage
    }

    private fun getSearchPattern(): String {
        // The trailing % turns the text into a prefix pattern for a LIKE match, so "ab" becomes
        // "ab%".
        return if (isSearching) customerViewModel.searchQuery + "%" else ""
    }

    internal fun hasSelectedSubtype(): Boolean {
        // No subtype is selected when subtypeId is 0 or -2
        if (subtypeId == 0 || subtypeId == -2) return false

        // Check if any of the subtypeCounts are selected
        for (dao in subtypeCounts!!) {
            if (filterRequest.sub_type != null && filterRequest.sub_type.contains(dao.subtype_id)) {
                return true
            }
        }
        return false
    }

    fun clearFilters() {
        routeFilters.clear()
        stageFilters.clear()
        subTypeFilters.clear()
        typeFilters.clear()
        classFilters.clear()
        statusFilters2.clear()
        statusFilters.clear()
        brandFilters.clear()
        overdueFilters.clear()
        chainFilters.clear()
        filterRequest.clearFilterRequest()
        customFieldFilters.clear()
        dateRangeFilters.clear()
        ageingFilters.clear()
        // Overdue values are also set to empty strings after the request is cleared.
        filterRequest.setOverdue("")
        filterRequest.setOverdueIn7Days("")
        // Clearing first also empties the old list for anything still holding it; it is then
        // replaced with defaults, and populateFilters rebuilds the option lists.
        dateFilterList.clear()
        dateFilterList = UtilsKotlin.getActivityTypeFilters()
        populateFilters()
    }

    private fun getCountLabel(filterType: Int): String {
        val totalGroups: Int = routeNameMap.size
        var countLabel = ""

        // A label is shown only for route grouping with at least one known route. For 5 routes it
        // is the "in" text, then "5 ", then the routes text.
        if (filterType == 1 && routeNameMap.size > 0) {
            countLabel =
                getString(R.string.`in`) + totalGroups + " " + getString(R.string.text_routes)
        }

        return countLabel
    }

    private fun showLoadingMore() {
        // The button is disabled while loading so a second tap cannot start an overlapping load.
        binding.loadMore.isClickable = false
        binding.loadMore.text = getString(R.string.text_loading)
    }

    private fun resetLoadMore() {
        binding.loadMore.isClickable = true
        isLoadingMore = false
        binding.loadMore.text = getString(R.string.load_more)
    }

    fun getRetailersOffline() {
        // Any earlier job is cancelled so only the latest run resets the button, and the new job
        // is registered with jobCancelObserver.
        distanceJob?.cancel()
        distanceJob = CoroutineUtils.createScope(Dispatchers.IO).launch {
            val pageCount = getPageCount()
            getRetailersOfflineCoroutine()
            withContext(Dispatchers.Main) {
                // The fragment may have been detached during the background work, so views and
                // resources are touched only while it is added.
                if (isAdded) {
                    resetLoadMore()
                }
            }
        }
        jobCancelObserver?.addJob(distanceJob)
    }

    private fun findSelectedGroupId(): Int {
        // Returns the key of the first group that has a selected model, or 0 if none has one.
        // HashMap order is unspecified, so when several groups have selections, which one is
        // returned is not fixed.
        for (i in customFieldFilters.keys) {
            if (customFieldFilters[i] != null) {
                for (model in customFieldFilters[i]!!) {
                    if (model.isSelected) {
                        return i!!
                    }
                }
            }
        }
        return 0
    }

    internal fun updateFilterViews() {
        // Marks the sort, filter, group and map options that are in use
        if (customerViewModel.sortRequest.getAttribute() != null && customerViewModel
                .sortRequest.getAttribute() == "distance"
        ) {
            styleDeselected(binding.tvNearby)
        } else {
            styleFilterDefault(binding.tvNearby)
        }
        if (!customerViewModel.sortRequest
                .getAttribute()
                .isNullOrEmpty() && customerViewModel.sortRequest.getAttribute() != "distance"
        ) {
            styleDeselected(binding.tvsortBy)
        } else {
            styleFilterDefault(binding.tvsortBy)
        }
        if (hasActiveFilters) {
            styleDeselected(binding.tvFilterBy)
        } else {
            styleFilterDefault(binding.tvFilterBy)
        }
        // A group-by type other than 0 counts as active grouping.
        if (filterType != 0) {
            styleDeselected(binding.tvGroupBy)
        } else {
            styleFilterDefault(binding.tvGroupBy)
        }
        if (customerViewModel.isMapMode()) {
            styleDeselected(binding.tvMap)
        } else {
            styleFilterDefault(binding.tvMap)
        }
    }

    private fun highlightSelected(view: AppCompatTextView) {
        // Reset previously selected label
        if (filterLabel != null) {
            filterLabel!!.setTextColor(
                requireActivity().getColor(
                    R.color.info_icon_grey
                )
            )
            filterLabel!!.typeface = ResourcesCompat.getFont(requireActivity(), R.font.roboto)
        }
        filterLabel = view
        filterLabel!!.setTextColor(requireActivity().getColor(R.color.teamtextcolor))
        filterLabel!!.typeface = ResourcesCompat.getFont(requireActivity(), R.font.roboto_medium)
    }

    private fun styleDeselected(view: AppCompatTextView) {
        // The filled background and cross icon mark an option as in use.
        view.background = requireActivity().getDrawable(R.drawable.bg_round_border_filled)
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_cross_blue, 0)
    }

    internal fun loadSrValues() {
        val list: ArrayList<IdValue>? = datasource.fetchSRList()
        // A null or empty list leaves the map unchanged; a repeated id keeps the value that comes
        // last.
        if (list != null && list.size > 0) {
            for (value in list) {
                classNameMap.put(value.getId(), value.getValue())
            }
        }
    }

    fun onCustomFieldClick(
        mFrag: ItemFragment,
        customFields: CustomFields,
        dialogBinding: DialogFilterBinding,
        view: View
    ) {
        val tv = view as AppCompatTextView
        mFrag.highlightSelected(tv)
        val newGroupId: Int = mFrag.findSelectedGroupId()
        // Remembers the options selected before the list is rebuilt
        val selectedIds: MutableSet<Any?> = HashSet<Any?>()
        if (mFrag.customFieldFilters.containsKey(customFields.getLabelID().toInt())) {
            val filterModels: ArrayList<FilterModel> =
                SharedAdapters.getFieldValue(
                    customFields,
                    "custonField.labelID",
                    mFrag.customFieldFilters
                ) as ArrayList<FilterModel>
            for (`object` in filterModels) {
                if (`object`.isSelected()) {
                    selectedIds.add(`object`.getId())
                }
            }
        }
        // The old list is always dropped and rebuilt, so the selections captured above are the
        // only state carried over.
        mFrag.customFieldFilters.remove(customFields.getLabelID().toInt())
        // The label is disabled here; nothing in this class turns it back on.
        tv.isClickable = false
        tv.isEnabled = false
        // A missing tag gives the string "null" rather than an exception, so untagged labels take
        // the options branch.
        if ((tv.tag.toString() + "").equals("date", ignoreCase = true)) {
            // Date fields always restart with both start and end entries selected; earlier date
            // selections are not restored.
            val filterModels = java.util.ArrayList<FilterModel>()
            FilterModel(Custom_Field_Types.start_date, 0, true)
                .let { filterModels.add(it) }
            FilterModel(Custom_Field_Types.end_date, 1, true)
                .let { filterModels.add(it) }
            mFrag.customFieldFilters.put(customFields.getLabelID().toInt(), filterModels)
        } else {
            val filterModels = java.util.ArrayList<FilterModel>()
            for (i in customFields.getParams().getOptions().indices) {
                FilterModel(
                    customFields.getParams().getOptions()[i],
                    i,
                    false
                ).let { filterModels.add(it) }
            }
            for (filterModel in filterModels) {
                // Ids are the option indexes set above, so a kept selection follows an option's
                // position, not its text.
                filterModel.setSelected(selectedIds.contains(filterModel.getId()))
            }
            mFrag.customFieldFilters.put(customFields.getLabelID().toInt(), filterModels)
        }
        mFrag.filterAdapter = FilterAdapter4(
            mFrag.activity,
            null,
            mFrag.customFieldFilters,
            customFields.getLabelID().toInt(),
            "custom",
            mFrag.filterRequest,
            newGroupId
        )
        dialogBinding.rvFilterOptions.adapter = mFrag.filterAdapter
    }

    fun onCustomFieldClicked(
        mFrag: ItemFragment,
        fld: CustomFields,
        dialogBinding: DialogFilterBinding,
        view: View
    ) {
        val nId: Int = mFrag.findSelectedGroupId()
        // Unlike onCustomFieldClick, an existing list for this label is reused as is, so its
        // selections survive reopening.
        if (mFrag.customFieldFilters[fld.getLabelID().toInt()] == null) {
            if ((view.tag.toString() + "").equals("date", ignoreCase = true)) {
                val filterModels = java.util.ArrayList<FilterModel>()
                FilterModel(Custom_Field_Types.start_date, 0, true)
                    .let { filterModels.add(it) }
                SimpleDateFormat("yyyy-MM-dd", Locale.US)
                FilterModel(Custom_Field_Types.end_date, 1, true)
                    .let { filterModels.add(it) }
                mFrag.customFieldFilters.put(fld.getLabelID().toInt(), filterModels)
            } else {
                val filterModels = java.util.ArrayList<FilterModel>()
                for (i in fld.getParams().getOptions().indices) {
                    FilterModel(
                        fld.getParams().getOptions()[i],
                        i,
                        false
                    ).let { filterModels.add(it) }
                }
                mFrag.customFieldFilters.put(fld.getLabelID().toInt(), filterModels)
            }
        }
        mFrag.filterAdapter = FilterAdapter4(
            mFrag.activity,
            null,
            mFrag.customFieldFilters,
            fld.getLabelID().toInt(),
            "custom",
            mFrag.filterRequest,
            nId
        )
        dialogBinding.rvFilterOptions.adapter = mFrag.filterAdapter
    }

    var isLastPage = false

    // The ageing filter's labels, in bucket order, as ItemAgeingBucketCallback builds them.
    var locationNames = ArrayList<String>()

    /**
     * Fills each filter option list that is still empty.
     */
    private fun populateFilters() {

        // The day spans are filled only once, while the view model's map is empty: this week 7,
        // this month 30, last month 60, this quarter 90.
        if (customerViewModel.dateRangeDays.isEmpty()) {
            customerViewModel.dateRangeDays[getString(R.string.filter_this_week)] = 7
            customerViewModel.dateRangeDays[getString(R.string.filter_this_month)] = 30
            customerViewModel.dateRangeDays[getString(R.string.filter_last_month)] = 60
            customerViewModel.dateRangeDays[getString(R.string.filter_this_quarter)] = 90
        }

        // Each filter block below runs only while its list is empty, so calling populateFilters
        // again keeps earlier checked states.
        if (routeFilters.isEmpty()) {
            val routeList = datasource.fetchRouteList()
            val emptyRoute = DataRoute()
            emptyRoute.id = "-1"
            emptyRoute.name = getString(R.string.unassigned)
            // The "unassigned" route with id "-1" is added only when beatRouteThree is "5" or "4".
            // It is added before sorting, so it sits among the other routes by name.
            if (AppController.beatRouteThree.equals("5")) {
                routeList.add(emptyRoute)
            } else if (AppController.beatRouteThree.equals("4"))
                routeList.add(emptyRoute)
            routeList.sortWith(compareBy { it.name })
            for (i in routeList.indices) {
                // Route ids are parsed with toInt, so a non-numeric id throws
                // NumberFormatException.
                routeFilters.add(FilterModel(routeList[i].name, routeList[i].id.toInt(), false))
            }
        }

        var stageModelList = ArrayList<Stage>()
        if (stageFilters.isEmpty()) {
            stageModelList = DBManager.getStageListOffline(activity)
            stageModelList.sortWith(compareBy { it.stage_name })

            for (i in stageModelList.indices) {
                // Only stages whose is_cancel_stage is "0" are listed, so cancel stages never
                // appear as a filter.
                if (stageModelList[i].is_cancel_stage.equals("0", ignoreCase = true)) {
                    val customerCount = FilterModel(
                        stageModelList[i].stage_name,
                        stageModelList[i].stage_id.toInt(),
                        false
                    )
                    stageFilters.add(customerCount)
                }
            }
        }

        val sources = ArrayList<IdValue>()
        // chainValues is sorted in place on every call, even when classFilters is already filled.
        chainValues.sortWith(compareBy { it.value })
        if (classFilters.isEmpty()) {
            sources.clear()
            sources.addAll(chainValues)
            for (i in sources.indices) {
                classFilters.add(FilterModel(sources[i].value, sources[i].id.toInt(), false))
            }
        }

        val customerType = ArrayList<IdValue>()
        if (chainFilters.isEmpty()) {
            customerType.clear()
            customerType.addAll(chainList)
            for (i in customerType.indices) {
                chainFilters.add(FilterModel(customerType[i].value, customerType[i].id.toInt(), false))
            }
        }

        val overDue = ArrayList<String>()
        overDue.add(getString(R.string.overdue))
        overDue.add(getString(R.string.due_in_next_7_days))


        if (overdueFilters.isEmpty()) {
            for (i in overDue.indices) {
                // These ids are list positions: 0 is overdue and 1 is due in the next 7 days.
                // showInvoiceStatusList shows this list.
                overdueFilters.add(FilterModel(overDue[i], i, false))
            }
        }

        val approvalStatus =
            arrayOf("Approved", "UnApproved", "Blocked", "Rejected")


        if (statusFilters.isEmpty()) {
            statusFilters.clear()
            for (element in approvalStatus) {
                val customerCount = AppHelpers2.filterModelOf(element)
                // The ids do not follow array order: Approved 1, UnApproved 0, Blocked 2, Rejected
                // 3. Labels are matched ignoring case.
                if (element.equals("Approved", ignoreCase = true)) customerCount.id = 1
                if (element.equals("UnApproved", ignoreCase = true)) customerCount.id = 0
                if (element.equals("Blocked", ignoreCase = true)) customerCount.id = 2
                if (element.equals("Rejected", ignoreCase = true)) customerCount.id = 3
                statusFilters.add(customerCount)
            }
        }

        val lockStatus = arrayOf("Not Available", "Locked", "UnLocked")
        if (statusFilters2.isEmpty()) {
            statusFilters2.clear()
            for (element in lockStatus) {
                val customerCount = AppHelpers2.filterModelOf(element)
                // Lock ids are Not Available 2, Locked 1, UnLocked 0.
                if (element.equals("Not Available", ignoreCase = true)) customerCount.id = 2
                if (element.equals("Locked", ignoreCase = true)) customerCount.id = 1
                if (element.equals("UnLocked", ignoreCase = true)) customerCount.id = 0
                statusFilters2.add(customerCount)
            }
        }

        if (brandFilters.isEmpty()) {
            brandFilters.clear()
            // Ids 4 to 8 are set by matching each array entry against the filter label strings.
            // showCustomDateDialog uses this list.
            val retArray =
                requireActivity().resources.getStringArray(R.array.retailer_date_filter_array)
            for (element in retArray) {
                val customerCount = AppHelpers2.filterModelOf(element)
                if (element.equals(
                        requireActivity().resources.getString(R.string.filter_this_week),
                        ignoreCase = true
                    )
                ) customerCount.id = 4
                if (element.equals(
                        requireActivity().resources.getString(R.string.filter_this_month),
                        ignoreCase = true
                    )
                ) customerCount.id = 5
                if (element.equals(
                        requireActivity().resources.getString(R.string.filter_last_month),
                        ignoreCase = true
                    )
                ) customerCount.id = 6
                if (element.equals(
                        requireActivity().resources.getString(R.string.filter_this_quarter),
                        ignoreCase = true
                    )
                ) customerCount.id = 7
                if (element.equals(
                        requireActivity().resources.getString(R.string.filter_custom),
                        ignoreCase = true
                    )
                ) customerCount.id = 8
                brandFilters.add(customerCount)
            }
        }

        if (dateRangeFilters.isEmpty()) {
            dateRangeFilters.clear()
            // This list uses the same labels as brandFilters but ids 9 to 13, so ids from the two
            // lists never overlap.
            val retArray =
                requireActivity().resources.getStringArray(R.array.retailer_date_filter_array)
            for (element in retArray) {
                val customerCount = AppHelpers2.filterModelOf(element)
                if (element.equals(
                        requireActivity().resources.getString(R.string.filter_this_week),
                        ignoreCase = true
                    )
                ) customerCount.id = 9
                if (element.equals(
                        requireActivity().resources.getString(R.string.filter_this_month),
                        ignoreCase = true
                    )
                ) customerCount.id = 10
                if (element.equals(
                        requireActivity().resources.getString(R.string.filter_last_month),
                        ignoreCase = true
                    )
                ) customerCount.id = 11
                if (element.equals(
                        requireActivity().resources.getString(R.string.filter_this_quarter),
                        ignoreCase = true
                    )
                ) customerCount.id = 12
                if (element.equals(
                        requireActivity().resources.getString(R.string.filter_custom),
                        ignoreCase = true
                    )
                ) customerCount.id = 13
                dateRangeFilters.add(customerCount)
            }
        }


        val stringArrayList = ArrayList<String>()

        stringArrayList.clear()
        // Ageing ids are positions in locationNames (empty until the bucket data has arrived).
        stringArrayList.addAll(locationNames)
        if (ageingFilters.isEmpty()) {
            for (i in stringArrayList.indices) {
                ageingFilters.add(FilterModel(stringArrayList[i], i, false))
            }
        }

        if (subTypeFilters.isEmpty()) {
            val keys: Set<String> = AppController.paymentModes.keys
            for (key in keys) {
                val paymentModeName: String? = AppController.paymentModes[key]
                // Payment mode keys are parsed with toInt, so a non-numeric key throws
                // NumberFormatException.
                subTypeFilters.add(FilterModel(paymentModeName, key.toInt(), false))
            }
            // "Others" gets id 0 and is sorted with the rest by name, so it is not always last.
            subTypeFilters.add(FilterModel(getString(R.string.others), 0, false))
            subTypeFilters.sortWith(compareBy { it.getFilterType() })
        }

        if (typeFilters.isEmpty()) {
            val keys: Set<String> = AppController.locationNames.keys
            for (key in keys) {
                val paymentModeName: String? = AppController.locationNames[key]
                // Every type filter gets id 0, so entries can only be told apart by name.
                typeFilters.add(FilterModel(paymentModeName, 0, false))
            }
        }
    }

    internal var isFetchingNextPage = false

    fun canRefresh(): Boolean {
        // && binds tighter than ||, so an active filter alone allows a refresh. Otherwise the mode
        // must be "4" or "5", the network must be up, more pages must remain, and no search may be
        // running.
        return filtersActive
                || (AppController.beatRouteThree.equals("5")
                || AppController.beatRouteThree.equals("4")) && DBManager.isNetworkConnected(requireActivity()) && canLoadMore
                && !isSearching
    }

    /**
     * The retailer fetch's messages to handler (HandlerCallback kind 4): what 1 the stored list
     * (filled into the virtual table), what 5 each page the server answered (retailerList; none
     * once every page is loaded), what 2 a failed fetch with an empty retailerList.
     */
    fun onRetailerListMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            CoroutineScope(Dispatchers.IO).launch {
                handlerCoroutine1()
            }
        } else if ((msg.what == 5 || msg.what == 2) && isAdded) {
            isFetchingNextPage = false
            resetLoadMore()
            binding.loadingView.visibility = View.GONE
            if (!isSearching && isDefaultList) {
                customerViewModel.subtypeEnabled.postValue(hasSelectedSubtype())
            }
            if (msg.data.containsKey("retailerList")) {
                // The page this answer holds counted from 0 (nextPage is the server page after it,
                // from 1): the first replaces the list, though a scroll meanwhile moved currentPage on.
                currentPage = msg.data.getInt("nextPage", 2) - 2
                setCustomers(this, msg.data.getSerializable("retailerList") as ArrayList<*>?)
                setRetailerCount()
            }
        }
        return false
    }

    private fun hideLoadMoreProgress() {
        binding.loadingView.visibility = View.GONE
    }

    // The distributors as the app keeps them: the stored list, else the server's (then stored).
    fun loadDistributors() {
        DBManagerKotlin.getDistributorListCoroutines(requireActivity(), object : DataPasser<Distributor> {
            override fun notifyDataPasser(distributorModels: ArrayList<Distributor>?) {
                if (distributorModels != null && distributorModels.size > 0) {
                    for (model in distributorModels) {
                        // A repeated id keeps the last name read.
                        chainNames2[model.id] = model.name
                    }
                }
            }

            override fun notifyFailurePasser(list: ArrayList<Distributor>?) {}
        })
    }

    private fun setPipelineAdapter() {
        val filterDates = arrayListOf<FilterModel>()
        try {
            // Missing filter models (index 0 or 1) drop to the catch, which adds open start and
            // end date models at positions 0 and 1.
            if (customerViewModel.filters!![0]!!.getDateValue() != null) {
                filterDates.add(customerViewModel.filters!![0]!!)
            } else filterDates.add(
                FilterModel(
                    Custom_Field_Types.start_date, 0, true
                )
            )
            if (customerViewModel.filters!![1]!!.getDateValue() != null) {
                filterDates.add(customerViewModel.filters!![1]!!)
            } else filterDates.add(
                FilterModel(
                    Custom_Field_Types.end_date, 1, true
                )
            )
        } catch (e: Exception) {
            filterDates.add(FilterModel(Custom_Field_Types.start_date, 0, true))
            filterDates.add(FilterModel(Custom_Field_Types.end_date, 1, true))
        }
        val params = buildFilterParams()
        // The key is matched exactly, trailing space included.
        params.remove("Retailer_Virtual.stage ")
        val pipeLineCounts: ArrayList<SubtypeCountDao> = datasource.fetchRetailerGroupList(
            groupId,
            params,
            hashMapOf(),
            filterDates,
            7, groupId
        )


        // Counts are zeroed first, so a subtype absent from the query shows 0. If a group_id
        // repeats in pipeLineCounts, the last match wins.
        for (subtype in subtypeCounts) {
            subtype.retailer_count = 0
            for (count in pipeLineCounts) {
                if (count.group_id == subtype.group_id) subtype.retailer_count =
                    count.retailer_count
            }
        }

        // The notify runs on the main dispatcher and is registered with jobCancelObserver, so it can be cancelled
        // along with the fragment's other jobs.
        jobCancelObserver?.addJob(CoroutineScope(Dispatchers.Main).launch {
            pendingRequest?.notifyDataSetChanged()
        })
    }

    private fun setRetailerCount() {
        try {
            val manager = DataStoreManager.getInstance(
                activity,
                "PreferencesBeatRoute"
            )

            // The total comes from the filtered key whenever filters or a group apply. A missing
            // value reads as "0".
            val totalRet = manager.getString(
                if (!hasActiveFilters && groupId == "") PreferenceKeys.totalRetailerKey else PreferenceKeys.totalRetailerFilteredKey
                , "0"
            )
            val dbRetailer = fetchRetailerCount()
            jobCancelObserver?.addJob(
                CoroutineScope(Dispatchers.Main).launch {
                    if (isAdded) {
                        // 0 also passes this check, so an empty table re-checks the cache too.
                        if ((dbRetailer % 3000 == 0)) {
                            if (!isLoadingMore) {
                                resetLoadMore()
                            }
                        }

                        // The "x of total" text needs mode other than "2", a connection and at
                        // least 100 local rows. For example, 250 rows against a total of 1000
                        // keeps Load More visible, while 1000 of 1000 hides it.
                        if (!AppController.beatRouteThree.equals("2") && DBManager.isNetworkConnected(context) && dbRetailer >= 100) {
                            binding.countText.text =
                                if (dbRetailer >= totalRet?.toInt()!!) getString(R.string.showing_all_customer) + " " + totalRet + " " + AppController.getInstance().retailerLabel + getCountLabel(filterType) else getString(
                                    R.string.showing_of_customers, "" + dbRetailer
                                ) + " " + totalRet + " " + AppController.getInstance().retailerLabel + getCountLabel(filterType)
                            if (dbRetailer >= totalRet?.toInt()!!) {
                                resetLoadMore()
                                binding.loadMoreButton.visibility = View.GONE
                            } else {
                                binding.loadMoreButton.visibility = View.VISIBLE
                            }
                        } else {
                            binding.loadMoreButton.visibility = View.GONE
                            binding.countText.text = getString(R.string.showing_all_customer) + " " + (dbRetailer) + " " + AppController.getInstance().retailerLabel + getCountLabel(
                                filterType
                            )
                        }
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadCustomFields() {
        val accessibleFields = arrayListOf<CustomFields>()
        customFields = DBManager.requestCustomFields(true)
        if (customFields.size > 0) {
            for (i in customFields.indices) {
                // A field is kept if all access is allowed, or if the first access-control entry
                // grants view. Later entries are never consulted.
                if (customFields[i].isAccessControlAllAllowed || (customFields[i].accessControl != null)
                    && customFields[i].accessControl.size > 0 && customFields[i].accessControl[0] != null
                    && customFields[i].accessControl[0].view == true
                ) {
                    accessibleFields.add(customFields[i])
                }
            }
        }
        customFields = accessibleFields
    }

    private fun notifyAdapters(urlOnly: Boolean?) {
        customerAdapter?.notifyDataSetChanged()
        pendingRequest?.notifyDataSetChanged()
    }

    fun formatDate(inputDate: String): String {
        // Locale.US keeps month abbreviations English whatever the device locale. Input that does
        // not match "dd MMM yyyy" makes parse throw.
        val inputFormat: SimpleDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
        val outputFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return outputFormat.format(inputFormat.parse(inputDate)).toString()
    }

    val mapController: FilterAdapter4?
        get() = filterAdapter

    val hasActiveFilters: Boolean
        get() {
            // Filters count as inactive only when the request is not unassigned and every list is
            // null or empty. A subtype list holding just this tab's own subtypeId also counts as
            // empty, so the tab's own subtype never shows as an active filter. Custom_field counts
            // as soon as it is non-null, even if empty.
            if (!filterRequest.isUnassigned
                && (filterRequest.getNot_acted_upon() == null || filterRequest.getNot_acted_upon().isEmpty())
                && (filterRequest.getRoute() == null || filterRequest.getRoute().isEmpty())
                && (filterRequest.getRoute() == null || filterRequest.getRoute().isEmpty())
                && (filterRequest.getType() == null || filterRequest.getType().isEmpty())
                && (filterRequest.getrClass() == null || filterRequest.getrClass().isEmpty())
                && (filterRequest.getStage() == null || filterRequest.getStage().isEmpty())
                && (filterRequest.getStatus() == null || filterRequest.getStatus().isEmpty())
                && (filterRequest.getChain_id() == null || filterRequest.getChain_id().isEmpty())
                && (filterRequest.getInvoiceStatus() == null || filterRequest.getInvoiceStatus().isEmpty())
                && (filterRequest.getBuckets() == null || filterRequest.getBuckets().isEmpty())
                && (filterRequest.getGroup() == null || filterRequest.getGroup().isEmpty())
                && (filterRequest.getSub_type() == null || filterRequest.getSub_type().isEmpty() || filterRequest.getSub_type().size == 1 && filterRequest.getSub_type().contains(subtypeId))
                && (filterRequest.getNot_acted_upon() == null || filterRequest.getNot_acted_upon().isEmpty())
                && (filterRequest.getCreateDate() == null || filterRequest.getCreateDate().isEmpty())
                && filterRequest.getCustom_field() == null
                && (filterRequest.getOverdue() == null || filterRequest.getOverdue().isEmpty())
                && (filterRequest.getOverdueIn7Days() == null || filterRequest.getOverdueIn7Days().isEmpty())
            ) {
                return false
            }
            return true
        }

    var pendingRefresh = false

    var retailerList = ArrayList<Retailer>()

    var isGroupList = false
        private set

    var selectedIdList: ArrayList<String>? = null
        private set

    val customViewModel: CustomerViewModel
        get() = _sharedViewModel

    @get:JvmName("isLoadedField")
    var isLoaded = false

    var isStageFilterEnabled = false
        private set

    fun getRetailers() {
        // Every call restarts from the first page.
        currentPage = 0
        // While loading more, the running job is left alone and the new job runs alongside it.
        if (!isLoadingMore) {
            loadJob?.cancel()
            loadJob?.cancelChildren()
        }
        // getRetailersCoroutine loads the shown list (from the server, or else the local tables);
        // retailerList is cleared and refilled on a Default-dispatcher thread, not the main
        // thread, once the query returns.
        loadJob = CoroutineScope(Dispatchers.Default).launch {
            getRetailersCoroutine()
            // The lookup key joins teamId and currentSortId with no separator: team "12" with sort
            // "0" gives "120".
            val result = DBManager.dataSource.fetchRetailers(teamId + currentSortId, buildFilterParams(), currentPage)
            retailerList.clear()
            retailerList.addAll(result)
        }
        // The job is registered only if onCreate has already created the observer.
        loadJob?.let { jobCancelObserver?.addJob(it) }
    }

    fun fetchCustomersToShowOnMap() {
        // This runs on an IO thread, so the result is posted rather than set directly.
        jobCancelObserver?.addJob(CoroutineScope(Dispatchers.IO).launch {
            // dateFilterList is read once into a local before the query.
            val dateFilters = dateFilterList
            customViewModel.retailerLocations.postValue(
                DBManager.dataSource.fetchRetailerLocations(
                    teamId + currentSortId,
                    buildFilterParams(),
                    HashMap(),
                    dateFilters
                )
            )
        })
    }

    // Turns each selected filter into a quoted, comma separated list; an existing group filter
    // for the same column is appended after the new values
    fun buildFilterParams(): HashMap<String, String> {
        val subtypeBuilder = StringBuilder()
        val routeBuilder = StringBuilder()
        val stageBuilder = StringBuilder()
        val typeBuilder1 = StringBuilder()
        val groupBuilder1 = StringBuilder()
        val chainIdBuilder = StringBuilder()
        val statusBuilder = StringBuilder()
        val phoneValidBuilder = StringBuilder()
        val locationLockedBuilder = StringBuilder()
        val notActionBuilder = StringBuilder()

        var subtypes = ""
        if (filterRequest.getSub_type() != null && !filterRequest.getSub_type()
                .isEmpty()
        ) {
            for (i in 0 until filterRequest.getSub_type().size) {
                subtypeBuilder.append("'").append(filterRequest.getSub_type()[i]).append("'")
                subtypeBuilder.append(",")
            }
            // The trailing comma is dropped only after a non-empty list, so deleteCharAt never
            // runs on an empty builder: [3, 5] gives "'3','5'".
            subtypes = subtypeBuilder.deleteCharAt(subtypeBuilder.length - 1).toString()
        }
        var route = ""
        if (filterRequest.getRoute() != null && !filterRequest.getRoute().isEmpty()) {
            for (j in 0 until filterRequest.getRoute().size) {
                // -1 also adds an empty route id
                if (filterRequest.getRoute()[j] != null && filterRequest.getRoute()[j] == -1) {
                    routeBuilder.append("''")
                    routeBuilder.append(",")
                }
                routeBuilder.append("'").append(filterRequest.getRoute()[j]).append("'")
                routeBuilder.append(",")
            }
            route = routeBuilder.deleteCharAt(routeBuilder.length - 1).toString()
        }
        var notActionType = ""
        if (filterRequest.getNot_acted_upon() != null && !filterRequest.getNot_acted_upon()
                .isEmpty()
        ) {
            for (i in 0 until filterRequest.getNot_acted_upon()
                .size) {
                notActionBuilder.append("'").append(filterRequest.getNot_acted_upon()[i])
                    .append("'")
                notActionBuilder.append(",")
            }
            notActionType = notActionBuilder.deleteCharAt(notActionBuilder.length - 1).toString()
        }
        var groupType1 = ""
        if (filterRequest.getGroup() != null && !filterRequest.getGroup()
                .isEmpty()
        ) {
            for (i in 0 until filterRequest.getGroup()
                .size) {
                groupBuilder1.append("'").append(filterRequest.getGroup()[i]).append("'")
                groupBuilder1.append(",")
            }
            groupType1 = groupBuilder1.deleteCharAt(groupBuilder1.length - 1).toString()
        }
        var chainsType1 = ""
        if (filterRequest.getChain_id() != null && !filterRequest.getChain_id()
                .isEmpty()
        ) {
            for (i in 0 until filterRequest.getChain_id()
                .size) {
                chainIdBuilder.append("'").append(filterRequest.getChain_id()[i]).append("'")
                chainIdBuilder.append(",")
            }
            chainsType1 =
                chainIdBuilder.deleteCharAt(chainIdBuilder.length - 1).toString()
        }
        var statusType1 = ""
        if (filterRequest.getStatus() != null && !filterRequest.getStatus()
                .isEmpty()
        ) {
            for (i in 0 until filterRequest.getStatus()
                .size) {
                statusBuilder.append("'").append(filterRequest.getStatus()[i]).append("'")
                statusBuilder.append(",")
            }
            statusType1 = statusBuilder.deleteCharAt(statusBuilder.length - 1).toString()
        }
        var phoneValidType = ""
        if (filterRequest.getRetailerVerifiedNumber() != null && !filterRequest.retailerVerifiedNumber
                .isEmpty()
        ) {
            for (i in 0 until filterRequest.getRetailerVerifiedNumber()
                .size) {
                phoneValidBuilder.append("'")
                    .append(filterRequest.retailerVerifiedNumber[i]).append("'")
                phoneValidBuilder.append(",")
            }
            phoneValidType =
                phoneValidBuilder.deleteCharAt(phoneValidBuilder.length - 1).toString()
        }
        var locationLockedType = ""
        if (filterRequest.getRetailerLocationStatus() != null && !filterRequest.retailerLocationStatus
                .isEmpty()
        ) {
            for (i in 0 until filterRequest.getRetailerLocationStatus()
                .size) {
                locationLockedBuilder.append("'")
                    .append(filterRequest.retailerLocationStatus[i]).append("'")
                locationLockedBuilder.append(",")
            }
            locationLockedType =
                locationLockedBuilder.deleteCharAt(locationLockedBuilder.length - 1).toString()
        }
        var type = ""
        if (filterRequest.getType() != null && !filterRequest.getType().isEmpty()) {
            for (i in 0 until filterRequest.getType().size) {
                typeBuilder1.append("'")
                    .append(filterRequest.getType()[i]).append("'")
                typeBuilder1.append(",")
            }
            type = typeBuilder1.deleteCharAt(typeBuilder1.length - 1).toString()
        }
        var stage = ""
        if (filterRequest.getStage() != null && !filterRequest.getStage()
                .isEmpty()
        ) {
            for (i in 0 until filterRequest.getStage()
                .size) {
                stageBuilder.append("'").append(filterRequest.getStage()[i]).append("'")
                stageBuilder.append(",")
            }
            stage = stageBuilder.deleteCharAt(stageBuilder.length - 1).toString()
        }
        // Copied so the group filters from the arguments pass through for every column not set
        // below, and filterParams itself stays unchanged between calls.
        val filters: HashMap<String, String> =
            HashMap<String, String>(filterParams)
        // New values come first and the group value follows: type [2, 5] with an existing group
        // value "'9'" gives "'2','5','9'".
        if (filterRequest.getType() != null && !filterRequest.getType()
                .isEmpty()
        ) filters["Retailer_Virtual.retailer_type"] =
            if (filterParams.containsKey("Retailer_Virtual.retailer_type")) type + "," + filterParams["Retailer_Virtual.retailer_type"] else type
        if (filterRequest.getSub_type() != null && !filterRequest.getSub_type()
                .isEmpty()
        ) filters["Retailer_Virtual.retailer_subtype"] =
            if (filterParams.containsKey("Retailer_Virtual.retailer_subtype")) subtypes + "," + filterParams["Retailer_Virtual.retailer_subtype"] else subtypes
        if (filterRequest.getRoute() != null && !filterRequest.getRoute()
                .isEmpty()
        ) filters["RetailersDistributor._id"] =
            if (filterParams.containsKey("RetailersDistributor._id")) route + "," + filterParams["RetailersDistributor._id"] else route
        if (filterRequest.getStage() != null && !filterRequest.getStage()
                .isEmpty()
        ) filters["Retailer_Virtual.stage"] =
            if (filterParams.containsKey("Retailer_Virtual.stage")) stage + "," + filterParams["Retailer_Virtual.stage"] else stage
        if (filterRequest.getGroup() != null && !filterRequest.getGroup()
                .isEmpty()
        ) filters["Retailer_Virtual.jc_group"] =
            if (filterParams.containsKey("Retailer_Virtual.jc_group")) groupType1 + "," + filterParams["Retailer_Virtual.jc_group"] else groupType1
        if (filterRequest.getChain_id() != null && !filterRequest.getChain_id()
                .isEmpty()
        ) filters["Retailer_Virtual.chain_id"] =
            if (filterParams.containsKey("Retailer_Virtual.chain_id")) chainsType1 + "," + filterParams["Retailer_Virtual.chain_id"] else chainsType1
        if (filterRequest.getStatus() != null && !filterRequest.getStatus()
                .isEmpty()
        ) filters["Retailer_Virtual.send_status"] =
            if (filterParams.containsKey("Retailer_Virtual.send_status")) statusType1 + "," + filterParams["Retailer_Virtual.send_status"] else statusType1
        if (filterRequest.getRetailerVerifiedNumber() != null && !filterRequest.retailerVerifiedNumber
                .isEmpty()
        ) filters["Retailer_Virtual.mobile_validated"] =
            if (filterParams.containsKey("Retailer_Virtual.mobile_validated")) phoneValidType + "," + filterParams["Retailer_Virtual.mobile_validated"] else phoneValidType

        if (filterRequest.getRetailerLocationStatus() != null && !filterRequest.retailerLocationStatus
                .isEmpty()
        ) filters["Retailer_Virtual.is_location_locked"] =
            if (filterParams.containsKey("Retailer_Virtual.is_location_locked")) locationLockedType + "," + filterParams["Retailer_Virtual.is_location_locked"] else locationLockedType
        // Distributor and sales rep are single quoted values that replace any group filter for the
        // same column. Sales rep is checked only for null, so an empty value becomes "''".
        if (filterRequest.getDistributor() != null && !filterRequest.distributor.isEmpty()) filters["RetailersDistributor.distributor"] =
            "'" + filterRequest.distributor + "'"
        if (filterRequest.getSales_rep() != null) filters["RetailersDistributor.sales_rep"] =
            "'" + filterRequest.sales_rep + "'"
        if (isGroupList) {
            // The key ends in a space, so it is a separate entry from "Retailer_Virtual.stage" and
            // both can be sent together.
            filters["Retailer_Virtual.stage "] = "'$filterText'"
        }
        return filters
    }

    fun isLoaded(): Boolean {
        return isLoaded
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dateFilterList = UtilsKotlin.getActivityTypeFilters()
        if (arguments != null) {
            // A missing subtype reads as 0 by the Bundle default, replacing the -2 set on the
            // field.
            subtypeId = requireArguments().getInt("subtype")
            teamId = requireArguments().getString("team")
            fromSchedule = requireArguments().getBoolean("fromSchedule")
            isSearching = requireArguments().getBoolean("groupList")
            currentSortId = requireArguments().getString("groupID", "0")
            filterType = requireArguments().getInt("groupBy")
            // The cast assumes groupFilters is present, and newInstance always puts it.
            filterParams =
                requireArguments().getSerializable("groupFilters") as HashMap<String, String>
        }
        // Location state on the view model is reset each time the fragment is created.
        customViewModel.targetLocation = null
        customViewModel.hasValidLocation = false
        // It is created here, so jobs started before onCreate are not tracked.
        jobCancelObserver = RetrofitJobCancelOberver()
        lifecycle.addObserver(jobCancelObserver!!)
    }

    private var _binding: FragmentItemBinding? = null

    private lateinit var mMapFilterPasser: ActivityCallbacks

    private var flagEnabled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentItemBinding.inflate(inflater, container, false)
        val rootView = binding.root
        filterRequest.team_member_id = teamId

        // With a known location, sort by distance from it. Without one, an earlier sort survives
        // only if both coordinates were stored. If either is missing, the attribute and both
        // coordinates are cleared, so a distance sort is never kept without a position.
        customerViewModel.locationLive.value?.let {
            customerViewModel.sortRequest.attribute = "distance"
            customerViewModel.sortRequest.latitude = it.latitude.toString()
            customerViewModel.sortRequest.longitude = it.longitude.toString()
        } ?: run {
            if (customerViewModel.sortRequest.latitude.isNullOrEmpty() || customerViewModel.sortRequest.longitude.isNullOrEmpty()){
                customerViewModel.sortRequest.attribute = ""
                customerViewModel.sortRequest.latitude = ""
                customerViewModel.sortRequest.longitude = ""
            }
        }

        // The subtype is in the request before the first load (startCustomerListBackgroundFetch) starts.
        // A subtypeId of 0 marks the unassigned subtype: it sets unassigned_subtype and filters on
        // id 0. The default -2 leaves the subtype filter as it is. Any other value replaces the
        // subtype list with that single id.
        if(subtypeId!=null && subtypeId == 0) {
            filterRequest.isUnassigned_subtype = true
            FunctionHolder.clearSubType(filterRequest)
            filterRequest.sub_type.add(subtypeId)
        }
        else if(subtypeId!=null && subtypeId==-2){}
        else{
            FunctionHolder.clearSubType(filterRequest)
            filterRequest.sub_type.add(subtypeId)
        }

        // Like the subtype, before the first load: in search mode (a group's list) the chosen group id
        // (currentSortId) becomes a request field picked by
        // filterType. For 1, 2, 3 and 6 the matching generic filter param is removed so the value
        // is not applied twice.
        if(isSearching==true){
            when(filterType){
                1->{
                    filterRequest.route = ArrayList()
                    // An empty id becomes route -1. Otherwise the id must parse as an Int: "12"
                    // gives route [12], and a non-numeric id throws NumberFormatException.
                    if(currentSortId == "")
                        filterRequest.route.add(-1)
                    else
                        filterRequest.route.add(currentSortId.toInt())
                    if(filterParams.containsKey("RetailersDistributor._id"))
                        filterParams.remove("RetailersDistributor._id")
                }
                2->{
                    filterRequest.group = ArrayList()
                    filterRequest.group.add(currentSortId)
                    if(filterParams.containsKey("Retailer_Virtual.jc_group"))
                        filterParams.remove("Retailer_Virtual.jc_group")
                }
                3->{
                    filterRequest.chain_id = ArrayList()
                    filterRequest.chain_id.add(currentSortId)
                    if(filterParams.containsKey("Retailer_Virtual.chain_id"))
                        filterParams.remove("Retailer_Virtual.chain_id")
                }
                // Distributor and sales rep take the id as a string and leave filterParams
                // unchanged.
                4->{
                    filterRequest.distributor = currentSortId
                }
                5-> {
                    filterRequest.sales_rep = currentSortId
                }
                6->{
                    FunctionHolder.clearSubType(filterRequest)
                    // Like route, this needs a numeric currentSortId or toInt throws.
                    filterRequest.sub_type.add(currentSortId.toInt())
                    if(filterParams.containsKey("Retailer_Virtual.retailer_subtype"))
                        filterParams.remove("Retailer_Virtual.retailer_subtype")

                }
            }
        }

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and re-registered on the next onCreateView.
        setupObservers()
        startCustomerListBackgroundFetch()
        return rootView
    }

    private fun setupObservers() {
        customerViewModel.loadingStatus.observe(viewLifecycleOwner) { onLoadingChanged(this, it) }
        customerViewModel.filterCounts.observe(viewLifecycleOwner, FilterCountsObserver(this, 4))
        customerViewModel.retailerList.observe(viewLifecycleOwner, RetailerListObserver(this, 3))
        customerViewModel.locationLive.observe(viewLifecycleOwner, FragmentObserver(this, 1))
        // The count is not observed while searching, so a search result does not overwrite it.
        if (!isSearching) {
            customerViewModel.countLive.observe(viewLifecycleOwner, CustomerCountObserver(this, 2))
        }
        customerViewModel.dataStateLive.observe(viewLifecycleOwner, ObserverDispatcher(this, 2))
        customerViewModel.errorLive.observe(viewLifecycleOwner, ErrorStateObserver(this, 1))
        customerViewModel.refreshState.observe(viewLifecycleOwner, DispatchingObserver(this, 1))
        customerViewModel.customFieldsData.observe(viewLifecycleOwner) { onCustomerChanged(this, it) }
        // A manager's team member picked on the screen (Change team) lists that member's customers.
        customerViewModel.teamUserLive.observe(viewLifecycleOwner) { member -> onTeamMemberSelected(member!!) }
    }

    private fun startCustomerListBackgroundFetch() {
        // The retry fetch runs on its own thread. The rest of this method continues on the calling
        // thread.
        Thread(RetryFetchTask(this, 2)).start()

        // Collect ids of retailers visited today. A stored value of the form "<date> <time>" is
        // cut to "<date>" and compared with today's date, ignoring case.
        val ssidLocal = DBManager.getTodayVisitedRetailerList(context)
        val cal = Calendar.getInstance()
        try {
            val startDate = DBManager.getDate(cal.getTimeInMillis())
            for ((key, value) in ssidLocal) {
                var localDate2 = value.toString()
                // Only values with a ':' are split. A value without a time is compared whole.
                if (localDate2.contains(":")) {
                    val split2 = localDate2.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    localDate2 = split2[0]
                }

                // date Sorting
                if (startDate.equals(localDate2, ignoreCase = true)) {
                    selectedIds.add(key)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Selection and search text are reset only outside search mode.
        if (!isSearching) {
            customerViewModel.selectedRetailerIds!!.clear()
            customerViewModel.searchQuery = ""
        }
    }

    override fun onDestroy() {
        // onDestroyView posts the same values. postValue delivers later on the main thread, and
        // repeated posts before delivery collapse to the last value.
        if (!isSearching) {
            customerViewModel.searchActive.postValue(false)
            customerViewModel.loadingStatus.postValue(true)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Posted on every view teardown, searching or not.
        customerViewModel.refreshState.postValue(true)

        if (!isSearching) {
            customerViewModel.searchActive.postValue(false)
            customerViewModel.loadingStatus.postValue(true)
        }

        // Dialogs are dismissed only while the activity is present and not finishing. The list is
        // cleared in every case, so a later onDetach finds nothing left to dismiss.
        super.onDestroyView()

        if (activity != null && isAdded && !requireActivity().isFinishing) {
            for (dialog in openDialogs) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
        openDialogs.clear()
    }

    override fun onDetach() {
        // Each dismiss is wrapped on its own, so one failure does not leave the remaining dialogs
        // showing.
        for (dialog in openDialogs) {
            if (dialog.isShowing) {
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        openDialogs.clear()
        super.onDetach()
    }

    fun onFilterOptionSelection(view: View) {
        // The view must be an AppCompatTextView, or the cast throws. Ids not listed below do
        // nothing.
        when ((view as AppCompatTextView).id) {
            R.id.tvFilterBy -> { // Filter
                val dialog = BottomSheetDialog(requireActivity(), R.style.RoundedTopBottomSheetDialog)
                // Registered before showing so teardown can reach it.
                openDialogs.add(dialog)

                val window = dialog.window
                //Set Animation
                window?.attributes?.windowAnimations = R.style.DialogAnimation
                // Window features must be requested before content is set, so this stays above
                // setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                val dialogBinding = DialogFilterBinding.inflate(layoutInflater)
                dialog.setContentView(dialogBinding.root)
                dialog.show()

                // Filter lists are populated first, so the selection pass below has entries to
                // mark.
                populateFilters()
                // Apply selected filters
                run {
                    // Each request list is copied into a set. A null or empty list leaves an empty
                    // set, and no entry in that group is marked. This pass only sets isSelected to
                    // true and never clears an existing selection.
                    var ssidLocal1 = HashSet<String>()
                    var ssidLocal2 = HashSet<String>()
                    var ssidLocal3 = HashSet<String>()
                    var ssidLocal4 = HashSet<String>()
                    var ssidLocal5 = HashSet<String>()
                    var ssidLocal6 = HashSet<String>()
                    var ssidLocal7 = HashSet<String>()

                    if (!filterRequest.route.isNullOrEmpty()) {
                        ssidLocal1 = HashSet(filterRequest.route.map { it.toString() })
                    }
                    if (!filterRequest.sub_type.isNullOrEmpty()) {
                        ssidLocal2 = HashSet(filterRequest.sub_type.map { it.toString() })
                    }

                    if (!filterRequest.type.isNullOrEmpty()) {
                        ssidLocal3 = HashSet(filterRequest.type)
                    }
                    if (!filterRequest.group.isNullOrEmpty()) {
                        ssidLocal4= HashSet(filterRequest.group)
                    }

                    if (!filterRequest.chain_id.isNullOrEmpty()) {
                        ssidLocal5 = HashSet(filterRequest.chain_id)
                    }
                    if (!filterRequest.stage.isNullOrEmpty()) {
                        ssidLocal6 = HashSet(filterRequest.stage.map { it.toString() })
                    }
                    if (!filterRequest.status.isNullOrEmpty()) {
                        ssidLocal7= HashSet(filterRequest.status)
                    }

                    for (filter in routeFilters) {
                        if(FilterSetUtils.setContainsId(filter, ssidLocal1))
                            filter.isSelected = true
                    }
                    for (filter in subTypeFilters) {
                        if(FilterSetUtils.setContainsId(filter, ssidLocal2))
                            filter.isSelected = true
                    }
                    for (filter in stageFilters) {
                        if(FilterSetUtils.setContainsId(filter, ssidLocal6))
                            filter.isSelected = true
                    }

                    for (filter in typeFilters) {
                        if (FilterSetUtils.setContainsId(filter, ssidLocal3)) {
                            filter.isSelected = true
                        }
                    }
                    for (filter in statusFilters) {
                        if (FilterSetUtils.setContainsId(filter, ssidLocal7)) {
                            filter.isSelected = true
                        }
                    }

                    // Apply selected filters for class filters
                    for (filter in classFilters) {
                        if(FilterSetUtils.setContainsId(filter,ssidLocal4))
                            filter.isSelected = true
                    }
                    // Apply selected filters for chain filters
                    for (filter in chainFilters) {
                        if(FilterSetUtils.setContainsId(filter,ssidLocal5))
                            filter.isSelected = true
                    }
                }

                // Back press and outside taps do not close the sheet. Closing relies on the
                // listeners set below.
                dialog.setCancelable(false)
                // Cleared so nothing built for an earlier sheet is reused in this one.
                filterLabel = null
                filterAdapter = null

                val llCustomParent = dialogBinding.llCustomParent
                // 10dp converted to pixels and rounded. At density 2.0 this gives 10*2.0+0.5=20.5,
                // truncated to 20. At 2.625 it gives 26.75, truncated to 26.
                val px = (10 * resources.displayMetrics.density + 0.5f).toInt()
                llCustomParent.isClickable = true
                llCustomParent.isEnabled = true
                llCustomParent.alpha = 1.0f

                // One row per custom field. llCustomParent comes from a freshly inflated binding,
                // so rows do not pile up across openings.
                for (i in customFields.indices) {
                    val customField = customFields[i]

                    val innerLayout = RelativeLayout(dialog.context)
                    llCustomParent.addView(
                        innerLayout,
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )

                    val layoutParams =
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    layoutParams.setMargins(px, px, px, px)

                    val txLable: TextView = AppCompatTextView(dialog.context)
                    // labelID must parse as an Int, or toInt throws. A labelID of "7" gives 1007.
                    // The tag is replaced just below with "date" or "other", so only the id keeps
                    // the offset.
                    txLable.tag = customField.labelID.toInt() + 1000
                    txLable.id = customField.labelID.toInt() + 1000
                    txLable.text = customField.labelName
                    txLable.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.info_icon_grey
                        )
                    )

                    innerLayout.addView(txLable, layoutParams)
                    // Date fields are tagged "date" and every other type "other", on both the row
                    // and its label, so either click target reports the same kind.
                    if (customField.field_type.equals(Custom_Field_Types.date, ignoreCase = true)) {
                        innerLayout.tag = "date"
                        txLable.tag = "date"
                    } else {
                        innerLayout.tag = "other"
                        txLable.tag = "other"
                    }

                    innerLayout.setOnClickListener(DialogClickListener(this, customField, dialogBinding, 5))
                    txLable.setOnClickListener(CustomFieldLabelClickListener(this, customField, dialogBinding, 4))
                }

                dialogBinding.btnClose.setOnClickListener(DialogDismissListener(dialog, 0))
                dialogBinding.btnApply.setOnClickListener(ApplyFilterClickListener(this, dialog, 4))
                dialogBinding.btnReset.setOnClickListener(DispatchingClickListener(this, dialogBinding, 7))
                dialogBinding.searchLayout.searchInput.addTextChangedListener(SearchTextWatcher(this))

                val layoutInflater5 = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val footerView: View = layoutInflater5.inflate(R.layout.non_acted_select_activity, dialogBinding.itemList, false)
                // Shared holders for the footer views, handed to the click listeners below
                val footerText = Ref.ObjectRef<View>()
                footerText.element = footerView.findViewById<View>(R.id.tv_select_activity_type)
                val checkBox = Ref.ObjectRef<View>()
                checkBox.element = footerView.findViewById<View>(R.id.detailListcheckbox)
                // Added once per sheet, since each opening inflates a new binding.
                dialogBinding.itemList.addFooterView(footerView)
                if(subtypeId != -2){
                    dialogBinding.btnDone.visibility = View.GONE
                }else{
                    dialogBinding.btnDone.visibility = View.VISIBLE
                }

                dialogBinding.dateRangeLayout.setOnClickListener {
                    showCustomDateDialog(this, dialogBinding, footerView, checkBox, footerText, it)
                }
                dialogBinding.searchLayout.root.visibility = View.GONE
                dialogBinding.apply {
                    btnDateRange.setOnClickListener(ForwardingClickListener(this@ItemFragment, this, footerView, checkBox, footerText, 1))
                    btnInvoice.setOnClickListener(InvoiceFilterClickListener(this@ItemFragment, this, footerView, 5))
                    btnStage.setOnClickListener(StageFilterClickListener(this@ItemFragment, this, footerView, 3))
                    btnDone.setOnClickListener(DoneAndChainClickListener(this@ItemFragment, this, footerView, 1))
                    btnCategory.setOnClickListener(CategoryAndSubTypeClickListener(this@ItemFragment, this, footerView, 1))
                    btnRetailerStatus.setOnClickListener(ItemFragmentClickListener(this@ItemFragment, this, footerView, 1))
                    btnChain.setOnClickListener(DoneAndChainClickListener(this@ItemFragment, this, footerView, 0))
                    btnSubType.setOnClickListener(CategoryAndSubTypeClickListener(this@ItemFragment, this, footerView, 0))
                    btnAgeing.setOnClickListener(ItemFragmentClickListener(this@ItemFragment, this, footerView, 0))
                    btnType.setOnClickListener(DialogClickListener(this@ItemFragment, this, footerView, 4))
                }

                // Clicked last, after every listener is attached, so the sheet opens on the
                // date-range section.
                dialogBinding.dateRangeLayout.performClick()
            }

            R.id.tvGroupBy -> { // Group By
                val dialog = BottomSheetDialog(requireActivity(), R.style.RoundedTopBottomSheetDialog)
                openDialogs.add(dialog)

                val window = dialog.window
                //Set Animation
                window?.attributes?.windowAnimations = R.style.DialogAnimation
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                val dialogBinding = DialogGroupByBinding.inflate(layoutInflater)
                dialog.setContentView(dialogBinding.root)
                dialog.show()
                dialog.setCancelable(false)

                // Select the radio button based on filterType
                when (filterType) {
                    0 -> dialogBinding.radioButton1.isChecked = true
                    1 -> dialogBinding.radioButton2.isChecked = true
                    4 -> dialogBinding.radioButton3.isChecked = true
                    2 -> dialogBinding.radioButton4.isChecked = true
                    3 -> dialogBinding.radioButton5.isChecked = true
                    6 -> dialogBinding.radioButton6.isChecked = true
                    5 -> dialogBinding.radioButton7.isChecked = true
                }
                // Handle close button
                dialogBinding.ivClose.setOnClickListener(DialogDismissListener(dialog, 1))

                // Setup radio button visibility based on mode
                if (!fromSchedule) {
                    dialogBinding.radioButton3.visibility = View.VISIBLE
                    dialogBinding.radioButton4.visibility = View.VISIBLE
                    dialogBinding.radioButton5.visibility = View.VISIBLE
                    dialogBinding.radioButton6.visibility = View.VISIBLE
                    if (AppController.getAppType() != "2") {
                        dialogBinding.radioButton7.visibility = View.VISIBLE
                    }
                }

                // Set labels
                dialogBinding.radioButton3.text = AppController.getInstance().distributorLabel
                dialogBinding.radioButton1.text = getString(R.string.customer_level, AppController.getInstance().retailerLabel)
                dialogBinding.radioButton2.text = getString(R.string.routes)
                dialogBinding.radioButton4.text = getString(R.string.store_class)
                dialogBinding.radioButton5.text = getString(R.string.text_chain)
                dialogBinding.radioButton6.text = getString(R.string._sub_type)
                dialogBinding.radioButton7.text = AppController.getInstance().srLabel

                // Attached after the preselection above, so setting the initial check does not
                // fire it.
                dialogBinding.groupByOptions.setOnCheckedChangeListener { group, checkedId ->
                    onFilterTypeChanged(dialogBinding, dialog, group, checkedId)
                }
            }

            R.id.tvMap -> { // Map
                // Loading is posted before the toggle. Adapter selection is reset to -1 so no row
                // stays highlighted across modes.
                customerViewModel.loadingStatus.postValue(true)
                customerViewModel.setMapMode(!customerViewModel.isMapMode())
                customerAdapter?.selectedPositionValue = -1
                customerAdapter?.notifyDataSetChanged()
                customerAdapter?.setSelectModeValue(customerViewModel.isMapMode())

                // A failure while updating filter views does not stop the new map mode from being
                // passed on below.
                try {
                    updateFilterViews()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                loadingState?.sendObject(customerViewModel.isMapMode())
            }

            R.id.tvNearby -> { // Nearby
                // For app types "5" and "4", filtering is marked active and paging is reset before
                // the reload.
                if (AppController.getAppType() == "5" || AppController.getAppType() == "4") {
                    filtersActive = true
                    resetLoadMore()

                }
                // Toggle: distance becomes null rather than "", and anything else, including null,
                // becomes distance.
                if (customerViewModel.sortRequest.attribute == "distance") {
                    customerViewModel.sortRequest.attribute = null
                } else {
                    customerViewModel.sortRequest.attribute = "distance"
                }
                getRetailers()
            }

            R.id.tvsortBy -> { // Sort
                val dialog = BottomSheetDialog(requireActivity(), R.style.RoundedTopBottomSheetDialog)
                openDialogs.add(dialog)

                val window = dialog.window
                //Set Animation
                window?.attributes?.windowAnimations = R.style.DialogAnimation
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                // Reuses the group-by layout with relabelled buttons. The attributes "distance",
                // "name" and "-created_date" map to buttons 1 to 3, and any other value leaves
                // nothing checked.
                val dialogBinding = DialogGroupByBinding.inflate(layoutInflater)
                dialog.setContentView(dialogBinding.root)
                dialog.setCancelable(false)
                dialog.show()

                // Select the radio button based on sort attribute
                when (customerViewModel.sortRequest.attribute) {
                    "distance" -> dialogBinding.radioButton1.isChecked = true
                    "name" -> dialogBinding.radioButton2.isChecked = true
                    "-created_date" -> dialogBinding.radioButton3.isChecked = true
                }

                // Handle close button
                dialogBinding.ivClose.setOnClickListener { dialog.dismiss() }

                // Show third option for sorting
                dialogBinding.radioButton3.visibility = View.VISIBLE

                // Set labels
                dialogBinding.title.text = getString(R.string.offline_sort)
                dialogBinding.radioButton1.text = getString(R.string.nearby_first)
                dialogBinding.radioButton2.text = getString(R.string.alphabetical)
                dialogBinding.radioButton3.text = getString(R.string.created_recently)

                // Attached after the preselection, so the initial check does not trigger a
                // re-sort.
                dialogBinding.groupByOptions.setOnCheckedChangeListener { group, checkedId ->
                    onSortChanged(dialogBinding, this, group, checkedId)
                }
            }
        }
    }

    private var readOnly: Boolean = false

    private var adapter: ItemAdapter? = null

    private var includeInactive: Boolean = false

    private var timer: Timer? = null

    private lateinit var dataSource: SQLiteDataSource

    override fun onStart() {
        super.onStart()
        // A searching instance posts no lifecycle events, so only the main list reports being
        // started or stopped.
        if(!isSearching)
            customerViewModel.activityStarted.postValue(true)
    }

    override fun onStop() {
        if(!isSearching)
            customerViewModel.activityStopped.postValue(true)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        datasource = SQLiteDataSource.getInstance(MySQLiteHelper(activity))

        // A searching instance is nested in another scrolling container, so nested scrolling is
        // turned on to let both scroll together.
        if(isSearching)
            binding.recyclerView.setNestedScrollingEnabled(true);


        // The list can never grow taller than the screen height in pixels. Beyond that it scrolls
        // inside its own bounds.
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        (binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxHeight =
            height

        binding.refreshButton.setOnClickListener(
            ItemRefreshClickListener(this)
        )


        // Each view's touch listener and click listener share the same holder
        val xFromEnd = Ref.FloatRef()
        binding.clearableField.setOnTouchListener(TouchXTracker(xFromEnd))

        // drawableTouch is written by the touch listener and read by the click listener on
        // drawableField.
        val drawableTouch = Ref.FloatRef()
        binding.drawableField.setOnTouchListener(TouchXFilterListener(drawableTouch))
        val drawableRightTouch = Ref.FloatRef()
        binding.drawableRightField.setOnTouchListener(ItemFragmentTouchListener(drawableRightTouch))

        binding.drawableRightField.setOnClickListener(
            ItemDrawableTouchListener(this,drawableRightTouch)
        )


        binding.actionButton.setOnClickListener(
            ItemClickListener(this)
        )
        for (option in listOf(binding.tvFilterBy, binding.tvGroupBy, binding.tvMap, binding.tvNearby, binding.tvsortBy)) {
            option.setOnClickListener(ItemClickListener(this))
        }


        binding.drawableField.setOnClickListener(
            ItemDrawableClickListener(drawableTouch,this)
        )

        binding.locationButton.setOnClickListener(ItemLocationClickListener(this))

        binding.clearableField.setOnClickListener(
            ItemClearDrawableListener(xFromEnd,this)
        )


        binding.searchBar.searchText.hint =
            getString(R.string.search_customer, AppController.getInstance().getCustomerLabel()) + "..."
        binding.searchBar.searchText.addTextChangedListener(ItemSearchWatcher(this))

        binding.recyclerView.addOnScrollListener(ItemScrollListener(this))

        val preferences = DataStoreManager.getInstance(activity,
            "PreferencesBeatRoute")

        val retailerClassString = preferences.getString(
            PreferenceKeys.retailerClassKey,
            ""
        )

        // A missing or unparsable preference is caught here, so chainValues keeps its previous
        // value.
        try {
            val type = object : TypeToken<ArrayList<IdValue>>() {}.type
            chainValues = GsonHelper.getGsonWithExclusions().fromJson(
                retailerClassString,
                type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val type = object : TypeToken<ArrayList<IdValue>>() {}.type
            val retailerTypes: ArrayList<IdValue> = GsonHelper.getGsonWithExclusions().fromJson<ArrayList<IdValue>>(
                preferences.getString(
                    PreferenceKeys.retailerTypeKey,
                    ""
                ),
                type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val type = object : TypeToken<ArrayList<IdValue>>() {}.type
            val retailerSubtypes: ArrayList<IdValue> = GsonHelper.getGsonWithExclusions().fromJson<ArrayList<IdValue>>(
                preferences.getString(
                    PreferenceKeys.retailerSubtypeKey,
                    ""
                ),
                type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }


        chainList = DBManager.getChainListOffline(activity)
        val activityTypes = DBManager.getActivityTypeListOffline(activity)
        // Configuration loading runs in a coroutine on the dispatcher, so it does not hold up view
        // setup. Nothing below waits for it to finish.
        CoroutineUtils.createScope(
            Dispatchers.Main).launch {
            this@ItemFragment.loadConfigurations()
        }
        DBManagerKotlin.getBucketData(
            requireActivity(),
            ItemAgeingBucketCallback(this)
        )
        // The action button starts out unclickable.
        binding.actionButton.isClickable = false

        if (isSearching == true) {
            binding.topLayout.visibility = View.GONE
            binding.optionsLayout.visibility = View.GONE
            binding.refreshButton.visibility = View.GONE
            binding.bottomLayout.visibility = View.GONE
            // filterText is only assigned when searching. Reading it in any other mode throws
            // UninitializedPropertyAccessException.
            filterText= ""
        }

        if(!isSearching)
            customerViewModel.activityStarted.postValue(true)
        // Only the main list resets the view model's selection, so opening a search leaves the
        // current selection intact.
        if(!isSearching) {
            customerViewModel.selectedRetailerIds!!.clear()
            customerViewModel.routeSelections.clear()
        }
    }

    // The tapped group's customers: a group list (groupList, its id the field filterType picks)
    // over this one, with this list's filters; Back returns to the groups.
    fun applySearch(text: String) {
        parentFragmentManager.beginTransaction()
            .add(id, newInstance(subtypeId ?: -2, filterRequest.team_member_id ?: "", loadingState, fromSchedule, true, text, filterType, buildFilterParams()))
            .addToBackStack(null)
            .commit()
    }

    fun clearFilterSelections() {
        customerViewModel.selectedRetailerIds!!.clear()
    }

    fun setFromSchedule(fromSchedule: Boolean) {
        this.fromSchedule = fromSchedule
    }

    // Always clears the pending request, whatever is passed
    fun setPendingRequest(holder: ItemViewHolder?) {
        pendingRequest = null
    }

    fun setFilterType(filterType: Int) {
        this.filterType = filterType
    }

    fun setRetailers(retailers: ArrayList<Retailer>?) {
        this.retailers = retailers
    }
}
