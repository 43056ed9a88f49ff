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
    private val countsLiveData = Consumer2<Pair<String, Int>>()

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

    private lateinit var chainNames: ArrayList<String>

    private var itemsPerPage: Int = 0

    private var loadingState: Consumer2<Boolean>? = null

    private val statusFilters2: ArrayList<FilterModel> = arrayListOf()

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
}
