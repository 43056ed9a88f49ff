package com.gz.vitalwires.fragment

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gz.vitalwires.AppController
import com.gz.vitalwires.FilterModel
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.SubtypeCountDao
import com.gz.vitalwires.model.Response.IdValue
import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Custom_Field_Types
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ActivityCallbacks
import unnamed.CoroutineDispatchers
import unnamed.CoroutineUtils
import unnamed.DialogFilterBinding
import unnamed.DialogSortBinding
import unnamed.FilterAdapter
import unnamed.FragmentItemBinding
import unnamed.SharedAdapters
import unnamed.SubtypeCountSelectAdapter

class ItemFragment : Fragment() {

    private lateinit var binding: FragmentItemBinding

    private lateinit var datasource: SQLiteDataSource

    private var filterAdapter: FilterAdapter? = null

    private val statusFilters = java.util.ArrayList<FilterModel>()
    private val statusFilters2: ArrayList<FilterModel> = SharedAdapters.newFilterList()

    private var classNameMap = HashMap<String, String>()

    private var filterRequest = FilterRequest()
    private var filterParams = HashMap<String, String>()

    private lateinit var loadingState: ActivityCallbacks<Boolean>
    private var teamId = "0"
    private var subtypeCounts = CopyOnWriteArrayList<SubtypeCountDao>()
    private var filterText = ""
    private var allowSelection = false
    private var listAdapter: SubtypeCountSelectAdapter? = null
    private var isLoadingMore = false
    private var refreshTimer: Timer? = null
    private var isSearching = false
    private var filtersActive = false
    private var fromSchedule = false

    private var groupId = ""
    private var groupList = false
    private var customerAdapter: CustomerListAdapter? = null

    private var filterType = 0
    private var flagX = false

    private var loadJob: Job? = null
    private var distanceJob: Job? = null
    private var jobCancelObserver: RetrofitJobCancelOberver? = null

    private val customFieldFilters = HashMap<Int, ArrayList<FilterModel>>()


    class Factory {
        // Creates the fragment and passes the list settings as arguments
        fun newInstance(
            type: Int,
            teamId: String,
            callback: ActivityCallbacks<Boolean>?,
            fromSchedule: Boolean,
            groupList: Boolean,
            groupID: String,
            groupType: Int,
            groupFilters: HashMap<String, String>,
        ): ItemFragment {
            val fragment = ItemFragment()
            // With a null callback loadingState stays unset, and reading it later throws
            // UninitializedPropertyAccessException.
            callback?.let { fragment.loadingState = it }
            val bundle = Bundle()
            bundle.putInt("subtype", type)
            bundle.putString("team", teamId)
            bundle.putBoolean("fromSchedule", fromSchedule)
            bundle.putBoolean("groupList", groupList)
            bundle.putString("groupID", groupID)
            bundle.putInt("groupBy", groupType)
            // The callback is kept only in a field, while these arguments carry the rest of the
            // list settings.
            bundle.putSerializable("groupFilters", groupFilters)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var pageNumber = 1
    private var retailers = ArrayList<Retailer>()

    companion object {
        fun onSortChanged(
            binding: DialogSortBinding,
            mFrag: ItemFragment,
            radioGroup: RadioGroup,
            i: Int
        ) {
            // -1 means no button is checked, so the sort attribute is left as it was.
            if (i != -1) {
                if (binding.radioButton1.isChecked()) {
                    mFrag.getCustomerViewModel().getSortOption()
                        .setAttribute("distance")
                } else if (binding.radioButton2.isChecked()) {
                    mFrag.getCustomerViewModel().getSortOption()
                        .setAttribute("name")
                } else if (binding.radioButton3.isChecked()) {
                    mFrag.getCustomerViewModel().getSortOption()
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
            mFrag.getCustomerViewModel().getRefreshEvent().postValue(true)
            mFrag.loadRetailers()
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
            mFrag.loadRetailers()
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
            mFrag.filterAdapter = FilterAdapter(
                mFrag.activity,
                mFrag.statusFilters,
                null,
                -1,
                "retailerStatus",
                mFrag.filterRequest
            )
            dialogView.rvFilterOptions.adapter = mFrag.filterAdapter
        }

        fun onGroupModeChanged(mFrag: ItemFragment, b: Boolean?) {
            // Runs only when the mode actually changes, so a repeated event does not reset paging
            // or reload.
            if (mFrag.groupList != b) {
                mFrag.groupList = b!!
                if (mFrag.groupList) {
                    mFrag.filterType = 0
                    mFrag.binding.recyclerView.visibility = View.VISIBLE
                    mFrag.currentPage = 0
                    mFrag.loadFilterData()
                    if (mFrag.subtypeCounts.size > 0) {
                        // Takes the first group that has no id or belongs to a selected subtype
                        for (`object` in mFrag.subtypeCounts) {
                            if (`object`.getGroup_id().isNullOrEmpty()
                                || mFrag.filterRequest.getSub_type()
                                    .contains(`object`.getSubtype_id())
                            ) {
                                // A null group id becomes an empty filter text.
                                mFrag.filterText = (if (`object`.getGroup_id() == null) "" else `object`.getGroup_id())!!
                                break
                            }
                        }
                    }
                    mFrag.getCustomerViewModel().getRefreshEvent().postValue(true)
                    mFrag.loadRetailersOffline()
                } else {
                    mFrag.currentPage = 0
                    // The adapter is detached and dropped before hiding, so the next switch into
                    // group mode builds a fresh one.
                    mFrag.binding.recyclerView.adapter = null
                    mFrag.listAdapter = null
                    mFrag.binding.recyclerView.visibility = View.GONE
                    // flagX suppresses the offline reload when leaving group mode.
                    if (!mFrag.flagX) mFrag.loadRetailersOffline()
                }
            }
        }

        fun onCustomerChanged(mFrag: ItemFragment, changed: Boolean?) {
            // Reloads only in map mode, and only when an observer exists to track the job;
            // otherwise the change is ignored.
            if (mFrag.getCustomerViewModel().isMapMode()) {
                if (mFrag.jobCancelObserver != null) {
                    mFrag.jobCancelObserver!!.addJob(
                        CoroutineUtils.createCoroutineScope(CoroutineDispatchers.background()).launch {
                            mFrag.loadRetailers()
                        }
                    )
                }
            }
        }
    }

    private fun updateFilterViews() {
        // Marks the sort, filter, group and map options that are in use
        if (getCustomerViewModel().getSortOption().getAttribute() != null && getCustomerViewModel()
                .getSortOption().getAttribute() == "distance"
        ) {
            styleDeselected(binding.tvNearby)
        } else {
            styleFilterDefault(binding.tvNearby)
        }
        if (!getCustomerViewModel().getSortOption()
                .getAttribute()
                .isNullOrEmpty() && getCustomerViewModel().getSortOption().getAttribute() != "distance"
        ) {
            styleDeselected(binding.tvsortBy)
        } else {
            styleFilterDefault(binding.tvsortBy)
        }
        if (hasActiveFilters()) {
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
        if (getCustomerViewModel().isMapMode()) {
            styleDeselected(binding.tvMap)
        } else {
            styleFilterDefault(binding.tvMap)
        }
    }

    private var filterLabel: AppCompatTextView? = null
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

    private fun loadSrValues() {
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
        mFrag.filterAdapter = FilterAdapter(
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
        mFrag.filterAdapter = FilterAdapter(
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

    private var currentPage: Int = 0

    private var scrollPosition = 0
    private var autoLoad = false

}
