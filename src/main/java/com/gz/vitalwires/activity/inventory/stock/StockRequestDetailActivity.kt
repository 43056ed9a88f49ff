package com.gz.vitalwires.activity.inventory.stock

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.gz.vitalwires.AppController
import com.gz.vitalwires.BaseDrawerActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Product
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.dao.VanStockItem
import com.gz.vitalwires.dao.VanStockUpdateRequest
import com.gz.vitalwires.dao.VanStockViewRequest
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.distributor.Distributor
import com.gz.vitalwires.fragment.VanDistributorSelectionDialogFragment
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import unnamed.ReportActionHandler
import unnamed.ClickHandler7
import unnamed.DataNotifier
import unnamed.DataPasser
import unnamed.DrawerMenuItem
import unnamed.ListUtils
import unnamed.PermissionListener
import unnamed.PreferenceKeys
import unnamed.StockRequestDetailBinding
import unnamed.TaskCallback
import unnamed.VanStockAdapter
import unnamed.VanDistributorSelectionListener
import unnamed.ImageHolder
import java.util.ArrayList

class StockRequestDetailActivity : BaseDrawerActivity(), PermissionListener, TaskCallback, DataNotifier<Product>, VanDistributorSelectionListener {
    lateinit var mBinding: StockRequestDetailBinding
    private lateinit var distSelectionBottomSheetFragment: VanDistributorSelectionDialogFragment
    private lateinit var vanStockViewDialogFragment: ReportActionHandler
    lateinit var sqLiteDataSource: SQLiteDataSource
    private var vanEnabled = false
    private var stockIssueAdapter: VanStockAdapter? = null
    private var stockRequestAdapter: VanStockAdapter? = null
    private var issueDataLoaded = false
    private var requestDataLoaded = false
    var selectedTab = 0
        private set
    private var retrofitJobCancelObserver: RetrofitJobCancelOberver? = null
    var distributors = ArrayList<Distributor>()
    private var distributorName = ""
    private var distributorId = ""
    private var toolbarTitle = ""

    /**
     * Updates a stock request or issue, then reloads the lists for the current distributor so the
     * new status appears.
     */
    fun onActionSelected(request: VanStockUpdateRequest, mScreenType: String?) {
        this.showProgressDialog()
        DBManagerKotlin.updateVanStock(request, { item ->
            if ((request.status == "Canceled")) {
                this.showToast(this.getString(R.string.stock_request_cancelled_successfully))
            } else if ((request.status == "Rejected")) {
                this.showToast(this.getString(R.string.stock_issue_rejected_successfully))
            } else if ((request.status == "Accepted" && mScreenType == "15")) {
                this.showToast(this.getString(R.string.stock_issue_accepted_successfully))
                // Accepting an issue schedules delayed work 60000 ms (one minute) later.
                UtilsKotlin.scheduleDelayedUpload(this.getApplicationContext(), 60000L)
            }
            // The server message is shown after any status-specific toast, so two toasts can
            // appear.
            this.showToast(item?.message)
            val distributorId = this.distributorId
            if (distributorId.isNotEmpty()) {
                this.getVanStock(distributorId)
            }
            this.hideProgressDialog()
        }, { msg ->
            this.hideProgressDialog()
            if (msg != null) {
                this.showToast(msg)
            }
        })
    }

