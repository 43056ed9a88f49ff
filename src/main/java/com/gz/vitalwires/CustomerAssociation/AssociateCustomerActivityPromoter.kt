package com.gz.vitalwires.CustomerAssociation

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.widgets.CustomFontTextView
import unnamed.ActivityHost2
import unnamed.BrandListNotifier
import unnamed.ListUtils
import unnamed.DataNotifier
import unnamed.DispatchRunnable7
import unnamed.ImageHolder
import unnamed.AssociatedCustomerViewHolder
import unnamed.RunOnUiRunnable
import unnamed.TaskCallback
import unnamed.ViewActionTask
import unnamed.DataUiRunnable

/**
 * Shows the customers associated with the retailer passed in the intent. Results arrive through
 * the DataNotifier callbacks, and every list or failure view is posted with runOnUiThread.
 */
class AssociateCustomerActivityPromoter : PermissionGateActivity(), TaskCallback,
    DataNotifier<AssociatedCustomersData> {

    private lateinit var baseRecyclerAdapter: ActivityHost2<Any>
    private lateinit var searchQuery : String
    private lateinit var retailer : Retailer
    private lateinit var associatedCustomers : ArrayList<AssociatedCustomersData>
     /**
      * Runs before onCreate, so associatedCustomers is never uninitialised when the search
      * listener or notifyData reads it.
      */
     init {
        associatedCustomers = ArrayList<AssociatedCustomersData>()
    }

    fun fetchAssociatedCustomers()
    {
        DBManagerKotlin.getAssociatedCustomers(this,retailer.id,"")
    }
    fun showCustomerList(associatedCustomers : ArrayList<AssociatedCustomersData>)
    {
        val tv_nodata = findViewById<CustomFontTextView>(R.id.tv_no_data)
        tv_nodata.setText(getString(R.string.no_associated_customer))

        findViewById<View>(R.id.rv_associated).visibility = View.VISIBLE
        findViewById<View>(R.id.tv_no_data).visibility = View.GONE
        setupRecyclerView(associatedCustomers)
    }

    fun showSearchResults(associatedCustomers: ArrayList<AssociatedCustomersData>)
    {
        findViewById<View>(R.id.mbutton_search).visibility = View.VISIBLE
        findViewById<View>(R.id.rv_associated).visibility = View.VISIBLE
        findViewById<View>(R.id.tv_no_data).visibility = View.GONE
        setupRecyclerView(associatedCustomers)
    }
    fun showCustomerListWithMessage(associatedCustomers : ArrayList<AssociatedCustomersData>)
    {
        val tv_nodata = findViewById<CustomFontTextView>(R.id.tv_no_data)
        tv_nodata.setText(getString(R.string.no_associated_customer))

        findViewById<View>(R.id.rv_associated).visibility = View.VISIBLE
        findViewById<View>(R.id.tv_no_data).visibility = View.GONE
        setupRecyclerView(associatedCustomers)
    }
        private fun setupRecyclerView(associatedCustomers : ArrayList<AssociatedCustomersData>) {
               // A new adapter is built on every call, so any earlier filter is dropped. The mode
               // 13 here matches the 13 passed to createFilter in the search listener.
               baseRecyclerAdapter =  ActivityHost2<Any>(this,associatedCustomers,null, 13)
            val rvAssociated = findViewById<RecyclerView>(R.id.rv_associated)
            rvAssociated.adapter = baseRecyclerAdapter
            val mLayoutManager = LinearLayoutManager(this)
            mLayoutManager.orientation = LinearLayoutManager.VERTICAL
            rvAssociated.layoutManager = mLayoutManager
            baseRecyclerAdapter.notifyDataSetChanged()
            // Closes the dialog opened in onCreate once a list is on screen.
            hideProgressDialog()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_associate_customer_promoter)
        initToolBar(this,getString(R.string.associate_customer),null,0,0)
         // The intent must carry a Serializable Retailer under this key. A missing extra makes the
         // cast throw.
         retailer=intent.getSerializableExtra(getString(R.string.retailer)) as Retailer;
        showProgressDialogWithText(getString(R.string.associated_fetch) + AppController.getInstance().retailerLabel)

        // retailer is assigned above before this thread starts, because fetchAssociatedCustomers
        // reads retailer.id.
        Thread(ViewActionTask(this,5)).start()

        // search_plate is the SearchView's inner query container; its background is painted white.
        var editText = findViewById<SearchView>(R.id.mbutton_search).findViewById(R.id.search_plate) as android.view.View
        editText.setBackgroundColor(getColor(R.color.white))

        // The font tag renders the hint text in light grey.
        findViewById<SearchView>(R.id.mbutton_search).queryHint = Html.fromHtml("<font color = #cccccc >"+getString(R.string.search_by_name) + "</font>")
        findViewById<SearchView>(R.id.mbutton_search).clearFocus()
        // Keeps the field expanded as a text box instead of collapsing to an icon.
        findViewById<SearchView>(R.id.mbutton_search).setIconified(false)
        findViewById<SearchView>(R.id.mbutton_search).setIconifiedByDefault(false)

        findViewById<SearchView>(R.id.mbutton_search).setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String): Boolean {
                searchQuery=query;

                // Skips filtering until a non-empty list has been received; baseRecyclerAdapter is
                // only assigned in setupRecyclerView.
                if(ListUtils.isNotEmpty(associatedCustomers))
                {
                  baseRecyclerAdapter.createFilter(13,"").filter(searchQuery);
                }
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                searchQuery = newText
                if(ListUtils.isNotEmpty(associatedCustomers))
                {
                    baseRecyclerAdapter.createFilter(13,"").filter(newText);
                }
                return true
            }


        })
    }
    /**
     * object must be a String or null, and holder must be an AssociatedCustomerViewHolder, or the
     * casts throw.
     */
    override fun onTaskResult(`object`: Any?, task: Task?, holder: ImageHolder?, message: String?) {
        var customers : String? = `object` as String?
        var viewHolder : AssociatedCustomerViewHolder = holder as AssociatedCustomerViewHolder;
        viewHolder.bindImage(customers)
    }

    fun showFailure()
    {
        // Posted to the UI thread, so it can be called from any thread.
        runOnUiThread(DispatchRunnable7(this,2));
    }
    override fun notifyData(data: java.util.ArrayList<AssociatedCustomersData?>?) {
        // Empties the previous list instance before the reference moves to data. data is kept as
        // passed, not copied, and null makes the cast throw.
        associatedCustomers.clear()
        associatedCustomers = data as ArrayList<AssociatedCustomersData>

        if(ListUtils.isNotEmpty(associatedCustomers)) {
            runOnUiThread(DataUiRunnable(this,data,7))
        }
        else
        {
            showFailure()
        }
    }

    override fun notifyFailure(data: java.util.ArrayList<AssociatedCustomersData?>?) {
        // A failure that still carries rows is displayed. Only a null or empty list falls back to
        // showFailure.
        if(ListUtils.isNotEmpty(data))
        runOnUiThread (RunOnUiRunnable(this, data,1))
        else
        showFailure()

    }

    override fun notifyLowNetwork(data: java.util.ArrayList<AssociatedCustomersData?>?) {
        // Like notifyFailure: rows are shown when present, otherwise showFailure.
        if(ListUtils.isNotEmpty(data)) {
            runOnUiThread(BrandListNotifier(this, data,3))
        }
        else
        {
            showFailure()
        }
    }

    companion object
    {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
