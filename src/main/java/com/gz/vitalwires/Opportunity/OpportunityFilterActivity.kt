package com.gz.vitalwires.Opportunity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.model.Response.vm.CampainData
import unnamed.GsonHelper
import unnamed.OpportunityFilterAdapter

/**
 * Filter screen built from the "filterHashmap", "campaign" and "reportedByMap" extras. On submit
 * it returns the current filterMap as JSON under "filterHashmap".
 */
class OpportunityFilterActivity : PermissionGateActivity() {

    private var filterBeans: ArrayList<OpportunityFilterBean> = arrayListOf()
    lateinit var campaign: CampainData
    private var recyclerView : RecyclerView? = null
    /**
     * Question ids 1 to 4 are the filterMap keys for the built-in groups. A campaign question with
     * the same id would share that entry.
     */
    private var statusQuestionId = 1
    private var reportedOnQuestionId = 2
    private var reportedByQuestionId = 3
    private var updatedOnQuestionId = 4
    private var defaultItemType = 1
    private var dateItemType = 2
    private var clearAllView : TextView? = null
    private var submitButton : Button? = null
    /**
     * Maps a question id to its stored values: param ids for list groups, raw strings for date
     * groups. This screen only clears it; submitFilters serialises whatever it holds.
     */
    var filterMap: LinkedHashMap<Int, ArrayList<String>> = LinkedHashMap()
    private lateinit var filterAdapter : OpportunityFilterAdapter
    private var filterResultCode = 101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_opportunity_filter)
        initToolBar(this, getString(R.string.filter_response),null,0,R.drawable.ic_close_black_24dp)
        recyclerView = findViewById(R.id.rvlist) as RecyclerView?
        clearAllView = findViewById(R.id.tvClearAll) as TextView?
        submitButton = findViewById(R.id.btn_submit) as Button?
        val stringFilterMap = intent.getStringExtra("filterHashmap")
        // The TypeToken makes Gson produce Int keys, so containsKey with the Int question ids
        // below matches.
        val type = object : TypeToken<LinkedHashMap<Int,ArrayList<String>>>() {}.type
        filterMap = GsonHelper.getGsonWithExclusions().fromJson(stringFilterMap,type)
        createFilterList()
        submitButton!!.setOnClickListener { submitFilters(it) }
        clearAllView!!.setOnClickListener { clearFilters(it) }
    }

    /**
     * Rebuilds every group from scratch, so it is also used to redraw after clear all.
     */
    private fun createFilterList(){
        filterBeans = arrayListOf()
        // Both extras are read again on every rebuild, so clearing does not lose the campaign or
        // the reporter list.
        campaign = intent.getSerializableExtra("campaign") as CampainData
        val stringMap = intent.getStringExtra("reportedByMap")
        val type = object : TypeToken<LinkedHashMap<Int,String>>() {}.type
        val reportedByMap = GsonHelper.getGsonWithExclusions().fromJson(stringMap,type) as LinkedHashMap<Int, String>

        // Create Status List
        val statusFilterBean = OpportunityFilterBean()
        statusFilterBean.label = "Status"
        statusFilterBean.question_id = statusQuestionId
        val statusList : ArrayList<OpportunityExpandFilterBean> = arrayListOf()
        statusList.add(OpportunityExpandFilterBean(defaultItemType,"Open","1",statusQuestionId,false))
        statusList.add(OpportunityExpandFilterBean(defaultItemType,"Closed","2",statusQuestionId,false))

        // A status row is checked when its id_param ("1" or "2") appears in the stored list.
        if (filterMap.containsKey(statusQuestionId)) {
            statusFilterBean.isSelected = true
            val statusFilterList = filterMap[statusQuestionId]!!
            statusList.forEach { item ->
                statusFilterList.forEach { filter ->
                    if (item.id_param.equals(filter)){
                        item.ischecked = true
                    }
                }
            }
        }

        statusFilterBean.expandFilterBeans = statusList
        filterBeans.add(statusFilterBean)


        // Reported On
        val reportedOnFilterBean = OpportunityFilterBean()
        reportedOnFilterBean.label = getString(R.string.reported_on)
        reportedOnFilterBean.question_id = reportedOnQuestionId
        val reportedOnList : ArrayList<OpportunityExpandFilterBean> = arrayListOf()
        // Each date group has one row. Its value is the stored non-empty strings joined by commas,
        // e.g. ["a", "", "b"] gives "a,b".
        reportedOnList.add(OpportunityExpandFilterBean(dateItemType,"","1",reportedOnQuestionId,false))
        reportedOnFilterBean.expandFilterBeans = reportedOnList
        filterBeans.add(reportedOnFilterBean)
        if (filterMap.containsKey(reportedOnQuestionId)) {
            reportedOnFilterBean.isSelected = true
            val reportedOnFilterList = filterMap[reportedOnQuestionId]!!
            for (i in 0 until reportedOnList.size) {
                for (j in reportedOnFilterList.indices) {
                    if (reportedOnFilterList[j].isNotEmpty()) {
                        if (reportedOnList[i].value.isEmpty()){
                            reportedOnList[i].value = reportedOnFilterList[j]
                        }else{
                            reportedOnList[i].value = reportedOnList[i].value.plus(',').plus(reportedOnFilterList[j])
                        }
                    }
                }
            }
        }

        // Updated On
        val updatedOnFilterBean = OpportunityFilterBean()
        updatedOnFilterBean.label = getString(R.string.updated_on)
        updatedOnFilterBean.question_id = updatedOnQuestionId
        val updatedOnList : ArrayList<OpportunityExpandFilterBean> = arrayListOf()
        updatedOnList.add(OpportunityExpandFilterBean(dateItemType,"","1",updatedOnQuestionId,false))
        updatedOnFilterBean.expandFilterBeans = updatedOnList
        filterBeans.add(updatedOnFilterBean)
        if (filterMap.containsKey(updatedOnQuestionId)) {
            updatedOnFilterBean.isSelected = true
            val updatedOnFilterList = filterMap[updatedOnQuestionId]!!
            for (i in 0 until updatedOnList.size) {
                for (j in updatedOnFilterList.indices) {
                    if (updatedOnFilterList[j].isNotEmpty()) {
                        if (updatedOnList[i].value.isEmpty()){
                            updatedOnList[i].value = updatedOnFilterList[j]
                        }else{
                            updatedOnList[i].value = updatedOnList[i].value.plus(',').plus(updatedOnFilterList[j])
                        }
                    }
                }
            }
        }

        // Reported By
        val reportedByFilterBean = OpportunityFilterBean()
        reportedByFilterBean.label = getString(R.string.reported_by)
        reportedByFilterBean.question_id = reportedByQuestionId
        val reportedByList : ArrayList<OpportunityExpandFilterBean> = arrayListOf()
        // Rows follow the map's key order. The Int key becomes id_param and the map value becomes
        // the label.
        for (item in reportedByMap.keys) {
            val reportedByValue = reportedByMap[item]
            val param = item.toString()
            reportedByList.add(OpportunityExpandFilterBean(defaultItemType,reportedByValue,param,reportedByQuestionId,false))
        }
        if (filterMap.containsKey(reportedByQuestionId)) {
            reportedByFilterBean.isSelected = true
            val reportedByFilterList = filterMap[reportedByQuestionId]
            reportedByList.forEach { item ->
                reportedByFilterList!!.forEach { filter ->
                    if (item.id_param.equals(filter)){
                        item.ischecked = true
                    }
                }
            }
        }
        reportedByFilterBean.expandFilterBeans = reportedByList
        filterBeans.add(reportedByFilterBean)

        // Create Dynamic lists
        for (elementItem in campaign.element) {

            for (filter in elementItem.element) {

                // Only these input types get a group; other questions are left out. Type 11
                // becomes a date row, the rest list their params.
                if (filter.question_input_type in listOf<Int>(3, 11, 5, 2, 4)) {

                    val filterItem = OpportunityFilterBean()
                    filterItem.label = filter.name
                    if (filterMap.containsKey(filter.id)) {
                        filterItem.isSelected = true
                    }
                    // This is null when the question has no stored selection, and every row then
                    // starts unchecked.
                    val filterPreSel = filterMap[filter.id]
                    filterItem.question_id = filter.id

                    val expandList: ArrayList<OpportunityExpandFilterBean> = arrayListOf()

                    if (filter.question_input_type != null && filter.question_input_type == 11) {
                        expandList.add(OpportunityExpandFilterBean(dateItemType,"","1",filter.id,false))
                    }

                    if (filter.question_input_type == null || filter.question_input_type != 11) {
                        // Each param.value is both the label and the id, so stored selections are
                        // matched by param text.
                        filter.params.forEach { param ->
                            if (filterPreSel != null) {
                                if (filterPreSel.contains(param.value)) {
                                    expandList.add(
                                        OpportunityExpandFilterBean(
                                            defaultItemType,
                                            param.value,
                                            param.value,
                                            filter.id,
                                            true
                                        )
                                    )
                                } else {
                                    expandList.add(
                                        OpportunityExpandFilterBean(
                                            defaultItemType,
                                            param.value,
                                            param.value,
                                            filter.id,
                                            false
                                        )
                                    )
                                }
                            } else {
                                expandList.add(
                                    OpportunityExpandFilterBean(
                                        defaultItemType,
                                        param.value,
                                        param.value,
                                        filter.id,
                                        false
                                    )
                                )
                            }
                        }
                    }else {
                        // Type 11 presets are joined into the single date row, the same way as the
                        // built-in date groups.
                        if (filterMap.containsKey(filter.id)) {
                            filterItem.isSelected = true
                            val dateFilterList = filterMap[filter.id]!!
                            for (i in 0 until expandList.size) {
                                for (j in dateFilterList.indices) {
                                    if (dateFilterList[j].isNotEmpty()) {
                                        if (expandList[i].value.isEmpty()){
                                            expandList[i].value = dateFilterList[j]
                                        }else{
                                            expandList[i].value = expandList[i].value.plus(',').plus(dateFilterList[j])
                                        }
                                    }
                                }
                            }
                        }
                    }
                    filterItem.expandFilterBeans = expandList
                    filterBeans.add(filterItem)

                }
            }
        }


        val mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView!!.layoutManager = mLayoutManager
        // The adapter is recreated on each build, so rows reflect the current filterMap rather
        // than earlier checks.
        filterAdapter = OpportunityFilterAdapter(this, filterBeans)
        recyclerView!!.adapter = filterAdapter
    }


    fun clearFilters(view : View){
        // The map is emptied before the rebuild, so every group comes back unselected and
        // unchecked.
        filterMap.clear()
        createFilterList()
    }

    private fun submitFilters(view : View){
        val intent = Intent()
        intent.putExtra("filterHashmap",GsonHelper.getGsonWithExclusions().toJson(filterMap))
        // The result code is 101, not RESULT_OK, so the caller has to test for 101.
        setResult(filterResultCode,intent)
        finish()
    }
}
