package com.gz.vitalwires.CustomerAssociation

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.gz.vitalwires.AppController
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.widgets.CustomFontTextView
import unnamed.AssociatedCustomerViewHolder
import unnamed.BrandListNotifier
import unnamed.ListUtils
import unnamed.DataNotifier
import unnamed.DispatchRunnable6
import unnamed.FailureRunnable
import unnamed.ImageHolder
import unnamed.PreferenceKeys
import unnamed.RunOnUiRunnable
import unnamed.ActivityHost2
import unnamed.SwitchRunnable2
import unnamed.TaskCallback
import unnamed.AppHelpers2

class SelectAssociateCustomerActivity : PermissionGateActivity(), TaskCallback,
    DataNotifier<AssociatedCustomersData>, ActivityHost2.ClickListener {
    private lateinit var baseRecyclerAdapter: ActivityHost2<Any>
    private var recentBaseRecyclerAdapter: ActivityHost2<Any>? = null

    private lateinit var retailer: Retailer
    private var preferences: DataStoreManager? = null

    private var cityStateRequired = false
    private var type: String = ""

    private var associatedCustomers: ArrayList<AssociatedCustomersData> = java.util.ArrayList()

    private fun showNoData() {
        runOnUiThread(SwitchRunnable2(this, 7))
    }

    private lateinit var searchQuery: String
    /**
     * Items whose id is in the saved recent set move from data into the recent list, so each
     * customer shows in only one of the two lists. The caller's list is changed in place by
     * removeAll.
     */
    private fun populateLists(data: ArrayList<AssociatedCustomersData>) {
        val recent = ArrayList<AssociatedCustomersData>()
        var adapter: ActivityHost2<Any>

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL

        val recentSet =
            preferences?.getStringSet(PreferenceKeys.recentShipListKey, HashSet<String>())
        // A null or empty recent set leaves recent empty, and the recent header and list are
        // hidden below.
        if (!recentSet.isNullOrEmpty()) {

            for (customerData in data) {
                if (recentSet.contains(customerData.id)) {
                    recent.add(customerData)
                }
            }

        }

        if (recent.size > 0) {
            (findViewCached(R.id.rv_recent) as RecyclerView).visibility = View.VISIBLE
            (findViewCached(R.id.tvMostRecent) as AppCompatTextView).visibility = View.VISIBLE
            data.removeAll(recent)

            adapter = ActivityHost2(
                this,
                recent, null, 13
            )
            this.recentBaseRecyclerAdapter = adapter


            (findViewCached(R.id.rv_recent) as RecyclerView).adapter =
                adapter
            (findViewCached(R.id.rv_recent) as RecyclerView).layoutManager =
                layoutManager
            adapter.setClickListener(this)
            adapter.notifyDataSetChanged()
        } else {
            (findViewCached(R.id.rv_recent) as RecyclerView).visibility = View.GONE
            (findViewCached(R.id.tvMostRecent) as AppCompatTextView).visibility = View.GONE

        }

        val layoutManager1 = LinearLayoutManager(this)
        layoutManager1.orientation = RecyclerView.VERTICAL

        adapter = ActivityHost2(
            this,
            data, null, 13
        )
        // baseRecyclerAdapter is lateinit and assigned only here. Reading it before the first
        // populateLists call throws UninitializedPropertyAccessException.
        baseRecyclerAdapter = adapter


        (findViewCached(R.id.rv_associated) as RecyclerView).adapter =
            adapter
        (findViewCached(R.id.rv_associated) as RecyclerView).layoutManager =
            layoutManager1
        adapter.setClickListener(this)
        adapter.notifyDataSetChanged()
        // This closes the progress dialog opened in onResume whenever the data leads to a list.
        hideProgressDialog()

    }

    private val listData: ArrayList<Any> = ArrayList()

    /**
     * Builds one line from the address parts in a fixed order. A part is skipped when it is null,
     * the literal text "null" in any case, or blank (every char <= ' ' counts as blank). Parts are
     * joined with ", ", but the pincode follows with a single space. Example: street "12 Main",
     * city "Pune", pincode "411001" gives "12 Main, Pune 411001".
     */
    private fun formatAddress(item: AssociatedCustomersData): String {
        var completeAddress = ""
        if (item.street != null && !item.street.equals(
                "null",
                ignoreCase = true
            ) && item.street!!.trim { it <= ' ' }.isNotEmpty()
        ) {
            completeAddress = item.street!!
        }
        if (item.locality != null && !item.locality.equals(
                "null",
                ignoreCase = true
            ) && item.locality!!.trim { it <= ' ' }.isNotEmpty()
        ) {
            completeAddress = "$completeAddress, ${item.locality}"
        }
        if (item.taluka != null && !item.taluka.equals(
                "null",
                ignoreCase = true
            ) && item.taluka!!.trim { it <= ' ' }.isNotEmpty()
        ) {
            completeAddress = "$completeAddress, ${item.taluka}"
        }
        if (item.city != null && !item.city.equals(
                "null",
                ignoreCase = true
            ) && item.city!!.trim { it <= ' ' }.isNotEmpty()
        ) {
            completeAddress = "$completeAddress, ${item.city}"
        }
        if (item.district != null && !item.district.equals(
                "null",
                ignoreCase = true
            ) && item.district!!.trim { it <= ' ' }.isNotEmpty()
        ) {
            completeAddress = "$completeAddress, ${item.district}"
        }
        if (item.state != null && !item.state.equals(
                "null",
                ignoreCase = true
            ) && item.state!!.trim { it <= ' ' }.isNotEmpty()
        ) {
            completeAddress = "$completeAddress, ${item.state}"
        }
        if (item.country != null && !item.country.equals(
                "null",
                ignoreCase = true
            ) && item.country!!.trim { it <= ' ' }.isNotEmpty()
        ) {
            completeAddress = "$completeAddress, ${item.country}"
        }
        if (item.pincode != null && !item.pincode.equals(
                "null",
                ignoreCase = true
            ) && item.pincode!!.trim { it <= ' ' }.isNotEmpty()
        ) {
            completeAddress = "$completeAddress ${item.pincode}"
        }
        if (completeAddress.equals("null", ignoreCase = true)) {
            completeAddress = ""
        } else {
            completeAddress = completeAddress.removePrefix(", ").trim()
        }
        return completeAddress
    }

    override fun onTaskResult(
        itemData: Any, task: Task, holder: ImageHolder?, path: String
    ) {
        (holder as AssociatedCustomerViewHolder).bindImage(itemData as String)
    }


    override fun onItemClick(
        position: Int, item: Any?, view: View?, isCheckBox: Int, data: ArrayList<*>?,
        checkBoxImage: AppCompatTextView?,
        recyclerView: RecyclerView?
    ) {
        // The type extra decides which retailer fields the chosen customer fills. Both "ship" and
        // "associate_buyer" write the shipTo fields, "bill_to" writes billTo, and any other value
        // writes the influencer fields.
        if (type == "ship") {
            // When the preference requires it, a customer with a null or empty city or state is
            // refused. The toast shows, the method returns, and the screen stays open with no
            // result set.
            if (cityStateRequired) {
                if (TextUtils.isEmpty((item as AssociatedCustomersData).city) || TextUtils.isEmpty(
                        item.state
                    )
                ) {
                    Utils.getInstance().showToastMessage(
                        this,
                        getString(
                            R.string.customer_city_state_and_country_must_be_available,
                            AppController.getInstance().retailerLabel
                        )
                    )
                    return
                } else {
                    retailer!!.shipToAddress = formatAddress(item)
                    retailer!!.shipToName = item.name
                    retailer!!.shipToId = item.id
                }
            } else {
                retailer!!.shipToAddress = formatAddress(item as AssociatedCustomersData)
                retailer!!.shipToName = item.name
                retailer!!.shipToId = item.id
            }
        } else if (type == "associate_buyer") {
            retailer!!.shipToAddress =
                formatAddress(item as AssociatedCustomersData)
            retailer!!.shipToName =
                item.name
            retailer!!.shipToId =
                item.id
        } else if (type == "bill_to") {
            retailer!!.billToId =
                (item as AssociatedCustomersData).id
            retailer!!.billToName = item.name
            retailer!!.billToAddress =
                formatAddress(item)
        } else {
            retailer!!.influencerAddress =
                formatAddress(item as AssociatedCustomersData)
            retailer!!.influencerName =
                item.name
            retailer!!.influencerId =
                item.id
        }
        // The updated retailer goes back to the caller as the "retailer" extra with RESULT_OK.
        val intent = Intent()
        intent.putExtra("retailer", retailer)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * A null list throws at data!!. For "associate_buyer", the retailer itself is put at position
     * 0 so it can be picked as its own buyer. Fields it has no value for are passed as "". This
     * insert goes into the same list object the caller passed in.
     */
    override fun notifyData(data: ArrayList<AssociatedCustomersData>?) {
        associatedCustomers.clear()
        associatedCustomers = data!!
        val customers: ArrayList<AssociatedCustomersData>
        if (type == "associate_buyer") {
            customers = data
            customers.add(
                0,
                AssociatedCustomersData(
                    retailer!!.city,
                    retailer!!.country,
                    retailer!!.id,
                    retailer!!.imagepath,
                    "",
                    "",
                    retailer!!.locality,
                    "",
                    "",
                    retailer!!.name,
                    retailer!!.pincode,
                    "",
                    retailer!!.state,
                    retailer!!.street,
                    retailer!!.taluka,
                    retailer!!.district
                )
            )
            associatedCustomers = customers
        } else {
            customers = data
            associatedCustomers = customers
        }

        // For "associate_buyer", data has just received an item, so this branch always runs and
        // showNoData is never reached for that type.
        if (ListUtils.isNotEmpty(data)) {
            runOnUiThread(
                BrandListNotifier(
                    this,
                    customers,
                    4
                )
            )
        } else {
            showNoData()
        }
    }

    /**
     * With null data, associatedCustomers stays as the list cleared above.
     */
    override fun notifyFailure(data: java.util.ArrayList<AssociatedCustomersData>?) {
        associatedCustomers.clear()
        if (data != null) {
            associatedCustomers = data
        }
        if (ListUtils.isNotEmpty(data)) {
            runOnUiThread(
                FailureRunnable(
                    this,
                    data,
                    8
                )
            )
        } else {
            showNoData()
        }
    }

    override fun notifyLowNetwork(data: java.util.ArrayList<AssociatedCustomersData>?) {
        associatedCustomers.clear()
        if (data != null) {
            associatedCustomers = data
        }
        if (ListUtils.isNotEmpty(data)) {
            runOnUiThread(
                DispatchRunnable6(
                    this,
                    data,
                    4
                )
            )
        } else {
            showNoData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_associate)
        // A missing "type" extra becomes the text "null" through toString(), which falls into the
        // influencer branches everywhere.
        type = intent.getStringExtra("type").toString()
        // The "retailer" extra must be present. A missing one makes this cast throw.
        retailer = intent.getSerializableExtra("retailer") as Retailer

        preferences =
            DataStoreManager.getInstance(this, "PreferencesBeatRoute")
        // Reads the flag that makes city and state mandatory in the "ship" selection. It defaults
        // to false when unset.
        this.cityStateRequired = preferences!!.getBoolean(PreferenceKeys.shipToCustomerAddressKey, false) as Boolean

        // The add button is made visible only for "ship". The "Others" header is hidden for
        // "associate_buyer" and "bill_to".
        if (type == "ship") {
            initToolBar(this, getString(R.string.select_ship_to), null, 0, 0)
            (findViewCached(R.id.fab) as ExtendedFloatingActionButton).visibility =
                View.VISIBLE
        } else if (type == "associate_buyer") {
            initToolBar(this, getString(R.string.select_associate_buyer), null, 0, 0)
            (findViewCached(R.id.tvOthers) as AppCompatTextView).visibility = View.GONE
        } else if (type == "bill_to") {
            initToolBar(this, getString(R.string.select_bill_to), null, 0, 0)
            (findViewCached(R.id.tvOthers) as AppCompatTextView).visibility = View.GONE

        } else {
            initToolBar(this, getString(R.string.select_influancer), null, 0, 0)
        }
        val searchPlate = (findViewCached(R.id.mbutton_search) as SearchView)
            .findViewById<View>(R.id.search_plate)
        searchPlate.setBackgroundColor(Color.parseColor("#ffffff"))
        // The hint is built as HTML so it shows in a light grey font. Only "bill_to" and "ship"
        // offer search by mobile as well as by name.
        if (type == "bill_to" || type == "ship") {
            (findViewCached(R.id.mbutton_search) as SearchView)
                .queryHint = Html.fromHtml(
                AppHelpers2.newBuilder("<font color = #cccccc >")
                    .append(getString(R.string.search_By_name_or_mobile)).append("</font>").toString()
            )
        } else {
            (findViewCached(R.id.mbutton_search) as SearchView)
                .queryHint = Html
                .fromHtml(
                    AppHelpers2.newBuilder("<font color = #cccccc >")
                        .append(getString(R.string.search_by_name)).append("</font>").toString()
                )
        }
        (findViewCached(R.id.mbutton_search) as SearchView)
            .clearFocus()
        (findViewCached(R.id.mbutton_search) as SearchView)
            .isIconified = false
        (findViewCached(R.id.mbutton_search) as SearchView)
            .setIconifiedByDefault(false)
        (findViewCached(R.id.mbutton_search) as SearchView)
            .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // The main list is filtered with trimmed text and the recent list with the raw
                // text. The main filter is guarded so the lateinit adapter is not touched while
                // associatedCustomers is still empty.
                override fun onQueryTextChange(newText: String): Boolean {
                    searchQuery = newText
                    if (ListUtils.isNotEmpty(associatedCustomers)) {
                        baseRecyclerAdapter.createFilter(13, "bill_to")
                            .filter(newText.trim())
                    }
                    if (recentBaseRecyclerAdapter != null) {
                        recentBaseRecyclerAdapter!!.createFilter(14, "")
                            .filter(newText)
                    }
                    return true
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    searchQuery = query
                    if (ListUtils.isNotEmpty(associatedCustomers)) {
                        baseRecyclerAdapter.createFilter(13, "bill_to")
                            .filter(searchQuery.trim())
                    }
                    if (recentBaseRecyclerAdapter != null) {
                        recentBaseRecyclerAdapter!!.createFilter(14, "")
                            .filter(
                                searchQuery
                            )
                    }
                    return true
                }
            })
        (findViewCached(R.id.fab) as ExtendedFloatingActionButton)
            .setOnClickListener({
                val intent = Intent(
                    this,
                    AddAssociateCustomerActivity::class.java
                )
                intent.putExtra("associatedList", associatedCustomers)
                intent.putExtra("retailer", retailer!!)
                intent.putExtra("refreshOnSuccess", true)
                // Request code 5. onActivityResult only passes to super. The list refreshes
                // because onResume fetches again when this screen returns.
                startActivityForResult(intent, 5)
            })
    }

    /**
     * Runs on every resume, including the return from the add screen, so the list is always
     * reloaded. The dialog is closed by populateLists, hideTabsForCode or showConnectionError.
     */
    override fun onResume() {
        super.onResume()
        showProgressDialogWithText(
            getString(
                R.string.fetching_associated_customer,
                AppController.getInstance().retailerLabel
            )
        )
        var scenario = ""
        // Maps the type to the scenario string for the fetch: "bill_to" to "billTo", "ship" to
        // "self", anything else to "".
        scenario = if (type == "bill_to") {
            "billTo"
        } else if (type == "ship") {
            "self"
        } else {
            ""
        }
        // Each resume starts a new thread for the fetch.
        Thread(RunOnUiRunnable(this, scenario, 2)).start()
    }

    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Only found views are cached. The return inside the lambda exits findViewCached, so a missing
     * id gives null and is looked up again next time. Cached views stay valid only because
     * setContentView is called once, in onCreate.
     */
    fun findViewCached(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    companion object {
        fun showAssociatedList(
            instance: SelectAssociateCustomerActivity,
            data: ArrayList<AssociatedCustomersData>
        ) {
            (instance.findViewCached(R.id.tv_no_data) as CustomFontTextView).text =
                instance.getString(R.string.no_associated_customer)
            (instance.findViewCached(R.id.rv_associated) as RecyclerView).visibility = View.VISIBLE
            (instance.findViewCached(R.id.tv_no_data) as CustomFontTextView).visibility = View.GONE
            instance.populateLists(data)
        }

        // code 13 refers to the associated list, 14 to the recent list
        fun showTabsForCode(instance: SelectAssociateCustomerActivity, code: Int) {
            // For "associate_buyer" and "bill_to", only the main list is shown, and the code is
            // ignored.
            if (instance.type == "associate_buyer" || instance.type == "bill_to") {
                (instance.findViewCached(R.id.rv_associated) as RecyclerView).visibility =
                    View.VISIBLE
            } else {
                (instance.findViewCached(R.id.tv_no_data) as CustomFontTextView).text =
                    instance.getString(R.string.no_associated_customer)
                when (code) {
                    13 -> {
                        (instance.findViewCached(R.id.rv_associated) as RecyclerView).visibility =
                            View.VISIBLE
                        (instance.findViewCached(R.id.tvOthers) as AppCompatTextView).visibility =
                            View.VISIBLE
                        (instance.findViewCached(R.id.tv_no_data) as CustomFontTextView).visibility =
                            View.GONE
                    }

                    14 -> {
                        (instance.findViewCached(R.id.rv_recent) as RecyclerView).visibility =
                            View.VISIBLE
                        (instance.findViewCached(R.id.tvMostRecent) as AppCompatTextView).visibility =
                            View.VISIBLE
                    }
                }
                // The empty text is hidden only when both section headers are visible.
                if ((instance.findViewCached(R.id.tvOthers) as AppCompatTextView).visibility == View.VISIBLE
                    && (instance.findViewCached(R.id.tvMostRecent) as AppCompatTextView).visibility == View.VISIBLE
                ) {
                    (instance.findViewCached(R.id.tv_no_data) as CustomFontTextView).visibility =
                        View.GONE
                }
            }
        }

        fun hideTabsForCode(instance: SelectAssociateCustomerActivity, code: Int) {
            if (instance.type == "associate_buyer" || instance.type == "bill_to") {
                (instance.findViewCached(R.id.tvOthers) as AppCompatTextView).visibility =
                    View.GONE
                (instance.findViewCached(R.id.rv_associated) as RecyclerView).visibility =
                    View.GONE
            } else {
                (instance.findViewCached(R.id.tv_no_data) as CustomFontTextView).text =
                    instance.getString(R.string.no_associated_customer)
                when (code) {
                    13 -> {
                        (instance.findViewCached(R.id.rv_associated) as RecyclerView).visibility =
                            View.GONE
                        (instance.findViewCached(R.id.tvOthers) as AppCompatTextView).visibility =
                            View.GONE
                    }

                    14 -> {
                        (instance.findViewCached(R.id.rv_recent) as RecyclerView).visibility =
                            View.GONE
                        (instance.findViewCached(R.id.tvMostRecent) as AppCompatTextView).visibility =
                            View.GONE
                    }
                }
                // The empty text is shown only once both section headers are gone.
                if ((instance.findViewCached(R.id.tvOthers) as AppCompatTextView).visibility == View.GONE
                    && (instance.findViewCached(R.id.tvMostRecent) as AppCompatTextView).visibility == View.GONE
                ) {
                    (instance.findViewCached(R.id.tv_no_data) as CustomFontTextView).visibility =
                        View.VISIBLE
                }
            }
            // Closes the progress dialog in every branch, including the
            // "associate_buyer"/"bill_to" path.
            instance.hideProgressDialog()
        }

        fun openAddCustomer(instance: SelectAssociateCustomerActivity, view: View) {
            val intent = Intent(
                instance,
                AddAssociateCustomerActivity::class.java
            )
            // Same launch as the add button in onCreate: current list, retailer, refresh flag,
            // request code 5.
            intent.putExtra("associatedList", instance.associatedCustomers)
            intent.putExtra("retailer", instance.retailer!!)
            intent.putExtra("refreshOnSuccess", true)
            instance.startActivityForResult(intent, 5)
        }

        fun logScenario(instance: SelectAssociateCustomerActivity, scenario: String) {
            // Fetches with the retailer id and the scenario string chosen in onResume.
            DBManagerKotlin.getAssociatedCustomers(instance, instance.retailer.id, scenario)
        }

        fun showConnectionError(instance: SelectAssociateCustomerActivity) {
            // Only "associate_buyer" shows the connection message. Other types show the
            // no-customers text instead.
            if (instance.type == "associate_buyer") {
                (instance.findViewCached(R.id.tv_no_data) as CustomFontTextView).text =
                    instance.getString(R.string.please_check_your_internet_connection)
            } else {
                (instance.findViewCached(R.id.tv_no_data) as CustomFontTextView).text =
                    instance.getString(R.string.no_associated_customer)
            }
            (instance.findViewCached(R.id.rv_associated) as RecyclerView).visibility = View.GONE
            (instance.findViewCached(R.id.tvOthers) as AppCompatTextView).visibility = View.GONE
            (instance.findViewCached(R.id.rv_recent) as RecyclerView).visibility = View.GONE
            (instance.findViewCached(R.id.tvMostRecent) as AppCompatTextView).visibility = View.GONE
            (instance.findViewCached(R.id.tv_no_data) as CustomFontTextView).visibility =
                View.VISIBLE
            instance.hideProgressDialog()
        }

        fun showAssociatedOnly(
            instance: SelectAssociateCustomerActivity,
            data: ArrayList<AssociatedCustomersData>
        ) {
            (instance.findViewCached(R.id.tv_no_data) as CustomFontTextView).text =
                instance.getString(R.string.no_associated_customer)
            (instance.findViewCached(R.id.rv_associated) as RecyclerView).visibility = View.VISIBLE
            (instance.findViewCached(R.id.tv_no_data) as CustomFontTextView).visibility = View.GONE
            instance.populateLists(data)
        }

        fun showSearchAndList(
            instance: SelectAssociateCustomerActivity,
            data: ArrayList<AssociatedCustomersData>
        ) {
            (instance.findViewCached(R.id.mbutton_search) as SearchView).visibility = View.VISIBLE
            (instance.findViewCached(R.id.tv_no_data) as CustomFontTextView).text =
                instance.getString(R.string.no_associated_customer)
            (instance.findViewCached(R.id.rv_associated) as RecyclerView).visibility = View.VISIBLE
            (instance.findViewCached(R.id.tv_no_data) as CustomFontTextView).visibility = View.GONE
            // Unlike showAssociatedList and showAssociatedOnly, this also makes the search view
            // visible before filling the lists.
            instance.populateLists(data)
        }
    }
}
