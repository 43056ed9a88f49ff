package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.CustomerAssociation.AddAssociateCustomerActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailerMoreInformation
import com.gz.vitalwires.RetailersViewActivity
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils

/**
 * Shows the customers associated with the retailer passed to setRetailer. Loads start on a worker
 * thread. Every view update goes through the companion lambdas, which take the fragment as their
 * first argument and are posted to the UI thread.
 */
class AssociatedCustomersFragment : Fragment(), ListItemCallback, DataNotifier<AssociatedCustomersData>,
    ActivityHost2.ClickListener {
    private var adapter: ActivityHost2<*>? = null

    private var associatedCustomers = ArrayList<AssociatedCustomersData>()
    private val dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(context))
    /**
     * Set to false before the add-customer screen opens. After that, onResume no longer reloads;
     * reloads come from onActivityResult, swipe refresh or direct calls.
     */
    private var refreshOnResume = true
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onItemClick(
        position: Int,
        item1: Any?,
        view: View?,
        viewId: Int,
        itemList: ArrayList<*>?,
        tv: AppCompatTextView?,
        recyclerView: RecyclerView?
    ) {
        val item = item1 as AssociatedCustomersData
        // The retailer lookup runs for every action, including the dial action that never uses its
        // result.
        val cartRetailer = dataSource.getRetailerFromDb(item.id)
        // viewId 5 dials the customer. Any other id opens the matching retailer, if one is stored
        // locally.
        if (viewId == 5) {
            //Open Dialer with retailer phone
            if (null != item.mobile && "" != item.mobile) {
                Utils.getInstance().logAnalyticsRole(activity, "customer_number_dialed")
                // The trim drops leading and trailing characters at or below a space, which
                // includes control characters.
                Utils.getInstance().dialPhone(activity, item.mobile!!.trim { it <= ' ' })
            } else {
                Utils.getInstance().showShortToast(
                    activity,
                    resources.getString(R.string.no_phone_no_defined_for_this) + AppController.getInstance()
                        .getRetailerLabel()
                )
            }

        } else {
            if (cartRetailer != null) {
                val i = Intent(context, RetailersViewActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The putExtra overload requires Retailer to be Parcelable or Serializable.
                i.putExtra("retailer", cartRetailer)
                startActivity(i)
            } else {
                Toast.makeText(context, context!!.resources.getString(R.string.retailer_not_assigned), Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * May be called from a background thread, so the view update is posted with runOnUiThread. A
     * null list throws through the !! operator.
     */
    override fun notifyData(data: ArrayList<AssociatedCustomersData>?) {
        // This empties the list the current adapter still holds. updateList therefore builds a new
        // adapter around the new list instead of notifying the old one.
        associatedCustomers.clear()
        associatedCustomers = data!!
        val hostActivity: Activity? = activity
        // When the fragment is detached, the data is stored but the views are not touched.
        if (context == null) return
        hostActivity!!.runOnUiThread { updateList(this, data) }
    }

    override fun notifyFailure(data: ArrayList<AssociatedCustomersData>?) {
        // Requires an attached fragment, because activity!! throws otherwise. notifyLowNetwork
        // uses a safe call instead, so that message is dropped after detach.
        activity!!.runOnUiThread { showNetworkError(this) }
    }

    override fun notifyLowNetwork(data: ArrayList<AssociatedCustomersData>) {
        activity?.runOnUiThread { showOfflineMessage(this) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 8 is the request code used by openAddCustomer.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK)
            loadAssociatedCustomers()
    }

    internal lateinit var binding: FragmentBinding2
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy and must not outlive it.
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()
        if (refreshOnResume)
            loadAssociatedCustomers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.scrollView.scrollTo(0, 0)
        binding.addButton.visibility = View.VISIBLE
        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE)
        binding.swipeRefresh.setColorSchemeColors(
            Color.parseColor("#e67817")
        )
        binding.swipeRefresh.setOnRefreshListener { startRefresh(this) }
        binding.addButton.setOnClickListener { openAddCustomer(this, it) }
        binding.scrollView.setOnScrollChangeListener(ScrollFabListener(this))
    }

    override fun sendMessage(message: String) {}

    override fun sendStatus(value: Boolean) {}

    companion object {
        /**
         * Shared by every instance of this fragment. It must be set before a load, because
         * onRetailerAction dereferences it with !!.
         */
        private var retailer: Retailer? = null

        @JvmStatic
        fun setRetailer(retailer1: Retailer?) {
            retailer = retailer1
        }

        @JvmStatic
        fun getBinding(fragment: AssociatedCustomersFragment): FragmentBinding2 {
            return fragment.binding
        }

        /**
         * Posted to the UI thread by checkNetworkAndLoad. It throws if the retailer is unset or
         * the fragment is detached.
         */
        val onRetailerAction: Function1<AssociatedCustomersFragment, Unit> = {
            DBManagerKotlin.getAssociatedCustomers(it.context!!, retailer!!.id, "", it)
        }
        /**
         * Tab 1 goes back to its plain label, so no stale count stays visible after a failed load.
         */
        val showNetworkError: Function1<AssociatedCustomersFragment, Unit> = {
            if (it.binding.swipeRefresh.isRefreshing) it.binding.swipeRefresh.isRefreshing = false
            it.binding.emptyText.text = it.getString(R.string.internet_connection)
            it.binding.recyclerView.visibility = View.GONE
            it.binding.emptyText.visibility = View.VISIBLE
            val tabLayout =
                (it.context as? RetailerMoreInformation)?.tabLayout
            val tab = tabLayout?.getTabAt(1)
            if (tab != null) {
                tab.text = it.resources.getString(R.string.associated_customer_tab)
            }
        }
        /**
         * The tab title carries the count. For example, 3 customers gives the label followed by
         * "(3)". An empty list gives "(0)" and then the no-customers view.
         */
        val updateList: Function2<AssociatedCustomersFragment, ArrayList<AssociatedCustomersData>?, Unit> =
            { it: AssociatedCustomersFragment, associated: ArrayList<AssociatedCustomersData>? ->
                val tabLayout = (it.context as? RetailerMoreInformation)?.tabLayout
                val tab = tabLayout?.getTabAt(1)
                if (tab != null) {
                    tab.text =
                        it.resources.getString(R.string.associated_customer_tab) + "(" + associated?.size + ")"
                }
                if (ListUtils.isNotEmpty(associated)) {
                    if (it.binding.swipeRefresh.isRefreshing) it.binding.swipeRefresh.isRefreshing =
                        false
                    val tabLayout1 = (it.context as? RetailerMoreInformation)?.tabLayout
                    val tab1 = tabLayout1?.getTabAt(1)
                    if (tab1 != null) {
                        tab1.text =
                            it.resources.getString(R.string.associated_customer_tab) + "(" + associated?.size + ")"
                    }
                    // The adapter is built on it.associatedCustomers, not on the associated
                    // parameter. These are the same object when the call comes from notifyData.
                    it.adapter = ActivityHost2(
                        it.requireActivity(),
                        it.associatedCustomers, null, 7
                    )
                    it.binding.recyclerView.adapter = it.adapter
                    val layoutManager = LinearLayoutManager(it.activity)
                    layoutManager.orientation = RecyclerView.VERTICAL
                    it.binding.recyclerView.layoutManager = layoutManager
                    // The fragment receives item actions through onItemClick.
                    it.adapter!!.setClickListener(it)
                    it.binding.recyclerView.visibility = View.VISIBLE
                    it.binding.contentView.visibility = View.VISIBLE
                    it.binding.emptyText.visibility = View.GONE
                } else {
                    // This already runs on the UI thread, so runOnUiThread executes the block
                    // immediately.
                    it.activity?.runOnUiThread { showNoCustomers(it) }
                }
            }
        /**
         * Uses request code 8, which onActivityResult matches before reloading on RESULT_OK.
         */
        val openAddCustomer: Function2<AssociatedCustomersFragment, View, Unit> = { it, view2 ->
            it.refreshOnResume = false
            it.startActivityForResult(
                Intent(it.context, AddAssociateCustomerActivity::class.java)
                    .putExtra("retailer", retailer)
                    .putExtra("associatedList", it.associatedCustomers)
                    .putExtra("fromOrder", false)
                    .putExtra("refreshOnSuccess", true), 8
            )
        }
        /**
         * The spinner is shown before the load starts. It is cleared by whichever of the result,
         * error, offline or empty paths runs next.
         */
        val startRefresh: Function1<AssociatedCustomersFragment, Unit> = {
            it.binding.swipeRefresh.isRefreshing = true
            it.loadAssociatedCustomers()
        }
        val showOfflineMessage: Function1<AssociatedCustomersFragment, Unit> = {
            val binding1 = it.binding
            if (binding1.swipeRefresh.isRefreshing) binding1.swipeRefresh.isRefreshing = false
            binding1.emptyText.text = "" + it.context!!.getString(R.string.internet_connection)
            binding1.recyclerView.visibility = View.GONE
            binding1.emptyText.visibility = View.VISIBLE
            val tabLayout =
                (it.context as? RetailerMoreInformation)?.tabLayout
            val tab = tabLayout?.getTabAt(1)
            if (tab != null) {
                tab.text = it.resources.getString(R.string.associated_customer_tab)
            }
        }
        val showNoCustomers: Function1<AssociatedCustomersFragment, Unit> = {
            val binding1 = it.binding
            if (binding1.swipeRefresh.isRefreshing) binding1.swipeRefresh.isRefreshing = false
            binding1.emptyText.text = it.getString(R.string.no_associated_customer)
            binding1.recyclerView.visibility = View.GONE
            binding1.emptyText.visibility = View.VISIBLE
            (it.activity as RetailerMoreInformation).hideProgressDialog()
        }
        /**
         * Runs on the worker thread started by loadAssociatedCustomers. Only the network check
         * happens here; the fetch itself is posted to the UI thread.
         */
        val checkNetworkAndLoad: Function1<AssociatedCustomersFragment, Unit> = {
            if (DBManager.isNetworkConnected(it.context)) {
                it.activity?.runOnUiThread { onRetailerAction(it) }
            } else {
                it.activity?.runOnUiThread { showOfflineMessage(it) }
            }
        }
    }

    fun loadAssociatedCustomers() {
        // Every call starts a new thread. Overlapping refreshes are not merged.
        Thread { checkNetworkAndLoad(this) }.start()
    }

}
