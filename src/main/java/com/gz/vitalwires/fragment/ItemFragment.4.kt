package com.gz.vitalwires.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.gz.vitalwires.AppController
import com.gz.vitalwires.FilterModel
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.CustomFilterRequest
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.SubtypeCountDao
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.IdValue
import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Custom_Field_Types
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import com.gz.vitalwires.utils.UtilsKotlin
import unnamed.ActivityCallbacks
import unnamed.CoroutineDispatchers
import unnamed.CoroutineUtils
import unnamed.DialogFilterBinding
import unnamed.FilterAdapter4
import unnamed.FilterLists
import unnamed.FragmentItemBinding
import unnamed.ItemAdapter
import unnamed.SubtypeCountSelectAdapter
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ItemFragment : Fragment() {
    private lateinit var binding: FragmentItemBinding
    private var filterType: Int = 0
    private var groupId: String = ""
    private var subtypeId: Int? = -2
    private var groupList: Boolean = false
    private var allowSelection: Boolean = false
    private var fromSchedule: Boolean = false
    private var isRefreshing: Boolean = false
    private var listAdapter: SubtypeCountSelectAdapter? = null
    private var customerAdapter: CustomerListAdapter? = null
    private var itemsPerPage: Int = 0
    private var subtype: Int = 0
    private var filterRequest: FilterRequest = FilterRequest()
    private var selectedIds: HashSet<String> = HashSet()
    private var subtypeCounts: CopyOnWriteArrayList<SubtypeCountDao>? = null
    private var isDefaultList = true
    private var filterAdapter: FilterAdapter4? = null
    private val ageingFilters: ArrayList<FilterModel> = ArrayList()
    private val overdueFilters: ArrayList<FilterModel> = ArrayList()
    private var dateRangeFilters: ArrayList<FilterModel> = ArrayList()
    private lateinit var dateFilterList: ArrayList<FilterModel>
    private val customFieldFilters: HashMap<Int, ArrayList<FilterModel>> = HashMap()
    private var chainValues: ArrayList<IdValue> = ArrayList()
    private var chainList: ArrayList<IdValue> = ArrayList()
    private var filterParams: HashMap<String, String> = HashMap()
    private lateinit var datasource: SQLiteDataSource
    private var isSearching: Boolean = false
    private var pendingRequest: ItemAdapter? = null
    private var chainIds = ArrayList<String>()
    private var chainNames = HashMap<String, String>()
    private var chainNames2 = HashMap<String, String>()
    private val chainFilters: ArrayList<FilterModel> = ArrayList<FilterModel>()
    private var classNameMap = HashMap<String, String>()
    private var loadJob: Job? = null
    private var distanceJob: Job? = null
    private var jobCancelObserver: RetrofitJobCancelOberver? = null
    private val classFilters: ArrayList<FilterModel> = FilterLists.createFilterList()
    private val brandFilters: ArrayList<FilterModel> = ArrayList()
    private val statusFilters: ArrayList<FilterModel> = ArrayList()
    private val statusFilters2: ArrayList<FilterModel> = FilterLists.createFilterList()
    private val subTypeFilters: ArrayList<FilterModel> = FilterLists.createFilterList()
    private val routeFilters: ArrayList<FilterModel> = ArrayList<FilterModel>()
    private val typeFilters: ArrayList<FilterModel> = ArrayList<FilterModel>()
    private val stageFilters: ArrayList<FilterModel> = ArrayList<FilterModel>()
    private var retailers: ArrayList<Retailer> = arrayListOf()
    private var flagX = false
    private var loadingState: ActivityCallbacks<Boolean>? = null
    private var currentPage: Int = 1
    private var teamId: String? = null
    private var groupName: String? = null
    private var customFields = ArrayList<CustomFields>()
    private var routeNameMap = HashMap<String, String>()
    private var isLoadingMore: Boolean = false
    private var scrollPosition = 0

    companion object {
        fun newInstance(
            subtype: Int,
            teamId: String,
            loadingState: ActivityCallbacks<Boolean>?,
            fromSchedule: Boolean,
            groupList: Boolean,
            groupID: String,
            groupBy: Int,
            groupFilters: HashMap<String, String>
        ): ItemFragment {
            val fragment = ItemFragment()
            // loadingState is set on the instance rather than in the Bundle, so a fragment
            // recreated from its arguments has no loadingState.
            loadingState?.let { fragment.loadingState = it }
            val args = Bundle()
            args.putInt("subtype", subtype)
            args.putString("team", teamId)
            args.putBoolean("fromSchedule", fromSchedule)
            args.putBoolean("groupList", groupList)
            args.putString("groupID", groupID)
            args.putInt("groupBy", groupBy)
            args.putSerializable("groupFilters", groupFilters)
            fragment.setArguments(args)
            return fragment
        }
    }

    private fun onCountUpdated(count: Int?) {
        // Throws if count is null; a value of -1 means there is no position to restore.
        scrollPosition = count!!
        // Jumps to the saved position only when a pending request exists, then posts false;
        // otherwise true is posted without scrolling.
        if (pendingRequest != null && scrollPosition != -1) {
            val layoutManager = binding.recyclerView.layoutManager
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(count, 0)
            getCustomerViewModel().scrollState().postValue(false)
        } else {
            getCustomerViewModel().scrollState().postValue(true)
        }
    }

    private fun onLoadingCancelled(cancelled: Boolean?) {
        // Cancelling the job and then its children stops any load still running, and resetting the
        // button lets the user start another one.
        loadJob?.cancel()
        loadJob?.cancelChildren()
        resetLoadMore()
    }

    private fun onClassGroupClicked(dialogBinding: DialogFilterBinding, view: View) {
        selectFilterTab(dialogBinding.classGroupcheck)
        view.visibility = View.GONE
        dialogBinding.searchLayout.root.visibility = View.GONE
        // The class tab hides the search box, while the subtype and route tabs clear the search
        // text and show it.
        filterAdapter = FilterAdapter4(activity, classFilters, null, -1, "retailerClass", filterRequest)
        dialogBinding.filterList.adapter = filterAdapter
    }

    private fun onSubTypeClicked(dialogBinding: DialogFilterBinding, view: View) {
        selectFilterTab(dialogBinding.retailerSubType)
        view.visibility = View.GONE
        dialogBinding.searchLayout.searchInput.setText("")
        dialogBinding.searchLayout.root.visibility = View.VISIBLE
        filterAdapter = FilterAdapter4(activity, subTypeFilters, null, -1, "retailersubtype", filterRequest)
        dialogBinding.filterList.adapter = filterAdapter
    }

    private fun onRouteClicked(dialogBinding: DialogFilterBinding, view: View) {
        selectFilterTab(dialogBinding.route)
        view.visibility = View.GONE
        dialogBinding.searchLayout.searchInput.setText("")
        dialogBinding.searchLayout.root.visibility = View.VISIBLE
        filterAdapter = FilterAdapter4(requireActivity(), routeFilters, null, -1, "retailerroutetype", filterRequest)
        dialogBinding.filterList.adapter = filterAdapter
    }

    private fun onResetFiltersClicked(dialogBinding: DialogFilterBinding, view: View) {
        clearFilters()
        // The list is detached first, then the apply button's own handler is reused to submit the
        // cleared filters.
        dialogBinding.filterList.adapter = null
        dialogBinding.btnApply.performClick()
    }

    private fun getDateFilters(): ArrayList<FilterModel> {
        val dateFilters = ArrayList<FilterModel>()
        try {
            // Index 0 holds the start date and index 1 the end date. One without a value is
            // replaced by an open default, and any failure, such as a list shorter than two, falls
            // back to both defaults.
            if (getCustomerViewModel().dateFilters()[0].dateValue != null)
                dateFilters.add(getCustomerViewModel().dateFilters()[0])
            else
                dateFilters.add(FilterModel(Custom_Field_Types.start_date, 0, true))
            if (getCustomerViewModel().dateFilters()[1].dateValue != null)
                dateFilters.add(getCustomerViewModel().dateFilters()[1])
            else
                dateFilters.add(FilterModel(Custom_Field_Types.end_date, 1, true))
        } catch (ex: Exception) {
            // Fall back to open start and end dates
            dateFilters.add(FilterModel(Custom_Field_Types.start_date, 0, true))
            dateFilters.add(FilterModel(Custom_Field_Types.end_date, 1, true))
        }
        return dateFilters
    }

    private fun applyGroups() {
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
        var scope = CoroutineUtils.createScope(CoroutineDispatchers.Main)

        scope.launch {
            listAdapter = SubtypeCountSelectAdapter(
                requireActivity(),
                retailerGroupList,
                selectedIds.toList(),
                filterType,
                fromSchedule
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
            ), dateFilterList, getCustomerViewModel().sortType(), subtype
        )
    }

    private fun getPageCount(): Int {
        // Integer division rounds down, so 45 retailers at 20 per page gives 2. itemsPerPage
        // starts at 0, and dividing by it throws ArithmeticException.
        return fetchRetailerCount() / itemsPerPage
    }

    private fun getSearchPattern(): String {
        // The trailing % turns the text into a prefix pattern for a LIKE match, so "ab" becomes
        // "ab%".
        return if (isSearching) getCustomerViewModel().searchText() + "%" else ""
    }

    private fun hasSelectedSubtype(): Boolean {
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

    private fun clearFilters() {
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
        dateFilterList = UtilsKotlin.defaultDateFilters()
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

    private fun getRetailersOffline() {
        // Any earlier job is cancelled so only the latest run resets the button, and the new job
        // is registered with jobCancelObserver.
        distanceJob?.cancel()
        distanceJob = CoroutineUtils.createScope(CoroutineDispatchers.IO).launch {
            val pageCount = getPageCount()
            withContext(CoroutineDispatchers.Main) {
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
                        return i
                    }
                }
            }
        }
        return 0
    }

}
