package com.gz.vitalwires.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.gz.vitalwires.AppController
import com.gz.vitalwires.FilterModel
import com.gz.vitalwires.MyCustomListView
import com.gz.vitalwires.R
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.IdValue
import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.sqlite.SQLiteDataSource
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.launch
import unnamed.ActionRunnable3
import unnamed.ActivityCallbacks
import unnamed.AppHelpers2
import unnamed.ClickTarget
import unnamed.CoroutineDispatchers
import unnamed.CoroutineUtils
import unnamed.FilterAdapter4
import unnamed.FilterDateRangeAdapter
import unnamed.SharedAdapters
import unnamed.SubtypeCountSelectAdapter

/**
 * Customer list screen that pages results in batches of 50 and builds the option lists for its
 * filter dialog.
 */
class ItemFragment : Fragment() {

    private var customerAdapter: CustomerListAdapter? = null
    private var listAdapter: SubtypeCountSelectAdapter? = null
    private var loadingState: unnamed.ActivityCallbacks<Boolean>? = null
    private var currentPage = 0
    private var filterAdapter: FilterAdapter4? = null
    private lateinit var datasource: SQLiteDataSource
    private var isSearching = false
    private var isLoadingMore = false
    private var isLastPage = false
    private var filterRequest = FilterRequest()
    private var filterParams = HashMap<String, String>()
    private var pageNumber = 1
    private var classFilters = SharedAdapters.newEmptyList()
    private var chainFilters = ArrayList<FilterModel>()

    private var statusFilters = ArrayList<FilterModel>()
    private var brandFilters = ArrayList<FilterModel>()
    private var statusFilters2 = SharedAdapters.newEmptyList()
    private var subTypeFilters = SharedAdapters.newEmptyList()
    private var typeFilters = ArrayList<FilterModel>()
    private var stageFilters = ArrayList<FilterModel>()
    private var routeFilters = ArrayList<FilterModel>()
    private var ageingFilters = ArrayList<FilterModel>()
    private var overdueFilters = ArrayList<FilterModel>()
    private var dateRangeFilters = ArrayList<FilterModel>()
    private var chainValues = ArrayList<IdValue>()
    private var chainList = ArrayList<IdValue>()
    private lateinit var locationNames : ArrayList<String>
    private lateinit var chainNames: HashMap<String, String>
    private var dateFilterList: ArrayList<FilterModel>? = null
    private var scrollPosition = 0
    private var openDialogs: List<Dialog>? = null

    /**
     * Fills each filter option list that is still empty.
     */
    private fun populateFilters() {

        // The day spans are filled only once, while the view model's map is empty: this week 7,
        // this month 30, last month 60, this quarter 90.
        if (getCustomerViewModel().dateFilterDays().isEmpty()) {
            getCustomerViewModel().dateFilterDays()[getString(R.string.filter_this_week)] = 7
            getCustomerViewModel().dateFilterDays()[getString(R.string.filter_this_month)] = 30
            getCustomerViewModel().dateFilterDays()[getString(R.string.filter_last_month)] = 60
            getCustomerViewModel().dateFilterDays()[getString(R.string.filter_this_quarter)] = 90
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
                val customerCount = AppHelpers2.createFilterModel(element)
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
                val customerCount = AppHelpers2.createFilterModel(element)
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
                val customerCount = AppHelpers2.createFilterModel(element)
                if (element.equals(
                        requireActivity().resources.getString(R.string.filter_this_week),
                        ignoreCase = true
                    )
                ) customerCount.id = 4
                if (element.equals(
                        requireActivity().resources.getString(R.string.filter_last_month),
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
                val customerCount = AppHelpers2.createFilterModel(element)
                if (element.equals(
                        requireActivity().resources.getString(R.string.filter_this_week),
                        ignoreCase = true
                    )
                ) customerCount.id = 9
                if (element.equals(
                        requireActivity().resources.getString(R.string.filter_last_month),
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
        // locationNames is lateinit and must be set before this runs, or
        // UninitializedPropertyAccessException is thrown. Ageing ids are positions in that list.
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
            subTypeFilters.sortWith(compareBy { it.name })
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

    companion object {

        /**
         * Arguments are read back by these bundle keys. The callback is attached only when it is
         * non-null. groupFilters is stored as Serializable, which HashMap supports.
         */
        fun newInstance(
            subtype: Int,
            teamId: String,
            callback: ActivityCallbacks<Boolean>?,
            fromSchedule: Boolean,
            groupList: Boolean,
            groupID: String,
            groupBy: Int,
            groupFilters: HashMap<String, String>
        ): ItemFragment {
            val fragment = ItemFragment()
            if (callback != null) {
                setCallback(fragment, callback)
            }
            val bundle = Bundle()
            bundle.putInt("subtype", subtype)
            bundle.putString("team", teamId)
            bundle.putBoolean("fromSchedule", fromSchedule)
            bundle.putBoolean("groupList", groupList)
            bundle.putString("groupID", groupID)
            bundle.putInt("groupBy", groupBy)
            bundle.putSerializable("groupFilters", groupFilters)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun showCustomDateDialog(
            fragment: ItemFragment,
            dialogBinding: ClickTarget,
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
            dialogBinding: ClickTarget,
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
                    fragment.getCustomerViewModel().scrollPositionData().postValue(fragment.scrollPosition)
                } else if (fragment.isSearching && fragment.currentPage == 1) {
                    if (customers == null || customers.size == 0) {
                        fragment.getCustomerViewModel().scrollPositionData().postValue(-1)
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

            val scope = CoroutineUtils.createScope(CoroutineDispatchers.dispatcher)
            scope.launch {
            }

            // Only the first page, where currentPage is 0, fires the pending update event and
            // refreshes the view model's customer list.
            if (fragment.getCustomerViewModel().hasPendingUpdate() && fragment.currentPage == 0) {
                fragment.getCustomerViewModel().updateEvent().postValue(true)
            }

            if (fragment.currentPage == 0) {
                fragment.getCustomerViewModel().updateCustomerList(fragment.getCustomerViewModel().customerList())
            }
            val activity = fragment.activity
            // activity is null once the fragment is detached. The UI update is then skipped
            // instead of throwing.
            if (activity != null) {
                activity.runOnUiThread(ActionRunnable3(fragment, 13))
            }
        }
    }
}
