package com.gz.vitalwires

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.dao.DispatchOrder
import com.gz.vitalwires.dao.Order
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.WrapContentLinearLayoutManager
import unnamed.AppHelpers2
import unnamed.DispatchOrderAdapter
import unnamed.GsonHelper
import unnamed.Helpers
import unnamed.RequestListBinding

class DispatchProformaRequestList  : PermissionGateActivity() {
    private lateinit var mBinding : RequestListBinding
    lateinit var adapter: DispatchOrderAdapter
    var retailer: Retailer? = null
        private set
    private var dataSource: SQLiteDataSource? = null

    private var allSelected = false
    /**
     * The adapter callback replaces this whole set, so it always reflects the adapter's current
     * choice.
     */
    private var selectedRequest: HashSet<DispatchOrder> = HashSet()
    private var requestList: ArrayList<DispatchOrder> = ArrayList()
    private var convertFactor = 1.0

    companion object {
        @JvmStatic
        fun checkSelectAll(activity: DispatchProformaRequestList) {
            activity.mBinding.selectAllCheckBox.isChecked = true
        }

        @JvmStatic
        fun onSelectAllClicked(activity: DispatchProformaRequestList, view: View) {
            if (activity::adapter.isInitialized) {
                activity.allSelected = !activity.allSelected
                activity.mBinding.selectAllCheckBox.isChecked = activity.allSelected
                activity.adapter.setAllSelected(activity.allSelected)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = RequestListBinding.inflate(layoutInflater)
        val view = mBinding.root
        setContentView(view)
        initToolBar(
            this, getString(R.string.pending_order_request),
            null, 0, 0
        )
        dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(this))
        if (intent.extras != null) {
            retailer = intent.getSerializableExtra("retailer") as Retailer?
        }
        mBinding.selectAllCheckBox.setOnClickListener {
            // Select-all does nothing until the list has been loaded and an adapter exists.
            if (::adapter.isInitialized) {
                allSelected = !allSelected
                mBinding.selectAllCheckBox.isChecked = allSelected
                adapter.setAllSelected(allSelected)
            }
        }
        updateProformaList()
    }

    override fun onBackPressed() {
        openRetailerViewActivity(this)
        finish()
    }

    private fun updateSelection(selectedRequests: HashSet<DispatchOrder>) {
        selectedRequest = selectedRequests
        // The box is checked when every loaded request is selected. With an empty list and an
        // empty selection, 0 == 0 also counts as all selected.
        if (selectedRequests.size == requestList.size) {
            this@DispatchProformaRequestList.runOnUiThread { mBinding.selectAllCheckBox.isChecked = true }
            allSelected = true
        } else {
            this@DispatchProformaRequestList.runOnUiThread { mBinding.selectAllCheckBox.isChecked = false }
            allSelected = false
        }
        // Only the button's background changes here. onCreateOrder itself ignores an empty
        // selection.
        if (selectedRequests.isNotEmpty()) {
            mBinding.proceedButton.setBackgroundResource(R.drawable.bg_orange_rect)
        } else {
            mBinding.proceedButton.setBackgroundResource(R.drawable.bg_btn_grey)
        }
    }

    private fun updateProformaList() {
        requestList = dataSource?.getDispatchRequestOrderList(this, retailer?.id) as ArrayList<DispatchOrder>
        // The select-all controls stay hidden unless a list was loaded.
        mBinding.selectAllCheckBox.visibility = View.GONE
        mBinding.selectAllText.visibility = View.GONE
        if (requestList != null) {
            adapter = DispatchOrderAdapter(this, requestList,  { selectedRequest -> updateSelection(selectedRequest) })
            val mLayoutManager = WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false)
            mBinding.requestList.layoutManager = mLayoutManager
            mBinding.requestList.adapter = adapter
            mBinding.selectAllCheckBox.visibility = View.VISIBLE
            mBinding.selectAllText.visibility = View.VISIBLE
            // Each reload starts with nothing selected, so selections from the previous list do
            // not carry over.
            updateSelection(HashSet())
        }
    }

