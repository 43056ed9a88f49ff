package com.gz.vitalwires.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.location.Location
import android.os.Bundle
import android.os.Handler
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
import unnamed.ClickTarget
import unnamed.CoroutineDispatchers
import unnamed.CoroutineUtils
import unnamed.DialogGroupByBinding
import unnamed.FilterAdapter4
import unnamed.FilterDateRangeAdapter
import unnamed.FragmentItemBinding
import unnamed.FunctionHolder
import unnamed.HandlerCallback
import unnamed.IoDispatcherHolder
import unnamed.ItemAdapter
import unnamed.SharedAdapters
import unnamed.SubtypeCountSelectAdapter

class ItemFragment : Fragment() {
    /**
     * This is scoped to the host activity, so sibling fragments share one instance. First access
     * needs an attached activity.
     */
    val _sharedViewModel: CustomerViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CustomerViewModel::class.java)
    }

    private var jobCancelObserver: RetrofitJobCancelOberver? = null
    /**
     * A position of -1 means no match, and nothing happens. Otherwise the list scrolls to that
     * row, applies the search text, and reloads from page 0.
     */
    private val countsLiveData: ActivityCallbacks<Pair<String, Int>> = object : ActivityCallbacks<Pair<String, Int>> {
        override fun sendObject(o: Pair<String, Int>) {
            if (o.second != -1) {
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(o.second, 0)
                applySearch(o.first)
                setCurrentPage(0)
                loadRetailers()
            }
        }
        override fun sendmessage(o: String?) {}
    }
    private var currentPage = 0
    private var isLoadingMore = false
    private var viewCreated = false
    private var canLoadMore = true
    /**
     * -2 is the "all subtypes" value that onSubtypeSelected treats as no subtype filter.
     */
    private var subtypeId: Int? = -2
    private lateinit var datasource: SQLiteDataSource
    private var retailers: ArrayList<Retailer>? = ArrayList<Retailer>()
    private var listAdapter: SubtypeCountSelectAdapter? = null
    private var customerAdapter: CustomerListAdapter? = null
    private var loadJob: Job? = null
    private var refreshJob: Job? = null
    private var refreshTimer: Timer? = null
    private var filtersActive = false
    private lateinit var binding: FragmentItemBinding
    private var isSearching = false
    private var autoLoad = true
    private var openDialogs: List<Dialog> = ArrayList<Dialog>()
    private var handler: Handler = Handler(HandlerCallback(this, 4))
    private var groupId = ""
    private var pageNumber = 1
    private var isDefaultList = true
    private var filterRequest: FilterRequest = FilterRequest()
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
    private var subtypeCounts: CopyOnWriteArrayList<SubtypeCountDao> = CopyOnWriteArrayList()
    private var dateFilterList = ArrayList<FilterModel>()
    private var allowSelection = true
    private var fromSchedule = false
    private var scrollPosition = -1
    private var groupFilters: HashMap<String, String> = HashMap<String, String>()
    private var filterType = 0
    private var selectedIds = HashSet<String>()
    private var teamId: String? = null
    private var itemsPerPage = 100
    private var loadingState: ActivityCallbacks<Boolean>? = null
    private var groupList = false
    private var dataLoaded = false
    private var currentSortId = "0"
    private var filterLabel: AppCompatTextView? = null

    /**
     * Each filter panel highlights its tab, hides the sheet and builds an adapter over its own
     * list. Every panel shares the same filterRequest instance.
     */
    fun onAgeingClick(dialogBinding: ClickTarget, sheet: View, anchor: View) {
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
            filterRequest.unassigned_subtype = false
            if (subtype != null && subtype == 0) {
                filterRequest.unassigned_subtype = true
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
            _sharedViewModel.setSearchQuery(groupId)
        }
        binding.searchLayout.searchInput.setText("")
        // The list counts as default only when no filter is active and no group is selected.
        isDefaultList = !hasActiveFilters() && groupId == ""
        canLoadMore = true
        // Paging restarts. pageNumber counts from 1 while currentPage counts from 0.
        pageNumber = 1
        currentPage = 0
        loadRetailers()
        if (!isSearching) {
            _sharedViewModel.getDataStateLive().postValue(false)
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

    fun onChainGroupClick(dialogBinding: ClickTarget, sheet: View, anchor: View) {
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
    fun onRetailerTypeClick(dialogBinding: ClickTarget, sheet: View, anchor: View) {
        highlightSelected(dialogBinding.retailerType)

        sheet.visibility = View.GONE
        dialogBinding.searchLayout.searchInput.text = ""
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
        if (_sharedViewModel.getLocation() != null &&
            _sharedViewModel.getLocation()!!.accuracy <= 100
        ) {
            try {
                // When in range, the valid-location flag is cleared and the list is reloaded
                // offline from the first page before distances are filled in.
                if (_sharedViewModel.isWithinRange()) {
                    _sharedViewModel.setHasValidLocation(false)
                    currentPage = 0
                    loadRetailersOffline()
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
                                _sharedViewModel.getLocation()?.latitude.toString() + "",
                                _sharedViewModel.getLocation()?.longitude.toString() + "",
                                retailer.latitude,
                                retailer.longitude
                            )
                    } else {
                        retailer.distance = resources.getString(R.string.unKnown)
                    }

                    UtilsKotlin.Companion.updateRetailerLocationFromGps(
                        requireActivity(),
                        retailer,
                        _sharedViewModel.getLocation()!!
                    )
                }

            } catch (e: java.lang.Exception) {
                for (i in 0 until retailers?.size!!) {

                    if (!isAdded) break

                    val retailer = retailers!!.get(i)

                    retailer?.latitudeCapturedOnList =
                        _sharedViewModel.getLocation()?.latitude.toString() + ""

                    retailer?.longitudeCapturedOnList =
                        _sharedViewModel.getLocation()?.longitude.toString() + ""

                    retailer?.accuracyCapturedOnList =
                        _sharedViewModel.getLocation()?.accuracy.toString() + ""

                    retailer?.distance =
                        resources.getString(R.string.unKnown)
                }
            }

            CoroutineUtils.createScope(IoDispatcherHolder).launch {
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
     * and the dialog stays open. The codes do not follow radio order: none=0, chain=1, route=2,
     * stage=3, type=4, sales rep=5, class=6.
     */
    fun onFilterTypeChanged(
        dialogBinding: DialogGroupByBinding,
        mfilterdialog: BottomSheetDialog,
        group: RadioGroup,
        checkedId: Int
    ) {
        if (checkedId != -1) {
            if (dialogBinding.noneRadio.isChecked) {
                filterType = 0
            } else if (dialogBinding.chainRadio.isChecked) {
                filterType = 1
            } else if (dialogBinding.typeRadio.isChecked) {
                filterType = 4
            } else if (dialogBinding.routeRadio.isChecked) {
                filterType = 2
            } else if (dialogBinding.stageRadio.isChecked) {
                filterType = 3
            } else if (dialogBinding.classRadio.isChecked) {
                filterType = 6
            } else if (dialogBinding.salesRepRadio.isChecked) {
                filterType = 5
                loadSrValues()
            }

            // A grouped list only signals a data-state change. A flat list shows the loading
            // indicator and reloads from local storage.
            if (groupList) {
                _sharedViewModel.getDataStateLive().postValue(false)
            } else {
                _sharedViewModel.getLoadingStatus().postValue(true)
                loadRetailersOffline()
            }
            mfilterdialog.dismiss()
        }
    }

    fun onDateRangeClick(
        dialogBinding: ClickTarget,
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
            ArrayList<Any>(),
            tv_select_activity_type,
            filterRequest,
            "DateRangeFilter",
            null
        )
        dialogBinding.filterRecyclerView.adapter = adapter
    }

    fun onLocationUpdate(location: Location?) {
        if (location != null && location.accuracy <= 100) {
            _sharedViewModel.setLocation(location)
            _sharedViewModel.getSortRequest().setLatitude(location.latitude.toString())
            _sharedViewModel.getSortRequest().setLongitude(location.longitude.toString())
            // With a safe call, Kotlin skips evaluating the argument when the receiver is null, so
            // no coroutine is launched at all while jobCancelObserver is null. Otherwise the job
            // is registered with the observer so it can be cancelled.
            jobCancelObserver?.addJob(CoroutineUtils.createScope(CoroutineDispatchers.dispatcher())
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
        fun newInstance(
            subTpe: Int,
            teamId: String,
            callback: ActivityCallbacks<Boolean>?,
            fromSchedule: Boolean,
            isGroupList: Boolean,
            groupID: String,
            groupBy: Int,
            groupFilters: HashMap<String, String>
        ): ItemFragment {
            return ItemFragment().apply {
                callback?.let {
                    setCallback(it)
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
    }
}
