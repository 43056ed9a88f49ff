package com.gz.vitalwires.activity.inventory.requestReview

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gz.vitalwires.AppController
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.inventory.myInventory.MyInventoryActivity
import com.gz.vitalwires.activity.inventory.stock.StockRequestDetailActivity
import com.gz.vitalwires.dao.ItemsItem
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.dao.VanStockRequest
import com.gz.vitalwires.dao.VanStockUpdateRequest
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityReviewInventoryBinding
import kotlinx.coroutines.Dispatchers
import unnamed.CoroutineUtils
import unnamed.ImageHolder
import unnamed.ItemListHost
import unnamed.ListUtils
import unnamed.PasswordToggleListener
import unnamed.ProductListAdapter2
import unnamed.TaskCallback
import unnamed.ViewClickListener

class ReviewStockActivity: PermissionGateActivity(), TaskCallback {
    private var distributorId: String? = null
    private var vanStockId: String? = null

    lateinit var sqLiteDataSource: SQLiteDataSource

    var items = ArrayList<ItemsItem>()
    private var adapter: ItemListHost? = null
    private val scope = CoroutineUtils.createScope(SupervisorJob() + Dispatchers.IO)
    lateinit var mBinding: ActivityReviewInventoryBinding

    override fun onTaskResult(
        sku: Any?,
        tag: Task?,
        oldSku: ImageHolder?,
        newSku: String?
    ) {
        val skuStr = sku as String?
        val task = tag
        val image = oldSku
        // Results arriving before the adapter exists are dropped.
        adapter?.onTaskResult(skuStr, task, image)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityReviewInventoryBinding.inflate(this.layoutInflater)
        setContentView(mBinding.rootLayout)
        initToolBarNew(
            this, getString(R.string.review), null,
            INITIAL_VALUE, INITIAL_VALUE
        )
        showProgressDialog()
        sqLiteDataSource = SQLiteDataSource.getInstance(MySQLiteHelper(this))
        DataStoreManager.initBeatRoutePreference(this, "PreferencesBeatRoute")
        distributorId = intent.getStringExtra("distributor_Id")
        vanStockId = intent.getStringExtra("van_stock")

        if (intent.getStringExtra("remark") != null) {
            mBinding.searchField.setText(intent.getStringExtra("remark"))
       }

        mBinding.groupSkuList.layoutManager = LinearLayoutManager(
            AppController.appContext,
            LinearLayoutManager.VERTICAL,
            false
        )

        scope.launch {
            // The load runs on the background dispatcher, so each SQLite lookup stays off the main
            // thread; a null sku throws here.
            items = intent.getSerializableExtra("sku_group_list") as ArrayList<ItemsItem>
            items.forEach{
                item -> item.product = sqLiteDataSource.fetchSingleSKU(item.sku!!)
            }

            // Sorting by description puts items whose product or description is null first,
            // because compareValues orders null below any value.
            if (items.size > 1) {
                items.sortWith(ProductDescriptionComparator())
            }
            // The adapter and views may only be touched on the main thread.
            withContext(Dispatchers.Main) {
                adapter = ItemListHost(
                    this@ReviewStockActivity,
                    items
                ) { items ->
                    this@ReviewStockActivity.items = items
                    updateTotals(this@ReviewStockActivity.items)
                }
                mBinding.groupSkuList.adapter = adapter
                updateTotals(items)
                (hideProgressDialog())
            }
        }

        mBinding.confirmText.setOnClickListener(PasswordToggleListener(this, 9))
        mBinding.priceLayout.setOnClickListener(ViewClickListener(this, 7))
    }

    override fun onDestroy() {
        // Cancelling first stops a pending load from touching views after the activity is gone.
        CoroutineUtils.cancelScope(scope)
        super.onDestroy()
    }

