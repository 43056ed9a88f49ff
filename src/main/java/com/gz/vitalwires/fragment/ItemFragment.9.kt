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

    private var _binding: FragmentItemBinding? = null
    /**
     * Valid only between onCreateView and view destruction. Reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var fromSchedule=false
    /**
     * -2 is the value that keeps btnDone visible in the filter sheet. Any other value, including
     * null, hides it.
     */
    private var subtypeId: Int? = -2

    private var filterAdapter: FilterOptionsAdapter? = null
    private lateinit var mMapFilterPasser: ActivityCallbacks<Boolean>
    private var teamId: String? = null

    private var filtersActive = false
    private var isSearching = false
    private var flagEnabled = false

    private var customerAdapter: CustomerListAdapter? = null
    private var listAdapter: SubtypeCountSelectAdapter? = null
    private var filterLabel: AppCompatTextView? = null
    private var filterRequest: FilterRequest = FilterRequest()

    private var filterType = 0
    private val classFilters: ArrayList<FilterModel> = FilterModelLists.newList()
    private val chainFilters = ArrayList<FilterModel>()
    private val statusFilters = ArrayList<FilterModel>()
    private val subTypeFilters: ArrayList<FilterModel> = FilterModelLists.newList()
    private val typeFilters = ArrayList<FilterModel>()
    private val stageFilters = ArrayList<FilterModel>()
    private val routeFilters = ArrayList<FilterModel>()

    private var selectedIds = HashSet<String>()
    private lateinit var customFields: ArrayList<CustomFields>

    private lateinit var openDialogs: MutableList<Dialog>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = FragmentItemBinding.inflate(inflater, container, false)
        val rootView = binding.root
        filterRequest.team_member_id = teamId

        // With a known location, sort by distance from it. Without one, an earlier sort survives
        // only if both coordinates were stored. If either is missing, the attribute and both
        // coordinates are cleared, so a distance sort is never kept without a position.
        customerViewModel.locationData.value?.let {
            customerViewModel.sortRequest.attribute = "distance"
            customerViewModel.sortRequest.latitude = it.latitude.toString()
            customerViewModel.sortRequest.longitude = it.longitude.toString()
        } ?: run {
            if (customerViewModel.sortRequest.latitude.isNullOrEmpty() || customerViewModel.sortRequest.longitude.isNullOrEmpty()){
                customerViewModel.sortRequest.attribute = ""
                customerViewModel.sortRequest.latitude = ""
                customerViewModel.sortRequest.longitude = ""
            }
        }

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and re-registered on the next onCreateView.
        setupObservers()
        startCustomerListBackgroundFetch()
        return rootView
    }

    private fun setupObservers() {
        customerViewModel.loadingData.observe(viewLifecycleOwner) { onLoadingChanged(this, it) }
        customerViewModel.filterCounts.observe(viewLifecycleOwner, FilterCountsObserver(this, 4))
        customerViewModel.retailerList.observe(viewLifecycleOwner, RetailerListObserver(this, 3))
        customerViewModel.locationData.observe(viewLifecycleOwner, LocationObserver(this, 1))
        // The count is not observed while searching, so a search result does not overwrite it.
        if (!isSearching) {
            customerViewModel.customerCount.observe(viewLifecycleOwner, CustomerCountObserver(this, 2))
        }
        customerViewModel.dataLoaded.observe(viewLifecycleOwner, DataLoadedObserver(this, 1))
        customerViewModel.errorState.observe(viewLifecycleOwner, ErrorStateObserver(this, 1))
        customerViewModel.refreshState.observe(viewLifecycleOwner, RefreshStateObserver(this, 1))
        customerViewModel.customFieldsData.observe(viewLifecycleOwner) { onCustomerChanged(this, it) }
    }
    private fun startCustomerListBackgroundFetch() {
        // The retry fetch runs on its own thread. The rest of this method continues on the calling
        // thread.
        Thread(RetryFetchTask(this, 2)).start()

        // Collect ids of retailers visited today. A stored value of the form "<date> <time>" is
        // cut to "<date>" and compared with today's date, ignoring case.
        val ssidLocal = DBManager.getTodayVisitedRetailerList(context)
        val cal = Calendar.getInstance()
        try {
            val startDate = DBManager.getDate(cal.getTimeInMillis())
            for ((key, value) in ssidLocal) {
                var localDate2 = value.toString()
                // Only values with a ':' are split. A value without a time is compared whole.
                if (localDate2.contains(":")) {
                    val split2 = localDate2.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    localDate2 = split2[0]
                }

                // date Sorting
                if (startDate.equals(localDate2, ignoreCase = true)) {
                    selectedIds.add(key)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Selection and search text are reset only outside search mode.
        if (!isSearching) {
            customerViewModel.selectedCustomers.clear()
            customerViewModel.setSearchText("")
        }
    }

    override fun onDestroy() {
        // onDestroyView posts the same values. postValue delivers later on the main thread, and
        // repeated posts before delivery collapse to the last value.
        if (!isSearching) {
            customerViewModel.searchActive.postValue(false)
            customerViewModel.loadingData.postValue(true)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Posted on every view teardown, searching or not.
        customerViewModel.refreshState.postValue(true)

        if (!isSearching) {
            customerViewModel.searchActive.postValue(false)
            customerViewModel.loadingData.postValue(true)
        }

        // Dialogs are dismissed only while the activity is present and not finishing. The list is
        // cleared in every case, so a later onDetach finds nothing left to dismiss.
        super.onDestroyView()

        if (activity != null && isAdded && !requireActivity().isFinishing) {
            for (dialog in openDialogs) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
        openDialogs.clear()
    }

    override fun onDetach() {
        // Each dismiss is wrapped on its own, so one failure does not leave the remaining dialogs
        // showing.
        for (dialog in openDialogs) {
            if (dialog.isShowing) {
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        openDialogs.clear()
        super.onDetach()
    }

    fun onFilterOptionSelection(view: View) {
        // The view must be an AppCompatTextView, or the cast throws. Ids not listed below do
        // nothing.
        when ((view as AppCompatTextView).id) {
            R.id.tvFilterBy -> { // Filter
                val dialog = BottomSheetDialog(requireActivity(), R.style.RoundedTopBottomSheetDialog)
                // Registered before showing so teardown can reach it.
                openDialogs.add(dialog)

                val window = dialog.window
                //Set Animation
                window?.attributes?.windowAnimations = R.style.DialogAnimation
                // Window features must be requested before content is set, so this stays above
                // setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                val dialogBinding = ClickTarget.inflate(layoutInflater)
                dialog.setContentView(dialogBinding.root)
                dialog.show()

                // Filter lists are populated first, so the selection pass below has entries to
                // mark.
                populateFilters()
                // Apply selected filters
                run {
                    // Each request list is copied into a set. A null or empty list leaves an empty
                    // set, and no entry in that group is marked. This pass only sets isSelected to
                    // true and never clears an existing selection.
                    var ssidLocal1 = HashSet<String>()
                    var ssidLocal2 = HashSet<String>()
                    var ssidLocal3 = HashSet<String>()
                    var ssidLocal4 = HashSet<String>()
                    var ssidLocal5 = HashSet<String>()
                    var ssidLocal6 = HashSet<String>()
                    var ssidLocal7 = HashSet<String>()

                    if (!filterRequest.route.isNullOrEmpty()) {
                        ssidLocal1 = HashSet(filterRequest.route)
                    }
                    if (!filterRequest.sub_type.isNullOrEmpty()) {
                        ssidLocal2 = HashSet(filterRequest.sub_type)
                    }

                    if (!filterRequest.type.isNullOrEmpty()) {
                        ssidLocal3 = HashSet(filterRequest.type)
                    }
                    if (!filterRequest.group.isNullOrEmpty()) {
                        ssidLocal4= HashSet(filterRequest.group)
                    }

                    if (!filterRequest.chain_id.isNullOrEmpty()) {
                        ssidLocal5 = HashSet(filterRequest.chain_id)
                    }
                    if (!filterRequest.stage.isNullOrEmpty()) {
                        ssidLocal6 = HashSet(filterRequest.stage)
                    }
                    if (!filterRequest.status.isNullOrEmpty()) {
                        ssidLocal7= HashSet(filterRequest.status)
                    }

                    for (filter in routeFilters) {
                        if(FilterIdUtils.containsFilterId(filter, ssidLocal1))
                            filter.isSelected = true
                    }
                    for (filter in subTypeFilters) {
                        if(FilterIdUtils.containsFilterId(filter, ssidLocal2))
                            filter.isSelected = true
                    }
                    for (filter in stageFilters) {
                        if(FilterIdUtils.containsFilterId(filter, ssidLocal6))
                            filter.isSelected = true
                    }

                    for (filter in typeFilters) {
                        if (FilterSetUtils.setContainsId(filter, ssidLocal3)) {
                            filter.isSelected = true
                        }
                    }
                    for (filter in statusFilters) {
                        if (FilterSetUtils.setContainsId(filter, ssidLocal7)) {
                            filter.isSelected = true
                        }
                    }

                    // Apply selected filters for class filters
                    for (filter in classFilters) {
                        if(FilterSetUtils.setContainsId(filter,ssidLocal4))
                            filter.isSelected = true
                    }
                    // Apply selected filters for chain filters
                    for (filter in chainFilters) {
                        if(FilterSetUtils.setContainsId(filter,ssidLocal3))
                            filter.isSelected = true
                    }
                }

                // Back press and outside taps do not close the sheet. Closing relies on the
                // listeners set below.
                dialog.setCancelable(false)
                // Cleared so nothing built for an earlier sheet is reused in this one.
                filterLabel = null
                filterAdapter = null

                val llCustomParent = dialogBinding.llCustomParent
                // 10dp converted to pixels and rounded. At density 2.0 this gives 10*2.0+0.5=20.5,
                // truncated to 20. At 2.625 it gives 26.75, truncated to 26.
                val px = (10 * resources.displayMetrics.density + 0.5f).toInt()
                llCustomParent.isClickable = true
                llCustomParent.isEnabled = true
                llCustomParent.alpha = 1.0f

                // One row per custom field. llCustomParent comes from a freshly inflated binding,
                // so rows do not pile up across openings.
                for (i in customFields.indices) {
                    val customField = customFields[i]

                    val innerLayout = RelativeLayout(dialog.context)
                    llCustomParent.addView(
                        innerLayout,
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )

                    val layoutParams =
                        RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    layoutParams.setMargins(px, px, px, px)

                    val txLable: TextView = AppCompatTextView(dialog.context)
                    // labelID must parse as an Int, or toInt throws. A labelID of "7" gives 1007.
                    // The tag is replaced just below with "date" or "other", so only the id keeps
                    // the offset.
                    txLable.tag = customField.labelID.toInt() + 1000
                    txLable.id = customField.labelID.toInt() + 1000
                    txLable.text = customField.labelName
                    txLable.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.info_icon_grey
                        )
                    )

                    innerLayout.addView(txLable, layoutParams)
                    // Date fields are tagged "date" and every other type "other", on both the row
                    // and its label, so either click target reports the same kind.
                    if (customField.field_type.equals(Custom_Field_Types.date, ignoreCase = true)) {
                        innerLayout.tag = "date"
                        txLable.tag = "date"
                    } else {
                        innerLayout.tag = "other"
                        txLable.tag = "other"
                    }

                    innerLayout.setOnClickListener(DialogClickListener(this, customField, dialogBinding, 5))
                    txLable.setOnClickListener(CustomFieldLabelClickListener(this, customField, dialogBinding, 4))
                }

                dialogBinding.btnClose.setOnClickListener(DialogDismissListener(dialog, 0))
                dialogBinding.btnApply.setOnClickListener(ApplyFilterClickListener(this, dialog, 4))
                dialogBinding.btnReset.setOnClickListener(DispatchingClickListener(this, dialogBinding, 7))
                dialogBinding.searchLayout.etSearch.addTextChangedListener(SearchTextWatcher(this))

                val layoutInflater5 = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val footerView: View = layoutInflater5.inflate(R.layout.non_acted_select_activity, dialogBinding.itemList, false)
                // Shared holders for the footer views, handed to the click listeners below
                val footerText = Ref.ObjectRef<View>()
                footerText.element = footerView.findViewById<View>(R.id.tv_select_activity_type)
                val checkBox = Ref.ObjectRef<View>()
                checkBox.element = footerView.findViewById<View>(R.id.detailListcheckbox)
                // Added once per sheet, since each opening inflates a new binding.
                dialogBinding.itemList.addFooterView(footerView)
                if(subtypeId != -2){
                    dialogBinding.btnDone.visibility = View.GONE
                }else{
                    dialogBinding.btnDone.visibility = View.VISIBLE
                }

                dialogBinding.dateRangeLayout.setOnClickListener {
                    showCustomDateDialog(this, dialogBinding, footerView, checkBox, footerText, it)
                }
                dialogBinding.searchLayout.root.visibility = View.GONE
                dialogBinding.apply {
                    btnDateRange.setOnClickListener(ForwardingClickListener(this@ItemFragment, this, footerView, checkBox, footerText, 1))
                    btnInvoice.setOnClickListener(InvoiceFilterClickListener(this@ItemFragment, this, footerView, 5))
                    btnStage.setOnClickListener(StageFilterClickListener(this@ItemFragment, this, footerView, 3))
                    btnDone.setOnClickListener(DoneAndChainClickListener(this@ItemFragment, this, footerView, 1))
                    btnCategory.setOnClickListener(CategoryAndSubTypeClickListener(this@ItemFragment, this, footerView, 1))
                    btnRetailerStatus.setOnClickListener(ItemFragmentClickListener(this@ItemFragment, this, footerView, 1))
                    btnChain.setOnClickListener(DoneAndChainClickListener(this@ItemFragment, this, footerView, 0))
                    btnSubType.setOnClickListener(CategoryAndSubTypeClickListener(this@ItemFragment, this, footerView, 0))
                    btnAgeing.setOnClickListener(ItemFragmentClickListener(this@ItemFragment, this, footerView, 0))
                    btnType.setOnClickListener(DialogClickListener(this@ItemFragment, this, footerView, 4))
                }

                // Clicked last, after every listener is attached, so the sheet opens on the
                // date-range section.
                dialogBinding.dateRangeLayout.performClick()
            }

            R.id.tvGroupBy -> { // Group By
                val dialog = BottomSheetDialog(requireActivity(), R.style.RoundedTopBottomSheetDialog)
                openDialogs.add(dialog)

                val window = dialog.window
                //Set Animation
                window?.attributes?.windowAnimations = R.style.DialogAnimation
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                val dialogBinding = DialogGroupByBinding.inflate(layoutInflater)
                dialog.setContentView(dialogBinding.rootView)
                dialog.show()
                dialog.setCancelable(false)

                // Select the radio button based on filterType
                when (filterType) {
                    0 -> dialogBinding.radioButton1.isChecked = true
                    1 -> dialogBinding.radioButton2.isChecked = true
                    4 -> dialogBinding.radioButton3.isChecked = true
                    2 -> dialogBinding.radioButton4.isChecked = true
                    3 -> dialogBinding.radioButton5.isChecked = true
                    6 -> dialogBinding.radioButton6.isChecked = true
                    5 -> dialogBinding.radioButton7.isChecked = true
                }
                // Handle close button
                dialogBinding.ivClose.setOnClickListener(DialogDismissListener(dialog, 1))

                // Setup radio button visibility based on mode
                if (!fromSchedule) {
                    dialogBinding.radioButton3.visibility = View.VISIBLE
                    dialogBinding.radioButton4.visibility = View.VISIBLE
                    dialogBinding.radioButton5.visibility = View.VISIBLE
                    dialogBinding.radioButton6.visibility = View.VISIBLE
                    if (AppController.appType != "2") {
                        dialogBinding.radioButton7.visibility = View.VISIBLE
                    }
                }

                // Set labels
                dialogBinding.radioButton3.text = AppController.instance.distributorLabel
                dialogBinding.radioButton1.text = getString(R.string.customer_level, AppController.instance.retailerLabel)

                // Attached after the preselection above, so setting the initial check does not
                // fire it.
                dialogBinding.groupByOptions.setOnCheckedChangeListener { group, checkedId ->
                    onFilterTypeChanged(dialogBinding, this, dialog, group, checkedId)
                }
            }

            R.id.tvMap -> { // Map
                // Loading is posted before the toggle. Adapter selection is reset to -1 so no row
                // stays highlighted across modes.
                customerViewModel.loadingData.postValue(true)
                customerViewModel.setMapMode(!customerViewModel.isMapMode())
                customerAdapter?.setSelectedPosition(-1)
                customerAdapter?.notifyDataSetChanged()
                customerAdapter?.setSelectMode(customerViewModel.isMapMode())

                // A failure while updating filter views does not stop the new map mode from being
                // passed on below.
                try {
                    updateFilterViews()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mMapFilterPasser.sendObject(customerViewModel.isMapMode())
            }

            R.id.tvNearby -> { // Nearby
                // For app types "5" and "4", filtering is marked active and paging is reset before
                // the reload.
                if (AppController.appType == "5" || AppController.appType == "4") {
                    filtersActive = true
                    resetLoadMore()

                }
                // Toggle: distance becomes null rather than "", and anything else, including null,
                // becomes distance.
                if (customerViewModel.sortRequest.attribute == "distance") {
                    customerViewModel.sortRequest.attribute = null
                } else {
                    customerViewModel.sortRequest.attribute = "distance"
                }
                loadRetailers()
            }

            R.id.tvsortBy -> { // Sort
                val dialog = BottomSheetDialog(requireActivity(), R.style.RoundedTopBottomSheetDialog)
                openDialogs.add(dialog)

                val window = dialog.window
                //Set Animation
                window?.attributes?.windowAnimations = R.style.DialogAnimation
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                // Reuses the group-by layout with relabelled buttons. The attributes "distance",
                // "name" and "-created_date" map to buttons 1 to 3, and any other value leaves
                // nothing checked.
                val dialogBinding = DialogGroupByBinding.inflate(layoutInflater)
                dialog.setContentView(dialogBinding.rootView)
                dialog.setCancelable(false)
                dialog.show()

                // Select the radio button based on sort attribute
                when (customerViewModel.sortRequest.attribute) {
                    "distance" -> dialogBinding.radioButton1.isChecked = true
                    "name" -> dialogBinding.radioButton2.isChecked = true
                    "-created_date" -> dialogBinding.radioButton3.isChecked = true
                }

                // Handle close button
                dialogBinding.ivClose.setOnClickListener(SortDialogCloseListener(dialog, 7))

                // Show third option for sorting
                dialogBinding.radioButton3.visibility = View.VISIBLE

                // Set labels
                dialogBinding.title.text = getString(R.string.offline_sort)
                dialogBinding.radioButton1.text = getString(R.string.nearby_first)
                dialogBinding.radioButton2.text = getString(R.string.alphabetical)
                dialogBinding.radioButton3.text = getString(R.string.created_recently)

                // Attached after the preselection, so the initial check does not trigger a
                // re-sort.
                dialogBinding.groupByOptions.setOnCheckedChangeListener { group, checkedId ->
                    onSortChanged(dialogBinding, this, group, checkedId)
                }
            }
        }
    }

}