    /**
     * Reloads both tabs for one distributor. The flags and adapters are reset first so the tab
     * handlers show no-data until fresh lists arrive.
     */
    private fun getVanStock(distId: String) {
        this.mBinding.tvNoData.visibility = View.GONE
        this.issueDataLoaded = false
        this.requestDataLoaded = false
        this.stockRequestAdapter?.clear();this.stockRequestAdapter = null
        this.stockIssueAdapter?.clear();this.stockIssueAdapter = null
        this.distributorId = distId
        val request = VanStockViewRequest()
        // distId must be numeric, or toInt throws NumberFormatException.
        request.distributorId = distId.toInt()
        request.vanId = AppController.getLoggedinUserID().toInt()
        this.mBinding.tvReconcileDate.visibility = View.GONE
        // When offline nothing is fetched, and both lists stay cleared.
        if (Utils.getInstance().isOnline(this)) {
            // Shows the last reconciliation date of the selected distributor
            DBManagerKotlin.getReconcilationDate({ response ->
                response?.data?.forEach {
                    // The numeric id is compared in its string form, so distId must match exactly;
                    // "007" would not match 7.
                    if (it?.distributorId?.toString().equals(distId)) {
                        this.mBinding.tvReconcileDate.visibility = View.VISIBLE
                        this.mBinding.tvReconcileDate.text = this.getString(R.string.since) + " " +
                                Utils.getInstance().reformatDate(it?.lastReconcileDate, "yyyy-MM-dd hh:mm:ss", "dd MMM yyyy")
                    }
                }
            }, { msg ->
                this.showToast(msg)
            })

            DBManagerKotlin.getVanStockIssuedList(request, { detail ->
                this.issueDataLoaded = true
                if (ListUtils.isNotNullOrEmpty(detail?.data)) {
                    this.mBinding.rvStockIssues.layoutManager = LinearLayoutManager(AppController.appContext, LinearLayoutManager.VERTICAL, false)
                    // Screen type "15" marks issues and "14" marks requests. The adapter passes it
                    // back to getStockDetail, and it drives the toasts in onActionSelected.
                    this.stockIssueAdapter = VanStockAdapter("15", this.distributorName, this, detail?.data) { item, screenType ->
                        this.getStockDetail(item, screenType)
                    }
                    mBinding.rvStockIssues.adapter = stockIssueAdapter
                } else {
                    // No-data is shown only while the issues tab (0) is selected.
                    if (this.selectedTab != 1) {
                        this.mBinding.tvNoData.visibility = View.VISIBLE
                    }
                }
                // The progress dialog closes only when both lists have finished. With van requests
                // disabled no request call is made, so the issue list alone ends loading.
                if (!this.vanEnabled || this.requestDataLoaded) {
                    this.hideProgressDialog()
                }
            }, { msg2 ->
                this.issueDataLoaded = true
                this.runOnUiThread {
                    if (!this.vanEnabled || this.requestDataLoaded) {
                        if (this.selectedTab != 1) {
                            this.mBinding.tvNoData.visibility = View.VISIBLE
                        }
                        this.hideProgressDialog()
                    }
                }
                this.showToast(msg2)
            })
            // Requests are fetched only when van requests are enabled.
            if (this.vanEnabled) {
                val request1 = VanStockViewRequest()
                request1.distributorId = distId.toInt()
                request1.vanId = AppController.getLoggedinUserID().toInt()
                DBManagerKotlin.getVanStockRequestedList(this, request1, { detail ->
                    this.runOnUiThread {
                        this.requestDataLoaded = true
                        if (ListUtils.isNotNullOrEmpty(detail?.data)) {
                            this.mBinding.rvStockRequests.layoutManager = LinearLayoutManager(AppController.appContext, LinearLayoutManager.VERTICAL, false)
                            this.stockRequestAdapter = VanStockAdapter("14", this.distributorName, this, detail?.data) { item, screenType ->
                                this.getStockDetail(item, screenType)
                            }
                            this.mBinding.rvStockRequests.adapter = stockRequestAdapter
                        }
                        // Closes the dialog only if the issue list has also finished; otherwise
                        // the issue callback closes it.
                        if (this.issueDataLoaded) {
                            this.hideProgressDialog()
                        }
                    }
                }, { msg2 ->
                    this.requestDataLoaded = true
                    this.runOnUiThread {
                        this.hideProgressDialog()
                    }
                    this.showToast(msg2)
                })
            }
        } else {
            this.showToast(this.getString(R.string.check_your_internet_connection))
        }
    }

    /**
     * item.id must be non-null, or the !! throws. The detail, status, screen type and distributor
     * name are stored through ReportActionHandler's setters before a new instance is shown.
     */
    private fun getStockDetail(item: VanStockItem, screenType: String) {
        this.showProgressDialog()
        DBManagerKotlin.getVanStockView(
            item.id!!, { mItem ->
                this.hideProgressDialog()
                ReportActionHandler.setStockDetail(mItem)
                ReportActionHandler.setStatus(mItem?.status)
                ReportActionHandler.setScreenType(screenType)
                ReportActionHandler.setDistributorName(this.distributorName)
                this.vanStockViewDialogFragment = ReportActionHandler()
                this.vanStockViewDialogFragment.show(this.supportFragmentManager, this.vanStockViewDialogFragment.tag)
            }, { msg ->
                this.hideProgressDialog()
                this.showToast(msg)
            }
        )
    }

    /**
     * Reached after the SKU download started in onCreate; the products list itself is not used,
     * only the distributor load continues.
     */
    override fun notifyData(products: ArrayList<Product>) {
       loadDistributors()
    }

