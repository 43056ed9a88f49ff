package com.gz.vitalwires.Opportunity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.reflect.TypeToken
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.location.LocationActivity
import com.gz.vitalwires.model.Response.vm.CampainData
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import org.json.JSONArray

import unnamed.GsonHelper
import unnamed.ImageHolder
import unnamed.ListUtils
import unnamed.OpportunityAdapter
import unnamed.ResponseGroupAdapter
import unnamed.TaskCallback

class OpportunityResponseListing : LocationActivity(), TaskCallback {
    companion object {
        const val serialVersionUid = 0
    }

    private var filtersIndicator: TextView? = null
    private var groupByEnabled = false
    private var fromCampaign: Boolean = false
    private var bookmarkCount: Int = 0
    private var campaignLayout: LinearLayout? = null
    private var scrollView: NestedScrollView? = null
    private var recyclerView: RecyclerView? = null
    internal var searchEdit: EditText? = null
    private var refreshView: View? = null
    private var errorButton: Button? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var responseList: ArrayList<OpportunityResponseBean>?=null
    private var bookmarkResponses: ArrayList<OpportunityResponseBean>? = null
    lateinit var responseListOriginal : ArrayList<OpportunityResponseBean>
        private var adapter: OpportunityAdapter? = null
    private var errorText: TextView? = null
    private var campaign: CampainData? = null
    internal var searchIcon: AppCompatImageView? = null
    internal var noDataText: TextView? = null
    private var campaignNameText: TextView? = null
    private var groupByCheck: CheckBox? = null
    private var responseCountText: TextView? = null
    private var searchFilterLayout: ConstraintLayout? = null
    private var filterIcon: AppCompatImageView? = null
    private var campaignJson = ""
    private var layoutManager: LinearLayoutManager
    private var groupedResponses: LinkedHashMap<Int, ArrayList<OpportunityResponseBean>>
    private val resultCodeFinish: Int = 102
    private var resultCodeFilter: Int = 101
    private var filterMap: LinkedHashMap<Int, ArrayList<String>> // 1 represents reported by filter , 2 represents status filter ,3 represents date filter ,4 represents tag filter
    private var keyReportedBy: Int = 1
    private var keyStatus: Int = 2
    private var keyDate: Int = 3
    private var keyTags: Int = 4
    private var reportedByFilters: ArrayList<String>
    private var dateFilters: ArrayList<String>
    private var statusFilters: ArrayList<String>
    private var tagFilters: ArrayList<String>
    /**
     * This stays empty until a bookmark or onPause sets it, and is passed to both adapters.
     */
    private var lastModifiedDate: String = ""

    private lateinit var dataSource: SQLiteDataSource
    private lateinit var searchHandler: Handler
    private lateinit var responseHandler: Handler

    /**
     * This sets lastModifiedDate from the stored bookmarks for this campaign and the first
     * response's user. The last bookmark in the list wins, and modified_date is preferred over
     * created_date. An empty list leaves the value unchanged.
     */
    private fun updateLastModifiedDate(responseList: ArrayList<OpportunityResponseBean>) {
        if (responseList.size > 0) {
            bookmarkResponses = ArrayList(dataSource.getBookmarkResponse(campaign?.id?.toString() ?: responseList[0].campaign_id.toString(), responseList[0].user_id.toString()))
            if (bookmarkResponses!!.size > 0) {
                for (response in bookmarkResponses!!) {
                    if (response.modified_date != null) {
                        lastModifiedDate = response.modified_date!!
                    } else {
                        lastModifiedDate = response.created_date!!
                    }
                }
            }
        }
    }

    /**
     * This handles search results that arrive under "arrayList" with what == 1. It then drops
     * responses that fail the per-question filters left in filterMap. Other message codes are
     * ignored.
     */
    fun handleSearchMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            recyclerView!!.visibility = View.VISIBLE
            noDataText!!.visibility = View.GONE

            val data = msg.data
            responseList =
                data.getSerializable("arrayList") as ArrayList<OpportunityResponseBean>

            // The copy drops the four reserved keys (reported-by, status, date, tags), which were
            // already passed to DBManager.searchResponseByName. Any key left is a question id, and
            // it is matched here against each answer's question_id.
            val filters = LinkedHashMap<Int, ArrayList<String>>()
            filters.putAll(filterMap)
            filters.remove(keyReportedBy)
            filters.remove(keyStatus)
            filters.remove(keyDate)
            filters.remove(keyTags)

