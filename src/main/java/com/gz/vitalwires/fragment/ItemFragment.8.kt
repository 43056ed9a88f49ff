package com.gz.vitalwires.fragment

import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import com.gz.vitalwires.FilterModel
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.SubtypeCountDao
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import com.gz.vitalwires.utils.UtilsKotlin
import com.gz.vitalwires.viewmodels.CustomerViewModel

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import unnamed.ActivityCallbacks
import unnamed.FilterAdapter4
import unnamed.FragmentItemBinding
import unnamed.SubtypeCountSelectAdapter

class ItemFragment : Fragment() {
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

    var filterRequest: FilterRequest = FilterRequest()
    var filterParams: HashMap<String, String> = HashMap<String, String>()

    private var loadingState: ActivityCallbacks<Boolean?>? = null
    private var pendingRefresh = false
    var selectedIds = HashSet<String>()
    var retailerList = ArrayList<Retailer>()
    /**
     * Joined after teamId to form the query key. onCreate falls back to "0" when no groupID is
     * given.
     */
    private var currentSortId = "0"
    var isGroupList = false
        private set
    private var teamId: String? = null
    var selectedIdList: ArrayList<String>? = null
        private set
    private var filterText: String? = null
    private var listAdapter: SubtypeCountSelectAdapter? = null
    var subtypeCounts: CopyOnWriteArrayList<SubtypeCountDao>? = null
        private set
    val countsLiveData = ActivityCallbacks<Pair<String?, Int>>()
    private var currentPage = 0
    private var binding: FragmentItemBinding? = null
    private var filterAdapter: FilterAdapter4? = null
    var handler: Handler? = null
    val customViewModel: CustomerViewModel by lazy { CustomerViewModel() }
    private var loadJob: Job? = null
    private var jobCancelObserver: RetrofitJobCancelOberver? = null
    var fromSchedule = false
        private set
    var isSearching = false
        private set
    var filterType = 0
        private set
    private var isLoadingMore = false
    private var isLoaded = false
    var isStageFilterEnabled = false
        private set
    /**
     * Stays -2 until onCreate reads the subtype argument. hasActiveFilters compares the subtype
     * filter against it.
     */
    private var subtypeId: Int? = -2
    private var dateFilterList: ArrayList<FilterModel>? = null

    fun getRetailers() {
        // Every call restarts from the first page.
        currentPage = 0
        // While loading more, the running job is left alone and the new job runs alongside it.
        if (!isLoadingMore) {
            loadJob?.cancel()
            loadJob?.cancelChildren()
        }
        // The list is cleared and refilled on a Default-dispatcher thread, not the main thread,
        // once the query returns.
        loadJob = CoroutineScope(Dispatchers.Default).launch {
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

    companion object {
        fun newInstance(
            subtype: Int,
            teamId: String,
            grouper: ActivityCallbacks<Boolean?>?,
            fromSchedule: Boolean,
            showGroupList: Boolean,
            groupID: String,
            filterType: Int,
            groupFilters: HashMap<String, String>
        ): ItemFragment {
            val fragment = ItemFragment()
            // grouper lives on the instance, not in the bundle, so after a system recreation only
            // the arguments are restored and loadingState stays null.
            if (grouper != null) fragment.loadingState = grouper

            // These keys must match the ones onCreate reads. groupList is read into isSearching,
            // groupID into currentSortId and groupBy into filterType.
            val args = Bundle()
            args.putInt("subtype", subtype)
            args.putString("team", teamId)
            args.putBoolean("fromSchedule", fromSchedule)
            args.putBoolean("groupList", showGroupList)
            args.putString("groupID", groupID)
            args.putInt("groupBy", filterType)
            args.putSerializable("groupFilters", groupFilters)

            fragment.arguments = args
            return fragment
        }
    }

    fun isLoaded(): Boolean {
        return isLoaded
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dateFilterList = UtilsKotlin.getDateFilterList()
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
        customViewModel.setHasValidLocation(false)
        // It is created here, so jobs started before onCreate are not tracked.
        jobCancelObserver = RetrofitJobCancelOberver()
        lifecycle.addObserver(jobCancelObserver!!)
    }
}
