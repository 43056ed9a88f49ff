package com.gz.vitalwires.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.gz.vitalwires.AppController
import com.gz.vitalwires.FilterModel
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.SubtypeCountDao
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Custom_Field_Types
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.Consumer2
import unnamed.Dh
import unnamed.Dz
import unnamed.FragmentItemBinding
import unnamed.PrefKeys
import unnamed.SubtypeCountSelectAdapter

class ItemFragment : Fragment() {

    private lateinit var datasource: SQLiteDataSource
    private var loadJob: Job? = null
    private var jobCancelObserver: RetrofitJobCancelOberver? = null
    private var isSearching = false
    private var chainNames2 = hashMapOf<String, String>()
    private var canLoadMore: Boolean = true
    private var filterRequest = FilterRequest()
    private var filterParams = hashMapOf<String, String>()

    private val statusFilters2: ArrayList<FilterModel> = arrayListOf()
    private val countsLiveData = Consumer2<Pair<String, Int>>()

    private lateinit var chainNames: ArrayList<String>
    private var customFields = arrayListOf<CustomFields>()
    private var itemsPerPage: Int = 0
    private var subtypeCounts = CopyOnWriteArrayList<SubtypeCountDao>()
    private var groupList = false
    private var groupId: String = ""
    private var groupBy = 0

    private var filtersActive = false
    private var customerAdapter: CustomerListAdapter? = null
    private var pendingRequest: SubtypeCountSelectAdapter? = null
    private lateinit var binding: FragmentItemBinding
    private var filterType = 0
    private var isLoadingMore = false
    private var isFetchingNextPage = false
    /**
     * This is passed on as text through toString(), so null would reach the loader as "null".
     */
    private var subtypeId: Int? = -2
    private var pageNumber = 1
    private var isDefaultList = true

    private var loadingState: Consumer2<Boolean>? = null

    fun canRefresh(): Boolean {
        // && binds tighter than ||, so an active filter alone allows a refresh. Otherwise the mode
        // must be "4" or "5", the network must be up, more pages must remain, and no search may be
        // running.
        return filtersActive
                || (AppController.beatRouteThree.equals("5")
                || AppController.beatRouteThree.equals("4")) && DBManager.isNetworkConnected(requireActivity()) && canLoadMore
                && !isSearching
    }

    private fun hideLoadMoreProgress() {
        binding.loadingView.visibility = View.GONE
    }

    private fun loadDistributors() {
        val distributorModels = datasource.fetchDistributorList()
        if (distributorModels != null && distributorModels.size > 0) {
            for (model in distributorModels) {
                // A repeated id keeps the last name read.
                chainNames2[model.id] = model.name
            }
        }
    }

