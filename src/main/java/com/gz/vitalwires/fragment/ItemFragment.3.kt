package com.gz.vitalwires.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.gz.vitalwires.AppController
import com.gz.vitalwires.FilterModel
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.CustomFilterRequest
import com.gz.vitalwires.dao.Value
import com.gz.vitalwires.model.Response.Request.Added_date
import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.model.Response.Request.NotActedUpon
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Custom_Field_Types
import com.gz.vitalwires.utils.Utils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import unnamed.AppHelpers
import unnamed.AppUtils
import unnamed.FragmentItemBinding
import unnamed.SharedAdapters
import unnamed.SharedFunctions

class ItemFragment() : Fragment() {

    private lateinit var datasource: SQLiteDataSource
    private lateinit var binding: FragmentItemBinding

    /**
     * -2 is the value meaning that no fixed subtype applies.
     */
    private var subtypeId: Int? = -2
    private var filtersActive = false
    private var filterRequest = FilterRequest()
    private var isDefaultList = true
    private val classFilters = SharedAdapters.newEmptyList<FilterModel>()
    private val chainFilters = ArrayList<FilterModel>()
    private val statusFilters = ArrayList<FilterModel>()
    private val filterModelOnlinerFiltersDateRange = ArrayList<FilterModel>()
    private val statusFilters2 = SharedAdapters.newEmptyList<FilterModel>()
    private val subTypeFilters = SharedAdapters.newEmptyList<FilterModel>()
    private val typeFilters = ArrayList<FilterModel>()
    private val stageFilters = ArrayList<FilterModel>()
    private val routeFilters = ArrayList<FilterModel>()
    private val ageingFilters = ArrayList<FilterModel>()
    private val overdueFilters = ArrayList<FilterModel>()
    private var filterModelCreateDate: ArrayList<FilterModel>? = ArrayList()
    /**
     * Keyed by the custom field's labelID parsed as an Int.
     */
    private val customFieldFilters = HashMap<Int, ArrayList<FilterModel>>()
    private lateinit var mAgeingList: ArrayList<String>
    private lateinit var customfields: ArrayList<CustomFields>
    private lateinit var dateFilterList: ArrayList<FilterModel>