    private fun loadDistributors() {
        // Read back from the "<id>_<name>" value written in onDistributorSelected.
        val b = this.dataStoreManager.getString(PreferenceKeys.keyDistributorIdKey, "")
        // With no cached distributors the list comes from the server; otherwise from the local
        // table.
        if ((this.sqLiteDataSource.getRowCount("Distributor") == 0)) {
            DBManagerKotlin.getDistributorListCoroutines(this, object : DataPasser<Distributor> {
                override fun notifyDataPasser(list: ArrayList<Distributor>?) {
                    val activity = this@StockRequestDetailActivity
                    // A null list throws here.
                    activity.distributors = list!!
                    activity.distributors?.let { _ ->
                        if (!b.isNullOrEmpty()) {
                            // The stored value is "<id>_<name>". Everything after the first
                            // underscore becomes the name, so "12_North_East" gives
                            // "North_East". A value with no underscore throws
                            // IndexOutOfBoundsException.
                            activity.distributorName = b.split("_", limit = 2).get(1)
                            activity.mBinding.tvDistributorName.setText(activity.distributorName)
                            b.split("_").get(0)?.let { str ->
                                if (str.isNotEmpty()) {
                                    activity.getVanStock(str)
                                }
                            }
                        } else {
                            // On an empty list the label reads "null", because toString is applied
                            // to a null name, and no stock is loaded.
                            activity.distributorName = activity.distributors?.getOrNull(ZERO)?.name.toString()
                            activity.mBinding.tvDistributorName.setText(activity.distributorName)
                            activity.distributors?.getOrNull(ZERO)?.distributor_id?.let { id ->
                                if (id.isNotEmpty()) {
                                    activity.getVanStock(id)
                                }
                            }
                        }
                    } ?: activity.showToast(activity.getString(R.string.distributor_not_found))
                }

                override fun notifyFailurePasser(list: ArrayList<Distributor>?) {
                    val activity = this@StockRequestDetailActivity
                    activity.runOnUiThread {
                        activity.hideProgressDialog()
                        activity.showToast(activity.getString(R.string.distributor_not_found))
                    }
                }
            })
        } else {
            this.distributors = sqLiteDataSource.fetchDistributorList()
            // The stored selection is applied on the UI thread.
            runOnUiThread {
                applyDistributorSelection(this, b)
            }
        }

    }

