package com.gz.vitalwires.activity.inventory.myInventory

import unnamed.VanDistributorSelectionListener
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.BaseActivity2 as BaseActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Product
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.dao.ReconcilationDetailResponse
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.distributor.Distributor
import com.gz.vitalwires.fragment.VanDistributorSelectionDialogFragment
import com.gz.vitalwires.model.Response.MyErrorResponseBody
import com.gz.vitalwires.model.responseKT.ItemsItem
import com.gz.vitalwires.model.responseKT.SkuGroupItemResponse
import com.gz.vitalwires.model.responseKT.VanViewResponse
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utility.Triple
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityEventHelper
import unnamed.DataNotifier
import unnamed.DrawerMenuItem
import unnamed.ImageHolder
import unnamed.InventoryActionClickListener
import unnamed.PermissionListener
import unnamed.PreferenceKeys
import unnamed.QuantityBottomSheet
import unnamed.MappingFunction
import unnamed.TaskCallback
import unnamed.ActivityMyInventoryBinding
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.stream.Collectors

/**
 * Shows the van inventory of the selected distributor as SKU groups or as individual ungrouped
 * SKUs. Loading runs in a chain: SKU list, then SKU groups through notifyData, then distributor
 * selection, then van detail.
 */
class MyInventoryActivity : BaseActivity(), PermissionListener, TaskCallback,
    DataNotifier<Product>, VanDistributorSelectionListener {
    private val logTag = "MyInventoryActivity"

    lateinit var mBinding: ActivityMyInventoryBinding
    lateinit var sqLiteDataSource: SQLiteDataSource
    val mainHandler: Handler=Handler(Looper.getMainLooper())
    private var distSelectionBottomSheetFragment: VanDistributorSelectionDialogFragment? = null
    private var groupSkuAdapter: GroupProductAdapter? = null
    private var individualSkuAdapter: VanProductAdapter? = null
    private var groupViewSelected: Boolean = false
    private var canViewBulkActions: Boolean = false
    private var userRoleCode: String? = null
    private var skuGroupMap: Map<String, Triple<String, String, String>>? = null
    var pendingRunnable: Runnable? = null
    private var jobCancelObserver: RetrofitJobCancelOberver? = null

    /**
     * A dedicated IO scope with its own Job, cancelled in onDestroy. It is also passed to both
     * adapters.
     */
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.IO)
    private val lifecycleJobObserver = RetrofitJobCancelOberver()
    /**
     * Handler(Callback) binds to the looper of the thread that constructs the activity, so
     * handleSkuGroupMessage runs on that thread.
     */
    private var messageHandler: Handler =
        Handler(Handler.Callback { message: Message? -> this.handleSkuGroupMessage(message) })
    @get:JvmName("getDistributorsField") @set:JvmName("setDistributorsField")
    var distributors: ArrayList<Distributor>? = ArrayList()
    private var masterList: ArrayList<ItemsItem> = ArrayList()
    private var productList: ArrayList<ItemsItem> = ArrayList()
    private var groupMap: HashMap<String, ArrayList<ItemsItem>> = HashMap()
    private var quantityMap: HashMap<String, Double> = HashMap()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mBinding = ActivityMyInventoryBinding.inflate(layoutInflater)
        sqLiteDataSource = SQLiteDataSource.getInstance(MySQLiteHelper(this))
        dataStoreManager = DataStoreManager.getInstance(this, "PreferencesBeatRoute")
        lifecycle.addObserver(lifecycleJobObserver)
        setContentView(mBinding.root)
        initToolBarNew(
            this,
            getString(R.string.my_inventory),
            null,
            R.color.teamtextcolor,
            0
        )
        jobCancelObserver = RetrofitJobCancelOberver()
        this.lifecycle.addObserver(jobCancelObserver!!)
        Log.d(logTag, "initData: get SKu list")
        dataStoreManager!!.getBoolean(
            PreferenceKeys.skuListSyncedKey,
            false
        )
        if (Utils.getInstance().isNetworkConnected(this)) {
            showProgressDialog()
            UtilsKotlin.setSyncTime(applicationContext, 0L)
            DBManagerKotlin.fetchSkuList(
                this,
                "",
                "",
                null,
                dataStoreManager.getBoolean(
                    PreferenceKeys.skuFetchFlagKey,
                    false
                ) == true,
                0
            )
        } else {
            showToast(getString(R.string.check_your_internet_connection))
        }
        // A missing flag is treated as false.
        canViewBulkActions = dataStoreManager.getBoolean(PreferenceKeys.canViewBulkActionsKey, false) == true
        userRoleCode =
            (dataStoreManager.getString(
                PreferenceKeys.userRoleKey,
                ""
            ))
        mBinding.tvUserName.text = AppController.getBeatRouteForContext(this)
        mBinding.btnAction.setOnClickListener(InventoryActionClickListener(this, 0))
        addScrollListener(
            mBinding.rvGroupSku
        )
        addScrollListener(
            mBinding.rvIndividualSku
        )
        mBinding.tvIndividual.setOnClickListener { view: View? -> this.showIndividualTab(view) }
        mBinding.tvGroup.setOnClickListener { view: View? -> this.showGroupTab(view) }
        mBinding.layoutDistributor.setOnClickListener { view: View? -> this.showDistributorSelection(view) }
        mBinding.layoutQuantity.setOnClickListener { view: View? -> this.openQuantityDialog(view) }
        ActivityEventHelper(this).setCallback(MyInventoryEventCallback())
        mBinding.etSearch.addTextChangedListener(MyInventorySearchWatcher(this))
        mBinding.layoutContainer.getViewTreeObserver()
            .addOnGlobalLayoutListener(MyInventoryLayoutListener(this))
        // Bulk actions need both the stored flag and role code "1". A null role code compares as
        // not equal, so the button stays hidden.
        if (canViewBulkActions && userRoleCode.equals("1", ignoreCase = true)) {
            mBinding.btnAction.setVisibility(View.VISIBLE)
            mBinding.viewActionDivider.setVisibility(View.VISIBLE)
        }
    }

    fun getDistributors(): ArrayList<Distributor>? {
        return this.distributors
    }

    fun getGroupMap(): HashMap<String, ArrayList<ItemsItem>> {
        return this.groupMap
    }

    fun setDistributors(d: ArrayList<Distributor>?) {
        this.distributors = d
    }

    fun setGroupMap(k1: HashMap<String, ArrayList<ItemsItem>>) {
        this.groupMap = k1
    }

    override fun onMenuItemClicked(menuId: Int, menuItem: DrawerMenuItem?) {
    }

    fun loadVanDetail(distributorId: String) {
        Log.d(logTag, "get van detail :-$distributorId")
        if (groupSkuAdapter != null) {
            groupSkuAdapter!!.clear()
        }
        if (individualSkuAdapter != null) {
            individualSkuAdapter!!.clearItems()
        }
        runOnUiThread { this.notifyAdapters() }
        mBinding.tvNoData.visibility = View.GONE
        if (Utils.getInstance().isNetworkConnected(this)) {
            showProgressDialog()
            // The label stays hidden unless an entry in the reconciliation response matches this
            // distributor. If several match, the last one wins.
            mBinding.tvLastReconciliationDate.visibility = View.GONE
            DBManagerKotlin.getReconciliationDetails(
                 { response: ReconcilationDetailResponse? ->
                    response?.data?.forEach { res ->
                        if (res?.distributorId?.toString().equals(distributorId)) {
                            mBinding.tvLastReconciliationDate.visibility = View.VISIBLE
                            val date = res?.lastReconcileDate
                            mBinding.tvLastReconciliationDate.text = getString(
                                R.string.last_reconciliation_date,
                                Utils.getInstance().reformatDate(
                                    date,
                                    "yyyy-MM-dd HH:mm:ss",
                                    "dd/MM/yyyy"
                                )
                            )
                        }
                    }
                },  { errorMessage: String? -> showToast(errorMessage) })
            DBManagerKotlin.getVanDetail(
                distributorId, { response: VanViewResponse? ->
                    runOnUiThread {
                        // Drops the adapter references before the rebuild. Until
                        // setRetailerListAdapter assigns new ones, filterList and notifyAdapters
                        // do nothing.
                        groupSkuAdapter = null
                        individualSkuAdapter = null
                        val itemsSize = response?.items?.size ?: 0
                        // Pads counts below 10 to two digits. For example, 7 shows "07" and 12
                        // shows "12".
                        mBinding.tvItemCount.text =
                            if (itemsSize < 10) "0$itemsSize" else itemsSize.toString()
                        mBinding.tvIssueValue.text =
                            Utils.getInstance().getCurrencySymbol(this) + UtilsKotlin.formatAmount(response?.issueValue?.toString())
                        Log.d(logTag, "get van detail response:-$itemsSize")
                        if (response != null) {
                            setRetailerListAdapter(response)
                        }
                        hideProgressDialog()
                    }
                },
                 { errorMessage: String, errorSub: MyErrorResponseBody? ->
                    Log.d(logTag, "get van detail error:-$errorMessage")
                    runOnUiThread {
                        this.hideProgressDialog()
                        showToast(
                            getString(R.string.no_inventory_available)
                        )
                    }
                    // Only a 404 resets the count and value to zero and shows the no-data label.
                    // Other errors just show the toast and leave the previous figures.
                    if (errorSub != null && errorSub.status == 404) {
                        runOnUiThread {
                            mBinding.tvItemCount.text = "0"
                            mBinding.tvIssueValue.text = (Utils.getInstance().getCurrencySymbol(this) + "0.00")
                            mBinding.tvNoData.visibility = View.VISIBLE
                        }
                    }
                })
        } else {
            showToast(getString(R.string.check_your_internet_connection))
            hideProgressDialog()
        }
    }

    /**
     * Matches a case-insensitive substring of the product description, using the default locale.
     * The group view filters masterList and regroups the matches by group_id, dropping items with
     * no group_id. An empty query restores the full groupMap or productList.
     */
    fun filterList(query: String) {
        if (query.isNotEmpty()) {
            if (groupViewSelected) {
                val filteredList = masterList.filter {
                    it.skuDetail?.product?.description?.lowercase(Locale.getDefault())
                        ?.contains(query.lowercase(Locale.getDefault())) == true
                }.toCollection(ArrayList())
                // Regroup the matching items by their SKU group id
                val filteredGroupMap = HashMap<String, ArrayList<ItemsItem>>()
                for (item in filteredList) {
                    if (filteredGroupMap.containsKey(item.skuDetail?.product?.group_id)) {
                        val groupItems = filteredGroupMap[item.skuDetail?.product?.group_id]!!
                        groupItems.add(item)
                        item.skuDetail?.product?.group_id?.let { filteredGroupMap[it] = groupItems }
                    } else {
                        item.skuDetail?.product?.group_id?.let { filteredGroupMap[it] = arrayListOf(item) }
                    }
                }
                groupSkuAdapter?.updateGroupProductMap(filteredGroupMap)
            } else {
                val filteredList = productList.filter {
                    it.skuDetail?.product?.description?.lowercase(Locale.getDefault())
                        ?.contains(query.lowercase(Locale.getDefault())) == true
                }.toCollection(ArrayList())
                individualSkuAdapter?.updateItems(filteredList)
            }
        } else if (groupViewSelected) {
            groupSkuAdapter?.updateGroupProductMap(groupMap)
        } else {
            individualSkuAdapter?.updateItems(productList)
        }
    }

    private fun addScrollListener(view: RecyclerView) {
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager: LinearLayoutManager =
                    recyclerView.getLayoutManager() as LinearLayoutManager
                linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            }
        })
    }


    /**
     * Runs when the SKU group fetch posts to messageHandler. It builds the group lookup first, and
     * only then picks a distributor and loads its van. Collectors.toMap throws
     * IllegalStateException on a duplicate group id and NullPointerException on a null mapped
     * value.
     */
    private fun handleSkuGroupMessage(message: Message?): Boolean {
        val serializable = message!!.data.getSerializable("sku_group_list") as ArrayList<SkuGroupItemResponse>?
        skuGroupMap =
            serializable?.stream()
                ?.collect(Collectors.toMap(SkuGroupItemResponse::id, MappingFunction.SKU_TRIPLE))
                    as Map<String, Triple<String, String, String>>?
        // Stored as "<distributorId>_<name>"
        val s: String? = dataStoreManager.getString(
            PreferenceKeys.selectedVanDistributorKey,
            "")
        // With no cached distributors, the list is fetched and the choice is left to
        // MyInventoryDistributorCallback, which receives the saved selection.
        if (sqLiteDataSource.getRowCount("Distributor") == 0) {
            DBManagerKotlin.fetchDistributors(
                this,
                MyInventoryDistributorListener(this, s)
            )
        } else {
            distributors = sqLiteDataSource.fetchDistributorList()
            if (s != null && s.isNotEmpty()) {
                // The saved value is split on "_". For example, "42_Central" shows "Central" and
                // loads van "42".
                mBinding.tvDistributorName.text = s.split("_", limit = 2)[1]
                val distributorId = s.split("_")[0]
                this.loadVanDetail(distributorId)
            } else {
                // With no saved selection, the first cached distributor is used.
                mBinding.tvDistributorName.text = distributors?.get(0)?.name
                distributors?.get(0)?.distributor_id?.let { this.loadVanDetail(it) }
            }
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false
    }

    /**
     * Only switches which list is visible and which one filterList targets. The current search
     * text is not re-applied, and the no-data label reflects the unfiltered productList.
     */
    private fun showIndividualTab(view: View?) {
        mBinding.tvIndividual
            .setBackground(
                AppController.appContext?.let {
                    ContextCompat.getDrawable(it, com.gz.vitalwires.R.drawable.bg_black_left_half_circle)
                }
            )
        mBinding.tvGroup
            .setBackground(
                AppController.appContext?.let {
                    ContextCompat.getDrawable(it, com.gz.vitalwires.R.drawable.bg_white_black_border_right_half_circle)
                }
            )
        mBinding.tvIndividual
            .setTextColor(ContextCompat.getColor(this, com.gz.vitalwires.R.color.white))
        mBinding.tvGroup
            .setTextColor(
                ContextCompat.getColor(
                    this,
                    com.gz.vitalwires.R.color.colortextPromotor
                )
            )
        mBinding.rvGroupSku
            .setVisibility(View.GONE)
        mBinding.rvIndividualSku
            .setVisibility(View.VISIBLE)
        groupViewSelected = false
        if (productList.isEmpty()) {
            mBinding.tvNoData
                .setVisibility(View.VISIBLE)
        } else {
            mBinding.tvNoData
                .setVisibility(View.GONE)
        }
    }

    /**
     * The no-data label here reflects the unfiltered groupMap.
     */
    fun showGroupTab(view: View?) {
        mBinding.tvGroup
            .setBackground(
                AppController.appContext?.let {
                    ContextCompat.getDrawable(it, com.gz.vitalwires.R.drawable.bg_black_right_half_circle)
                }
            )
        mBinding.tvIndividual
            .setBackground(
                AppController.appContext?.let {
                    ContextCompat.getDrawable(it, com.gz.vitalwires.R.drawable.bg_white_black_border_left_half_circle)
                }
            )
        mBinding.tvGroup
            .setTextColor(ContextCompat.getColor(this, com.gz.vitalwires.R.color.white))
        mBinding.tvIndividual
            .setTextColor(
                ContextCompat.getColor(
                    this,
                    com.gz.vitalwires.R.color.colortextPromotor
                )
            )
        mBinding.rvGroupSku
            .setVisibility(View.VISIBLE)
        mBinding.rvIndividualSku
            .setVisibility(View.GONE)
        groupViewSelected = true
        if (groupMap.isEmpty()) {
            mBinding.tvNoData
                .setVisibility(View.VISIBLE)
        } else {
            mBinding.tvNoData
                .setVisibility(View.GONE)
        }
    }

    private fun showDistributorSelection(view: View?) {
        distSelectionBottomSheetFragment =
            VanDistributorSelectionDialogFragment.newInstance(
                distributors!!, ArrayList(), "12"
            )
        distSelectionBottomSheetFragment!!
            .show(supportFragmentManager, distSelectionBottomSheetFragment!!.tag)
    }

    fun notifyAdapters() {
        if (groupSkuAdapter != null) {
            groupSkuAdapter!!.notifyDataSetChanged()
        }
        if (individualSkuAdapter != null) {
            individualSkuAdapter!!.notifyDataSetChanged()
        }
    }

    fun openQuantityDialog(view: View?) {
        // The quantity totals are handed over before the sheet is created, so it reads the map
        // built in setRetailerListAdapter.
        QuantityBottomSheet.mQuantity = quantityMap
        val quantityBottomSheet = QuantityBottomSheet()
        quantityBottomSheet.show(
            supportFragmentManager,
            quantityBottomSheet.tag
        )
    }

    /**
     * Builds every list on the IO dispatcher into local collections and publishes them together on
     * the main thread, so the adapters never see a half-filled list. masterList holds every item
     * whose SKU is found locally, groupMap holds those with a non-blank group_id, and productList
     * holds only those whose group_id is exactly empty.
     */
    private fun setRetailerListAdapter(mVanViewResponse: VanViewResponse) {
        coroutineScope.launch(Dispatchers.IO) {
            val hashMap: HashMap<String, ArrayList<ItemsItem>> = HashMap()
            val arrayList: ArrayList<ItemsItem> = ArrayList()
            val arrayList2: ArrayList<ItemsItem> = ArrayList()
            val hashMap2: HashMap<String, Double> = HashMap()
            mVanViewResponse.items?.forEach { item ->
                if (item == null) return@forEach
                var skuDetail: ProductLineItem? = null
                val sku = item.sku
                if (sku != null) {
                    val product: Product? = sqLiteDataSource.fetchSingleSKU(sku)
                    if (product != null) {
                        skuDetail = ProductLineItem(product)
                    }
                }
                item.skuDetail = skuDetail
                if (item.skuDetail?.product?.group_id?.isNotBlank() == true) {
                    val groupId: String = item.skuDetail!!.product.group_id
                    hashMap.getOrPut(groupId) { ArrayList() }.add(item)
                }
                val uom = item.skuDetail?.product?.uom
                if (uom != null) {
                    // Adds up totalQuantity per unit of measure. For example, two items in "PCS"
                    // with 3.0 and 2.5 give "PCS" -> 5.5. Items whose SKU is not in the local
                    // table have no uom and are not counted.
                    hashMap2[uom] = item.totalQuantity + hashMap2.getOrDefault(uom, 0.0)
                }
                arrayList.add(item)
                // Only an empty group_id counts as ungrouped. A whitespace-only id goes into
                // neither view and stays only in masterList.
                if (item.skuDetail?.product?.group_id?.isEmpty() == true) {
                    arrayList2.add(item)
                }
            }
            // Drops items whose SKU could not be matched to a local Product. The filters and
            // adapters rely on skuDetail.product being present.
            arrayList.removeIf { i: ItemsItem? -> i?.skuDetail?.product == null }
            arrayList2.removeIf { i: ItemsItem? -> i?.skuDetail?.product == null }
            // sortBy with a nullable key places items without a description first.
            arrayList2.sortBy { it.skuDetail?.product?.description }
            withContext(Dispatchers.Main) {
                groupMap = hashMap
                masterList = arrayList
                productList = arrayList2
                quantityMap = hashMap2
                mBinding.layoutQuantity.visibility = if (quantityMap.isNotEmpty()) View.VISIBLE else View.GONE
                mBinding.viewQuantityDivider.visibility = if (quantityMap.isNotEmpty()) View.VISIBLE else View.GONE
                mBinding.rvGroupSku.layoutManager =
                    LinearLayoutManager(AppController.appContext, LinearLayoutManager.VERTICAL, false)
                mBinding.rvIndividualSku.layoutManager =
                    LinearLayoutManager(AppController.appContext, LinearLayoutManager.VERTICAL, false)
                addScrollListener(
                    mBinding.rvGroupSku
                )
                addScrollListener(
                    mBinding.rvIndividualSku
                )
                // Requires skuGroupMap to be non-null. handleSkuGroupMessage assigns it before it
                // starts the first loadVanDetail.
                val groupAdapter = GroupProductAdapter(this@MyInventoryActivity, groupMap,
                        ArrayList(groupMap.keys), skuGroupMap!!, "12",

                    coroutineScope)

                mBinding.rvGroupSku.adapter = groupAdapter
                mBinding.rvGroupSku.setHasFixedSize(true)
                groupSkuAdapter = groupAdapter
                val productAdapter = VanProductAdapter(this@MyInventoryActivity, productList, false, "12",
                    null, coroutineScope,

                     {})
                mBinding.rvIndividualSku.adapter = productAdapter
                mBinding.rvIndividualSku.setHasFixedSize(true)
                individualSkuAdapter = productAdapter
                // The no-data label follows productList, whichever tab is active.
                if (productList.isEmpty()) {
                    mBinding.tvNoData.visibility = View.VISIBLE
                } else {
                    mBinding.tvNoData.visibility = View.GONE
                }
                hideProgressDialog()
            }
        }
    }


    /**
     * Results are routed by task_id, which holds the adapter class name. Results for the
     * individual list with a null response are dropped, and any other task id goes to the group
     * adapter.
     */
    override fun onTaskResult(result: Any?, task: Task?, holder: ImageHolder?, extra: String?) {
        val response = result as String?
        if (task?.task_id == GroupProductAdapter::class.java.name
        ) {
            groupSkuAdapter?.updateImageUrl(response, task, holder)
        } else if (task?.task_id == VanProductAdapter::class.java.name) {
            if (response != null) {
                individualSkuAdapter?.onPresignedUrlReady(response, task, holder)
            }
        } else {
            groupSkuAdapter?.updateImageUrl(response, task, holder)
        }
    }

    /**
     * Every dismissal is delayed by 1000 ms on the main looper. Both the van response and
     * setRetailerListAdapter call this, so the dialog closes a second after each call.
     */
    override fun hideProgressDialog() {
        Handler(Looper.getMainLooper()).postDelayed({ hideProgressSafely() }, 1000)
    }

    internal fun hideProgressSafely() {
        super.hideProgressDialog()
    }

    /**
     * Tears down both lists before loading the new distributor, so items from the previous van are
     * never shown under the new name. The choice is saved as "<distributorId>_<name>" so
     * handleSkuGroupMessage can restore it.
     */
    override fun onDistributorSelected(d: Distributor, isSelected: Boolean) {
        val adapter: RecyclerView.Adapter<*>? = mBinding.rvGroupSku.adapter
        if (adapter is GroupProductAdapter) {
            adapter.clear()
        }
        mBinding.rvGroupSku.adapter = null
        mBinding.rvGroupSku.removeAllViews()
        val adapter2: RecyclerView.Adapter<*>? = mBinding.rvIndividualSku.adapter
        if (adapter2 is VanProductAdapter) {
            adapter2.clearItems()
        }
        mBinding.rvIndividualSku.adapter = null
        mBinding.rvIndividualSku.removeAllViews()
        quantityMap.clear()
        groupSkuAdapter = null
        individualSkuAdapter = null
        mBinding.etSearch.setText("")
        mBinding.layoutQuantity.visibility = View.GONE
        mBinding.viewQuantityDivider.visibility = View.GONE
        dataStoreManager?.putString(
            PreferenceKeys.selectedVanDistributorKey,
            d.distributor_id + "_" + d.name
        )
        d.distributor_id?.let { loadVanDetail(it) }
        mBinding.tvDistributorName.text = d.name
    }

    /**
     * The product list passed in is not used. This only starts the SKU group fetch whose result
     * arrives through messageHandler.
     */
    override fun notifyData(list: ArrayList<Product>?) {
        DBManagerKotlin.fetchSkuGroups(this, messageHandler)
    }

    /**
     * Cancelling the scope also stops work that the adapters launched in it, and any pending
     * setRetailerListAdapter, before it reaches the views.
     */
    override fun onDestroy() {
        super.onDestroy()
        coroutineScope.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button is handed to the drawer toggle instead of finishing the activity.
        if (item.itemId == android.R.id.home) {
            mDrawerToggle.onOptionsItemSelected(item)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val defaultPosition = 0
    }
}