            if (filters.size > 0) {

                // A listIterator is used so responses can be dropped while looping. Calling
                // responseList.remove inside this loop would throw
                // ConcurrentModificationException.
                val responseIterator = responseList!!.listIterator()
                while (responseIterator.hasNext()) {
                    val responseBean: OpportunityResponseBean = responseIterator.next()
                    val result_idd = responseBean.id
                    val detailList: List<DetailsBean> = responseBean.details
                    Log.e("result_id",""+result_idd)

                    var queIdcount = 0
                    var queAdded = false
                    for (details in detailList) {  // for how many questions user answered
                        val questioniD = details.question_id
                        val filterselectedList = filters[questioniD]
                        Log.e("questionId",""+questioniD)
                        if (filterselectedList != null && filterselectedList.size > 0) {
                            Log.e("filterselectedList","filterselectedList inside")
                            Log.e("details.value", details.value)
                            var array = JSONArray()
                            var commonelements = ArrayList<String>()

                            try{
                                // A multi-select answer is stored as a JSON array, so each checked
                                // value is compared with the chosen filter values. If the value
                                // does not parse as an array, the catch branch compares the whole
                                // value as one string.
                                array = JSONArray(details.value)
                                for (i in 0 until array.length()) {  // all checked values for current questions
                                    for (elementinloop in filterselectedList!!) { // all filters applied user

                                        if (elementinloop == array.get(i)) {
                                            Log.e("commoninboth",""+elementinloop);

                                            queAdded = true
                                            commonelements.add(elementinloop)
                                            break //if we already found a match of that element in user answers we need to break and match with other elements
                                        }
                                    }
                                }
                            }catch (e:Exception){
                                Log.e("checkpoint","exception")

                                val element = details.value
                                for(elementinloop in filterselectedList) {
                                    if(elementinloop == element){
                                        Log.e("commoninboth",""+elementinloop);

                                        queAdded = true
                                        commonelements.add(elementinloop)
                                        break //if we already found a match of that element in user answers we need to break and match with other elements
                                    }
                                }

                            }

                            // Time Based Filtering
                            if (filterselectedList!![0].contains("start:") || filterselectedList!![0].contains("end:")){

                                if(!TextUtils.isEmpty(details.value)){

                                    var sdf = SimpleDateFormat("dd-MMM-yyyy",Locale.US)
                                    var apiSdf = SimpleDateFormat("yyyy-MM-dd",Locale.US)

                                    val calendar = Calendar.getInstance()

                                    var startDate: Date? = null
                                    var endDate: Date? = null

                                    // find the start and end date and store in date variables.
                                    for(item in filterselectedList!!){
                                        // Every item without "start" is taken as the end date. The
                                        // text after the first colon must match dd-MMM-yyyy, or
                                        // parse throws.
                                        if (item.contains("start")){// to pick the start date from filter iterate list to get the string start.
                                            startDate = sdf.parse(item.split(":").toTypedArray()[1])
                                        }else{
                                            endDate = sdf.parse(item.split(":").toTypedArray()[1])
                                        }
                                    }


                                    // if start date is null then set to 1-feb-1900
                                    // end date is exclusive: the day after the end date, or the day after today if none is set.
                                    if(startDate == null){
                                        val calender = Calendar.getInstance()
                                        // Calendar months are zero-based, so month 1 here is
                                        // February.
                                        calender[1900, 1] = 1
                                        startDate = calender.time
                                    }


                                    if(endDate == null){
                                        var cal = Calendar.getInstance()
                                        cal.add(Calendar.DATE,1)
                                        endDate = cal.time
                                    }else{
                                        calendar.time = endDate
                                        calendar.add(Calendar.DATE, 1);
                                        endDate = calendar.time
                                    }

                                    var apiFormatAnswerDate = apiSdf.parse(details.value)

                                    // The start is inclusive and the end is exclusive. The answer
                                    // is parsed as yyyy-MM-dd, which gives midnight, so moving the
                                    // end forward one day keeps answers on the end day itself.
                                    if( (apiFormatAnswerDate.after(startDate) || apiFormatAnswerDate == startDate ) && apiFormatAnswerDate.before(endDate)) {
                                        Log.e("commoninboth",""+details.value);
                                        queAdded = true
                                        commonelements.add(details.value)

                                    }
                                }
                            }



                            if (commonelements.size == 0) {  // question has filter applied but it is not added in new arraylist
                                Log.e("Responseiterate", ".remove(): " + responseBean.id)
                                Log.e("before remove", "inner " + responseList!!.size)
                                responseIterator.remove()
                                break // no match for this filtered question, so the response is dropped
                            }
                        }
                        Log.e("filterselectedList","filterselectedList outide")

                        // This runs after the per-question check, so it only drops responses where
                        // no answer matched any filtered question. One example is a response whose
                        // answers all belong to unfiltered questions. A response with an empty
                        // details list never enters the loop and is always kept.
                        if (queIdcount == detailList.size - 1 && !queAdded) {
                            Log.e("Responseiterate", ".remove(): " + responseBean.id)
                            Log.e("before remove", "outer " + responseList!!.size)
                            responseIterator.remove()
                            break
                        }
                        queIdcount++
                    }
                }
            }

