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
    val countsLiveData = ActivityCallbacks<Pair<String?, Int>>()

    var loadingState: ActivityCallbacks<Boolean?>? = null

    var isSearching = false
        private set

    var subtypeCounts: CopyOnWriteArrayList<SubtypeCountDao>? = null
        private set

    var fromSchedule = false
        private set

    var filterType = 0
        private set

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
}