    private fun setPipelineAdapter() {
        val filterDates = arrayListOf<FilterModel>()
        try {
            // Missing filter models (index 0 or 1) drop to the catch, which adds open start and
            // end date models at positions 0 and 1.
            if (customerViewModel.getFilterModels()[0].getDateValue() != null) {
                filterDates.add(customerViewModel.getFilterModels()[0])
            } else filterDates.add(
                FilterModel(
                    Custom_Field_Types.start_date, 0, true
                )
            )
            if (customerViewModel.getFilterModels()[1].getDateValue() != null) {
                filterDates.add(customerViewModel.getFilterModels()[1])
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

        // The notify runs on Dz.a and is registered with jobCancelObserver, so it can be cancelled
        // along with the fragment's other jobs.
        jobCancelObserver?.addJob(CoroutineScope(Dz.a).launch {
            pendingRequest?.notifyDataSetChanged()
        })
    }

    // Receives the load results that DBManagerKotlin.loadCustomers posts back.
    private var handler: Handler = Handler(Looper.getMainLooper()) { it ->
        if (it.what == 1) {
            if (!isLoadingMore) {
                CoroutineScope(Dh.b()).launch {
                    handleFirstPageLoaded()
                }
            } else {
                CoroutineScope(Dh.b()).launch {
                    handleNextPageLoaded()
                }
            }

            binding.loadMoreButton.isClickable = true
            binding.loadMoreButton.text = getString(R.string.load_more)
            isLoadingMore = false
            binding.actionButton.setClickable(true)
            binding.loadingView.visibility = View.GONE
            if (!isSearching && isDefaultList) {
                customerViewModel.selectedSubtypeLiveData.postValue(hasSelectedSubtype())
            }
        } else if (it.what == 2) {
            isFetchingNextPage = false
            if (!isLoadingMore) {
                CoroutineScope(Dh.b()).launch {
                    handleFirstPageFailed()
                }
            } else {
                CoroutineScope(Dh.b()).launch {
                    handleNextPageFailed()
                }
            }
            binding.loadMoreButton.isClickable = true
            isLoadingMore = false
            binding.loadMoreButton.setText(getString(R.string.load_more))
            binding.actionButton.setClickable(true)
            binding.loadingView.visibility = View.GONE
            if (!isSearching && isDefaultList) {
                customerViewModel.selectedSubtypeLiveData.postValue(hasSelectedSubtype())
            }
        }else if (it.what == 3) {
            isFetchingNextPage = false
            if (!isLoadingMore) {
                CoroutineScope(Dh.b()).launch {
                    handleFirstPageCancelled()
                }
            } else {
                CoroutineScope(Dh.b()).launch {
                    handleNextPageCancelled()
                }
            }
            binding.loadMoreButton.isClickable = true
            isLoadingMore = false
            binding.loadMoreButton.setText(getString(R.string.load_more))
            binding.actionButton.setClickable(true)
            binding.loadingView.visibility = View.GONE
            if (!isSearching && isDefaultList) {
                customerViewModel.selectedSubtypeLiveData.postValue(hasSelectedSubtype())
            }
        }

        // Code 4 leaves selectedSubtypeLiveData untouched, unlike codes 1 to 3.
        if (it.what == 4) {
            isFetchingNextPage = false
            if (!isLoadingMore) {
                CoroutineScope(Dh.b()).launch {
                    handleFirstPageError()
                }
            } else {
                CoroutineScope(Dh.b()).launch {
                    handleNextPageError()
                }
            }
            binding.loadMoreButton.isClickable = true
            isLoadingMore = false
            binding.loadMoreButton.setText(getString(R.string.load_more))
            binding.actionButton.setClickable(true)
            binding.loadingView.visibility = View.GONE

        }
        // Code 5 carries a data Bundle and is skipped once the fragment is detached, because it
        // goes on to touch the view and the activity.
        if (it.what == 5 && isAdded) {
            var shouldFetchNextPage: Boolean
            if (!isSearching) customerViewModel.selectedSubtypeLiveData.postValue(
                hasSelectedSubtype()
            )

            resetLoadMore()
            isFetchingNextPage = false

            // Missing keys fall back to allLoaded=false, nextPage=1 and fetchNext=false, so a bare
            // message refreshes the counts but never chains another page.
            if (!it.data.getBoolean("allLoaded", false)) {
                val nextPage = it.data.getInt("nextPage", 1)
                shouldFetchNextPage = it.data.getBoolean("fetchNext", false)

                // The virtual list is rebuilt only for the unfiltered, ungrouped list.
                if (!filtersActive && groupId == "")
                    DBManager.dataSource.updateVirtualList()

                setRetailerCount()

                // The next page is chained only on the plain list: not grouped, not finished, and
                // filterType 0. The button stays locked until another result message arrives.
                if (shouldFetchNextPage && !groupList && !customerViewModel.isFinished && filterType == 0) {
                    isFetchingNextPage = true
                    binding.loadMoreButton.isClickable = false
                    binding.loadMoreButton.text = getString(R.string.text_loading)

                    loadJob = activity?.let { currentActivity ->
                        DBManagerKotlin.loadCustomers(
                            currentActivity,
                            isDefaultList,
                            handler,
                            true,
                            filterRequest,
                            customerViewModel.searchText,
                            groupId,
                            subtypeId.toString(),
                            pageNumber,
                            nextPage,
                            itemsPerPage,
                        )
                    }
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        false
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
                if (!hasActiveFilters() && groupId == "") PrefKeys.totalRetailerKey else PrefKeys.totalRetailerFilteredKey
                , "0"
            )
            val dbRetailer = getRetailerCount()
            jobCancelObserver?.addJob(
                CoroutineScope(Dz.a).launch {
                    if (isAdded) {
                        // 0 also passes this check, so an empty table re-checks the cache too.
                        if ((dbRetailer % 3000 == 0)) {
                            if (!isCacheValid()) {
                                finishLoadMore()
                            }
                        }

                        // The "x of total" text needs mode other than "2", a connection and at
                        // least 100 local rows. For example, 250 rows against a total of 1000
                        // keeps Load More visible, while 1000 of 1000 hides it.
                        if (!AppController.beatRouteThree.equals("2") && DBManager.isNetworkConnected(context) && dbRetailer >= 100) {
                            binding.countText.text =
                                if (dbRetailer >= totalRet?.toInt()!!) getString(R.string.showing_all_customer) + " " + totalRet + " " + AppController.getInstance().retailerLabel + getCountLabel(getGroupBy()) else getString(
                                    R.string.showing_of_customers, "" + dbRetailer
                                ) + " " + totalRet + " " + AppController.getInstance().retailerLabel + getCountLabel(getGroupBy())
                            if (dbRetailer >= totalRet?.toInt()!!) {
                                finishLoadMore()
                                binding.loadMoreButton.visibility = View.GONE
                            } else {
                                binding.loadMoreButton.visibility = View.VISIBLE
                            }
                        } else {
                            binding.loadMoreButton.visibility = View.GONE
                            binding.countText.text = getString(R.string.showing_all_customer) + " " + (dbRetailer) + " " + AppController.getInstance().retailerLabel + getCountLabel(
                                getGroupBy()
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

    companion object {
        fun newInstance(
            mPageNo: Int, teamId: String,callback: Consumer2<Boolean>?, fromSchedule: Boolean, groupList: Boolean,
            groupID: String,   groupBy: Int, groupFilters: HashMap<String, String>
        ): ItemFragment {
            val fragment = ItemFragment()
            // The callback is held only on this instance, not in the arguments Bundle.
            if (callback != null) fragment.loadingState = callback
            val args = Bundle()
            // The page number is stored under the "subtype" key.
            args.putInt("subtype", mPageNo)
            args.putString("team", teamId)
            args.putBoolean("fromSchedule", fromSchedule)
            args.putBoolean("groupList", groupList)
            args.putString("groupID", groupID)
            args.putInt("groupBy", groupBy)
            args.putSerializable("groupFilters", groupFilters)
            fragment.arguments = args
            return fragment
        }
    }

    fun formatDate(inputDate: String): String {
        // Locale.US keeps month abbreviations English whatever the device locale. Input that does
        // not match "dd MMM yyyy" makes parse throw.
        val inputFormat: SimpleDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.US)
        val outputFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return outputFormat.format(inputFormat.parse(inputDate)).toString()
    }
}