    /**
     * Builds the filter request from the selected filter choices and reloads the list.
     */
    private fun applyFilters() {
        // The earlier state is kept so that the reload at the end runs only when filters go from
        // active to none.
        val hadActiveFilters = filtersActive
        filtersActive = false
        val subTypeIds = ArrayList<Int>()
        val typeFilterValues = ArrayList<String>()
        val routeIds = ArrayList<Int>()
        val selectedStageIds = ArrayList<Int>()
        val selectedRouteTypeIds = ArrayList<String>()
        val selectedChainIds = ArrayList<String>()
        val routeTypeValues = ArrayList<String>()
        val locationFilters = ArrayList<String>()
        val notActedUponTypes = SharedAdapters.newEmptyList<String>()
        val customFieldFilterMap = HashMap<Int, ArrayList<String>>()
        val ageingSelections = SharedAdapters.newEmptyList<String>()
        val overdueSelections = ArrayList<String>()
        // Every field is cleared first, so a choice dropped since the last call is not sent again.
        filterRequest.sub_type = null
        filterRequest.type = null
        filterRequest.typename = null
        filterRequest.route = null
        filterRequest.subtypename = null
        filterRequest.unassigned = false
        filterRequest.stage = null
        filterRequest.group = null
        filterRequest.chain_id = null
        filterRequest.status = null
        filterRequest.retailerLocationStatus = null
        filterRequest.retailerVerifiedNumber = null
        filterRequest.no_activity = null
        filterRequest.custom = null
        filterRequest.createDate = null
        filterRequest.not_acted_upon = null
        filterRequest.buckets = null
        filterRequest.invoiceStatus = null
        filterRequest.overdue = null
        filterRequest.overdueIn7Days = null
        filterRequest.custom_field = null
        filterRequest.custom = null
        //routes
        for (i in routeFilters.indices) {
            val filterModel = routeFilters[i]
            if (filterModel.isSelected) {
                // An id of -1 marks the unassigned option, which sets a flag instead of adding a
                // route id.
                if (filterModel.id == -1) {
                    filtersActive = true
                    isDefaultList = false
                    filterRequest.unassigned = true
                } else {
                    AppHelpers.addFilterModelId(filterModel, routeIds)
                }
            }
        }
        if (routeIds.isNotEmpty()) {
            filterRequest.route = routeIds
        }
        //subtype
        for (model in subTypeFilters) {
            if (model.isSelected) {
                AppHelpers.addFilterModelId(model, subTypeIds)
            }
        }
        if (subTypeIds.isNotEmpty()) {
            filterRequest.sub_type = subTypeIds
        } else {
            // -2 means there is no fixed subtype. Otherwise the fixed subtype is sent whenever the
            // user picked none.
            if (subtypeId != -2) {
                AppHelpers.clearSubType(filterRequest)
                filterRequest.sub_type.add(subtypeId)
            }
        }
        //classification
        for (i in classFilters.indices) {
            val model = classFilters[i]
            if (model.isSelected) {
                SharedFunctions.addFilterId(model, selectedRouteTypeIds)
            }
        }
        if (selectedRouteTypeIds.isNotEmpty()) {
            filterRequest.group = selectedRouteTypeIds
        }

        //chain
        for (i in chainFilters.indices) {
            val model = chainFilters[i]
            if (model.isSelected) {
                SharedFunctions.addFilterId(model, selectedChainIds)
            }
        }
        if (selectedChainIds.isNotEmpty()) {
            filterRequest.chain_id = selectedChainIds
        }
        //status, the position of the option gives the status code
        for (i in statusFilters.indices) {
            val model = statusFilters[i]
            if (model.isSelected) {
                if (i == 0) {
                    routeTypeValues.add("1")
                }
                if (i == 1) {
                    routeTypeValues.add("0")
                }
                if (i == 2) {
                    routeTypeValues.add("2")
                }
                if (i == 3) {
                    routeTypeValues.add("3")
                }
            }
        }
        if (routeTypeValues.isNotEmpty()) {
            filterRequest.status = routeTypeValues
        }
        //location status
        for (i in statusFilters2.indices) {
            val model = statusFilters2[i]
            // The three positions map to no location ("2"), locked ("1") and unlocked ("0").
            // Unselected positions write 0, so all three flags are set on each pass.
            if (model.isSelected) {
                if (i == 0) {
                    filterRequest.no_location = 1
                    locationFilters.add("2")
                }
                if (i == 1) {
                    filterRequest.location_locked = 1
                    locationFilters.add("1")
                }
                if (i == 2) {
                    filterRequest.location_unlocked = 1
                    locationFilters.add("0")
                }
            } else {
                if (i == 0) {
                    filterRequest.no_location = 0
                }
                if (i == 1) {
                    filterRequest.location_locked = 0
                }
                if (i == 2) {
                    filterRequest.location_unlocked = 0
                }
            }
        }
        if (locationFilters.isNotEmpty()) {
            filterRequest.retailerLocationStatus = locationFilters
        }
        //not acted upon
        var invoiceType = ""
        var invoiceTypeValue = -1
        // If several options are selected, the last one decides the range type and the id.
        for (model in filterModelOnlinerFiltersDateRange) {
            if (model.isSelected) {
                invoiceType = model.filterType
                invoiceTypeValue = model.id
            }
        }
        var formattedStartDate: String
        var formattedEndDate: String
        if (invoiceType.equals(
                requireActivity().resources.getString(R.string.filter_custom),
                ignoreCase = true
            )
        ) {
            // A custom range always reads its dates from the first entry of the list, whichever
            // entry was selected, converting from "dd-MMM-yyyy" to "yyyy-MM-dd".
            var startDateString = filterModelOnlinerFiltersDateRange[0].startDate
            formattedStartDate =
                Utils.getInstance().convertDate(startDateString, "dd-MMM-yyyy", "yyyy-MM-dd")
            var endDateString = filterModelOnlinerFiltersDateRange[0].endDate
            formattedEndDate =
                Utils.getInstance().convertDate(endDateString, "dd-MMM-yyyy", "yyyy-MM-dd")
            if (TextUtils.isEmpty(formattedStartDate) && TextUtils.isEmpty(formattedEndDate)) {
                Utils.getInstance().showShortToast(
                    activity,
                    requireActivity().resources.getString(R.string.toast_select_date_range)
                )
                // Returning here skips the reload and resetLoadMore, and leaves filterRequest
                // holding the fields already cleared and set above this point.
                return
            } else if (TextUtils.isEmpty(formattedStartDate)) {
                Utils.getInstance().showShortToast(
                    activity,
                    requireActivity().resources.getString(R.string.toast_select_start_date)
                )
                return
            } else if (TextUtils.isEmpty(formattedEndDate)) {
                Utils.getInstance().showShortToast(
                    activity,
                    requireActivity().resources.getString(R.string.toast_select_end_date)
                )
                return
            }
        } else if (!TextUtils.isEmpty(invoiceType) && invoiceType in customerViewModel.getDateRangeDays()) {
            //means saved filter
            formattedStartDate = Utils.getInstance().getCalculatedDate(
                "yyyy-MM-dd",
                customerViewModel.getDateRangeDays()[invoiceType]!!
            )
            formattedEndDate = AppUtils.getDate(System.currentTimeMillis(), "yyyy-MM-dd")
        } else {
            formattedStartDate = ""
            formattedEndDate = ""
        }
        // The time is read once, so the default to_date below uses the same instant on every path.
        val mTime = System.currentTimeMillis()
        val selectedCustomFieldsNew = ArrayList<String>()
        for (filterModel in dateFilterList) {
            if (filterModel.isSelected) {
                SharedFunctions.addFilterId(filterModel, selectedCustomFieldsNew)
            }
        }
        // The entry is always built, and its id is "-1" when nothing is selected, but it is
        // attached only if some option is selected.
        val no_activity = ArrayList<NotActedUpon>()
        val notActedUpon = NotActedUpon()
        if (!TextUtils.isEmpty(formattedStartDate)) {
            notActedUpon.from_date = formattedStartDate
            notActedUpon.to_date = formattedEndDate
        }
        notActedUpon.compare = "between"
        notActedUpon.id = "" + invoiceTypeValue
        no_activity.add(notActedUpon)
        // These types are only checked for emptiness, to decide whether the not-acted-upon entry
        // is sent.
        for (i in filterModelOnlinerFiltersDateRange.indices) {
            val model = filterModelOnlinerFiltersDateRange[i]
            if (model.isSelected) {
                notActedUponTypes.add(filterModelOnlinerFiltersDateRange[i].filterType.toString())
            }
        }
        if (notActedUponTypes.isNotEmpty()) {
            filterRequest.not_acted_upon = no_activity
            filterRequest.no_activity = notActedUpon
        }
        //types
        for (i in typeFilters.indices) {
            val model = typeFilters[i]
            if (model.isSelected) {
                typeFilterValues.add(typeFilters[i].filterType)
            }
        }
        if (typeFilterValues.isNotEmpty()) {
            filterRequest.type = typeFilterValues
        }
        //stage
        for (i in stageFilters.indices) {
            val model = stageFilters[i]
            if (model.isSelected) {
                AppHelpers.addFilterModelId(model, selectedStageIds)
            }
        }
        if (selectedStageIds.isNotEmpty()) {
            filterRequest.stage = selectedStageIds
        }
        //custom fields
        var p = 0
        while (p < customfields.size) {
            val customField = customfields[p]
            // labelID must be numeric: parseInt throws NumberFormatException on any other text.
            if (customFieldFilters[Integer.parseInt(customField.labelID)] != null) {
                for (f in SharedAdapters.getFieldValue(
                    customField,
                    "customField.labelID",
                    customFieldFilters
                )!!.indices) {
                    var tempList: ArrayList<String>
                    if (SharedAdapters.getFieldValue(customField, "customField.labelID", customFieldFilters)!![f]!!.isSelected) {
                        if (customFieldFilterMap[Integer.parseInt(customField.labelID)] == null) {
                            tempList = ArrayList()
                            customFieldFilterMap[Integer.parseInt(customField.labelID)] = tempList
                        }
                        tempList = customFieldFilterMap[Integer.parseInt(customField.labelID)]
                            ?: ArrayList()

                        // Values already in the list for this field are not added twice.
                        if (!tempList.contains(
                                SharedAdapters.getFieldValue(
                                    customField,
                                    "customField.labelID",
                                    customFieldFilters
                                )!![f]!!.filterType
                            )
                        ) {

                            if (SharedAdapters.getFieldValue(
                                    customField,
                                    "customField.labelID",
                                    customFieldFilters
                                )!![f]!!.isDate
                            ) {
                                tempList.add(
                                    SharedAdapters.getFieldValue(
                                        customField,
                                        "customField.labelID",
                                        customFieldFilters
                                    )!![f]!!.filterType + ":" + SharedAdapters.getFieldValue(
                                        customField,
                                        "customField.labelID",
                                        customFieldFilters
                                    )!![f]!!.dateValue
                                )
                            } else {
                                tempList.add(
                                    SharedAdapters.getFieldValue(
                                        customField,
                                        "customField.labelID",
                                        customFieldFilters
                                    )!![f]!!.filterType
                                )
                            }
                        }
                        customFieldFilterMap[Integer.parseInt(customField.labelID)] = tempList
                        if (!tempList.isEmpty()) {
                            if (!customField.field_type.equals(
                                    Custom_Field_Types.date,
                                    ignoreCase = true
                                )
                            ) {
                                val customFilterRequest =
                                    CustomFilterRequest(
                                        Integer.parseInt(
                                            customField.labelID
                                        ), tempList
                                    )
                                // custom_field holds one field only, the last one processed with a
                                // selection, while customFieldFilterMap collects the values of
                                // every field.
                                filterRequest.custom_field =
                                    customFilterRequest
                            } else {
                                var startDate = ""
                                var endDate = ""
                                var s = ""

                                // date values are stored as "<type>:<date>"
                                for (i1 in tempList) {
                                    // Only the text between the first and second colon is kept.
                                    // With "<type>:<date>", parts[1] is the date.
                                    if (i1.contains(Custom_Field_Types.start_date)) {
                                        val parts =
                                            i1.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                                .toTypedArray()
                                        s = parts[1]
                                        startDate = formatDate(s)
                                    }
                                    if (i1.contains(Custom_Field_Types.end_date)) {
                                        val parts =
                                            i1.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                                                .toTypedArray()
                                        s = parts[1]
                                        endDate = formatDate(s)
                                    }
                                }
                                @SuppressLint("SimpleDateFormat") val sdf =
                                    SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                val todayDate = sdf.format(Date())
                                // If only one end is given, the other defaults to today. If
                                // neither is given, both stay empty.
                                if (startDate != "" || endDate != "") {
                                    if (startDate == "") {
                                        startDate = todayDate
                                    }
                                    if (endDate == "") {
                                        endDate = todayDate
                                    }
                                }
                                val value = Value(startDate, endDate)
                                val customFilterRequest =
                                    CustomFilterRequest(
                                        Integer.parseInt(
                                            customField.labelID
                                        ), value
                                    )
                                filterRequest.custom_field = customFilterRequest
                                // In this loop only a date custom field marks filters as active.
                                filtersActive = true
                            }
                        }
                    }
                }
            }
            p++
        }
        if (!customFieldFilterMap.isEmpty()) {
            isDefaultList = false
            filterRequest.custom = customFieldFilterMap
        }
        // The shared date ranges are cleared here and refilled at most once below, so only the
        // current created-date range remains.
        customerViewModel.getDateRanges().clear()

        var addedDateFrom: String = ""
        var addedDateTo: String = ""

        // A null list skips created-date handling, leaving both dates empty for added_date below.
        if (filterModelCreateDate != null) {
            val createDatedFilters = HashMap<Int, ArrayList<FilterModel>>()

            var addedDateType = ""
            var addedDateTypeID = 0

            for (model in filterModelCreateDate!!) {
                if (model.isSelected) {
                    addedDateType = model.filterType
                    addedDateTypeID = model.id

                }
            }
            if (addedDateType.equals(
                    requireActivity().resources.getString(R.string.filter_custom),
                    ignoreCase = true
                )
            ) {
                var startDateString = filterModelCreateDate!![0].startDate
                addedDateFrom =
                    Utils.getInstance().convertDate(startDateString, "dd-MMM-yyyy", "yyyy-MM-dd")
                var endDateString = filterModelCreateDate!![0].endDate
                addedDateTo =
                    Utils.getInstance().convertDate(endDateString, "dd-MMM-yyyy", "yyyy-MM-dd")
                // With both ends empty no created-date filter is sent. A missing start becomes
                // "1990-01-01" and a missing end becomes today.
                if (TextUtils.isEmpty(addedDateFrom) && TextUtils.isEmpty(addedDateTo)) {
                    filterRequest.createDate = null
                } else if (TextUtils.isEmpty(addedDateFrom)) {
                    addedDateFrom = "1990-01-01"
                } else if (TextUtils.isEmpty(addedDateTo)) {
                    addedDateTo = AppUtils.getDate(System.currentTimeMillis(), "yyyy-MM-dd")
                }
            } else if (!TextUtils.isEmpty(addedDateType) && addedDateType in customerViewModel.getDateRangeDays()) {
                //means saved filter
                val days = Utils.getInstance().getCalculatedDate(
                    "yyyy-MM-dd",
                    customerViewModel.getDateRangeDays()[addedDateType]!!
                )
                addedDateFrom = days
                addedDateTo = AppUtils.getDate(System.currentTimeMillis(), "yyyy-MM-dd")
            }


            // The created-date filter is sent only when both ends are known, under key 101, as a
            // "Start Date" entry with id 0 and an "End Date" entry with id 1.
            if (!TextUtils.isEmpty(addedDateFrom) && !TextUtils.isEmpty(addedDateTo)) {
                val dateFilters = ArrayList<FilterModel>()
                val startDate = FilterModel("Start Date", 0, true)
                val endDate = FilterModel("End Date", 1, true)
                startDate.isSelected = true
                startDate.dateValue = addedDateFrom
                endDate.isSelected = true
                endDate.dateValue = addedDateTo
                dateFilters.add(startDate)
                dateFilters.add(endDate)
                customerViewModel.getDateRanges().addAll(dateFilters)
                createDatedFilters[101] = dateFilters
                filterRequest.createDate = createDatedFilters
            }
        }

        for (i in overdueFilters.indices) {
            val model = overdueFilters[i]
            if (model.isSelected) {
                overdueSelections.add(overdueFilters[i].filterType)
            }
        }
        if (overdueSelections.isNotEmpty()) {
            filtersActive = true
            isDefaultList = false
            // Two selections set both flags. One selection sets overdue only if its text is
            // "Overdue" in any case, and otherwise sets overdueIn7Days. Three or more set neither.
            if (overdueSelections.size == 2) {
                filterRequest.overdue = "1"
                filterRequest.overdueIn7Days = "1"
            } else if (overdueSelections.size == 1) {
                if (overdueSelections[0].equals("Overdue", ignoreCase = true)) {
                    filterRequest.overdue = "1"
                } else {
                    filterRequest.overdueIn7Days = "1"
                }
            }
        }

        // added_date is always set, and its to_date is never empty: with no dates, from_date is ""
        // and to_date is today; with only an end date, from_date becomes "1990-01-01".
        val addedDate = Added_date()
        addedDate.from_date = if (TextUtils.isEmpty(addedDateFrom))
            if (TextUtils.isEmpty(addedDateTo)) {""} else "1990-01-01"
        else if (TextUtils.isEmpty(addedDateFrom)) "1990-01-01" else addedDateFrom
        if (TextUtils.isEmpty(addedDateTo)) {
            addedDate.to_date = AppUtils.getDate(mTime, "yyyy-MM-dd")
        } else addedDate.to_date = addedDateTo
        filterRequest.added_date = addedDate


        for (i in ageingFilters.indices) {
            val model = ageingFilters[i]
            if (model.isSelected) {
                ageingSelections.add(ageingFilters[i].filterType)
            }
        }
        if (ageingSelections.isNotEmpty()) {
            filtersActive = true
            isDefaultList = false
            // buckets are the 1-based positions of the selected ageing ranges
            val bucketValues = ArrayList<String>()
            var i1 = 0
            while (i1 < mAgeingList.size) {
                val i = i1 + 1
                val fromRange = mAgeingList[i1]
                if (ageingSelections.contains(fromRange)) {
                    bucketValues.add(i.toString())
                }
                i1 = i
            }
            filterRequest.buckets = bucketValues
        }
        if (filterRequest.not_acted_upon != null && filterRequest.not_acted_upon.size > 0) {
            filtersActive = true
            isDefaultList = false
        }
        // Every path that reaches this point leaves isDefaultList false, whatever the branches
        // above assigned.
        isDefaultList = false
        // For these two values, hasActiveFilters() replaces every filtersActive value set above.
        if (AppController.beatRouteThree == "5" || AppController.beatRouteThree == "4") {
            //check to see if there are any filters activated
            filtersActive = hasActiveFilters()
        }
        // Clearing every filter reloads the full list from the data source, with the progress bar
        // shown first.
        if (hadActiveFilters && !filtersActive) {
            binding.progressBar.setVisibility(View.VISIBLE)
            datasource.fillRetailerVirtualTransaction()
        }
        // Runs on every path that does not return early at the custom-range date checks.
        resetLoadMore()

    }
}
