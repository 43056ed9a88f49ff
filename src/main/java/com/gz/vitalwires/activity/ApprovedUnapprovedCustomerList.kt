package com.gz.vitalwires.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManagerKotlin
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import unnamed.ApprovedUnapprovedCustomerListBinding
import unnamed.DividerDecoration
import unnamed.ImageHolder
import unnamed.RetailerListAdapter
import unnamed.TaskCallback

class ApprovedUnapprovedCustomerList : PermissionGateActivity(), TaskCallback {
    override fun onTaskResult(
        o: Any?,
        task: Task?,
        m: ImageHolder?,
        label: String?
    ) {
        // o must be a String or null, and task and m must be non-null, or this throws before
        // reaching the view holder.
        val url = o as String?
        adapter?.RetailerViewHolder(adapter!!.itemBinding)
            ?.onPreSignedUrlReady(url, task!!, m!!)
    }

    lateinit var binding: ApprovedUnapprovedCustomerListBinding
    var useCurrentDate: Boolean = false
    lateinit var arraylist: ArrayList<Retailer>
    private var adapter: RetailerListAdapter? = null
    var date: String = ""
    val requestCode = 102
    /**
     * Message codes: 1 carries "retailerArrayList", 2 carries "errorMsg", 3 means no network.
     * Every branch ends by hiding the progress dialog shown before each load.
     */
    private val handler = Handler(Handler.Callback {
        if (it.what == 1) {
            arraylist = it.data.getSerializable("retailerArrayList") as ArrayList<Retailer>
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = RecyclerView.VERTICAL
            binding.retailerListRecyclerView.layoutManager = layoutManager
            if (binding.retailerListRecyclerView.itemDecorationCount == 0)
                binding.retailerListRecyclerView.addItemDecoration(DividerDecoration(this, R.drawable.divider12))
            // Pending days are computed only when no date was passed in, so the list reads "as of
            // now".
            if (useCurrentDate) {
                for (retailer in arraylist) {
                    val pendingDate: Date =
                        if (!retailer.modified_date.isNullOrEmpty())
                            // Uses modified_date when present, else created_date; an unparseable
                            // date throws here.
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(retailer.modified_date)!!
                        else
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(retailer.created_date)!!
                    val currentDate = Date()
                    val diff = currentDate.time - pendingDate.time
                    // Truncates to whole days, e.g. a difference of 36 hours gives 1.
                    retailer.pendingSinceDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()
                }
                // Ascending order, so the most recently changed retailers come first.
                arraylist.sortBy {
                    it.pendingSinceDays
                }
            }
            adapter = RetailerListAdapter(arraylist, this)
            binding.retailerListRecyclerView.adapter = adapter
            // An empty result still installs the adapter, then shows the no-data text over it.
            if (arraylist.size == 0) {
                binding.retailerListNoData.visibility = View.VISIBLE
                binding.retailerListNoDataTxt.text = resources.getString(R.string.toastNoData)
            } else {
                binding.retailerListNoData.visibility = View.GONE
            }
        } else if (it.what == 2) {
            binding.retailerListNoData.visibility = View.VISIBLE
            binding.retailerListNoDataTxt.text =
                "" + it.data.getSerializable("errorMsg") as String?
        } else if (it.what == 3) {
            binding.retailerListNoData.visibility = View.VISIBLE
            binding.retailerListNoDataTxt.text = resources.getString(R.string.toastNoNetwork)
        }
        hideProgressDialog()
        false
    })
    override fun onActivityResult(requestCodeInner: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCodeInner, resultCode, data)
    }

    private val syncReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The receiver can still fire while the activity is finishing, so no reload is started
            // then.
            if(isFinishing)
                return
            val activityType = intent.getIntExtra("activity_type", 0)
            val task = intent.getSerializableExtra("task") as Task?
            var isRetailer = false
            if (task is Retailer)
                isRetailer = true

            // Reloads only for a retailer sync of activity type 1 while debugMode is set. Clearing
            // the flag afterwards means one reload per flag, shared with onResume.
            if (activityType == 1 && isRetailer &&
                AppController.getInstance().debugMode
            ) {
                // The old rows are dropped before the query, which replaces the list when message
                // 1 arrives.
                arraylist.clear()
                showProgressDialog()
                DBManagerKotlin.getCustomerListApprovedUnapproved(this@ApprovedUnapprovedCustomerList, date, handler)
                AppController.getInstance().debugMode = false
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ApprovedUnapprovedCustomerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolBar(
            this,
            AppController.getInstance().retailerLabel + getString(R.string.s),
            null, 0, R.drawable.report_arrow_black
        )

        arraylist = ArrayList<Retailer>()
        // The date extra is required and throws if missing. An empty value means "as of now", not
        // a fixed report date.
        date = intent.getStringExtra(getString(R.string.date_word))!!
        if (date.length == 0) {
            useCurrentDate = true
            binding.dateLayoutAOTM.visibility = View.VISIBLE
            binding.dateTxtAotm.text = getString(R.string.as_on) + SimpleDateFormat(
                "hh:mm a, dd MMM yyyy",
                Locale.US
            ).format(Date())
        } else {
            binding.dateLayoutAOTM.visibility = View.VISIBLE
            binding.dateTxtAotm.text = getString(R.string.as_on) + date
        }

        showProgressDialog()
        DBManagerKotlin.getCustomerListApprovedUnapproved(this, date, handler)


    }

    override fun onHomePressed() {
        onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Same one-shot reload as in the receiver, for changes made while this screen was not
        // visible.
        if (AppController.getInstance().debugMode) {
            arraylist.clear()
            showProgressDialog()
            DBManagerKotlin.getCustomerListApprovedUnapproved(this@ApprovedUnapprovedCustomerList, date, handler)
            AppController.getInstance().debugMode = false
        }

    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so sync broadcasts are only handled
        // while visible. Both calls must stay paired.
        registerReceiver(syncReceiver, IntentFilter("activity_syncing"))
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(syncReceiver)
    }

}