            // resetResponseList changes views, so it is run on the UI thread.
            runOnUiThread { resetResponseList() }
        }
        return false
    }

    /**
     * The message code selects the outcome: 1 means loaded, 2 means server error, and 3 means no
     * network. In cases 2 and 3 the list carried in the message is still shown. An error text
     * replaces it only when that list is empty; otherwise a toast reports the failure.
     */
    private fun handleResponseMessage(message: Message): Boolean {
        hideProgressDialog()
        groupedResponses = LinkedHashMap()
        if (message.what === 1) {
            var data = message.data
            var responseList =
                data.getSerializable("opportunityResponseBeanArrayList") as ArrayList<OpportunityResponseBean>

            this.responseList = responseList
            // openFilter reads reported-by names from this list. It is also assigned on server
            // error and no-network results, so openFilter can read it after any finished load.
            responseListOriginal = data.getSerializable("opportunityResponseBeanArrayList") as ArrayList<OpportunityResponseBean>

            updateLastModifiedDate(this.responseList!!)

            showResponses(this.responseList!!)

            Log.e("checkpoint","size"+this.responseList!!.size)

            setSearchVisible(true)

            if (ListUtils.isNullOrEmpty(this.responseList)) {
                refreshView!!.visibility = View.VISIBLE
                errorButton!!.visibility = View.GONE
                errorText!!.text = getString(R.string.no_data_found)
                setSearchVisible(false)
            }
        } else {
            var data: Bundle
            if (message.what === 2) {
                data = message.data
                responseList =
                    data.getSerializable("opportunityResponseBeanArrayList") as ArrayList<OpportunityResponseBean>
                this.responseList = responseList
                responseListOriginal = ArrayList(this.responseList!!)
                updateLastModifiedDate(this.responseList!!)

                showResponses(this.responseList!!)
                setSearchVisible(true)
                if (ListUtils.isNullOrEmpty(this.responseList)) {
                    refreshView!!.visibility = View.VISIBLE
                    errorText!!.text = getString(R.string.error_server_connection)
                    setSearchVisible(false)
                } else {
                    showToast(R.string.toastError)
                }
            } else if (message.what === 3) {
                data = message.data
                responseList =
                    data.getSerializable("opportunityResponseBeanArrayList") as ArrayList<OpportunityResponseBean>
                this.responseList = responseList
                responseListOriginal = ArrayList(this.responseList!!)
                updateLastModifiedDate(this.responseList!!)
                showResponses(this.responseList!!)
                setSearchVisible(true)
                if (ListUtils.isNullOrEmpty(this.responseList)) {
                    refreshView!!.visibility = View.VISIBLE
                    errorText!!.text = getString(R.string.toastNoNetwork)
                    setSearchVisible(false)
                } else {
                    showToast(R.string.toastNoNetwork)
                }
            }
        }
        return false
    }

    private fun reloadResponses(v: View) {
        loadResponses(campaign?.id.toString(), false)
    }

    fun openFilter(v: View) {


        val map = LinkedHashMap<Int,String>()

        // Responses without a creator name are skipped. A repeated creator id keeps the last name
        // seen.
        for (responseBean in responseListOriginal) {
            val name = responseBean.created_by_name ?: continue
            map[responseBean.created_by] = name
        }
        var ss =   GsonHelper.getGsonWithExclusions().toJson(map)

        var i = Intent(this, OpportunityFilterActivity::class.java)
        i.putExtra("campaign", campaign)
        i.putExtra("reportedByMap", ss)
        // The current filters are sent along so the filter screen can start from them.
        var filterJ = GsonHelper.getGsonWithExclusions().toJson(filterMap)
        i.putExtra("filterHashmap", filterJ)
        startActivityForResult(i, resultCodeFilter)
    }


    private fun onGroupByChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            groupByEnabled = true
            val adapter = ResponseGroupAdapter(
                this@OpportunityResponseListing,
                groupedResponses,
                lastModifiedDate,
                bookmarkCount
            )
            recyclerView!!.adapter = adapter
        } else {
            groupByEnabled = false
            showResponses(responseList!!)
        }
    }

    private fun initGroupByListener() {
        groupByCheck!!.isFocusable = true
        groupByCheck!!.setOnCheckedChangeListener { buttonView, isChecked ->
            onGroupByChanged(
                buttonView,
                isChecked
            )
        }
    }

    /**
     * This only acts in campaign_id mode, and it rereads the same extras used at start.
     */
    fun retryCampaignFetch(v: View?) {
        if (fromCampaign) {
            val campaignId = intent.getStringExtra("campaign_id")
            val to_date = intent.getStringExtra("to_date")
            searchFilterLayout!!.visibility = View.GONE
            loadCampaignResponses(campaignId!!, to_date!!)
        }
    }

    fun clearSearchFocus(v: View) {
        searchEdit!!.clearFocus()
    }

    /**
     * Clearing the group map forces showResponses to regroup the new search results.
     */
    fun resetResponseList() {
        groupedResponses = LinkedHashMap()
        showResponses(responseList!!)

        if (ListUtils.isNullOrEmpty(responseList)) {
            recyclerView!!.visibility = View.GONE
            noDataText!!.visibility = View.VISIBLE
            noDataText!!.text = getString(R.string.no_data_found)
        }
    }

    /**
     * A swipe refresh only runs with a network connection. Otherwise the spinner is stopped and a
     * toast is shown.
     */
    private fun onRefreshSwipe() {
        if (DBManager.isNetworkConnected(this)) {
            if (fromCampaign) {
                swipeRefresh?.isRefreshing = false
                retryCampaignFetch(null)
            } else {
                swipeRefresh?.isRefreshing = true
                loadResponses(campaign?.id.toString(), true)
            }
        } else {
            swipeRefresh?.isRefreshing = false
            Utils.getInstance().showShortToast(
                applicationContext,
                resources.getString(R.string.toastNoNetwork)
            )
        }
    }

    /**
     * The object must be a String, or the cast throws.
     */
    override fun onTaskResult(o: Any, task: Task, s3holder: ImageHolder, imageType: String) {
        Log.e("checkpoint","onTaskResult!!!!!!")
        adapter?.onPreSignedUrlReady(o as String, task, s3holder, imageType)
    }

    fun loadResponses(campaignId: String, isFromSwipe: Boolean) {
        showProgressDialog()
        refreshView!!.visibility = View.GONE
        // The swipe spinner is cleared here, so only the progress dialog shows during the load.
        if (swipeRefresh?.isRefreshing == true) {
            swipeRefresh?.isRefreshing = false
        }
        DBManagerKotlin.sharedInstance.fetchResponses(
            this,
            campaignId,
            responseHandler,
            isFromSwipe
        )
    }

    fun loadCampaignResponses(campaignId: String, toDate: String) {
        showProgressDialog()
        refreshView!!.visibility = View.GONE
        DBManagerKotlin.sharedInstance.fetchResponsesTillDate(
            this,
            campaignId,
            toDate,
            responseHandler
        )
    }

    fun showResponses(responseList: ArrayList<OpportunityResponseBean>) {
        // The flat adapter reads this.responseList, while grouping and counts read the parameter.
        // Callers pass the same list for both.
        if (!groupByEnabled) {
            if (adapter == null) {
                adapter = OpportunityAdapter(
                    this,
                    this.responseList!!,
                    false,
                    lastModifiedDate,
                    bookmarkCount
                )
            } else {
                adapter!!.updateItems(this.responseList!!, lastModifiedDate)
            }
            recyclerView!!.adapter = adapter
        }
        // Grouping is rebuilt only when the map is empty. A caller that needs fresh groups must
        // clear it first, as resetResponseList does. Each response needs a non-null retailer id
        // that parses as Int, or this throws.
        if (groupedResponses.size == 0) {
            for (responseBean in responseList) {
                if (groupedResponses.containsKey(responseBean.retailer!!.id!!.toInt())) {
                    var t = groupedResponses[responseBean.retailer!!.id!!.toInt()]!!
                    t.add(responseBean)
                    groupedResponses[responseBean.retailer!!.id!!.toInt()] = t
                } else {
                    val lifeCycleList = ArrayList<OpportunityResponseBean>()
                    lifeCycleList.add(responseBean)
                    groupedResponses[responseBean.retailer!!.id!!.toInt()] = lifeCycleList
                }
            }
        }
        val title = if (this.responseList!!.size > 1)  "Responses" else "Response"
        var campaignString =
            AppController.getInstance().retailerNameAlias
        campaignString =
            if (groupedResponses.size > 1) campaignString + "s" else campaignString
        // For example, 3 responses across 2 retailers gives "3 Responses against 2 <alias>s",
        // where the alias comes from AppController.
        responseCountText!!.text = this.responseList!!.size.toString() + " " + title + " against " + groupedResponses.size + " " + campaignString


        if (!ListUtils.isNullOrEmpty(this.responseList)) {
            // Setting the listener again replaces the earlier one, so repeated calls do not stack
            // listeners.
            runOnUiThread { initGroupByListener() }
        }
        if (groupByEnabled) {
            val adapter = ResponseGroupAdapter(
                this,
                groupedResponses,
                lastModifiedDate,
                bookmarkCount
            )
            recyclerView!!.adapter = adapter
        }
    }

    fun setSearchVisible(visible: Boolean) {
        if (!visible) {
            searchEdit!!.visibility = View.GONE
            searchIcon!!.visibility = View.GONE
        } else {
            searchEdit!!.visibility = View.VISIBLE
            searchIcon!!.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == resultCodeFinish) {
            finish()
        }
        if (resultCode == resultCodeFilter) {
            val type = object :TypeToken<LinkedHashMap<Int, ArrayList<String>>>(){}.type
            val filterHashMapString = data!!.getStringExtra("filterHashmap")
            // The whole filter map is replaced. Gson turns the JSON string keys back into Int keys
            // through the TypeToken.
            filterMap = GsonHelper.getGsonWithExclusions().fromJson(
                filterHashMapString,
                type
            ) as LinkedHashMap<Int, ArrayList<String>>

            // Missing keys become empty lists, so the text watcher's size checks never see null.
            reportedByFilters = filterMap?.get(keyReportedBy) ?: ArrayList()
            dateFilters = filterMap?.get(keyDate) ?: ArrayList()
            statusFilters = filterMap?.get(keyStatus) ?: ArrayList()
            tagFilters = filterMap?.get(keyTags) ?: ArrayList()

            DBManager.searchResponseByName(
                this,
                campaign?.id.toString(),
                searchEdit!!.text.toString(),
                reportedByFilters,
                dateFilters,
                statusFilters,
                tagFilters,
                searchHandler
            )

            // Any key counts here, even one that maps to an empty list.
            var filterPresent = filterMap.size > 0
            if(filterPresent){
                filtersIndicator!!.visibility = View.VISIBLE
            }else{
                filtersIndicator!!.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.getInstance()
        startFetchingLocation(null)
        setContentView(R.layout.activity_opportunity_response_listing)
        campaignLayout = findViewById(R.id.ll_campaign)
        scrollView = findViewById(R.id.nestedscrollView)
        filtersIndicator = findViewById(R.id.tv_FiltersIndicator)
        groupByCheck = findViewById(R.id.checkBox)
        groupByCheck!!.text =
            getString(R.string.checkbox_groupby, AppController.getInstance().retailerNameAlias)
        campaignNameText = findViewById(R.id.tvCampaignName)
        recyclerView = findViewById(R.id.rvResponse)
        recyclerView!!.isNestedScrollingEnabled = false
        searchEdit = findViewById(R.id.edtSearch)
        errorText = findViewById(R.id.tv_error_msg)
        searchIcon = findViewById(R.id.ivSearch)
        noDataText = findViewById(R.id.tv_no_dataFound)
        searchIcon!!.setImageResource(R.drawable.ic_search_white_24dp)
        responseCountText = findViewById(R.id.tvnumberResponse)
        filterIcon = findViewById(R.id.ivFilter)
        initToolBar(this, getString(R.string.responses), null, 0, R.drawable.report_arrow_black)
        campaignLayout = findViewById(R.id.ll_campaign)
        refreshView = findViewById(R.id.vRefresh)
        errorButton = findViewById(R.id.errorButton)
        searchFilterLayout = findViewById(R.id.clSearchFilter)

        bookmarkCount = dataSource.getRowCount("campaign_bookmark_responses")

        errorButton!!.setOnClickListener { view ->
            retryCampaignFetch(view)
        }




        recyclerView!!.layoutManager = (layoutManager)

        // There are two entry modes. campaign_id mode loads up to to_date with search and filters
        // hidden. Otherwise a CampainData extra drives normal, searchable loading.
        if (intent.hasExtra("campaign_id")) {
            fromCampaign = true
            val campaignId = intent.getStringExtra("campaign_id")
            val to_date = intent.getStringExtra("to_date")
            val campaignName = intent.getStringExtra("campaign_name")
            campaignNameText!!.text = campaignName
            searchFilterLayout!!.visibility = View.GONE

            loadCampaignResponses(
                    campaignId!!,
                    to_date!!
            )
        } else {
            campaign = intent.getSerializableExtra("campaignData") as CampainData
            // getData deserializes this string, so callers get a new object rather than the shared
            // campaign.
            campaignJson = GsonHelper.getGsonWithExclusions().toJson(campaign)
            campaignNameText!!.text = campaign?.name
            if (searchEdit != null) {
                searchEdit!!.hint = getString(
                    R.string.search_response_hint,
                    AppController.getInstance().retailerNameAlias.toLowerCase(Locale.getDefault())
                )
            }

            errorButton!!.setOnClickListener { view ->
                reloadResponses(view)
            }

            loadResponses(campaign?.id.toString(), false)
        }
        swipeRefresh = findViewById<View>(R.id.refresh) as SwipeRefreshLayout
        swipeRefresh!!.setProgressBackgroundColorSchemeColor(-1)
        swipeRefresh?.setColorSchemeColors(getResources().getColor(R.color.dusk_orange))
        swipeRefresh?.setOnRefreshListener {
            onRefreshSwipe()
        }

        scrollView!!.setOnScrollChangeListener { view, i, i2, i3, i4 ->
            run {
                Utils.hideSoftKeyBoard(this, searchEdit!!.windowToken)
                searchEdit!!.clearFocus()
            }
        }
        campaignLayout!!.setOnClickListener {
            clearSearchFocus(it)
        }


        // This is a debounce: each change cancels the pending search, and the search runs only
        // after 500 ms without typing.
        var delay = 500L // half a second after user stops typing
        var handler = Timer()

        searchEdit!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                handler.cancel()
                // A cancelled Timer cannot schedule again, so a new Timer is needed for every
                // keystroke.
                handler = Timer()
                handler.schedule(object : TimerTask() {
                    // This runs on the Timer's background thread. Results come back through
                    // searchHandler.
                    override fun run() {
                        val campaignId = campaign?.id.toString()
                        // This trims spaces and control characters at both ends.
                        var searchQuery = searchEdit!!.getText().toString().trim { it <= ' ' }

                        // The overload that takes filter lists is used only when at least one
                        // reserved filter is set.
                        if( reportedByFilters.size > 0 || tagFilters.size > 0 || statusFilters.size > 0 || dateFilters.size > 0 ){
                            DBManager.searchResponseByName(
                                this@OpportunityResponseListing,
                                campaignId,
                                searchQuery,
                                reportedByFilters,
                                dateFilters,
                                statusFilters,
                                tagFilters,
                                searchHandler
                            )
                        }else{
                            DBManager.searchResponseByName(
                                this@OpportunityResponseListing,
                                campaignId,
                                searchQuery,
                                searchHandler
                            )
                        }
                    }
                }, delay)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                handler.cancel()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                handler.cancel()
            }
        });




        filterIcon!!.setOnClickListener {
            openFilter(it)
        }
        dataSource.updateModifiedCampaignDate()
    }

    override fun onPause() {
        super.onPause()
        // The first response's ids and dates are stored as the bookmark for this campaign.
        if (responseList != null && responseList!!.size > 0) {
            dataSource.createBookmarkResponse(
                    responseList!![0].user_id.toString(), responseList!![0].campaign_id.toString(),
                    responseList!![0].modified_date, responseList!![0].created_date
            )
            @SuppressLint("SimpleDateFormat") val sdf =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // Every branch below picks modified_date when it is set; otherwise created_date is
            // used. When modified_date is set but created_date is null, lastModifiedDate is left
            // as it was. Both values must match yyyy-MM-dd HH:mm:ss, or parse throws.
            if (responseList!![0].modified_date != null) {
                if (responseList!![0].created_date != null) {
                    val date1: Date
                    date1 = sdf.parse(responseList!![0].created_date)
                    val date2 = sdf.parse(responseList!![0].modified_date)
                    if (date1.after(date2)) {
                        lastModifiedDate = responseList!![0].modified_date!!
                    } else if (date1.before(date2)) {
                        lastModifiedDate = responseList!![0].modified_date!!
                    } else if (date1 == date2) {
                        lastModifiedDate = responseList!![0].modified_date!!
                    }
                }
            } else if (responseList!![0].modified_date == null) {
                if (responseList!![0].created_date != null) {
                    lastModifiedDate = responseList!![0].created_date!!
                }
            }
        }
    }

    fun setVRefresh(view: View?) {
        this.refreshView = view
    }

    fun getAdapter(): OpportunityAdapter? {
            return adapter
    }

    fun getLastModifiedDate(): String? {
        return lastModifiedDate
    }

    fun getCampaign(): CampainData? {
        return campaign
    }

    fun getData(): CampainData {
        return GsonHelper.getGsonWithExclusions().fromJson(campaignJson, object : TypeToken<CampainData>() {}.type)
    }

    fun getSearchEdit(): EditText? {
        return searchEdit
    }

    fun isFromCampaign(): Boolean {
        return fromCampaign
    }

    fun getSearchHandler(): Handler {
        return searchHandler
    }

    fun getSearchIcon(): AppCompatImageView? {
        return searchIcon
    }

    fun getResultCodeFinish(): Int {
        return resultCodeFinish
    }

    fun getDateFilters(): ArrayList<String> {
        return dateFilters
    }

    fun getStatusFilters(): ArrayList<String> {
        return statusFilters
    }

    fun getResponseList(): ArrayList<OpportunityResponseBean>? {
        return responseList
    }

    fun getReportedByFilters(): ArrayList<String> {
        return reportedByFilters
    }

    fun getNoDataText(): TextView? {
        return noDataText
    }


    fun getTagFilters(): ArrayList<String> {
        return tagFilters
    }


    /**
     * This runs at construction, before onCreate, so dataSource is ready for getRowCount there.
     * Handler(Callback) binds to the constructing thread's Looper, so both handlers deliver on
     * that thread.
     */
    init {
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        groupedResponses = LinkedHashMap()
        filterMap = LinkedHashMap<Int,ArrayList<String>>()
        reportedByFilters = ArrayList()
        statusFilters = ArrayList()
        dateFilters = ArrayList()
        tagFilters = ArrayList()
        val dbManagerKotlin: SQLiteDataSource = SQLiteDataSource.getInstance( MySQLiteHelper(this))
        dataSource = dbManagerKotlin
        val msgHandler3: Handler.Callback = Handler.Callback {
            handleSearchMessage(
                msg=it
            )}

        searchHandler = Handler(msgHandler3)
        val msgHandler: Handler.Callback = Handler.Callback { message-> handleResponseMessage(message) }
        responseHandler = Handler(msgHandler)
    }
}
