package com.gz.vitalwires.fragment

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.gz.vitalwires.AppController
import com.gz.vitalwires.FilterModel
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.SubtypeCountDao
import com.gz.vitalwires.dao.TeamUserData
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.Request.FilterRequest
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.ActivityCallbacks
import unnamed.ClickTarget
import unnamed.FilterAdapter4
import unnamed.FragmentItemBinding
import unnamed.SharedAdapters
import unnamed.SubtypeCountSelectAdapter

class ItemFragment : Fragment()  {

    private var loadingState: ActivityCallbacks<Boolean>? = null
    private var listAdapter: SubtypeCountSelectAdapter? = null
    private var refreshTimer: Timer? = null
    private var isSearching: Boolean = false
    private var canLoadMore: Boolean = true
    private var isDefaultList: Boolean = true
    private var currentPage: Int = 1
    private var loadedCount: Int = 0
    private var  groupId : String = ""
    private var  teamId : String? = null
    private var filterText: String? = null
    private lateinit var binding: FragmentItemBinding
    private var filterAdapter: FilterAdapter4? = null
    private val filterItems = ArrayList<FilterModel>()
    private val selectedFilterItems = ArrayList<FilterModel>()
    private val defaultFilterItems: ArrayList<FilterModel> = SharedAdapters.newFilterList()
    private val stageFilters = ArrayList<FilterModel>()
    private val tempFilterItems = ArrayList<FilterModel>()
    private val pendingFilterItems = ArrayList<FilterModel>()
    private var selectedValues: ArrayList<String>? = null
    private var filterRequest: FilterRequest = FilterRequest()
    private lateinit var subtypeCounts: CopyOnWriteArrayList<SubtypeCountDao>

    fun loadSubtypeCounts() {
        val stages = DBManager.getStageListOffline(requireActivity())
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
                getCustomerViewModel().subtypeSelected().postValue(hasSelectedSubtype())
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
                getCustomerViewModel().updateGroupId(groupId)
            }
            binding.searchLayout.searchText.setText("")
            // groupId was just cleared, so this is true only when no filters are active.
            isDefaultList = !hasActiveFilters() && (groupId == "")
            canLoadMore = true
            // Paging restarts at page 1 with nothing counted, so loadRetailers fetches the new
            // member's list from the beginning rather than appending to the old one.
            currentPage = 1
            loadedCount = 0
            loadRetailers()
        }
    }

    fun setSearchTimer(timer: Timer?) {
        refreshTimer = timer
    }

    fun showStageDialog(dialogBinding: ClickTarget, list: View, subTypeList: View) {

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
}
