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
    private var currentPage: Int = 1

    private val classFilters: ArrayList<FilterModel> = FilterLists.createFilterList()

    private val subTypeFilters: ArrayList<FilterModel> = FilterLists.createFilterList()

    private val statusFilters: ArrayList<FilterModel> = ArrayList()

    private var allowSelection: Boolean = false

    private var scrollPosition = 0

    private var itemsPerPage: Int = 0

    private var loadingState: ActivityCallbacks<Boolean>? = null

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

    private val statusFilters2: ArrayList<FilterModel> = FilterLists.createFilterList()

    private var pendingRequest: ItemAdapter? = null
}
