package com.gz.vitalwires

import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.dao.DraftOrderInfo
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import com.gz.vitalwires.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityCallbacks
import unnamed.ConfigurationViewModel
import unnamed.DraftOrderListAdapter
import unnamed.DraftOrderListBinding
import unnamed.DrawerMenuItem
import unnamed.OrderCart

/**
 * Lists the locally stored draft orders. A long press or the Select action switches to selection
 * mode for bulk delete. Picking a retailer fetches it, and sendObject then opens the product list
 * for that draft.
 */
class DraftOrderListActivity : BaseDrawerActivity(), DraftOrderListAdapter.Listener, ActivityCallbacks {

    /**
     * Built when the activity is constructed, before onCreate runs.
     */
    val sqLiteDataSource: SQLiteDataSource =
        SQLiteDataSource.getInstance(MySQLiteHelper(this))
    lateinit var binding: DraftOrderListBinding
    private lateinit var draftOrderListAdapter: DraftOrderListAdapter
    private var retrofitJobObserver: RetrofitJobCancelOberver? = null
    private lateinit var draftOrderList: ArrayList<DraftOrderInfo>
    lateinit var retailer: Retailer
    lateinit var draftProductHashmap: LinkedHashMap<String, String>
    lateinit var selectMenuItem: MenuItem
    private var selectionMode = false

    private class GestureTouchListener(private val detector: GestureDetector) :
        RecyclerView.SimpleOnItemTouchListener() {
        /**
         * The detector only watches the events. Returning the default result leaves scrolling and
         * item clicks to the list.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            detector.onTouchEvent(e)
            return super.onInterceptTouchEvent(rv, e)
        }
    }

    private fun setupRecyclerView(list: ArrayList<DraftOrderInfo>) {
        binding.rvDraftOrderList.visibility = View.VISIBLE
        binding.rvDraftOrderList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // A new adapter is built on every reload, so any selection held by the previous adapter is
        // dropped.
        draftOrderListAdapter = DraftOrderListAdapter(this, list, this)
        binding.rvDraftOrderList.adapter = draftOrderListAdapter
    }

    /**
     * The query runs on IO and the views are updated on Main. With zero drafts the screen closes,
     * including after the last drafts are deleted.
     */
    private fun fetchDataFromDbAndSetUI() {
        CoroutineScope(Dispatchers.IO).launch {
            draftOrderList = sqLiteDataSource.getDraftOrderListInfo()
            withContext(Dispatchers.Main) {
                if (draftOrderList.size > 0) {
                    binding.tvDraftOrderCount.text = "${draftOrderList.size}"
                    setupRecyclerView(draftOrderList)
                } else {
                    finish()
                }
            }
        }
    }

    private fun setDeleteButtonVisible(visible: Boolean) {
        if (visible) binding.relBottom.visibility = View.VISIBLE
        else binding.relBottom.visibility = View.GONE
    }

    /**
     * The retailer arrives later through sendObject. The job is registered so that lifecycle
     * events cancel it.
     */
    override fun onRetailerSelected(retailerId: String) {
        val job = DBManagerKotlin.fetchRetailerById(this, retailerId, false)
        retrofitJobObserver?.addJob(job)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DraftOrderListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolBar(this, getString(R.string.title_draft_orders), null, 0, 0)
        // Lifecycle observer to cancel retrofit call on lifecycle events
        retrofitJobObserver = RetrofitJobCancelOberver().also {
            lifecycle.addObserver(it)
        }
        DBManager.setCurrentActivity(this)
        viewModel = ViewModelProviders.of(this).get(ConfigurationViewModel::class.java)
        fetchDataFromDbAndSetUI()
        val detector = GestureDetector(this, object : GestureDetector.OnGestureListener {
            override fun onDown(e: MotionEvent): Boolean {
                return false
            }

            override fun onShowPress(e: MotionEvent) {
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return false
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                return false
            }

            // Only a long press on a real item enters selection mode. The other gesture callbacks
            // return false and consume nothing.
            override fun onLongPress(e: MotionEvent) {
                binding.rvDraftOrderList.findChildViewUnder(e.x, e.y)?.let { itemView ->
                    binding.rvDraftOrderList.getChildAdapterPosition(itemView).let { itemPosition ->
                        if (itemPosition == RecyclerView.NO_POSITION) {
                            // NO_POSITION means the view under the finger has no adapter position,
                            // for example while it is being removed.
                            return
                        }
                        // Long press on an item switches the list into selection mode
                        selectionMode = true
                        toolbar.menu.findItem(R.id.action_select).title = getString(R.string.cancel)
                        setDeleteButtonVisible(true)
                        draftOrderListAdapter.setSelectionMode(true)
                    }
                }
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                return false
            }
        })
        binding.rvDraftOrderList.addOnItemTouchListener(GestureTouchListener(detector))

        binding.relBottom.setOnClickListener {
            // The ids are copied before the background delete because the live set is cleared on
            // Main afterwards.
            val selectedRetailerIds = draftOrderListAdapter.getSelectedRetailerIds().toList()
            CoroutineScope(Dispatchers.IO).launch {
                sqLiteDataSource.deleteDraftOrderList(selectedRetailerIds)
                withContext(Dispatchers.Main) {
                    Utils.getInstance().showShortToast(
                        this@DraftOrderListActivity, getString(R.string.deleted_successfully)
                    )
                    // After the delete, the selection is cleared, the action reads Select again,
                    // and the list reloads. The reload closes the screen if nothing is left.
                    draftOrderListAdapter.getSelectedRetailerIds().clear()
                    selectionMode = false
                    setDeleteButtonVisible(false)
                    toolbar.menu.findItem(R.id.action_select)
                        .setTitle(getString(R.string.select_placeholder))
                    fetchDataFromDbAndSetUI()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.retailer_history_menu, menu)
        selectMenuItem = menu.findItem(R.id.action_select)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_select -> {
                // Toggles the same state that a long press sets, so either path can be cancelled
                // here.
                selectionMode = !selectionMode
                item.title =
                    if (selectionMode) getString(R.string.cancel) else getString(R.string.select_placeholder)
                setDeleteButtonVisible(selectionMode)
                draftOrderListAdapter.setSelectionMode(selectionMode)
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    /**
     * Reloads when the user returns so that drafts changed on other screens show up.
     */
    override fun onRestart() {
        super.onRestart()
        fetchDataFromDbAndSetUI()
    }

    override fun onMenuItemClicked(itemPosition: Int, drawerItem: DrawerMenuItem?) {

    }

    override fun sendObject(param: Any?) {
        // A null retailer is reported to the user as a network problem.
        val retailer = param as Retailer?
        this.runOnUiThread {
            if (retailer != null) {
                this.retailer = retailer
                draftProductHashmap = sqLiteDataSource.getDraftOrderList(retailer.id, "")
                // The shared cart is emptied before the draft is opened.
                OrderCart.clearAll()
                val productList =
                    Intent(this@DraftOrderListActivity, ProductListView::class.java)

                productList.apply {
                    putExtra("customer", this@DraftOrderListActivity.retailer)
                    putExtra("ManagerRetailerListViewFlag", false)
                    putExtra("parent_activity", "from_draft_order")
                    putExtra("draftorder", true)
                    putExtra("draftorderList", draftProductHashmap)
                    // If ProductListView is already in the task it is brought to the front instead
                    // of being created again.
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                }
                startActivity(productList)
            } else {
                Utils.getInstance()
                    .showShortToast(this, getString(R.string.toastNoNetwork))
            }
        }
    }

    override fun sendmessage(msg: String?) {
    }
}
