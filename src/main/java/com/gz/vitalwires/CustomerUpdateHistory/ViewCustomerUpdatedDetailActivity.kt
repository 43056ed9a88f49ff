package com.gz.vitalwires.CustomerUpdateHistory

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.utils.RetrofitCancelOberver
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import com.gz.vitalwires.utils.Utils
import unnamed.ActivityCallbacks
import unnamed.CustomerRunnable
import unnamed.DataNotifier
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper
import unnamed.ListUtils
import unnamed.SwitchRunnable
import unnamed.TaskCallback

/**
 * Shows a retailer's update history, either fetched for activityId or, when show_offline is set,
 * built from the route changes still waiting to sync.
 */
class ViewCustomerUpdatedDetailActivity : PermissionGateActivity(), DataNotifier<CustomerHistoryBean>, ActivityCallbacks, TaskCallback {
    private var shareMenuItem: MenuItem? = null
    lateinit var recyclerView:RecyclerView
    lateinit  var adapter: RetailerUpdateHistoryAdapter
    lateinit var errorView: TextView
    /**
     * Only Retailer parents are handled, and their holder is always cast to the header view
     * holder.
     */
    private val listener = object : ImageLoaderHelper.ImageListener {
        override fun onImageLoaded(success: Boolean, loadView: View, bitmap: Bitmap?) {

        }

        override fun onHolderLoaded(success: Boolean, holder: ImageHolder, parent: Any) {
            // Reading the adapter fails fast while the list is not bound yet
            adapter
            if (parent is Task) {
                when (parent) {


                    is Retailer -> {
                        val retailer = holder as RetailerUpdateHistoryAdapter.RetailerHeaderViewHolder
                        retailer.onError(success, holder, parent)

                    }

                }
            }
        }
    }

    private var cancelObserver: RetrofitCancelOberver? = null
    private var jobCancelObserver: RetrofitJobCancelOberver? = null
    var itemAdapter: ImageLoaderHelper? = null

    /**
     * Share stays disabled until history items arrive or the offline record is built, so the menu
     * shows a toast instead.
     */
    private var canShare: Boolean = false
    private var activityId: String = ""
    private var retailerId: String = ""
    override fun getHomeIcon(): Int {
        return R.drawable.ic_close_black_24dp
    }
    /**
     * Filled by notifyData, notifyFailure or the offline branch, then bound once in
     * onRetailerLoaded.
     */
    private var historyList=arrayListOf<com.gz.vitalwires.CustomerUpdateHistory.CustomerHistoryBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_view_customer_updated_detail)
        cancelObserver = RetrofitCancelOberver()
        lifecycle.addObserver(cancelObserver!!)
        jobCancelObserver = RetrofitJobCancelOberver()
        lifecycle.addObserver(jobCancelObserver!!)
        initToolBar(this, getString(R.string.title_view_customer_update_history, AppController.getInstance().getRetailerLabel()), null, 0, 0)

        recyclerView=findViewById(R.id.rv_list)
        errorView=findViewById(R.id.tv_error)

       itemAdapter= ImageLoaderHelper(this)