    fun addNewRequest(view: View) {
        val intent = Intent(this,ProductListView::class.java )
        intent.putExtra("customer",retailer)
        intent.putExtra("ordertype",getIntent().getStringExtra("ordertype"))
        if(getIntent().hasExtra("draftorderList")){
            intent.putExtra("draftorderList",getIntent().getStringExtra("draftorderList"))
        }
        intent.putExtra("parent_activity",getIntent().getStringExtra("parent_activity"))
        intent.putExtra("screen_type", "2")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        startActivity(intent)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list is reloaded only when request code 4000 comes back with RESULT_OK.
        if(requestCode ==  4000 && resultCode == Activity.RESULT_OK) {
            updateProformaList()
        }
    }

    // add the selected dispatch orders of the same customer as one proforma invoice
    fun onCreateOrder(view: View) {
        if(selectedRequest.isNotEmpty()) {
            val intent = Intent(this, ProductListView::class.java)
            // The keys keep the order in which each product was first seen. Values are quantity
            // totals stored as strings.
            val quantityMap = LinkedHashMap<String, String>()
            val requestIds = ArrayList<String>()
            val order = Order()
            // HashSet iteration order is unspecified, so products and ids are not in the order
            // they were selected.
            for (request in selectedRequest) {
                order.products?.addAll(request.products)
                requestIds.add(request.id)
            }
            val products = order.products
            if (products != null) {
                for (product in products) {
                    // Branches on whether this product id already has a running total from an
                    // earlier request.
                    if(quantityMap.containsKey(product.product.id.toString())) {
                        // with a unit of measure, scale the quantity by its conversion rate before adding it up
                        if (!AppHelpers2.hasNoConvertRate(product)){
                            val convertRateStr = product.sauom.convertRate
                            if (!convertRateStr.isNullOrEmpty()) {
                                try {
                                    // convertFactor is a field. When convertRate is null or empty,
                                    // the factor left by an earlier product applies, or 1.0 before
                                    // any was set.
                                    convertFactor = convertRateStr.toDouble()
                                } catch (e: NumberFormatException) {
                                    // An unparsable rate leaves the quantity unscaled.
                                    convertFactor = 1.0
                                }

                            }
                            // Quantity 3 with convertRate "12" gives 36.0. If the same product
                            // appeared earlier at 24.0, the total becomes "60.0".
                            val quantity = (product.quantity.toDouble()  * convertFactor).toDouble()
                            quantityMap[Helpers.productIdString(product)] = ((quantityMap[product.product.id.toString()]?.toDouble() ?: 0.0) + quantity).toString()
                        }else{   // without a unit of measure, add the plain quantity
                            // Without a rate, the plain quantity is added to the existing total.
                            // For example, "2.0" plus 3 gives "5.0".
                            quantityMap[Helpers.productIdString(product)] = quantityMap[product.product.id.toString()]?.toDouble()?.let { product.quantity.toDouble() + it }.toString()
                        }
                    } else {
                        if (!AppHelpers2.hasNoConvertRate(product)){
                            val convertRateStr = product.sauom.convertRate
                            if (!convertRateStr.isNullOrEmpty()) {
                                try {
                                    convertFactor = convertRateStr.toDouble()
                                } catch (e: NumberFormatException) {
                                    convertFactor = 1.0
                                }

                            }
                            val quantity = (product.quantity.toDouble()  * convertFactor).toDouble()
                            quantityMap[Helpers.productIdString(product)]  = ((quantityMap[product.product.id.toString()]?.toDouble() ?: 0.0) + quantity).toString()
                        }else {
                            quantityMap[Helpers.productIdString(product)]  = product.quantity.toString()
                        }
                    }
                }
            }
            intent.putExtra("customer", retailer)
            intent.putExtra("order", order)
            // The receiving screen gets the summed quantities as Gson JSON, plus screen_type "5"
            // and the source request ids.
            intent.putExtra("draftorderList", GsonHelper.getGson().toJson(quantityMap))
            intent.putExtra("screen_type", "5")
            val triggeredIntent = getIntent()
            if (triggeredIntent != null) {
                intent.putExtra(
                    "ordertype", triggeredIntent.getStringExtra("ordertype"))
            }
            intent.putExtra("selected_ids", requestIds)

            startActivity(intent)
        }
    }
}
