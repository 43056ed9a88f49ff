package com.gz.vitalwires.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gz.vitalwires.AppController
import com.gz.vitalwires.FilterModel
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.utils.Custom_Field_Types
import java.util.Calendar
import kotlin.jvm.internal.Ref
import unnamed.ActivityCallbacks
import unnamed.ApplyFilterClickListener
import unnamed.CategoryAndSubTypeClickListener
import unnamed.ClickTarget
import unnamed.CustomFieldLabelClickListener
import unnamed.CustomerCountObserver
import unnamed.DataLoadedObserver
import unnamed.DialogClickListener
import unnamed.DialogDismissListener
import unnamed.DialogGroupByBinding
import unnamed.DispatchingClickListener
import unnamed.DoneAndChainClickListener
import unnamed.ErrorStateObserver
import unnamed.FilterCountsObserver
import unnamed.FilterIdUtils
import unnamed.FilterModelLists
import unnamed.FilterOptionsAdapter
import unnamed.FilterSetUtils
import unnamed.ForwardingClickListener
import unnamed.FragmentItemBinding
import unnamed.InvoiceFilterClickListener
import unnamed.ItemFragmentClickListener
import unnamed.LocationObserver
import unnamed.RefreshStateObserver
import unnamed.RetailerListObserver
import unnamed.RetryFetchTask
import unnamed.SortDialogCloseListener
import unnamed.StageFilterClickListener
import unnamed.SubtypeCountSelectAdapter
import java.util.HashSet
import java.util.ArrayList

/**
 * Customer list screen with filter, group-by and sort bottom sheets. Every dialog it opens is
 * added to openDialogs so view teardown and detach can dismiss whatever is still showing.
 */
class ItemFragment : Fragment() {
    /**
     * Valid only between onCreateView and view destruction. Reading it outside that window throws.
     */
    private var _binding: FragmentItemBinding? = null

    private val binding get() = _binding!!

    private lateinit var openDialogs: MutableList<Dialog>

    private val classFilters: ArrayList<FilterModel> = FilterModelLists.newList()

    private val subTypeFilters: ArrayList<FilterModel> = FilterModelLists.newList()

    private val statusFilters = ArrayList<FilterModel>()

    private var filterAdapter: FilterOptionsAdapter? = null
}