itemAdapter?.setImageListener(listener)
        val internal= intent.getBooleanExtra("show_offline",false)
        // Required in both modes; the !! throws if the extra is absent.
        retailerId=intent.getStringExtra("retailerId")!!
        if (!internal){
            // Needed only for the network fetch; in offline mode it stays empty.
            activityId=intent.getStringExtra("activityId")!!
            intent.getStringExtra("date")
            intent.hasExtra("allowRetailerRedirect")
            val customerHistoryListBean=   if (intent.hasExtra("CustomerHistoryListBean"))
                intent.getSerializableExtra("CustomerHistoryListBean") as CustomerHistoryListBean? else null
            // The dialog is dismissed in onRetailerLoaded, after the history and retailer have
            // both loaded.
            showProgressDialog()
            val r = Runnable {   fetchRetailerHistory()}
            val t = Thread(r)
            t.start()

        }else{

            // Variant "2" reads the retailer row directly; other variants go through
            // checkAllRetailers.
            val retailer = if (AppController.getAppVariant().equals("2", true))
                datasource.getRetailerFromDb(retailerId) else datasource.checkAllRetailers(retailerId,
                false, false)
            val updateRequest= datasource.getRetailerRoutesForSync(retailerId)
            val bean= CustomerHistoryBean()
            bean.created_at=updateRequest.created_date
            bean.field_type=getString(R.string.route_update)
            // Routes being assigned become the new value and routes being unassigned the old one,
            // with names joined by commas, e.g. "North,East". A null teamMapping leaves both
            // values null.
            bean.new_value=updateRequest.teamMapping?.filter { it?.status == true }?.mapNotNull { datasource.fetchRoute(it?.routeId).name }?.joinToString(",")
            bean.old_value=updateRequest.teamMapping?.filter { it?.status == false }?.mapNotNull { datasource.fetchRoute(it?.routeId).name }?.joinToString(",")
            bean.user_id=retailerId
            historyList.add(bean)
            sendObject(retailer)

        }
        showShareOverlay(this)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.order_menu, menu)
        shareMenuItem = menu.findItem(R.id.button_share_order)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.button_share_order -> {

                if (canShare) {
                    shareActivity(retailerId, "RetailerUpdate", activityId)
                } else {

                    showToast(getString(if (DBManager.isNetworkConnected(this)) R.string.can_be_share else R.string.can_be_share_offline))

                }
            }
        }
        return super.onOptionsItemSelected(item)
    }



     fun onRetailerLoaded(task: Task?) {


         // An empty history gets a single error bean, so the list shows an error row instead of
         // nothing.
         if (historyList.size==0){
             val bean=CustomerHistoryBean()
             bean.isError=true
             historyList.add(bean)
         }
        // Any task that is not a Retailer throws here.
        adapter= RetailerUpdateHistoryAdapter(this,historyList,(task as Retailer));
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager= layoutManager
        recyclerView.adapter=adapter

         if(DBManager.isExceptionOnNetworkFetching()){
             Utils.getInstance().showShortToast(applicationContext,getString(R.string.failed_to_fetch_detail))
         }
         hideProgressDialog()

    }

    override fun onTaskResult(result: Any, parent: Task, holder: ImageHolder, fieldType: String) {
        val message = result as String
        // Reading the adapter fails fast while the list is not bound yet
        adapter
        when {

            parent is Retailer && fieldType.equals("image") ->
                (holder as RetailerUpdateHistoryAdapter.RetailerHeaderViewHolder).loadHolderImage(message, parent, holder)
            else -> (holder as RetailerUpdateHistoryAdapter.RetailerHeaderViewHolder).loadHolderImage(message, parent, holder)

        }
    }




    companion object {
        const val defaultFlag = 0
    }

    override fun onResume() {
        super.onResume()
        Utils.getInstance().pushPendingRetailer(this)
    }
  override fun sendmessage(message: String?){

        if (!TextUtils.isEmpty(message)) {
            showToast(message)
        }
    }


    fun fetchRetailerHistory(){
        // This runs on the worker thread started in onCreate, not on the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        val call= DBManager.getRetailerHistoryDetail(this, activityId, retailerId)
        // Registered so the lifecycle observer added in onCreate can cancel the call.
        cancelObserver!!.addCall(call)
    }

    override fun notifyData(item: ArrayList<CustomerHistoryBean>?) {
        // A null list adds nothing. Sharing is enabled only when at least one item arrived.
        item?.let {    historyList.addAll(it) }
        if (!ListUtils.isEmpty(item)){
            canShare=true
        }
        // The retailer is fetched only after the history is stored, so the adapter is built with
        // the full list.
        jobCancelObserver?.addJob(DBManagerKotlin.fetchRetailer(this,retailerId,false))

    }

    override fun notifyFailure(item: ArrayList<CustomerHistoryBean>?) {
        // Items returned on failure are still kept and shown: as in notifyData, the retailer is
        // fetched next and onRetailerLoaded builds the list (an error row when it is empty), shows
        // the failure toast and dismisses the dialog.
        item?.let { historyList.addAll(it) }
        jobCancelObserver?.addJob(DBManagerKotlin.fetchRetailer(this,retailerId,false))
    }

    override fun notifyLowNetwork(list: ArrayList<CustomerHistoryBean>?) {
        list?.let { runOnUiThread (CustomerRunnable(this, 8))}
    }

    override fun sendObject(task: Any?) {
        val retailer=task as Retailer

        canShare =  true
        runOnUiThread (SwitchRunnable(this, retailer, 6))

    }

}
