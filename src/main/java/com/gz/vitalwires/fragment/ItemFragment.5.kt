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

    private lateinit var loadingState: ActivityCallbacks<Boolean>

    private var autoLoad = false

    private val statusFilters = java.util.ArrayList<FilterModel>()

    private var filterAdapter: FilterAdapter? = null

    private var allowSelection = false

    private var scrollPosition = 0

    private val statusFilters2: ArrayList<FilterModel> = SharedAdapters.newFilterList()
}
