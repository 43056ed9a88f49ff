package com.gz.vitalwires.activity.inventory.requestStock

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AbsListView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.inventory.requestReview.ReviewStockActivity
import com.gz.vitalwires.dao.BrandsBean
import com.gz.vitalwires.dao.ItemsItem
import com.gz.vitalwires.dao.Product
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.dao.SkuCategory
import com.gz.vitalwires.dao.SkuCustomOptions
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.dao.VanStockItem
import com.gz.vitalwires.dao.VanStockViewRequest
import com.gz.vitalwires.dao.VanStockViewResponse
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.distributor.Distributor
import com.gz.vitalwires.fragment.VanDistributorSelectionDialogFragment
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import com.gz.vitalwires.model.responseKT.ItemsItem as SkuItem
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utility.Triple
import com.gz.vitalwires.utils.Custom_Field_Types
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.widgets.CircularTextView
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Hashtable
import java.util.LinkedHashMap
import java.util.stream.Collectors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import unnamed.ActionClickListener
import unnamed.ActionRunnable4
import unnamed.ActivityBinding
import unnamed.ActivityHost2
import com.google.zxing.integration.android.IntentIntegrator
import unnamed.BrandDataListener
import unnamed.BrandFilterAdapter
import unnamed.DataNotifier
import unnamed.PermissionHelper
import unnamed.PermissionRequester
import unnamed.PermissionListener
import unnamed.PreferenceKeys
import unnamed.SkuCategoryListener
import unnamed.SkuGroupMapper
import unnamed.StockRequestExpandableAdapter
import unnamed.SwitchRunnable2
import unnamed.TaskCallback
import unnamed.ImageHolder
import unnamed.UpdateToolbarRunnable
import unnamed.MappingFunction
import unnamed.KeyExtractor
import unnamed.FilterSectionToggleListener
import unnamed.VanDistributorSelectionListener
import com.gz.vitalwires.activity.inventory.requestStock.updateBottomInfo as updateBottomInfoBlock
import unnamed.ViewClickDispatcher

