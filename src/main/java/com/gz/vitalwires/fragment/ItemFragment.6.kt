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
    private var classFilters = SharedAdapters.newEmptyList()

    private var subTypeFilters = SharedAdapters.newEmptyList()

    private var statusFilters = ArrayList<FilterModel>()

    private var scrollPosition = 0

    private var loadingState: unnamed.ActivityCallbacks<Boolean>? = null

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
    }
}