    /**
     * Click handlers are lambdas that take the activity, so they read and change its state
     * directly.
     */
    companion object Handlers {
        const val ZERO = 0
        val onSelectIssueTab: (StockRequestDetailActivity, view: View) -> Unit = { it, view ->
            it.selectedTab = 0
            it.mBinding.tvNoData.setText(it.getString(R.string.no_issues_inventory_found))
            it.mBinding.tvIssuesTab.setBackground(AppController.appContext?.let { ctx -> ContextCompat.getDrawable(ctx, R.drawable.bg_black_left_half_circle) })
            it.mBinding.tvRequestsTab.setBackground(AppController.appContext?.let { ctx -> ContextCompat.getDrawable(ctx, R.drawable.bg_white_black_border_right_half_circle) })
            it.mBinding.tvIssuesTab.setTextColor(ContextCompat.getColor(it, R.color.white))
            it.mBinding.tvRequestsTab.setTextColor(ContextCompat.getColor(it, R.color.colortextPromotor))
            it.mBinding.rvStockIssues.setVisibility(View.VISIBLE)
            it.mBinding.rvStockRequests.setVisibility(View.GONE)
            if ((it.stockIssueAdapter == null)) {
                // The adapter stays null until a non-empty list arrives, so null means no data for
                // this tab.
                it.mBinding.tvNoData.visibility = View.VISIBLE
            } else {
                it.mBinding.tvNoData.visibility = View.GONE
            }
        }
        val onSelectRequestTab: (StockRequestDetailActivity, view: View) -> Unit = { it, view ->
            it.mBinding.tvNoData.setText(it.getString(R.string.no_request_inventory_found))
            it.selectedTab = 1
            it.mBinding.tvRequestsTab.setBackground(AppController.appContext?.let { ctx -> ContextCompat.getDrawable(ctx, R.drawable.bg_black_right_half_circle) })
            it.mBinding.tvIssuesTab.setBackground(AppController.appContext?.let { ctx -> ContextCompat.getDrawable(ctx, R.drawable.bg_white_black_border_left_half_circle) })
            it.mBinding.tvRequestsTab.setTextColor(ContextCompat.getColor(it, R.color.white))
            it.mBinding.tvIssuesTab.setTextColor(ContextCompat.getColor(it, R.color.colortextPromotor))
            it.mBinding.rvStockIssues.setVisibility(View.GONE)
            it.mBinding.rvStockRequests.setVisibility(View.VISIBLE)
            if ((it.stockRequestAdapter == null)) {
                it.mBinding.tvNoData.visibility = View.VISIBLE
            } else {
                it.mBinding.tvNoData.visibility = View.GONE
            }
        }
        /**
         * Opens the picker with screen type "15" and an empty second list; the choice returns
         * through onDistributorSelected.
         */
        val onShowDistributorSelection: (StockRequestDetailActivity, view: View) -> Unit = { it, view ->
            it.distSelectionBottomSheetFragment = VanDistributorSelectionDialogFragment.newInstance(it.distributors, ArrayList(), "15")
            it.distSelectionBottomSheetFragment.show(it.supportFragmentManager, it.distSelectionBottomSheetFragment.tag)
        }
        // Uses the stored "id_name" selection, or the first distributor when nothing is stored
        val applyDistributorSelection: (StockRequestDetailActivity, str: String?) -> Unit = { it, b ->
            it.distributors?.let { _ ->
                if (!b.isNullOrEmpty()) {
                    it.distributorName = b.split("_", limit = 2).get(1)
                    it.mBinding.tvDistributorName.setText(it.distributorName)
                    b.split("_").get(0)?.let { str ->
                        if (str.isNotEmpty()) {
                            it.getVanStock(str)
                        }
                    }
                } else {
                    it.distributorName = it.distributors?.getOrNull(ZERO)?.name.toString()
                    it.mBinding.tvDistributorName.setText(it.distributorName)
                    it.distributors?.getOrNull(ZERO)?.distributor_id?.let { id ->
                        if (id.isNotEmpty()) {
                            it.getVanStock(id)
                        }
                    }
                }
            } ?: it.showToast(it.getString(R.string.distributor_not_found))
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.mBinding = StockRequestDetailBinding.inflate(layoutInflater)
        this.setContentView(this.mBinding.root)
        // Controls both the tab bar and whether stock requests are fetched.
        this.vanEnabled = this.dataStoreManager.getBoolean(PreferenceKeys.enableVanRequestForStockKey, false) == true
        val isSelfInventory = this.dataStoreManager.getString(PreferenceKeys.isSelfInventoryKey, "")
        if (this.vanEnabled) {
            if (isSelfInventory.equals("1", true)) {
                mBinding.btnSelfInventory.visibility = View.VISIBLE
            }
            mBinding.layoutStockTabs.visibility = View.VISIBLE
            // Produces "<requests> & <stock issues>" once the issue text is appended below.
            this.toolbarTitle = this.getString(R.string.requests) + " ${"&"} "
        }
        this.toolbarTitle = this.toolbarTitle + this.getString(R.string.stock_issues)
        this.initToolBarNew(this, toolbarTitle, null, 0, 0)
        this.retrofitJobCancelObserver = RetrofitJobCancelOberver()
        this.lifecycle.addObserver(this.retrofitJobCancelObserver!!)
        this.sqLiteDataSource = SQLiteDataSource.getInstance(MySQLiteHelper(this))
        this.mBinding.tvDistributorLabel.text = AppController.getInstance().getDistributorLabel()
        this.mBinding. btnSelfInventory.setOnClickListener(ClickHandler7(this, 3))
        if (Utils.getInstance().isOnline(this)) {
            // Hidden later by the getVanStock callbacks.
            this.showProgressDialog()
            // SKUs are loaded before distributors. When the SKU table is empty, the download ends
            // in notifyData, which then loads distributors.
            if (this.sqLiteDataSource.getRowCount("SKU") == 0) {
                DBManagerKotlin.getSkuList(this, null, null, null, false, 0)
            } else {
                this.loadDistributors()
            }
        } else {
            this.showToast(this.getString(R.string.check_your_internet_connection))
        }
        this.mBinding.tvDistributorName.setOnClickListener {
            onShowDistributorSelection(this, it)
        }
        this.mBinding.  tvIssuesTab.setOnClickListener {
            onSelectIssueTab(this, it)
        }
        this.mBinding.tvRequestsTab.setOnClickListener {
            onSelectRequestTab(this, it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            this.mDrawerToggle.onOptionsItemSelected(item)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onMenuItemClicked(i: Int, menuItem: DrawerMenuItem) {

    }

    override fun hideProgressDialog() {
        super.hideProgressDialog()
    }

    override fun onDistributorSelected(distributor: Distributor, isChecked: Boolean) {
        // Stored as "<id>_<name>", for example id 12 and name North give "12_North", and restored
        // by loadDistributors.
        this.dataStoreManager?.putString(PreferenceKeys.keyDistributorIdKey, distributor.distributor_id.toString() + "_" + distributor.name)
        val distributorId = distributor.distributor_id
        if ((distributorId != null && distributorId.isNotEmpty())) {
            this.getVanStock(distributorId)
        }
        // getVanStock's callbacks read distributorName when they run, not when the call is made.
        this.distributorName = distributor.name.toString()
        this.mBinding.tvDistributorName.setText(this.distributorName)
    }

    override fun onTaskResult(result: Any?, task: Task, holder: ImageHolder, value: String) {
        val response =   result as String?
        this.vanStockViewDialogFragment.isAdded
    }

    override fun onRestart() {
        super.onRestart()
        // Refreshes on return to the screen, only if a distributor has already been loaded.
        if (this.distributorId.length > 0) {
            this.getVanStock(this.distributorId)
            if (Utils.getInstance().isOnline(this)) {
                this.showProgressDialog()
            }
        }
    }
}
