package com.gz.vitalwires

import com.gz.vitalwires.activity.CustomerCreateActivity
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.common.reflect.TypeToken
import com.gz.vitalwires.dao.DataSearchFilter
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.location.LocationProviderAlgorithmForList
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import java.util.Timer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import unnamed.ActivityCallbacks
import com.gz.vitalwires.BaseActivity2 as BaseActivity
import unnamed.ClickHandler5
import unnamed.CoroutineUtils
import unnamed.DataNotifier
import unnamed.GsonHelper
import unnamed.ImageHolder
import kotlinx.coroutines.Dispatchers
import unnamed.CustomerSelectionAdapter
import unnamed.TaskCallback
import unnamed.TaskRunnable
import unnamed.UserSelectionBinding
import unnamed.ViewClickListener2

class CustomerSelectionActivity : BaseActivity(), DataNotifier<Retailer>, TaskCallback,
    ActivityCallbacks {

    private lateinit var bindingCustomerSelectionActivity: UserSelectionBinding
    private var responseEdit = false
    private var adapter: CustomerSelectionAdapter? = null
    private val locationTracker by lazy { LocationProviderAlgorithmForList(this) }
    var searchTimer: Timer? = null
    var previewMode = false
    var totalCount = 0
        private set

    var searchFilter: DataSearchFilter = DataSearchFilter()
    var pageNumber = 1

    private var customerList: ArrayList<Retailer> = ArrayList()
    private var newCustomers = HashSet<String>()
    private var selectedCustomers = HashMap<String, Boolean>()
    private var removedCustomers = HashSet<String>()
    var uncheckedCustomers = HashSet<String>()
    private var subtypeSelection = HashMap<String, Boolean>()
    /**
     * For unchecked ids not yet in the map, newly added ones default to true and all others to
     * false. Ids in removedCustomers are then dropped, so removal wins over either default.
     */
    fun applyCheckedState() {
        for (str in uncheckedCustomers) {
            if (selectedCustomers.containsKey(str)) continue
            if (newCustomers.contains(str)) {
                selectedCustomers[str] = true
            } else {
                selectedCustomers[str] = false
            }
        }
        for (str in removedCustomers) {
            if (selectedCustomers.containsKey(str)) {
                selectedCustomers.remove(str)
            }
        }
    }

    /**
     * Folds the adapter's ticks, the unchecked ids and the newly added ids into selectedCustomers
     * and removedCustomers. The steps run in this order so that newly added customers always end
     * up selected, even if they were unchecked in between.
     */
    fun saveSelections() {
        if (adapter != null && adapter!!.selections.isNotEmpty()) {
            // Ticking an id in the adapter takes it back out of removedCustomers. An id seen here
            // for the first time is marked true only if it was newly added.
            for ((key, _) in adapter!!.selections) {
                if (removedCustomers.contains(key)) {
                    removedCustomers.remove(key)
                }
                if (!selectedCustomers.containsKey(key)) {
                    selectedCustomers[key] = newCustomers.contains(key)
                }
            }
        }
        // An unchecked id that is still in selectedCustomers is only dropped from it; one that is
        // not there is recorded in removedCustomers so the caller can remove it.
        for (uncheckedLoc in uncheckedCustomers) {
            if (!selectedCustomers.containsKey(uncheckedLoc)) {
                removedCustomers.add(uncheckedLoc)
            } else {
                selectedCustomers.remove(uncheckedLoc)
            }
        }
        // This runs last so it overrides anything the earlier steps set for a newly added id.
        for (newLoc in newCustomers) {
            selectedCustomers[newLoc] = true
        }
    }

    override fun onTaskResult(
        currentItem: Any?,
        task: Task?,
        holder1: ImageHolder?,
        additionalData: String?
    ) {
        (holder1 as CustomerSelectionAdapter.RetailerViewHolder).loadProfileImage(
            currentItem as String?,
            holder1
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyData(skuList: ArrayList<Retailer?>) {
        // The list update is posted to the UI thread.
        CoroutineUtils.createScope(Dispatchers.Main).launch {
            runOnUiThread(TaskRunnable(this@CustomerSelectionActivity, skuList, 5))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 7 matches the add-customer screen started from the options menu. Its ids
        // arrive as a JSON list in preferences rather than in the result Intent.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            val newCustomersType = object : TypeToken<ArrayList<String?>?>() {}.type
            newCustomers.addAll(
                GsonHelper.getGson().fromJson(
                    DataStoreManager.getPreferenceStore(
                        this,
                        "PreferencesBeatRoute"
                    ).getStringValue("new customers", ""), newCustomersType
                )
            )
            // Clears the stored list after reading it, so the same customers are not merged again
            // on a later result.
            DataStoreManager.getPreferenceStore(this, "PreferencesBeatRoute").putStringValue(
                "new customers",
                ""
            )
            saveSelections()
        }
    }

    override fun onBackPressed() {
        setResult(RESULT_CANCELED, Intent())
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingCustomerSelectionActivity = UserSelectionBinding.inflate(layoutInflater)
        setContentView(bindingCustomerSelectionActivity.root)
        initToolBar(
            this,
            getString(
                R.string.select_distributor, AppController.getInstance()
                    .retailerLabel
            ),
            null,
            0,
            0
        )

        // Preview mode reads none of the selection extras. Otherwise "retailer_subtype" and
        // "selectedCustomers" must be present, or the !! and the cast throw.
        if (intent.hasExtra("isPreviewMode")) {
            previewMode = true
        } else {
            if (intent.hasExtra("new customers")) {
                val retailerIds = GsonHelper.getGson().fromJson<ArrayList<String>>(
                    intent?.getStringExtra("new customers")!!, object : TypeToken<ArrayList<String?>?>() {}.type
                )
                newCustomers.addAll(retailerIds)
                for (l in newCustomers) {
                    selectedCustomers[l] = true
                }
            }
            responseEdit = intent?.getBooleanExtra("responseedit", false)!!
            val subtypes = GsonHelper.getGson().fromJson<ArrayList<String>>(
                intent?.getStringExtra("retailer_subtype")!!,
                object : TypeToken<ArrayList<String?>?>() {}.type
            )
            for (key in subtypes) {
                // Only subtypes known to paymentModes get a chip, and all start unselected. This
                // is also what keeps paymentModes[s]!! at line 225 from throwing.
                if (AppController.paymentModes.containsKey(key)) {
                    subtypeSelection[key] = false
                }
            }
            // Seeds the search filter with every offered subtype, so the first load is not
            // narrowed until a chip is tapped.
            if (searchFilter.filter != null) {
                if (searchFilter.filter!!.subtype != null) {
                    searchFilter.filter!!.subtype!!
                        .addAll(subtypeSelection.keys)
                }
            }
            selectedCustomers.putAll(intent?.getSerializableExtra("selectedCustomers") as HashMap<String, Boolean>)
        }
        loadCustomers()
        // Editing a response or previewing one also loads the customers that response already
        // holds.
        if (responseEdit || previewMode) {
            DBManagerKotlin.fetchResponseCustomers(
                this,
                intent?.extras?.getString("resId"), flagS(this)
            )
        }
        bindingCustomerSelectionActivity.btnSaveCustomers.setOnClickListener(
            ViewClickListener2(this, 2)
        )
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        bindingCustomerSelectionActivity.rvCustomers.layoutManager = layoutManager
        // Paging on scroll and searching are only wired outside preview mode. Preview hides the
        // save button, so the screen is read-only.
        if (!previewMode) {
            val linearLayoutManager1 = bindingCustomerSelectionActivity.rvCustomers.layoutManager
            bindingCustomerSelectionActivity.rvCustomers.addOnScrollListener(
                ErrorFormatter(this, linearLayoutManager1)
            )
            bindingCustomerSelectionActivity.searchEditText.hint = getString(
                R.string.searchcampaigncustomer_hint,
                AppController.getInstance().retailerLabel
            )
            bindingCustomerSelectionActivity.searchEditText.addTextChangedListener(TextBuilder(this))
        } else {
            bindingCustomerSelectionActivity.btnSaveCustomers.visibility = View.GONE
        }
        bindingCustomerSelectionActivity.llFilter.removeAllViews()
        for (s in subtypeSelection.keys) {
            val inflater = LayoutInflater.from(this)
            val rowLayout =
                inflater.inflate(R.layout.product_category_row, bindingCustomerSelectionActivity.llFilter, false)
            val tvName: TextView = rowLayout.findViewById(R.id.tv_product_category_name)
            val relTop: RelativeLayout = rowLayout.findViewById(R.id.relTop)
            val cvLayout: CardView = rowLayout.findViewById(R.id.cvFront)
            tvName.text = AppController.paymentModes[s]!!
            // maxWidth is in pixels.
            tvName.maxWidth = 1000
            tvName.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.dark_gray
                )
            )
            relTop.background =
                resources.getDrawable(R.drawable.sku_category_border_white)
            cvLayout.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.transparent
                )
            )
            relTop.setOnClickListener(
                ClickHandler5(
                    this, s, relTop, tvName,
                    0
                )
            )
            bindingCustomerSelectionActivity.llFilter.addView(rowLayout)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_select_customer, menu)
        val item = menu?.findItem(R.id.menu_add_customer)
        val actionHide =
            item?.actionView?.findViewById<TextView>(R.id.tv_add_customer)
        if (actionHide != null) actionHide.text = (getString(
            R.string.fab_add_customer,
            AppController.getInstance().retailerLabel
        ))
        actionHide?.setOnClickListener {
            startActivityForResult(
                Intent(
                    this@CustomerSelectionActivity,
                    CustomerCreateActivity::class.java
                ).apply {
                    if (AppConstants.flowerSelected) {
                        putExtra("flowerSelected", "do")
                    }
                    putExtra("prePopulated", true)
                }, 7
            )
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        locationTracker.startLocationCheck()
    }

    override fun sendmessage(message: String?) {}
    override fun sendObject(totalCount: Any?) {
        // A null count throws here.
        this.totalCount = (totalCount as Int?)!!
    }

    fun loadCustomers() {
        showProgressDialog()
        DBManagerKotlin.fetchCustomers(
            this,
            searchFilter, pageNumber
        )
    }

    override fun notifyLowNetwork(skuList: ArrayList<Retailer?>) {
    }

    override fun notifyFailure(skuList: ArrayList<Retailer?>?) {
    }

    companion object {
        const val NO_VALUE = 0

        @JvmStatic
        fun onLocationUpdated(
            activity: CustomerSelectionActivity,
            update: Ref.BooleanRef,
            location: Location?
        ) {
            // Location.accuracy is in metres. Fixes with an accuracy radius over 100 m are
            // ignored, and a null location throws here.
            if (location!!.accuracy <= 100.0f) {
                try {
                    for (r in activity.customerList) {
                        if (Utils.getInstance().retailerHasLocation(r)) {
                            val latitude = r.latitude
                            val longitude = r.longitude
                            r.distance = Utils.getInstance().calculateDistanceKm(
                                "" + location.latitude,
                                "" + location.longitude,
                                latitude,
                                longitude
                            )
                        } else {
                            r.distance = activity.resources.getString(R.string.unKnown)
                        }
                        UtilsKotlin.updateRetailerLocationFromGps(activity, r, location)
                    }
                } catch (e: Exception) {
                    // Keep the raw fix on every retailer when the distance can't be worked out
                    for (i in activity.customerList.indices) {
                        val retailer = activity.customerList[i]
                        retailer.latitudeCapturedOnList = "" + location.latitude
                        retailer.longitudeCapturedOnList = "" + location.longitude
                        retailer.accuracyCapturedOnList = "" + location.accuracy
                        retailer.distance = activity.resources.getString(R.string.unKnown)
                    }
                }
                val listAdapter = activity.adapter
                if (listAdapter != null && update.element) {
                    update.element = false
                    listAdapter.notifyDataSetChanged()
                }
            }
        }

        @JvmStatic
        fun onCategoryClicked(
            activity: CustomerSelectionActivity,
            s: String,
            relTop: RelativeLayout,
            tvName: TextView,
            view: View?
        ) {
            // The !! relies on s being a key of subtypeSelection, which holds only the subtypes a
            // chip was built for.
            activity.subtypeSelection[s] = !activity.subtypeSelection[s]!!
            val isSelected = activity.subtypeSelection[s]!!
            if (!isSelected) {
                tvName.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.dark_gray
                    )
                )
                relTop.background =
                    activity.getDrawable(R.drawable.sku_category_border_white)
            } else {
                tvName.setTextColor(ContextCompat.getColor(activity, R.color.white))
                relTop.background =
                    activity.getDrawable(R.drawable.sku_category_border_blue)
            }

            activity.searchFilter.filter!!.subtype!!.clear()
            for (key in activity.subtypeSelection.keys) {
                if (activity.subtypeSelection[key]!!) {
                    activity.searchFilter.filter!!.subtype!!.add(key)
                }
            }
            // If no chip is selected, the filter falls back to every subtype. Clearing the last
            // chip therefore lists all customers rather than none.
            if (activity.searchFilter.filter!!.subtype!!.isEmpty()) {
                activity.searchFilter.filter!!.subtype!!.addAll(activity.subtypeSelection.keys)
            }
            // Resetting to page 1 makes onRetailersLoaded replace the list instead of appending
            // the filtered results to the old ones.
            activity.pageNumber = 1
            activity.loadCustomers()
        }

        @JvmStatic
        fun onSaveClicked(activity: CustomerSelectionActivity, view: View?) {
            val intent = Intent()
            val bundle = Bundle()
            // Selections are reconciled before the maps are serialised into the result.
            activity.saveSelections()
            bundle.putSerializable("selectedCustomers", activity.selectedCustomers)
            bundle.putSerializable("removedCustomers", activity.removedCustomers)
            intent.putExtras(bundle)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        @JvmStatic
        fun onRetailersLoaded(
            activity: CustomerSelectionActivity,
            retailerList: ArrayList<Retailer>
        ) {
            // The first load builds the adapter around selectedCustomers itself. Ticks made in the
            // list and this activity's bookkeeping therefore work on the same map.
            if (activity.adapter == null) {
                activity.adapter = CustomerSelectionAdapter(
                    activity, retailerList,
                    activity.selectedCustomers, activity.previewMode
                )
                activity.bindingCustomerSelectionActivity.rvCustomers.adapter = activity.adapter
                activity.customerList = retailerList
            } else {
                // Page 1 or lower replaces the list; later pages are appended to it for endless
                // scrolling.
                if (activity.pageNumber <= 1) {
                    activity.customerList = retailerList
                } else {
                    activity.customerList.addAll(retailerList)
                }
                activity.adapter?.retailers = activity.customerList
            }
            activity.hideProgressDialog()
            // Gets a fresh flag on each load. The first accurate location fix after a load
            // refreshes the list once, and later fixes only update distances silently.
            val update = Ref.BooleanRef()
            update.element = true
            val userList = ArrayList<Retailer>()
            userList.addAll(activity.customerList)
            activity.locationTracker.location.removeObservers(activity)
            activity.locationTracker.location.observe(activity) { location ->
                onLocationUpdated(activity, update, location)
            }
            activity.adapter?.notifyDataSetChanged()
        }
    }
}