    fun onSubmitClick(view: View) {
        if (Utils.getInstance().isOnline(this)) {
            if (ListUtils.hasItems(adapter?.itemList)) {
                showProgressDialog()

                // A van stock id means an existing request is edited; without one a new request is
                // created.
                if (!vanStockId.isNullOrEmpty()) {
                    val items = adapter?.itemList!!
                    // product was filled from SQLite in onCreate and is cleared before the list
                    // goes into the request.
                    items.forEach { it.product = null }

                    val request = VanStockUpdateRequest()
                    request.remark = mBinding.searchField.text.toString().trim()
                    // A non-numeric id throws NumberFormatException here.
                    request.id = vanStockId?.toInt()
                    request.items = items
                    request.status = "Pending"

                    DBManagerKotlin.updateVanStock(request,
                        { response ->
                            hideProgressDialog()
                            showToast(getString(R.string.stock_request_updated_successfully))
                            // Screen type "14" returns to the request detail screen, any other
                            // value to inventory.
                            val intent: Intent = if (getIntent().getStringExtra("screen_type") == "14") {
                                Intent(this, StockRequestDetailActivity::class.java)
                            } else {
                                Intent(this, MyInventoryActivity::class.java)
                            }
                            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target
                            // in the back stack and finishes the activities above it, this one
                            // included.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        },
                        { error ->
                            hideProgressDialog()
                            error?.let { showToast(it) }
                        }
                    )
                } else {
                    val request = VanStockRequest()
                    request.remark = mBinding.searchField.text.toString().trim()
                    // Requires a numeric logged-in user id; anything else throws.
                    request.vanId = AppController.getLoggedinUserID().toInt()
                    request.distributorId = distributorId?.toInt()
                    val items = adapter?.itemList!!
                    items.forEach { it.product = null }
                    request.items = items

                    DBManagerKotlin.createVanStock(request,
                        { response ->
                            hideProgressDialog()
                            showToast(getString(R.string.stock_request_created_successfully))
                            val intent: Intent = if (getIntent().getStringExtra("screen_type") == "14") {
                                Intent(this, StockRequestDetailActivity::class.java)
                            } else {
                                Intent(this, MyInventoryActivity::class.java)
                            }
                            intent.flags =  Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        },
                        { error ->
                            hideProgressDialog()
                            showToast(error)
                        }
                    )
                }
            } else {
                showToast(getString(R.string.please_select_items))
            }
        } else {
            showToast(getString(R.string.check_your_internet_connection))
        }
    }

    // Splits each tax-inclusive line price into its net value and tax share.
    private fun updateTotals(items: ArrayList<ItemsItem>) {
        var totalPrice = 0.0
        var totalTax = 0.0
        for (item in items) {
            // The product is read from SQLite rather than item.product, which onSubmitClick sets
            // to null.
            val product = sqLiteDataSource.fetchSingleSKU(item.sku!!)
            val quantity =  item.quantity!!.toDouble()
            val tax_rate =  DBManager.fetchTax(product,true)
             val price = item.price
              // Net price from a tax-inclusive price: with price 118 and tax_rate 18, 118 * 100 /
              // 118 = 100 net, and the tax share below is 118 - 100 = 18.
              val priceBeforeTax = (Utils.getInstance().roundToDecimals(
                 item.price.toDouble(),
                 4
             )
                     * 100.0) / (100 + tax_rate)
            // Both totals are rounded to 2 decimals after every line, so a long list can drift
            // slightly from rounding once at the end.
            totalPrice = ProductListAdapter2.roundTo(
                (totalPrice + priceBeforeTax * quantity), 2
            )
            totalTax = ProductListAdapter2.roundTo(
                (totalTax + (price - price*100.0 / (100.0 + tax_rate))*quantity), 2
            )

            // A negative price on a line with nonzero quantity resets both totals to zero; later
            // lines still add on top of that zero.
            if (quantity != 0.0) {
                if (item.price < 0) {
                    totalTax = 0.0
                    totalPrice = 0.0
                }
            }
        }

        // Net plus tax gives back roughly price * quantity summed over lines.
        mBinding.totalValueText.text = getString(R.string.total_value) + " " + Utils.getInstance()
                .getCurrencySymbol(this) + Utils.getInstance()
                .formatCurrency((totalPrice + totalTax), false)
        mBinding.totalSkuText.text = getString(R.string.total_sku , items.size)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    class ProductDescriptionComparator<T> : Comparator<T> {
        override fun compare(o1: T?, o2: T?): Int {
            return compareValues(
                (o1 as ItemsItem).product?.description,
                (o2 as ItemsItem).product?.description
            )
        }
    }
}