class StockRequestCreateActivity : PermissionGateActivity(), PermissionListener,
  DataNotifier<Product>, ActivityHost2.ClickListener, TaskCallback,
  SkuCategoryListener<SkuCategory>, BrandDataListener<BrandsBean>, VanDistributorSelectionListener {
  val TAG = "StockRequestCreateActivity"
  var regexSkuErpId = ""
    private set
  internal val mainHandler = Handler(Looper.getMainLooper())
  /**
   * SupervisorJob keeps one failed launch from cancelling the others; both scopes are cancelled in
   * onDestroy.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  private val cancelObserver = RetrofitJobCancelOberver()

  lateinit var mBinding: ActivityBinding
  lateinit var sqLiteDataSource: SQLiteDataSource
  internal var expandableAdapter: StockRequestExpandableAdapter? = null

  /**
   * Quantity per product id, in the order products were first selected.
   */
  internal val selectedQuantities: MutableMap<Int, Double> = LinkedHashMap()

  private var permissionRequester: PermissionRequester? = null
  private var dataStoreManager: DataStoreManager? = null
  private val scanScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

  internal var vanStockResponse: VanStockViewResponse? = null

  internal val selectedCategoryIds: ArrayList<String> = ArrayList()
  internal val selectedBrandIds: ArrayList<String> = ArrayList()

  private val categoryList: ArrayList<SkuCategory> = ArrayList()
  private val skuBrand: ArrayList<BrandsBean> = ArrayList()
  var filterDialog: Dialog? = null
  private var categoryHeader: TextView? = null
  private var brandHeader: TextView? = null
  var categoryCountView: AppCompatTextView? = null
  var brandCountView: TextView? = null
  internal var filterIndicator: CircularTextView? = null
  internal var filterAdapter: ActivityHost2<*>? = null
  private var categoryRecycler: RecyclerView? = null
  private var brandRecycler: RecyclerView? = null
  internal var brandFilterAdapter: BrandFilterAdapter? = null
  var selectedCustomFiltersMap: HashMap<String, ArrayList<SkuCustomOptions>> = HashMap()

  internal var distributorId: String = ""
  private var vanStockId: String? = null
  private var skuCustomFields: ArrayList<CustomQuestionModel> = ArrayList()
  internal var categoryFilterText: String = ""
  internal var brandFilterText: String = ""
  private var filterIds: String = ""
  private val filterIdlist: ArrayList<String> = ArrayList()
  private var distributorList: ArrayList<Distributor>? = ArrayList()

  var isPreview: Boolean = false
    private set
  var skuLoadingPrevented: Boolean = false
    private set

  var vanStockItems: ArrayList<VanStockItem>? = null

  private var pendingRunnable: Runnable? = null

  internal var savedItems: List<ItemsItem>? = null

  internal var filteredItems: ArrayList<SkuItem>? = ArrayList()
  private var searchThread: Thread = Thread()
  /**
   * Handles the message carrying "sku_group_list" and builds skuGroupMap keyed by SkuGroupMapper.
   * Duplicate keys make Collectors.toMap throw IllegalStateException. Distributors then come from
   * the local table when it has rows, otherwise from DBManagerKotlin.
   */
  var skuGroupHandler: Handler = Handler(Handler.Callback {
    val skuGroupData: ArrayList<Triple<String, String, String>>? =
      it.data.getSerializable("sku_group_list") as ArrayList<Triple<String, String, String>>?
    this.skuGroupMap = skuGroupData
      ?.stream()
      ?.collect(
        Collectors.toMap(
          KeyExtractor.SKU_GROUP_ID,
          MappingFunction.SKU_TRIPLE,
        ),
      ) as Map<String, Triple<String, String, String>>?
    if (sqLiteDataSource.getRowCount("Distributor") == 0) {
      DBManagerKotlin.getDistributorList(this, DistributorCallback(this))
    } else {
      setDistributorsAndSkus(sqLiteDataSource.fetchDistributorList())
    }
    // Returning false leaves the message unhandled, so the Handler's own handleMessage still runs.
    false
  })
    private set

  internal var skuGroupMap: Map<String, Triple<String, String, String>>? = null

  override fun notifyData(skuList: ArrayList<Product>?) {
    Log.d(TAG, "launch: 4")
    scope.launch {
      Log.d(TAG, "notifyData: SKU list fetched:=" + skuLoadingPrevented + skuList?.size)
      // 499 products leave largeSkuList false, and 500 or more set it true. A null list leaves it
      // false.
      largeSkuList = (skuList?.size != null) && skuList.size >= 500
      val items: ArrayList<SkuItem> = skuList?.map { product ->
        SkuItem(skuDetail = ProductLineItem(product))
      }?.toCollection(ArrayList()) ?: ArrayList()
      // With load-on-scroll on and a page past the first, the page is appended; otherwise the list
      // is replaced. Page 0 always replaces.
      if ((pageNumber != 0) && skuLoadingPrevented) {
        mProductList.addAll(items)
      } else {
        mProductList = items
      }
      if ((pageNumber != 0) && skuLoadingPrevented) {
        withContext(Dispatchers.Main) {
          NotifyDataCoroutine(this@StockRequestCreateActivity, items)()
        }
      } else {
        // Edit flow: quantities from the passed request are applied to the freshly loaded list.
        // Otherwise a pending van stock for the distributor is loaded by id, and with neither the
        // plain list is shown.
        if (!vanStockResponse?.items.isNullOrEmpty()) {
          Log.d(TAG, "notifyData: come from request edit")
          runOnUiThread(ActionRunnable4(this@StockRequestCreateActivity, 9))
          updateValue(vanStockResponse?.items!!)
        } else {
          if (!vanStockId.isNullOrBlank()) {
            this@StockRequestCreateActivity.showProgressDialog()
            // vanStockId must hold an integer here; toInt throws NumberFormatException otherwise.
            vanStockId!!.toInt().let { stockId ->
              DBManagerKotlin.getVanStockView(
                stockId,
                NotifyDataVanStockHandler(this@StockRequestCreateActivity),
                NotifyDataErrorHandler(this@StockRequestCreateActivity),
              )
            }
          } else {
            updateToolbar(false)
            Log.d(TAG, "setRetailerListAdapter:-${skuList?.size}")
            this@StockRequestCreateActivity.runOnUiThread(
              ActionRunnable4(
                this@StockRequestCreateActivity,
                9
              )
            )
            this@StockRequestCreateActivity.setRetailerListAdapter(mProductList)
          }
        }
      }

      withContext(Dispatchers.Main) {
        NotifyDataProgressCoroutine(this@StockRequestCreateActivity)()
      }
    }
  }

  override fun notifyDataPasser2(brandList: ArrayList<BrandsBean>?) {
    runOnUiThread { setBrands(brandList) }
  }

  override fun notifyFailurePasser2(categoryList: ArrayList<BrandsBean>?) {
    Utils.getInstance().showToastMessage(
      this@StockRequestCreateActivity,
      getString(R.string.toastError_SKU_Brand)
    )
  }

  override fun notifyDataPasser1(categoryList: ArrayList<SkuCategory>?) {
    runOnUiThread { setCategoryList(categoryList) }
  }

  private fun setCategoryList(categoryList: ArrayList<SkuCategory>?) {
    if (!categoryList.isNullOrEmpty()) {
      this.categoryList.clear()
      this.categoryList.addAll(categoryList)
    }
  }

  fun setBrands(brandList: ArrayList<BrandsBean>?) {
    if (!brandList.isNullOrEmpty()) {
      this.skuBrand.clear()
      this.skuBrand.addAll(brandList)
    }
  }

  // 5 - filtered SKU list after applying filters
  internal var listMode: Int = 0
  internal var largeSkuList: Boolean = false
  internal var pageNumber: Int = 0

  internal var searchQuery = ""
  /** Pending debounced search posted by SearchTextWatcher on mainHandler. */
  internal var searchRunnable: Runnable? = null
  /** Off while a next page is being fetched; NotifyDataCoroutine turns it back on. */
  internal var isLoadMoreEnabled: Boolean = true
  /** Set once a search has been applied to the adapter; later non-empty searches query the database. */
  internal var filterSearch: Boolean = false

  /** Recomputes the bottom totals from what selectedChildMap now holds. */
  internal fun updateTotals() {
    val first = synchronized(selectedChildMap) { selectedChildMap.values.firstOrNull() }
    if (first != null) {
      updateBottomInfo(first, true)
    } else {
      runOnUiThread(ActionRunnable4(this, 9))
    }
  }
  var bottomInfoJob: Job? = null
    private set

  private fun refreshIfNeeded(shouldRefresh: Boolean) {
    if (shouldRefresh) {
      runOnUiThread(
        SwitchRunnable2(this, 11),
      )
    }
  }

  private fun closeFilterDialog() {
    // Reset before dismissing; the dismiss listener also sets it to 0.
    dialogState = 0
    filterDialog!!.dismiss()
  }

  private fun resetFilters() {
    selectedCategoryIds.clear()
    selectedBrandIds.clear()
    categoryFilterText = ""
    brandFilterText = ""
    listMode = 5
    clearFilterDialogOptions()
  }

  private fun clearFilterDialogOptions() {
    Log.d(TAG, "launch: 10")
    scope.launch(Dispatchers.Default) {
      // Options are flagged soft-deleted instead of being removed, so closing the dialog without
      // applying lets showFilterDialog restore the committed ones.
      selectedCustomFiltersMap.keys.forEach { key ->
        selectedCustomFiltersMap[key]?.forEach { it.isSelected = false; it.isSoftDeleted = true }
      }
      categoryList.forEach { it.isSelected = false }
      skuBrand.forEach { it.isSelected = false }
      withContext(Dispatchers.Main) {
        clearFilterDialogOptionsUpdate(this@StockRequestCreateActivity)
      }
    }
  }

  private fun selectVanStockForDistributor(distributorId: String?) {
    vanStockId = null
    if (vanStockItems != null) {
      for (vanStockItem in vanStockItems!!) {
        // Ids are compared as strings, so a null distributorId on an item becomes "null". If
        // several items match, the last one wins, and the toolbar is updated once per match.
        if (vanStockItem?.distributorId.toString() == distributorId) {
          vanStockId = vanStockItem?.id.toString()
          updateToolbar(true)
        }
      }
    }
  }

  /**
   * The query is stored so filterProducts can reuse it for the paged search.
   */
  fun onSearchProduct(query: String) {
    searchQuery = query
    Log.d(TAG, "$skuLoadingPrevented launch: 3:-$query")

    scope.launch(Dispatchers.Default) {
      OnSearchProductCoroutine(this@StockRequestCreateActivity, query)()
    }
  }

  internal fun startSearchThread(
    searchQuery: String,
    categoryId: String,
    brandId: String,
    mslflsIds: String,
    stockInId: String,
    fromPagination: Boolean,
    progressDialog: ProgressDialog?,
  ) {
    // interrupt() only sets a flag and does not stop the running fetch. The older thread finishes
    // its query and then drops the result at the isInterrupted check below, so only the newest
    // search reaches the adapter.
    searchThread.interrupt()
    searchThread = Thread {
      val productList = sqLiteDataSource.fetchRankedSKUList(
        distributorId,
        "",
        skuLoadingPrevented,
        pageNumber,
        searchQuery,
        categoryId,
        brandId,
        filterIds,
        true,
        selectedCustomFiltersMap,
      )
      // Checked after the database call, so a search superseded mid-query never overwrites
      // filteredItems or the list.
      if (!Thread.currentThread().isInterrupted()) {
        val productReturnList = ArrayList<SkuItem>()
        for (product in productList) {
          val item = SkuItem()
          item.skuDetail = ProductLineItem(product)
          item.totalQuantity = Utils.getInstance()
            .parseDoubleSafe(skuTotals[item.skuDetail?.product?.id.toString()]?.totalQuantity.toString())
          productReturnList.add(item)
        }
        filteredItems = productReturnList
        runOnUiThread {
          // Pagination results go through updateCounts, which reads filteredItems. Other searches
          // replace the adapter list directly and scroll to the top.
          if (fromPagination) {
            runOnUiThread { updateCounts(progressDialog, true) }
          } else {
            expandableAdapter?.setProductList(productReturnList)
            mBinding.lvSkuList.smoothScrollToPosition(0)
          }
        }
      }
    }
    searchThread.start()
  }

  internal fun setDistributorsAndSkus(dbList: ArrayList<Distributor>?) {
    val distributorIdLastUsed = dataStoreManager?.getString(PreferenceKeys.selectedVanDistributorKey, "")
    var distributorId: String? = null
    if (distributorList != null) {
      distributorList = dbList!!
      if (!TextUtils.isEmpty(distributorIdLastUsed) && distributorIdLastUsed!!.length > 0) {
        // The stored value is "id_name", as written by onDistributorSelected, and must contain an
        // underscore. "12_North Depot" gives id "12" and shows "North Depot". A name with its own
        // underscore, as in "12_North_Depot", shows "North_Depot".
        mBinding.tvDistributorName.text = distributorIdLastUsed.split("_", limit = 2).toTypedArray()[1]
        val lastUsedId = distributorIdLastUsed.split("_").toTypedArray()[0]
        this.distributorId = lastUsedId
        // Cleared before getVanDetails so totals from the previously selected distributor do not
        // carry into the new list.
        skuTotals.clear()
        DBManagerKotlin.getVanDetails(
          lastUsedId,
          VanSkuListFetchListener(this@StockRequestCreateActivity, lastUsedId),
          VanSkuListErrorListener(this@StockRequestCreateActivity, lastUsedId),
        )
        distributorId = lastUsedId
      } else {
        // Without a stored choice the first distributor is used, so the list must not be empty
        // here.
        mBinding.tvDistributorName.text = distributorList?.get(0)?.name
        val firstId = distributorList?.get(0)?.distributor_id
        if (firstId != null) {
          this.distributorId = firstId
          skuTotals.clear()
          DBManagerKotlin.getVanDetails(
            firstId,
            VanSkuListFetchListener(this@StockRequestCreateActivity, firstId),
            VanSkuListErrorListener(this@StockRequestCreateActivity, firstId),
          )
          distributorId = firstId
        }
      }
      // Only a new request picks the distributor's pending van stock; in edit mode vanStockId
      // already comes from the passed response.
      if (vanStockResponse == null) {
        if (distributorId != null) {
          selectVanStockForDistributor(distributorId)
        }
      }
    }
  }

  fun fetchVanSkuListFor(
    activity: StockRequestCreateActivity,
    distributorId: String,
  ) {
    activity.showProgressDialog()
    Log.d(
      activity.TAG,
      "getSKUList_coroutines:${activity.skuLoadingPrevented} ${activity.pageNumber} :--${distributorId}"
    )
    DBManagerKotlin.getSkuList(
      activity,
      distributorId,
      "",
      null,
      activity.skuLoadingPrevented,
      activity.pageNumber,
    )
  }

  internal var mProductList: ArrayList<SkuItem> = ArrayList()

  @Synchronized
  internal fun setRetailerListAdapter(skuList: ArrayList<SkuItem>, hideProgress: Boolean = true) {
    scope.launch {
      val list = ArrayList<SkuItem>()
      // A fresh map is made per call, so groups never keep items from a previous list.
      val grouped = HashMap<String?, ArrayList<SkuItem>>()

      for (skuItem: SkuItem in skuList) {
        val skuDetail = skuItem.skuDetail
        skuItem.totalQuantity = Utils.getInstance()
          .parseDoubleSafe(skuTotals.get(skuItem.skuDetail?.product?.id.toString())?.totalQuantity.toString())
        val productId: String?

        if (skuDetail?.product?.group_id?.isEmpty() == true) {
          productId = skuDetail.product?.id?.toString()
        } else {
          productId = "Group_" + skuDetail?.product?.group_id
        }

        val groupedSkuList = when (grouped.containsKey(productId)) {
          true -> grouped[productId]!!.apply { add(skuItem) }
          false -> arrayListOf<SkuItem>().apply { add(skuItem) }
        }

        // A null key (empty group_id and null id) leaves the item ungrouped, but it is still added
        // to the list.
        if (productId != null) {
          grouped[productId] = groupedSkuList
        }

        list.add(skuItem)
      }
      Log.d(TAG, "Calculation End")

      withContext(Dispatchers.Main) {
        groupedItems = grouped
        applyRetailerListAdapter(list, hideProgress)
      }
    }
  }

  val selectedChildMap: MutableMap<Int?, ProductLineItem> =
    Collections.synchronizedMap(HashMap<Int?, ProductLineItem>())
  internal var skuTotals: Hashtable<String, SkuItem> = Hashtable<String, SkuItem>()

  @Synchronized
  internal fun updateBottomInfo(product: ProductLineItem, fromSelection: Boolean = false) {
    bottomInfoJob = scope.launch(Dispatchers.IO) {
      updateBottomInfoBlock(product, fromSelection)
    }
  }

  fun updateValue(items: List<ItemsItem>, isFromServer: Boolean = false) {
    Log.d(TAG, "launch: 7")
    scope.launch {
      try {
        synchronized(mProductList) {
          for (product in mProductList) {
            for (item in items) {
              val skuDetail = product.skuDetail
              val productId = skuDetail?.product?.id
              // isFromServer picks the field that identifies the SKU: skuId for server items, sku
              // for local ones. Because of the break below, the first matching item wins for each
              // product.
              if (productId != null && productId == (if (isFromServer) item?.skuId!! else item?.sku!!)) {
                product.skuDetail?.quantity = item.quantity!!
                // Only positive quantities are recorded in selectedQuantities and
                // selectedChildMap. A zero quantity is written to the item but not recorded.
                if ((product.skuDetail?.quantity!! > 0.0)) {
                  selectedQuantities.put(product.skuDetail?.product?.id!!, item.quantity!!)
                  synchronized(selectedChildMap) {
                    if (product.skuDetail?.quantity == 0.0) selectedChildMap.remove(product.skuDetail?.product?.id) else selectedChildMap.put(
                      product.skuDetail?.product?.id,
                      product.skuDetail?.clone() as ProductLineItem,
                    )
                  }
                }
                break
              }
            }
          }
        }

        // false keeps the progress dialog up until the later UI blocks run.
        setRetailerListAdapter(mProductList, false)
        withContext(Dispatchers.Main) {
          hideValueViews()
        }
        for (item in mProductList) {
          if (item == null) continue
          val skuDetail = item.skuDetail
          if (skuDetail == null || !(skuDetail.quantity > 0.0)) continue
          pendingRunnable?.let { mainHandler.removeCallbacks(it) }
          Log.d(TAG, "${item.skuDetail?.product?.description} :01: ${item.skuDetail?.quantity}")
          // Each pass removes the runnable posted by the previous pass before posting a new one.
          // After the loop, only the last item with a positive quantity gets its updateBottomInfo
          // call, 100 ms later on the main thread.
          pendingRunnable = Runnable { updateBottomInfo(item.skuDetail!!, true) }
          mainHandler.postDelayed(pendingRunnable!!, 100L)
        }
        withContext(Dispatchers.Main) {
          showValueViews()
        }
      } catch (e: Exception) {
        Log.e(TAG, "Error updating values", e)
      }
    }
  }

  fun toggleBrandSelection(position: Int) {
    val brand = this@StockRequestCreateActivity.skuBrand[position]
    if (brand.isSelected) {
      brand.isSelected = false
      this@StockRequestCreateActivity.brandFilterAdapter!!.refreshItem(
        this@StockRequestCreateActivity.skuBrand,
        position,
      )
      // The counter view's text is the running count and must hold an integer: "1" goes to "0" and
      // is hidden, and "3" goes to "2".
      if (brandCountView!!.text.toString().equals("1", ignoreCase = true)) {
        brandCountView!!.text = "0"
        brandCountView!!.visibility = View.GONE
      } else {
        val count = Integer.parseInt(brandCountView!!.text.toString()) - 1
        brandCountView!!.text = "" + count
      }
    } else {
      if (brandCountView!!.visibility == View.GONE) {
        brandCountView!!.visibility = View.VISIBLE
      }

      val count = Integer.parseInt(brandCountView!!.text.toString()) + 1
      brandCountView!!.text = "" + count
      brand.isSelected = true
      this@StockRequestCreateActivity.brandFilterAdapter!!.refreshItem(
        this@StockRequestCreateActivity.skuBrand,
        position,
      )
    }
  }

  override fun onTaskResult(item: Any?, task: Task?, product: ImageHolder?, localPath: String?) {
    // item must be a String or null; anything else throws ClassCastException.
    val value = item as String?
    expandableAdapter?.updateS3Url(value, task, product)
  }

  fun updateToolbar(flag: Boolean) {
    runOnUiThread(UpdateToolbarRunnable(flag, this@StockRequestCreateActivity))
  }

  override fun onDistributorSelected(item: Distributor, fromService: Boolean) {
    // Persisted as "id_name", the format setDistributorsAndSkus splits. The activity then restarts
    // with its own intent so everything reloads for the new distributor, and the zero transitions
    // hide the restart. fromService is not used.
    dataStoreManager?.putString(
      PreferenceKeys.selectedVanDistributorKey,
      item.distributor_id + "_" + item.name,
    )
    val intent = intent
    finish()
    startActivity(intent)
    overridePendingTransition(0, 0)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray,
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    PermissionHelper.getInstance()
      .onRequestPermissionsResult(this, requestCode, permissions, grantResults)
  }

  override fun onItemClick(
    position: Int,
    item: Any?,
    itemView: View?,
    code: Int,
    filterAdapterList: ArrayList<*>?,
    categoryCountView: AppCompatTextView?,
    categoryRecycler: RecyclerView?,
  ) {
    // Only code 6 is handled; other codes do nothing. The category counter follows the same
    // text-as-count rule as brands.
    when (code) {
      6 -> {
        val category = item as SkuCategory
        when (category.isSelected) {
          true -> {
            category.isSelected = false
            if (categoryCountView!!.text.toString() == "1") {
              categoryCountView.text = "0"
              categoryCountView.visibility = View.GONE
            } else {
              val ResultCount = Integer.parseInt(categoryCountView.text.toString()) - 1
              categoryCountView.text = ResultCount.toString() + ""
            }

            filterAdapter?.notifyItemChanged(position)
          }

          false -> {
            category.isSelected = true
            if (categoryCountView!!.visibility == View.GONE) {
              categoryCountView.visibility = View.VISIBLE
            }

            categoryCountView.text =
              (Integer.parseInt(categoryCountView.text.toString()) + 1).toString() + ""
            filterAdapter?.notifyItemChanged(position)
          }
        }
      }

      else -> {}
    }
  }

  private var dialogState: Int = 0 // 0-dismiss 1-show

  fun toggleCategoryList(view: View?) {
    if (categoryRecycler!!.visibility == View.VISIBLE) {
      categoryRecycler!!.visibility = View.GONE
      categoryHeader?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0)
    } else {
      categoryRecycler!!.visibility = View.VISIBLE
      categoryHeader?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_up, 0)
    }
  }

  fun toggleBrandList(view: View?) {
    if ((if (brandRecycler != null) brandRecycler!!.getVisibility() else View.GONE) == View.VISIBLE) {
      if (brandRecycler != null) {
        brandRecycler!!.setVisibility(View.GONE)
      }
      brandHeader?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0)
    } else {
      if (brandRecycler != null) {
        brandRecycler!!.setVisibility(View.VISIBLE)
      }
      brandHeader?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_up, 0)
    }
  }

  private fun applyFilters(view: View?) {
    selectedCategoryIds.clear()
    selectedBrandIds.clear()
    categoryFilterText = ""
    brandFilterText = ""
    for (skuCategory in categoryList) {
      if (skuCategory.isSelected) {
        selectedCategoryIds.add("" + skuCategory.id)
      }
    }
    for (brandsBean in skuBrand) {
      if (brandsBean.isSelected) {
        selectedBrandIds.add(brandsBean.id.toString() + "")
      }
    }

    // Indeterminate and not cancelable, so the user cannot dismiss it; updateCounts dismisses it.
    val dialog = ProgressDialog.show(
      this@StockRequestCreateActivity,
      null,
      getString(R.string.dialog_message_loading),
      true,
      false,
    )
    listMode = 5
    val applyThread = Thread { filterProducts(dialog) }
    applyThread.start()

    filterDialog!!.dismiss()
    dialogState = 0
  }

  private fun filterProducts(dialog: ProgressDialog) {
    // 10 is the value of THREAD_PRIORITY_BACKGROUND, which keeps the filter work below the UI
    // thread.
    android.os.Process.setThreadPriority(10)
    val mode = listMode
    filteredItems?.clear()
    tempGroupedItems?.clear()
    if (mode == 5) {
      if (!skuLoadingPrevented) {
        val list = ArrayList<SkuItem>()
        list.addAll(mProductList)
        val categoryIds = selectedCategoryIds
        val brandIds = selectedBrandIds
        val temp = HashMap<String, ArrayList<SkuCustomOptions>>()
        // Only options that are not soft-deleted survive, and each survivor is marked committed so
        // showFilterDialog can restore it. A field left with no options is removed from the map
        // entirely.
        for (key in selectedCustomFiltersMap.keys) {
          val temp1 = ArrayList<SkuCustomOptions>()
          for (each in selectedCustomFiltersMap[key]!!) {
            if (!each.isSoftDeleted) {
              each.isCommited = true
              temp1.add(each)
            }
          }
          if (temp1.size > 0) {
            temp[key] = temp1
          }
        }
        selectedCustomFiltersMap = temp
        filterIdlist.clear()
        var matchingIds = HashSet<Int>()
        if (selectedCustomFiltersMap.size > 0) {
          matchingIds = sqLiteDataSource.applyCustomFieldFilters(selectedCustomFiltersMap)
        }
        filteredItems = ArrayList()
        for (item in list) {
          // An item passes when its category is among the selected ones (or none are selected),
          // its brand likewise, and, when custom filters exist, its id is among those the database
          // matched.
          if (categoryIds.size != 0 && !categoryIds.contains(item.skuDetail?.product?.category)) {
            continue
          }
          if (brandIds.size != 0 && !brandIds.contains(item.skuDetail?.product?.brand_id)) {
            continue
          }
          if (selectedCustomFiltersMap.size == 0) {
            filteredItems?.add(item)
            continue
          }
          if (matchingIds.contains(item.skuDetail?.product?.id)) {
            filteredItems?.add(item)
          }
        }
        if (filterIdlist.size > 0) {
          filterIds = java.lang.String.join(" , ", filterIdlist)
        } else {
          filterIds = ""
        }
      }
      // Quoted, comma-joined ids: ["3", "8"] becomes "'3' , '8'". No selection gives "".
      categoryFilterText = if (selectedCategoryIds.size > 0) {
        "'" + java.lang.String.join("' , '", selectedCategoryIds) + "'"
      } else {
        ""
      }
      brandFilterText = if (selectedBrandIds.size > 0) {
        "'" + java.lang.String.join("' , '", selectedBrandIds) + "'"
      } else {
        ""
      }
      if (selectedCategoryIds.isEmpty() && selectedBrandIds.isEmpty()) {
        categoryFilterText = ""
        brandFilterText = ""
      }
      // With load-on-scroll the filtering is redone by the database query in startSearchThread,
      // which calls updateCounts itself when done.
      if (skuLoadingPrevented) {
        startSearchThread(searchQuery, categoryFilterText, brandFilterText, "", "", true, dialog)
      }
      try {
        if (!skuLoadingPrevented) {
          // The in-memory path waits one second before the counts are refreshed, so the progress
          // dialog stays up at least that long.
          Thread.sleep(1000L)
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    if (!skuLoadingPrevented) {
      runOnUiThread { updateCounts(dialog, true) }
    }
  }

  fun updateCounts(progressDialog: ProgressDialog?, status: Boolean) {
    if (!TextUtils.isEmpty(mBinding.etSearch.text.toString())) {
      groupedItems.clear()
      mBinding.etSearch.setText("")
    }

    // The filter indicator shows when any category, brand or custom filter is applied, or when
    // listMode is 3.
    val flag =
      if ((selectedCategoryIds.size > 0) || (selectedBrandIds.size > 0) || (listMode == 3) || (selectedCustomFiltersMap.size > 0)) true else false
    if (!flag) {
      filterIndicator!!.visibility = View.GONE
    } else {
      filterIndicator!!.visibility = View.VISIBLE
      Utils.getInstance().startPulseAnimation(filterIndicator)
    }

    if (!flag) {
      filterIndicator!!.visibility = View.GONE
    } else {
      filterIndicator!!.visibility = View.VISIBLE
    }
    if (filteredItems.isNullOrEmpty()) {
      mBinding.tvNoData.visibility = View.VISIBLE
    } else {
      mBinding.tvNoData.visibility = View.GONE
    }
    Log.d(TAG, "show Items")
    progressDialog?.dismiss()
    if (expandableAdapter != null && status) {
      expandableAdapter?.setProductList(filteredItems!!)
      mBinding.lvSkuList.smoothScrollToPosition(0)
    }
    // With status false the list is left as it is and only an error toast is shown.
    if (status == false) {
      Utils.getInstance()
        .showToastMessage(applicationContext, getString(R.string.error_infoband_fetch))
    }
  }

  fun updateTotalsFromSelection() {
    if (expandableAdapter != null) {

      // Values are copied into a new list first, so the request items are built from a fixed
      // snapshot.
      val selectedItems: List<ProductLineItem> = ArrayList(selectedChildMap.values)
      val stockRequestItemList = mutableListOf<ItemsItem>()
      selectedItems.forEach { item ->
        if (item.quantity > 0) {
          val itemsItem = ItemsItem()
          itemsItem.sku = item.product.id
          itemsItem.quantity = item.quantity
          itemsItem.price = item.price
          itemsItem.issueUom = item.product.uom
          stockRequestItemList.add(itemsItem)
        }
      }
      if (stockRequestItemList.size == 0) {
        Toast.makeText(
          this@StockRequestCreateActivity,
          getString(R.string.please_select_items),
          Toast.LENGTH_SHORT,
        ).show()
      } else {
        val intent = Intent(this@StockRequestCreateActivity, ReviewStockActivity::class.java)
        // REORDER_TO_FRONT brings an existing ReviewStockActivity forward instead of stacking a
        // new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        // mutableListOf returns a java.util.ArrayList, so the cast holds and the list is
        // Serializable. The extra keys must match what ReviewStockActivity reads.
        intent.putExtra("sku_group_list", stockRequestItemList as ArrayList<ItemsItem>)
        intent.putExtra("distributor_Id", distributorId)
        intent.putExtra("van_stock", vanStockId)
        intent.putExtra("remark", vanStockResponse?.remark)
        intent.putExtra("screen_type", getIntent().getStringExtra("screen_type"))
        startActivity(intent)
      }
    }
  }

  private val tempGroupedItems: HashMap<String, ArrayList<SkuItem>>? =
    HashMap<String, ArrayList<SkuItem>>()
  private var groupedItems =
    HashMap<String?, ArrayList<SkuItem>>()

  fun onSkuSelectedFilter(v: View?) {
    val fragment = vanStockItems?.let {
      VanDistributorSelectionDialogFragment.newInstance(distributorList!!, it, null)
    } ?: VanDistributorSelectionDialogFragment.newInstance(distributorList!!, ArrayList(), null)
    fragment.show(supportFragmentManager, fragment.tag)
  }

  private fun onVanStockToggled(button: CompoundButton, isChecked: Boolean) {
    // Switching on loads van stock items for the current distributor. Switching off restores the
    // saved items only when some were saved; otherwise nothing changes.
    if (isChecked) {
      showProgressDialog()
      DBManagerKotlin.fetchVanStockItems(
        distributorId,
        LastOrderResponseListener(this@StockRequestCreateActivity),
        LastOrderErrorListener(this@StockRequestCreateActivity),
      )
    } else {
      val items = savedItems
      if (items != null) {
        showProgressDialog()
        Log.d(TAG, "launch: 2")
        CoroutineScope(Dispatchers.Default).launch {
          removeSkusFromCart(this@StockRequestCreateActivity, ArrayList<ItemsItem?>(items))
        }
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    scope.cancel()
    scanScope.cancel()
  }

  override fun onPermissionDenied(requestCode: Int) {
    PermissionHelper.getInstance().handlePermissionDenied(this, requestCode)
  }

  override fun onPermissionGranted(requestCode: Int) {
    // 102 is the request code ivScan passes to requestPermission in onCreate; other codes are
    // ignored here.
    if (requestCode == 102) {
      Log.d(TAG, "launch: 8")
      scanScope.launch { handleScanAction(this@StockRequestCreateActivity) }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
    if (scanResult != null && scanResult.contents != null) {
      val result = scanResult.contents
      Log.d(TAG, "launch: 9")
      scope.launch(Dispatchers.Default) {
        readBarcodeContent(result)
      }
    }
    // A returned "product_item" sets the quantity of the matching product, and every other product
    // takes its quantity from selectedChildMap when it has an entry there. The list is rebuilt
    // only when a match was found.
    if (expandableAdapter != null) {
      if (data != null && data.getSerializableExtra("product_item") != null) {
        val productObject = data.getSerializableExtra("product_item") as ProductLineItem?
        var istrueforUpdate = false
        for (product in mProductList) {
          if (product.skuDetail?.product?.id == productObject?.product?.id) {
            product.skuDetail?.quantity = productObject?.quantity!!
            istrueforUpdate = true
          } else {
            val productObjectTemp =
              selectedChildMap[product.skuDetail?.product?.id]
            if (productObjectTemp != null) {
              product.skuDetail?.quantity = productObjectTemp.quantity
            }
          }
        }
        if (istrueforUpdate) {
          runOnUiThread(ActionRunnable4(this, 9))
          setRetailerListAdapter(mProductList, true)
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    shouldChangeDefaultAnimation = true
    super.onCreate(savedInstanceState)
    lifecycle.addObserver(cancelObserver)
    mBinding = ActivityBinding.inflate(layoutInflater)
    sqLiteDataSource = SQLiteDataSource.getInstance(MySQLiteHelper(this))
    setContentView(mBinding.root)
    permissionRequester = PermissionRequester(this)
    dataStoreManager = DataStoreManager.getInstance(this, "PreferencesBeatRoute")
    mBinding.lvSkuList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE)
    regexSkuErpId = dataStoreManager?.getString(PreferenceKeys.regexSkuErpIdKey, "").toString()
    isPreview = dataStoreManager!!.getBoolean(PreferenceKeys.allowQuantityDecimalKey, false) == true
    Utils.getInstance().getCurrencySymbol(this@StockRequestCreateActivity)
    // The scan button is shown only when an ERP id pattern is configured.
    if (regexSkuErpId.length > 0) {
      mBinding.ivScan.visibility = View.VISIBLE
    }
    // LOAD_ON_SCROLL turns on paged loading; many branches in this class switch on
    // skuLoadingPrevented.
    skuLoadingPrevented = dataStoreManager?.getBoolean(PreferenceKeys.enableSkuLoadingPreventionKey, false)!!
    // A passed "van_stock" response means an existing request is being edited: its id is kept and
    // the van stock switch is hidden.
    if (intent != null && intent.hasExtra("van_stock")) {
      vanStockResponse = intent.getSerializableExtra("van_stock") as VanStockViewResponse
      vanStockId = vanStockResponse!!.id.toString()
      updateToolbar(true)
      mBinding.llVanStockToggle.visibility = View.GONE
      mBinding.switchVanStock.visibility = View.GONE
    } else {
      updateToolbar(false)
    }
    mBinding.tvDistributorName.setOnClickListener { onSkuSelectedFilter(it) }
    mBinding.switchVanStock.setOnCheckedChangeListener { button, isChecked ->
      onVanStockToggled(button, isChecked)
    }
    mBinding.btnReview.setOnClickListener { updateTotalsFromSelection() }
    mBinding.etSearch.addTextChangedListener(SearchTextWatcher(this))
    mBinding.ivScan.setOnClickListener { permissionRequester!!.requestPermissions(102) }
    mBinding.ivAction.setOnClickListener(ActionClickListener(this, 3))
    mBinding.lvSkuList.setOnScrollListener(SkuScrollListener(this))
    showProgressDialog()
    val request = VanStockViewRequest()
    // Only pending requests are fetched.
    request.status = "Pending"
    DBManagerKotlin.getVanStockRequests(
      this,
      request,
      VanStockRequestListHandler(this@StockRequestCreateActivity),
      VanStockRequestErrorHandler(this@StockRequestCreateActivity),
    )
    // Categories and brands load only when not already filled.
    if (categoryList.size <= 0) {
      scope.launch { LoadProductsCategoryCoroutine(this@StockRequestCreateActivity)() }
    }
    if (skuBrand.size <= 0) {
      scope.launch { DBManagerKotlin.getBrandsList(this@StockRequestCreateActivity) }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    menuInflater.inflate(R.menu.logsale_category_filter, menu)
    val actionButton = menu!!.findItem(R.id.button_filter_new)
    menu.findItem(R.id.tvStrDistance).setVisible(false)
    filterIndicator =
      actionButton.getActionView()!!.findViewById(R.id.tv_FiltersIndicator)
    filterIndicator?.setSolidColor("#FF0000")
    filterIndicator?.visibility = View.GONE
    val newIcon: Drawable? = actionButton.getIcon()
    if (newIcon != null) {
      newIcon.setTint(ContextCompat.getColor(this, R.color.teamtextcolor))
    }
    actionButton.setIcon(newIcon)
    actionButton.getActionView()!!.setOnClickListener {
      showFilterDialog(this@StockRequestCreateActivity)
    }

    return true
  }

  fun showFilterDialog(activity: StockRequestCreateActivity) {
    // dialogState 1 means a dialog is already open, so a second tap does nothing.
    if (activity.dialogState != 0) {
      return
    }
    // Past this point at least one list is non-empty; an empty one only hides its header below.
    if (activity.categoryList.isNullOrEmpty() && activity.skuBrand.isNullOrEmpty()) {
      activity.showToast(activity.getString(R.string.no_category_no_brand))
      return
    }

    activity.filterDialog = Dialog(activity)
    activity.filterDialog!!.getWindow()!!.attributes.windowAnimations = R.style.DialogAnimation
    val dialog = activity.filterDialog!!
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_filter_category_saleslog)
    val window = dialog.getWindow()
    window!!.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT,
    )
    val cancelButton = dialog.findViewById<View>(R.id.ib_create_cancel) as ImageButton
    val layout = dialog.findViewById<View>(R.id.rl_dialog_title) as RelativeLayout
    val btn_applyFilters = dialog.findViewById<View>(R.id.btn_applyFilters) as Button

    val btnClearFilters = dialog.findViewById<View>(R.id.btn_clearAllFilters) as Button
    activity.categoryRecycler = dialog.findViewById<View>(R.id.rvSkuCategory) as RecyclerView
    activity.brandRecycler = dialog.findViewById(R.id.rvSkuBrand)
    val llRVCustomFilter = dialog.findViewById<View>(R.id.llSKUFilterCustom) as LinearLayout
    activity.brandHeader = dialog.findViewById(R.id.Brand)
    activity.categoryHeader = dialog.findViewById(R.id.tv_productCategory)
    activity.categoryCountView = dialog.findViewById(R.id.tvCountCategories)
    activity.brandCountView = dialog.findViewById(R.id.tvCountBrands)
    if (activity.selectedCategoryIds.size == 0) {
      activity.categoryCountView?.visibility = View.GONE
    } else {
      activity.categoryCountView?.visibility = View.VISIBLE
      activity.categoryCountView?.text = "" + activity.selectedCategoryIds.size
    }

    if (activity.selectedBrandIds.size == 0) {
      activity.brandCountView?.visibility = View.GONE
    } else {
      activity.brandCountView?.visibility = View.VISIBLE
      activity.brandCountView?.text = "" + activity.selectedBrandIds.size
    }

    // In a horizontal staggered grid the span count is the number of rows, here one row per three
    // items, rounded up. 10 categories give ceil(10/3.0) = 4 rows.
    var rc = Math.ceil((activity.categoryList.size / 3.0f).toDouble()).toInt()
    var staggeredGridLayoutManager =
      StaggeredGridLayoutManager(rc, StaggeredGridLayoutManager.HORIZONTAL)
    activity.categoryRecycler!!.layoutManager = staggeredGridLayoutManager
    val bc = Math.ceil((activity.skuBrand.size / 3.0f).toDouble()).toInt()
    staggeredGridLayoutManager = StaggeredGridLayoutManager(bc, StaggeredGridLayoutManager.HORIZONTAL)
    activity.brandRecycler?.layoutManager = staggeredGridLayoutManager
    if (activity.skuBrand.size == 0) {
      activity.brandHeader?.visibility = View.GONE
    }
    if (activity.categoryList.size == 0) {
      activity.categoryHeader?.visibility = View.GONE
    }
    activity.categoryHeader?.setOnClickListener { activity.toggleCategoryList(it) }
    activity.brandHeader?.setOnClickListener { activity.toggleBrandList(it) }
    // Selection flags are reset from the applied id lists, so toggles from a dialog that was
    // closed without applying are discarded.
    for (category in activity.categoryList) {
      category.isSelected = (activity.selectedCategoryIds.contains("" + category.id))
    }
    for (brand in activity.skuBrand) {
      brand.isSelected = (activity.selectedBrandIds
        .contains(brand.id.toString() + ""))
    }

    activity.filterAdapter =
      ActivityHost2(
        activity,
        activity.categoryList,
        null,
        2,
        activity.categoryCountView,
        activity.categoryRecycler,
      )
    activity.categoryRecycler!!.adapter = activity.filterAdapter
    activity.filterAdapter?.setClickListener(activity)

    // Brands are sorted before the adapter is built; the positions passed to toggleBrandSelection
    // index into this sorted list.
    Collections.sort(activity.skuBrand, BrandComparator())
    activity.brandFilterAdapter = BrandFilterAdapter(activity, activity.skuBrand)
    activity.brandRecycler?.adapter = activity.brandFilterAdapter

    cancelButton.setOnClickListener { activity.closeFilterDialog() }
    layout.setOnClickListener { activity.closeFilterDialog() }

    // Rebuilds the custom-filter map from committed options only. Options cleared in the dialog
    // but never applied (committed and soft-deleted) come back selected. Options picked but never
    // applied are dropped, so reopening shows the last applied state.
    val temp = HashMap<String, ArrayList<SkuCustomOptions>>()
    for (key in activity.selectedCustomFiltersMap.keys) {
      val temp1 = ArrayList<SkuCustomOptions>()
      for (each in activity.selectedCustomFiltersMap[key]!!) {
        if (each.isCommited) {
          if (each.isSoftDeleted) {
            each.isSoftDeleted = false
            each.isSelected = true
          }
          temp1.add(each)
        }
      }
      if (temp1.size > 0) {
        temp[key] = temp1
      }
    }
    activity.selectedCustomFiltersMap = temp
    for (custom in activity.skuCustomFields) {
      if (custom.field_type.equals(Custom_Field_Types.radio, ignoreCase = true) ||
        custom.field_type.equals(Custom_Field_Types.checkbox, ignoreCase = true) ||
        custom.field_type.equals(Custom_Field_Types.select, ignoreCase = true)
      ) {
        val options = ArrayList<String>()
        if (custom.field_type.equals(Custom_Field_Types.radio, ignoreCase = true) ||
          custom.field_type.equals(Custom_Field_Types.checkbox, ignoreCase = true)
          ||
          custom.field_type.equals(Custom_Field_Types.select, ignoreCase = true)
        ) {
          val optionsArray: JSONArray
          try {
            optionsArray = JSONArray(custom.options)
            for (j in 0..<optionsArray.length()) {
              options.add(optionsArray.getString(j))
            }
          } catch (e: JSONException) {
            e.printStackTrace()
          }
        } else if (custom.field_type.equals(Custom_Field_Types.date, ignoreCase = true)) {
          options.add(activity.getString(R.string.no_activity_start_date))
          options.add(activity.getString(R.string.no_activity_end_date))
        }
        if (options.size > 0) {
          val vi = activity.applicationContext
            .getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
          val rowview = vi.inflate(R.layout.custom_filter_row, null)
          val tv_section_label = rowview.findViewById<AppCompatTextView>(R.id.tv_custom_name)
          val tv_custom_count = rowview.findViewById<AppCompatTextView>(R.id.tv_custom_count)
          val rvCustom = rowview.findViewById<RecyclerView>(R.id.rvCustom)
          // Per-field view ids: field 5 gets 10005 for its counter and 11005 for its list, so rows
          // of different fields do not share ids.
          tv_custom_count.id = custom.id.toInt() + 10000
          rvCustom.id = custom.id.toInt() + 11000
          tv_section_label.text = custom.field_name
          llRVCustomFilter.addView(rowview)

          val filterAdapterTempList = ArrayList<SkuCustomOptions>()
          if ((activity.selectedCustomFiltersMap.keys.size > 0) &&
            activity.selectedCustomFiltersMap.keys.contains("" + custom.id.toInt())
          ) {
            for (each in activity.selectedCustomFiltersMap["" + custom.id.toInt()]!!) {
              filterAdapterTempList.add(each)
            }
            if (filterAdapterTempList.size > 0) {
              tv_custom_count.visibility = View.VISIBLE
              tv_custom_count.text = "" + filterAdapterTempList.size
            }
          }

          val customoptionList = ArrayList<SkuCustomOptions>()
          tv_section_label.setOnClickListener(FilterSectionToggleListener(rvCustom, tv_section_label))
          customoptionList.addAll(filterAdapterTempList)
          // Previously selected options keep their objects and selection. A parsed option is added
          // only when no existing one matches it; date options match by substring, others by exact
          // name.
          for (each in options) {
            var contains = false
            for (eachCustom in customoptionList) {
              if (eachCustom.fieldType.equals(Custom_Field_Types.date, ignoreCase = true)) {
                if (eachCustom.name.contains(each)) {
                  contains = true
                  break
                }
              } else if (eachCustom.name == each) {
                contains = true
                break
              }
            }
            if (!contains) {
              customoptionList.add(
                SkuCustomOptions(
                  each,
                  false,
                  "" + custom.id.toInt(),
                  custom.field_type,
                  false,
                  false,
                ),
              )
            }
          }

          val customOptionAdapter: ActivityHost2<*>
          if (custom.field_type.equals(Custom_Field_Types.date, ignoreCase = true)) {
            if (customoptionList[0].name.contains("End")) {
              val first = customoptionList[0]
              customoptionList.add(0, customoptionList[1])
              customoptionList.add(1, first)
              customoptionList.removeAt(2)
              customoptionList.removeAt(2)
            }
            customOptionAdapter = ActivityHost2(
              activity,
              customoptionList,
              null,
              15,
              tv_custom_count,
              rvCustom,
            )
            staggeredGridLayoutManager =
              StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
            rvCustom.layoutManager = staggeredGridLayoutManager
          } else {
            customOptionAdapter = ActivityHost2(
              activity,
              customoptionList,
              null,
              14,
              tv_custom_count,
              rvCustom,
            )
            rc = Math.ceil((customoptionList.size / 3.0f).toDouble()).toInt()
            staggeredGridLayoutManager =
              StaggeredGridLayoutManager(rc, StaggeredGridLayoutManager.HORIZONTAL)
            rvCustom.layoutManager = staggeredGridLayoutManager
          }
          customOptionAdapter.setClickListener(activity)
          rvCustom.adapter = customOptionAdapter
        }
      }
    }

    btn_applyFilters.setOnClickListener { activity.applyFilters(it) }
    btnClearFilters.setOnClickListener { activity.clearFilterDialogOptions() }
    activity.filterDialog!!.setOnDismissListener { activity.dialogState = 0 }
    activity.filterDialog!!.setOnDismissListener { activity.dialogState = 0 }
    activity.filterDialog!!.show()
    // Set after show(); the dismiss listener and closeFilterDialog put it back to 0.
    activity.dialogState = 1
  }

  companion object {
    const val DEFAULT_STATE = 0
  }
}
