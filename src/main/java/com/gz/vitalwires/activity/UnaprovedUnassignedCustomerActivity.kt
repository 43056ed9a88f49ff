package com.gz.vitalwires.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.model.Response.Request.FilterRequest
import com.gz.vitalwires.model.Response.Request.SortRequest
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import unnamed.UnapprovedUnassignedCustomerBinding
import unnamed.DividerDecoration
import unnamed.ImageHolder
import unnamed.PendingDaysComparator
import unnamed.UnapprovedUnassignedCustomerAdapter
import unnamed.TaskCallback

class UnaprovedUnassignedCustomerActivity : PermissionGateActivity(), TaskCallback {

    private lateinit var binding:UnapprovedUnassignedCustomerBinding
    var date:String = ""
        private set
    lateinit var retailers:ArrayList<Retailer>
    private var adapter: UnapprovedUnassignedCustomerAdapter? = null
    private var computePendingDays:Boolean = false
    var fetchNext:Boolean = true
        private set
    var page:Int = 1
    /**
     * Delegates to the companion handleMessage. Returning false there lets Handler's own
     * handleMessage run as well.
     */
    private val handler:Handler = Handler(Handler.Callback { msg -> handleMessage(this, msg) })
    var requestType = DEFAULT_REQUEST
        private set
    private val syncReceiver:BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts arriving while the activity is finishing are ignored.
            if (!isFinishing) {
                val type = intent.getIntExtra("activity_type", 0)
                val task = intent.getSerializableExtra("task") as Task?
                if(type == 1 && task is Retailer ) {
                    // Reloads only while debugMode is set and then clears it, so each set flag
                    // causes one reload. The list is emptied first, and the reply for page 1
                    // replaces it.
                    if(AppController.getInstance().debugMode) {
                        retailers.clear()
                        page = 1
                        showProgressDialog()
                        if (requestType == DEFAULT_REQUEST)
                            DBManagerKotlin.getCustomerListApprovedUnapproved(this@UnaprovedUnassignedCustomerActivity, date, handler)
                        else
                            fetchUnassignedRetailers()
                        AppController.getInstance().debugMode = false
                    }
                }
            }
        }
    }
    private var cancelObserver: RetrofitJobCancelOberver? = null
    companion object{
        const val DEFAULT_REQUEST = 0
        /**
         * Codes 1 and 5 are handled the same way. On page 1 the list is replaced and fetchNext is
         * read. Later pages append and leave fetchNext as it was. Every code ends by hiding the
         * progress dialog, including unknown ones.
         */
        fun handleMessage(activity:UnaprovedUnassignedCustomerActivity, msg: Message): Boolean {
            when (msg.what) {
                1 ->{
                    val data = msg.data
                    if (activity.page == 1){
                        if(activity.requestType == DEFAULT_REQUEST)
                            // The bundle key depends on the mode: "retailerArrayList" for
                            // DEFAULT_REQUEST and "retailerList" for any other request type.
                            activity.retailers = data.getSerializable("retailerArrayList") as ArrayList<Retailer>
                        else
                            activity.retailers = data.getSerializable("retailerList") as ArrayList<Retailer>
                        activity.fetchNext = data.getBoolean("fetchNext", false)

                    } else{
                        if(activity.requestType == DEFAULT_REQUEST)
                            activity.retailers.addAll(data.getSerializable("retailerArrayList") as ArrayList<Retailer>)
                        else
                            activity.retailers.addAll(data.getSerializable("retailerList") as ArrayList<Retailer>)
                    }
                    if (activity.computePendingDays) {
                        for(mem in activity.retailers){
                            // modified_date wins when it is non-null and non-empty. A null or
                            // empty value falls back to created_date.
                            val createdDate = if(mem.modified_date?.isEmpty() == false){
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US).parse(mem.modified_date!!)
                            }else{
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US).parse(mem.created_date)
                            }
                            val date= Date()
                            val diff=date.time-createdDate!!.time
                            // DAYS.convert truncates toward zero. A 36-hour gap (129,600,000 ms)
                            // gives 1 day.
                            val pending= TimeUnit.DAYS.convert(diff,TimeUnit.MILLISECONDS)
                            mem.pendingSinceDays = pending.toInt()
                        }
                        // Days are recomputed and the whole list is re-sorted on each page, so
                        // appended rows can move above earlier ones.
                        activity.retailers.sortWith(PendingDaysComparator.INSTANCE)
                    }
                    // Page 1 swaps in a new list object, so the adapter is rebuilt around it.
                    // Later pages mutate that same list, so notifying is enough.
                    if (activity.page == 1 ) {
                        activity.adapter= UnapprovedUnassignedCustomerAdapter(activity.retailers,activity,activity.requestType)
                        activity.binding.recyclerView.adapter = activity.adapter
                    } else
                        activity.adapter?.notifyDataSetChanged()
                    // The empty layout is only ever shown here, never hidden.
                    if(activity.retailers.size ==0){
                        activity.binding.emptyLayout.visibility = View.VISIBLE
                        activity.binding.emptyText.text = "" + activity.resources.getString(R.string.toastNoData)
                    }
                }
                2 ->{
                    val errorMsg = msg.data.getSerializable("errorMsg") as String?
                    activity.binding.emptyLayout.visibility = View.VISIBLE
                    activity.binding.emptyText.text = "" + errorMsg
                }
                3 ->{
                    activity.binding.emptyLayout.visibility = View.VISIBLE
                    activity.binding.emptyText.text = "" + activity.resources.getString(R.string.toastNoNetwork)
                }
                5 -> {
                    val data = msg.data
                    if (activity.page == 1){
                        if(activity.requestType == DEFAULT_REQUEST)
                            activity.retailers = data.getSerializable("retailerArrayList") as ArrayList<Retailer>
                        else
                            activity.retailers = data.getSerializable("retailerList") as ArrayList<Retailer>
                        activity.fetchNext = data.getBoolean("fetchNext", false)
                    } else{
                        if(activity.requestType == DEFAULT_REQUEST)
                            activity.retailers.addAll(data.getSerializable("retailerArrayList") as ArrayList<Retailer>)
                        else
                            activity.retailers.addAll(data.getSerializable("retailerList") as ArrayList<Retailer>)
                    }

                    if (activity.computePendingDays) {
                        for(mem in activity.retailers){
                            val createdDate = if(mem.modified_date?.isEmpty() == false){
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US).parse(mem.modified_date!!)
                            }else{
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US).parse(mem.created_date)
                            }
                            val date= Date()
                            val diff=date.time-createdDate!!.time
                            val pending= TimeUnit.DAYS.convert(diff,TimeUnit.MILLISECONDS)
                            mem.pendingSinceDays = pending.toInt()
                        }
                        activity.retailers.sortWith(PendingDaysComparator.INSTANCE)
                    }

                    if (activity.page == 1 ) {
                            activity.adapter= UnapprovedUnassignedCustomerAdapter(activity.retailers,activity,activity.requestType)
                            activity.binding.recyclerView.adapter = activity.adapter
                    } else
                        activity.adapter?.notifyDataSetChanged()
                    if(activity.retailers.size ==0){
                        activity.binding.emptyLayout.visibility = View.VISIBLE
                        activity.binding.emptyText.text = "" + activity.resources.getString(R.string.toastNoData)
                    }
                }
            }
            activity.hideProgressDialog()
            return false
        }
    }

    /**
     * Unassigned filter with default sort, requesting the current page with 100 rows per page. The
     * job is handed to cancelObserver, which observes this activity's lifecycle.
     */
    fun fetchUnassignedRetailers() {
        val sort = SortRequest()
        val filter = FilterRequest()
        filter.isUnassigned = true
        cancelObserver?.addJob(DBManagerKotlin.fetchFilteredRetailerList(this, handler,
            filter, sort,"","",
            page, 100
        ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UnapprovedUnassignedCustomerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must exist before fetchUnassignedRetailers runs. Otherwise the ?.addJob call skips
        // registering the job.
        cancelObserver = RetrofitJobCancelOberver()
        lifecycle.addObserver(cancelObserver!!)
        // Any value other than DEFAULT_REQUEST takes the unassigned branch.
        requestType = intent.getIntExtra("request", DEFAULT_REQUEST)
        if(requestType == DEFAULT_REQUEST) {
            initToolBarNew(this,
                getString(R.string.action_title_pending_Approval), null, R.color.teamtextcolor,  R.drawable.report_arrow_black)
            // Initialised before loading because the handler and receiver both read retailers.
            retailers= arrayListOf()
            date = intent.getStringExtra(getString(R.string.date_word))!!
            date = ""
            computePendingDays = true
            showProgressDialog()
            DBManagerKotlin.getCustomerListApprovedUnapproved(this, date, handler)
        } else {
            initToolBarNew(this, getString(R.string.unassigned) + " " + AppController.getInstance().retailerLabel +
                    getString(R.string.s), null, R.color.teamtextcolor,  R.drawable.report_arrow_black)
            // Same requirement as the other branch: retailers must be set before the fetch reply
            // arrives.
            retailers = arrayListOf()
            showProgressDialog()
            fetchUnassignedRetailers()
        }
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(DividerDecoration(this, R.drawable.divider12))
        binding.recyclerView.addOnScrollListener(UnaprovedUnassignedScrollListener(this))
    }

    override fun onTaskResult(result: Any?, task: Task?, m: ImageHolder?, s: String?) {
        val key = result as String?
        adapter?.RetailerViewHolder(adapter!!.itemBinding)?.onImageUrlReady(key, task!!, m!!)
    }

    /**
     * Registered only while started. Broadcasts sent while stopped are not received.
     */
    override fun onStart() {
        super.onStart()
        registerReceiver(syncReceiver, IntentFilter("activity_syncing"))
    }

    /**
     * Pairs with the registration in onStart. The receiver is never unregistered without having
     * been registered first.
     */
    override fun onStop() {
        super.onStop()
        unregisterReceiver(syncReceiver)
    }
}
