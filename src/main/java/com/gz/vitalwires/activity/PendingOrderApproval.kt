package com.gz.vitalwires.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.OrdersPendingData
import com.gz.vitalwires.db.DBManagerKotlin
import unnamed.ActivityPendingApprovalBinding
import unnamed.MyActivityAdapter

/**
 * Lists orders awaiting approval, one page per request, and reloads the current page each time the
 * screen resumes.
 */
class PendingOrderApproval : PermissionGateActivity() {
    private lateinit var binding: ActivityPendingApprovalBinding
    var page = 1
    var totalPages = 0
        /**
         * Only the result handler updates this, from the "totalPages" value of each response.
         */
        private set
    private var adapter: MyActivityAdapter? = null
    private var pendingOrders = ArrayList<OrdersPendingData>()
    private var loadedPage = 0
    private var pageStart = 0

    // Receives the result of the pending order request
    private val handler = Handler(Handler.Callback { msg: Message ->
        if (msg.what == 1) {
            // Only messages with what == 1 carry results; every message, whatever its code, still
            // hides the progress dialog.
            val data = msg.data
            totalPages = data.getInt("totalPages")
            @Suppress("UNCHECKED_CAST")
            val list = data.getSerializable("pendingOrderList") as ArrayList<OrdersPendingData>?
            if (list.isNullOrEmpty()) {
                binding.noDataText.text = getString(R.string.no_data_found)
                binding.noDataText.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.noDataText.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                if (adapter == null) {
                    // The adapter keeps this same list, so later clear and addAll calls change
                    // what it shows without a new adapter.
                    pendingOrders = ArrayList(list)
                    adapter = MyActivityAdapter(pendingOrders)
                    binding.recyclerView.adapter = adapter
                } else {
                    // Page 1 replaces the rows; a reload of the last page replaces that page's rows;
                    // any later page is appended after them.
                    if (page == 1) {
                        pendingOrders.clear()
                        pageStart = 0
                    } else if (page == loadedPage) {
                        pendingOrders.subList(pageStart, pendingOrders.size).clear()
                    } else {
                        pageStart = pendingOrders.size
                    }
                    pendingOrders.addAll(list)
                    adapter?.notifyDataSetChanged()
                }
                loadedPage = page
            }
        }
        hideProgressDialog()
        // Returning false also lets the Handler's own handleMessage run.
        false
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPendingApprovalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolBar(
            this,
            getString(R.string.pending_order_approval),
            null,
            0,
            0
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addOnScrollListener(PendingOrderScrollListener(this,binding.recyclerView.layoutManager))
    }

    fun loadPendingOrders(){
        showProgressDialog()
        DBManagerKotlin.Order_pending(
            this,
            page,
            handler)
    }

    /**
     * This also runs right after onCreate, so the first page loads here.
     */
    override fun onResume() {
        super.onResume()
        showProgressDialog()
        DBManagerKotlin.Order_pending(
            this,
            page,
            handler)
    }
}
