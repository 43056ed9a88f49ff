package com.gz.vitalwires

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.dao.ParamsCustomFieldsDao
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import java.util.Timer
import unnamed.ActivityHost2
import unnamed.ActivitySelectCustomerSourceDataBinding
import unnamed.AppHelpers2
import unnamed.HandlerCallback
import unnamed.ImageHolder
import unnamed.RetailerViewHolder
import unnamed.TaskCallback

/**
 * This picker lists customer source data filtered by the intent's params. It returns the chosen
 * name as "selected_value" with RESULT_OK, or RESULT_CANCELED on back.
 */
class SelectCustomerSourceDataActivity : PermissionGateActivity(), TaskCallback, ActivityHost2.ClickListener {

    private lateinit var binding: ActivitySelectCustomerSourceDataBinding
    var jobObserver: RetrofitJobCancelOberver? = null

    var params: ParamsCustomFieldsDao? = null
    /**
     * The paging state is shared with PaginationScrollListener and SearchQueryListener, which read
     * and change it directly.
     */
    var endReached = false
    var loading = false
    var page = 1

    /**
     * A response shorter than this size marks the last page.
     */
    val pageSize = 10

    private lateinit var adapter: ActivityHost2<Any>
    fun getBaseRecyclerAdapter(): ActivityHost2<Any>? = if (::adapter.isInitialized) adapter else null
    val searchDelayMs = 500L
    var searchTimer: Timer? = null
    var searchText = ""
    var customers = ArrayList<CustomerDaoResponse>()
    var allCustomers = ArrayList<CustomerDaoResponse>()
    /**
     * This flag ensures a result is set and finish is called at most once, across item clicks,
     * back and destroy.
     */
    private var finished = false

    private var fieldName = ""

    val handler = Handler(
        HandlerCallback(
            this,
            0
        )
    )

    /**
     * A new adapter is built on every call, so the shown list is replaced rather than appended to.
     */
    fun populateList(customerList: List<CustomerDaoResponse>) {
        adapter = ActivityHost2(
            this,
            ArrayList(customerList),
            null,
            19
        )
        binding.rvSourceData.adapter = adapter
        adapter.setClickListener(this)
        binding.rvSourceData.setHasFixedSize(true)
        hideProgressDialog()
    }

    fun showNoData() {
        binding.tvNoData.text = getString(R.string.no_data_found_please_try_again)
        binding.rvSourceData.visibility = View.GONE
        binding.tvNoData.visibility = View.VISIBLE
        hideProgressDialog()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectCustomerSourceDataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        jobObserver = com.gz.vitalwires.utils.RetrofitJobCancelOberver()
        lifecycle.addObserver(jobObserver!!)

        // Get parameters from Intent
        val bundle = intent.getBundleExtra("params_bundle")
        fieldName = intent.getStringExtra("field_name") ?: ""
        intent.getIntExtra("totalPages", 1)
        initToolBar(this,fieldName,null,0,0)

        // Configure params and search
        params = if (bundle != null) ParamsCustomFieldsDao(
            subtype_id = bundle.getIntegerArrayList("subtype")?.toList() ?: emptyList(),
            class_id = bundle.getIntegerArrayList("class")?.toList() ?: emptyList(),
            chain_id = bundle.getIntegerArrayList("chain")?.toList() ?: emptyList(),
            stage_id = bundle.getIntegerArrayList("stage")?.toList() ?: emptyList()
        ) else ParamsCustomFieldsDao()

        val searchBar = binding.mbuttonSearch
        val searchBarPlace = searchBar.findViewById<View>(R.id.search_plate)
        searchBarPlace.setBackgroundColor(resources.getColor(R.color.white))
        searchBar.queryHint = Html.fromHtml(AppHelpers2.newBuilder("<font color = #cccccc >")
            .append(getString(R.string.search_By_name_or_mobile)).append("</font>").toString())
        searchBar.clearFocus()
        searchBar.isIconified = false
        searchBar.setIconifiedByDefault(false)
        searchBar.setOnQueryTextListener(SearchQueryListener(this))

        // Configure RecyclerView
        val layoutManagerRet = LinearLayoutManager(this)
        binding.rvSourceData.layoutManager = layoutManagerRet
        binding.rvSourceData.setHasFixedSize(true)
        loading = false
        binding.rvSourceData.addOnScrollListener(PaginationScrollListener(this, layoutManagerRet))
        showProgressDialog()
       // The first page is requested here with the activity handler. Later pages go through the
       // scroll listener.
       val j =  DBManagerKotlin.getSourceDataCustomerList(this, "", params!!, 1, handler)
        jobObserver?.addJob(j)
    }

    override fun onDestroy() {
        // Once destroyed, late item clicks or back presses no longer set a result.
        finished = true
        searchTimer?.cancel()
        searchTimer = null
        super.onDestroy()
    }

    fun showLoadError() {
        runOnUiThread(TeamRunnable(this, 3))
    }

    override fun onItemClick(position: Int, item: Any?, view: View?, index: Int, list: java.util.ArrayList<*>?, view1: AppCompatTextView?, recyclerView: RecyclerView?

    ) {

        // Only CustomerDaoResponse items count as a selection. The finished check keeps a fast
        // double tap from finishing twice.
        if (item is CustomerDaoResponse) {
            if (!finished) {
                finished = true
                val resultIntent = Intent()
                resultIntent.putExtra("selected_value", item.name)
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    override fun onTaskResult(o: Any?, task: Task?, m: ImageHolder?, s: String?) {
        (m as RetailerViewHolder).setImageUrl(o as String)
    }

    /**
     * what 1 carries a result bundle and what 2 signals failure. The progress dialog is hidden for
     * any message, and false is always returned.
     */
    fun handleMessage(msg: Message): Boolean {


        when (msg.what) {
            1 -> {
                try {
                    val data = msg.data
                    data.getInt("totalPages")
                    // A missing or wrongly typed extra becomes null and is treated like an empty
                    // result.
                    val customerList = data.getSerializable("customersourcedata") as? java.util.ArrayList<CustomerDaoResponse>

                    // Each successful response replaces both lists. A page of 7 rows with pageSize
                    // 10 marks the end.
                    if (!customerList.isNullOrEmpty()) {
                        customers.clear()
                        allCustomers.clear()
                        customers.addAll(customerList)
                        allCustomers.addAll(customerList)
                        populateList(customers)

                        binding.tvNoData.visibility = View.GONE
                        binding.rvSourceData.visibility = View.VISIBLE
                        endReached = customerList.size < pageSize
                    } else {
                        // An empty response stops further paging and shows the error state.
                        endReached = true
                        showLoadError()
                    }

                } catch (e: Exception) {
                    showLoadError()
                }
            }

            2 -> {
                showLoadError()
            }
        }

        hideProgressDialog()
        return false
    }

    override fun onBackPressed() {
        if (!finished) {
            finished = true
            setResult(RESULT_CANCELED, Intent())
            super.onBackPressed()
            finish()
        }
    }



}
