package com.gz.vitalwires.CustomerAssociation

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.common.reflect.TypeToken
import com.gz.vitalwires.AppController
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailerCreateKt
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.model.Response.IdValue
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import unnamed.ActivitySelectCustomerBinding
import unnamed.GsonHelper
import unnamed.ImageHolder
import com.gz.vitalwires.CustomerAssociation.InfiniteScrollListener
import unnamed.PermissionRequester
import unnamed.PreferenceKeys
import com.gz.vitalwires.CustomerAssociation.RetailerAdapter
import unnamed.SelectableValueAdapter
import unnamed.TaskCallback

@Suppress("DEPRECATION")
class AddAssociateCustomerActivity : PermissionGateActivity(), TaskCallback,
    RetailerAdapter.OnRetailerUpdatedListener {
    lateinit var binding: ActivitySelectCustomerBinding
    private var dataStoreManager: DataStoreManager? = null
    var subTypeList: ArrayList<IdValue>? = null
    var retailerList: ArrayList<Retailer>? = null
    var adapter: RetailerAdapter? = null
    private var progressHelper: PermissionRequester? = null
    private var fromOrder: Boolean = false
    private var callBackOnButtonClick: Boolean = false
    private var refreshOnSuccess: Boolean = false
    lateinit var llmList:LinearLayoutManager

    var isLoading: Boolean = false
    var selectedRetailer: Retailer? = null
    private var type: String? = ""
    private var selectedIds: ArrayList<String> = ArrayList<String>()
    private var associatedCustomers: ArrayList<AssociatedCustomersData> = ArrayList<AssociatedCustomersData>()
    var associatedIdMap: HashMap<String, String> = HashMap<String, String>()
    private var associatedList: ArrayList<AssociatedCustomersData> = ArrayList<AssociatedCustomersData>()

   var userLatitude: String? = ""
   var userLongitude:  String?=""
    var searchKeyword: String? = ""
    var pageNumber: Int = 1
    private var searchTimer: Timer? = null
    private var loadingRow: Retailer? = null

    companion object {
        const val retryCount = 0
    }

    /**
     * Runs on the main looper; what 1 = saved, 2 = failed (optional "errorMessage" in the data
     * bundle), 3 = no network. Returning false also lets the default handleMessage run.
     */
    private val submitHandler = Handler(Handler.Callback {
        runOnUiThread {
            when (it.what) {
                1 -> {
                    isLoading = false
                    binding.progressBar.visibility = View.GONE
                    val calendar = Calendar.getInstance()
                    // A successful save also marks selectedRetailer as visited today with the
                    // current date and time.
                    DBManager.setTodayVisitedRetailerList(
                        selectedRetailer?.id,
                        DBManager.getDateWithTime(calendar.timeInMillis),
                        this@AddAssociateCustomerActivity
                    )
                    hideProgressDialog()
                    onSuccessSync()
                }

                2 -> {
                    hideProgressDialog()
                    val bundle: Bundle = it.data
                    // An empty or absent message falls back to the generic server-connection
                    // error.
                    val errorMessage = bundle.getString("errorMessage", "")
                    if (!TextUtils.isEmpty(errorMessage)) {
                        Utils.getInstance()
                            .showShortToast(this@AddAssociateCustomerActivity, errorMessage)
                    } else {
                        Utils.getInstance().showShortToast(
                            this@AddAssociateCustomerActivity,
                            getString(R.string.error_server_connection)
                        )
                    }
                }

                3 -> {
                    hideProgressDialog()
                    Utils.getInstance().showShortToast(
                        this@AddAssociateCustomerActivity,
                        getString(R.string.toastNoNetwork)
                    )
                }

            }
        }
        false
    })
    /**
     * Results come back here from DBManagerKotlin.getRetailerList; every result clears isLoading so
     * paging can resume.
     */
    private val searchHandler = Handler(Handler.Callback {
        when (it.what) {
            1 -> {
                isLoading = false
                runOnUiThread {
                    onRetailerListLoaded(it)
                }
            }

            2 -> {
                isLoading = false
                if (removeLoadingRow()) pageNumber -= 1
                hideProgressDialog()
                binding.retailerRecyclerView.visibility = View.GONE
                binding.noDataText.visibility = View.VISIBLE
                binding.noDataText
                    .text = resources.getString(R.string.toastError)
            }

            3 -> {
                isLoading = false
                if (removeLoadingRow()) pageNumber -= 1
                hideProgressDialog()
                binding.retailerRecyclerView.visibility = View.GONE
                binding.noDataText.visibility = View.VISIBLE
                binding.noDataText
                    .text = getString(R.string.toastNoNetwork)
            }
        }
        false
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectCustomerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        selectedRetailer = intent.getSerializableExtra("retailer") as? Retailer
        // The caller must pass "associatedList"; a missing extra fails this non-null cast.
        associatedList = intent.getSerializableExtra("associatedList") as ArrayList<AssociatedCustomersData>
        fromOrder = intent.getBooleanExtra("fromOrder", false)
        // type is read only in order mode; otherwise it stays "".
        if(fromOrder)
        type=intent.getStringExtra("type");
        callBackOnButtonClick =  intent.getBooleanExtra("callBackOnButtonCLick", false)
        refreshOnSuccess = intent.getBooleanExtra("refreshOnSuccess", false)
        val placeholder = getString(R.string.select_placeholder)
        initToolBar(
            this, placeholder,null, 0,
            R.drawable.filter_close_cross_24dp
        )
        binding.actionIcon.setImageResource(R.drawable.ic_search_white_24dp)
      llmList = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        dataStoreManager = DataStoreManager.getInstance(this, "PreferencesBeatRoute")
        progressHelper = PermissionRequester(this)
        val subTypeListString =
            dataStoreManager!!.getString(PreferenceKeys.retailerSubtypeKey, "").toString()
        // If the stored subtype JSON is empty or unparsable, the subtype strip stays empty and the
        // retailer search below still runs.
        try {
            subTypeList =
                GsonHelper.getInstance().fromJson(subTypeListString,object : TypeToken<ArrayList<IdValue>>() {}.type)
            val layoutManager =
                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            val adapter = SelectableValueAdapter(this, subTypeList!!)
            binding.subTypeRecyclerView.layoutManager = layoutManager
            binding.subTypeRecyclerView.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

        searchRetailers("", ArrayList(), pageNumber)
        var searchTextDelay: Long = 500
        var timer = Timer()
        searchTimer = timer
        val hint = getString(R.string.asso_retailer_search_hint,AppController.getInstance().retailerNameAlias);
        binding.searchEditText.hint=hint
        binding.actionIcon.setOnClickListener {
            onSaveClicked(it)
        }

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                binding.actionIcon.setImageResource(R.drawable.ic_search_white_24dp)
            }

            // Debounces typing by 500 ms: each edit cancels the pending search and starts a new
            // Timer, so only the last edit searches from page 1. retailerList exists only once an
            // adapter was built, hence the guard.
            override fun afterTextChanged(editable: Editable?) {
                timer.cancel()
                pageNumber = 1
                if (adapter != null)
                retailerList!!.clear()
                timer = Timer()
                searchTimer = timer
                adapter?.notifyDataSetChanged()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // Runs on the Timer thread. Emptied text schedules no search, so the
                        // cleared list stays empty.
                        if (editable!!.isNotEmpty()) {
                            val keyword = editable.toString().trim()
                            searchKeyword = keyword
                            searchRetailers(keyword, ArrayList(), pageNumber)
                        }
                    }
                }, searchTextDelay)
            }
        })
        // Paging is skipped while a page is loading or until a user latitude is known. A blank
        // Retailer row is appended before the next page is requested, and isLoading is set here
        // and cleared by searchHandler.
        binding.retailerRecyclerView.addOnScrollListener(object : InfiniteScrollListener(this, llmList) {
            override fun loadMoreItems() {
                if (isLoading || userLatitude.isNullOrBlank()) return
                runOnUiThread {
                    val row = Retailer()
                    loadingRow = row
                    retailerList?.add(row)
                    adapter?.notifyItemInserted(retailerList!!.size.minus(1))
                    pageNumber += 1
                    val localSelectedSubType = ArrayList<IdValue>()
                    searchRetailers(searchKeyword ?: "", localSelectedSubType, pageNumber)
                    this@AddAssociateCustomerActivity.isLoading = true
                }
            }
        })
        if(fromOrder)
        binding.bottomLayout.visibility=View.GONE
        else
        binding.bottomLayout.visibility=View.VISIBLE
        // The create button appears only outside callback mode and when the stored option equals
        // "true", ignoring case.
        if(!callBackOnButtonClick) {
            if (DataStoreManager.getInstance(
                    this,
                    "PreferencesBeatRoute"
                ).getString(PreferenceKeys.retailerCreateOptionKey, "")
                    .equals("true",true)
            ) {
                binding.addRetailerButton.visibility = View.VISIBLE
            }
        }
        binding.addRetailerButton.setOnClickListener {
            openRetailerCreate()
        }
        binding.retailerRecyclerView.addOnScrollListener(FabScrollListener(this))
    }

    override fun onPreciseLocationDenied(requestCode: Int) {
    }

    override fun onPermissionGranted(requestCode: Int) {
        super.onPermissionGranted(requestCode)
        // 103 is the code requested in onRetailerListLoaded when no location is known yet.
        if (requestCode == 103) {
            DistanceCalculator(this).start2()
        }
    }

    fun fetchRetailers(
        localSelectedSubType: ArrayList<IdValue>,
        searchKeyword: String,
        page: Int
    ) {
        // Joins the ids of selected subtypes with commas, e.g. ids 4 and 9 selected gives "4,9".
        // The callers shown pass empty lists, so this stays "".
        var subTypeIds: String = ""
        for (k in localSelectedSubType.indices) {
            val subType = localSelectedSubType[k]
            if (subType.selected) {
                subTypeIds = subTypeIds + subType.id + ","
            }
        }
        if (subTypeIds.isNotEmpty()) {
            subTypeIds = subTypeIds.substring(0, subTypeIds.length - 1)
        }
        // Runs on every fetch, so each page adds the same ids again. onSaveClicked removes
        // duplicates from associatedCustomers by id before returning them.
        if(associatedList.size>0){
            for (j in associatedList.indices) {
                selectedIds.add(associatedList[j].id!!)
                associatedCustomers.add(associatedList[j])
                associatedIdMap.put(associatedList[j].id!!,associatedList[j].id!!)
            }
        }
        DBManagerKotlin.sharedInstance.getRetailerList(
            this,
            searchKeyword,
            subTypeIds,page,
            searchHandler
        )
    }

    /**
     * Mutates the given list in place and returns the same list. It does nothing unless both
     * coordinates are known or some ids are selected.
     */
    private fun processRetailerList(retailerList: ArrayList<Retailer>?): ArrayList<Retailer>? {
        if ((!userLatitude.isNullOrEmpty() && !userLongitude.isNullOrEmpty()) || selectedIds.size != 0) {
            for (i in retailerList!!.indices) {
                if (selectedIds.isNotEmpty()) {
                    if (selectedIds.contains(retailerList.get(i).id)) {
                        retailerList.get(i).isSelected = true
                        // Only ids from the incoming associatedList are flagged as already
                        // associated, not ones picked on this screen.
                        if(associatedIdMap.get(retailerList.get(i).id)!=null) {
                            retailerList.get(i).isAssociated=true
                        }
                    } else {
                        retailerList.get(i).isSelected = false
                    }
                }
                if (!userLatitude.isNullOrEmpty() && !userLongitude.isNullOrEmpty()) {
                    val retailerLatitude = retailerList[i].latitude
                    val retailerLongitude = retailerList[i].longitude
                    if (retailerList[i].latitude == null && retailerList[i].longitude == null) {
                        retailerList[i].distance = getString(R.string.unKnown)
                    } else if (retailerList[i].latitude.equals("null", ignoreCase = true)
                        && retailerList[i].longitude.equals("null", ignoreCase = true)
                    ) {
                        retailerList[i].distance = getString(R.string.unKnown)
                    } else if (retailerList[i].latitude.equals("", ignoreCase = true) && retailerList[i].longitude.equals("", ignoreCase = true)) {
                        retailerList[i].distance = getString(R.string.unKnown)
                    } else if ((retailerList[i].latitude.toDouble() == 0.0) && (retailerList[i].longitude.toDouble() == 0.0)) {
                        retailerList[i].distance = getString(R.string.unKnown)
                    } else {
                        val distance = Utils.getInstance().calculateDistanceKm(
                            userLatitude + "",
                            userLongitude + "",
                            retailerLatitude,
                            retailerLongitude
                        )
                        retailerList[i].distance = "$distance"
                    }
                }
            }

        }
        return retailerList
    }

    internal fun onRetailerListLoaded(message: Message) {
        binding.progressBar.visibility = View.GONE

        hideProgressDialog()
        removeLoadingRow()
        val bundle =  message.data
        // pageNumber was set by searchRetailers, so a page above 1 is appended to the current
        // list, while page 1 replaces the list and rebuilds the adapter. The return value of
        // processRetailerList is unused because it edits the list in place.
        if(pageNumber > 1) {
            val retailerNew = bundle.get("retailerList") as ArrayList<Retailer>?
            processRetailerList(retailerNew)
            retailerList!!.addAll(
                retailerNew!!
            )
            adapter!!.updateRetailers(retailerList!!)
        }
        else {
            retailerList = bundle.get("retailerList") as ArrayList<Retailer>?
            processRetailerList(retailerList)
            binding.retailerRecyclerView.layoutManager = llmList
            adapter = RetailerAdapter(this, retailerList!!, selectedIds, associatedCustomers,fromOrder,selectedRetailer,type,callBackOnButtonClick)
            binding.retailerRecyclerView.adapter = adapter
        }
        if (retailerList!!.size > 0) {
            binding.retailerRecyclerView.visibility = View.VISIBLE
            binding.noDataText.visibility = View.GONE

            // No location yet: ask for the permission so distances can be computed
            if (userLatitude.isNullOrBlank()) {
                progressHelper!!.requestPermissions(
                    103,
                )

            }
        } else {
            binding.retailerRecyclerView.visibility = View.GONE
            binding.noDataText.visibility = View.VISIBLE
            binding.noDataText
                .text = resources.getString(R.string.toastNoData)
        }
    }
    /**
     * Called on a background thread. It sends only ids that were not already associated, e.g.
     * selected A, B and C with A already associated gives "B,C". When nothing is new, it closes
     * without a server call.
     */
    fun submitAssociatedIds(associatedIds: Ref.ObjectRef<String>){
        for(i in selectedIds.indices){
            if(associatedIdMap.get(selectedIds[i])==null)
                associatedIds.element=associatedIds.element+selectedIds[i]+","
        }
        if(associatedIds.element.isNotEmpty()) {
            associatedIds.element = associatedIds.element.substring(0, associatedIds.element.length - 1)
            selectedRetailer?.str_associate_ids=associatedIds.element
            selectedRetailer?.isNew=false
            DBManager.submitUpdatedRetailer(this, selectedRetailer, submitHandler)

        }
        else runOnUiThread {
            binding.progressBar.visibility = View.GONE
            hideProgressDialog()
           onSuccessSync()
        }


    }

    /**
     * RESULT_OK is set only when the caller asked to refresh, then the screen closes.
     */
    private fun onSuccessSync() {
        if (refreshOnSuccess)
            setResult(RESULT_OK, Intent())
        onBackPressed()
    }

    override fun onTaskResult(id: Any?, task: Task?, targetType: ImageHolder?, source: String?) {
        val url = id as String?
        adapter?.onImageUploaded(url, task!!, targetType!!)
    }




    /**
     * In callback mode the picked customers go back to the caller, keeping the first entry for
     * each id. Otherwise the new associations are saved on a worker thread.
     */
    fun onSaveClicked(v: View) {
        if(callBackOnButtonClick) {
            val intent = Intent()
            val idsSet: MutableSet<String?> = HashSet()
            val uniqueData: MutableList<AssociatedCustomersData> = ArrayList()
            for (data in associatedCustomers) {
                if (idsSet.add(data.id)) {
                    uniqueData.add(data)
                }
            }
            associatedCustomers = uniqueData as ArrayList<AssociatedCustomersData>
            intent.putExtra(
                "associate_retailer",
                associatedCustomers
            )
            setResult(RESULT_OK, intent)
            finish()
        }
        else {
            // Ref.ObjectRef gives the worker thread a mutable string holder.
            val associatedIds = Ref.ObjectRef<String>()
            associatedIds.element = ""
            showProgressDialogWithText(
                getString(
                    R.string.saving_retailer, AppController.getInstance().retailerNameAlias
                )
            )
            Thread(Runnable {
                submitAssociatedIds(associatedIds)
            }).start()
        }
    }

    private fun openRetailerCreate() {
        val retailerCreateIntent =
            Intent(this, RetailerCreateKt::class.java)
        // REORDER_TO_FRONT brings an existing create screen forward instead of stacking a new one.
        retailerCreateIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        retailerCreateIntent.putExtra("backAfterSync", true)
        retailerCreateIntent.putExtra("retailer_with_associate", selectedRetailer)
        startActivity(retailerCreateIntent)
        refreshOnSuccess = false
        finish()
    }

    /**
     * pageNumber is set before the fetch so onRetailerListLoaded can choose between append and
     * replace. The progress dialog is hidden when searchHandler receives the result.
     */
    fun searchRetailers(
        searchKeyword: String,
        localSelectedSubType: ArrayList<IdValue>,
        page: Int
    ) {pageNumber=page
            showProgressDialogWithText("")
            Thread {
                fetchRetailers(
                    localSelectedSubType, searchKeyword,page
                )
            }.start()

    }

    /**
     * Returns the chosen retailer to the caller under "retailer" and closes.
     */
    override fun onRetailerUpdated(retailer: Retailer?) {
        selectedRetailer=retailer
        val shipToAddress=retailer?.shipToAddress
        val resultIntent = Intent()
        resultIntent.putExtra("retailer", selectedRetailer)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onDestroy() {
        searchTimer?.cancel()
        super.onDestroy()
    }

    private fun removeLoadingRow(): Boolean {
        val row = loadingRow ?: return false
        loadingRow = null
        val index = retailerList?.indexOfFirst { it === row } ?: -1
        if (index >= 0) {
            retailerList!!.removeAt(index)
            adapter?.notifyItemRemoved(index)
        }
        return index >= 0
    }

}
