package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.gz.vitalwires.AppController
import com.gz.vitalwires.CustomWebViewActivity
import com.gz.vitalwires.Middle_Fragment
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailerMoreInformation
import com.gz.vitalwires.RetailersViewActivity
import com.gz.vitalwires.Top_Fragment
import com.gz.vitalwires.dao.Configuration
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.DuplicateRetailersResponseBean
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.fragment.FragmentTaskRunnable
import com.gz.vitalwires.fragment.ItemContactsActionRunnable
import com.gz.vitalwires.model.Response.StatutoryFields
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.RetrofitCancelOberver
import com.gz.vitalwires.utils.Utils

import kotlin.jvm.internal.Ref

class RetailerDetailsFragment : Fragment(), ActivityCallbacks, View.OnClickListener,TaskCallback {
    lateinit var topFragment: Top_Fragment
    lateinit var middleFragment: Middle_Fragment
    lateinit var retailerData: Retailer
    private var duplicatesDialog: DuplicateRetailersSheet? = null
    private var dataLoaded: Boolean = false
    private lateinit var binding : RetailerProfileBinding
    private var dataSource: SQLiteDataSource? = null
    private var cancelObserver: RetrofitCancelOberver? = null
    private var progressDialog: AlertDialog? = null
    private var retailerProfileUpdated = false
    companion object {
        /**
         * Held in the companion object, so the retailer is shared by every instance and outlives
         * any single fragment.
         */
        private var currentRetailer: Retailer? = null
        @JvmField
        val REQUEST_CODE_NONE = 0
        @JvmStatic
        fun getRetailer(): Retailer? {
            return currentRetailer
        }
        @JvmStatic
        fun setRetailer(retailer: Retailer?) {
            currentRetailer = retailer
        }
    }
    private val topHandler: Handler =
        Handler(MessageHandler3(this, 4))
    // receives the potential duplicates lookup result
    private val middleHandler: Handler =
        Handler(HandlerCallback(this, 1))

    fun getHandler(): Handler {
        return topHandler
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tvRecentUpdates -> {
                val intent = Intent(context, CustomWebViewActivity::class.java)
                intent.putExtra("retailer", currentRetailer)
                intent.putExtra(
                    "showImage",
                    RetailerMoreInformation.showImage
                )
                intent.putExtra(
                    getString(R.string.from_option),
                    "Retailer_history"
                )
                startActivity(intent)
            }
            R.id.tvProfileDuplicates -> {
                // The sheet opens only when there is at least one entry besides the current
                // retailer at index 0.
                if (duplicateRetailers.size>1) {
                    duplicatesDialog = DuplicateRetailersSheet.newInstance(duplicateRetailers)
                    duplicatesDialog!!.show(activity!!.supportFragmentManager, "")
                }
            }
            // The duplicate views are put back into their loading state before updateStatusSection
            // starts a new lookup. onDuplicatesMessage hides the shimmer again when the result
            // arrives.
            R.id.tvRetryDuplicates -> {
                binding.shimmerLayout.startShimmerAnimation()
                binding.tvProfileDuplicates.visibility=View.GONE
                binding.shimmerLayout.visibility=View.VISIBLE
                binding.tvRetryDuplicates.visibility=View.GONE
                updateStatusSection()
            }
        }
    }
    private var duplicateRetailers :ArrayList<DuplicateRetailersResponseBean> = ArrayList<DuplicateRetailersResponseBean>()

    /**
     * Handles the potential-duplicates lookup result. Every branch ends by stopping and hiding the
     * shimmer, so the retry path in onClick can rely on it being cleared.
     */
    fun onDuplicatesMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {
                val bundle = msg.data
                // The list is rebuilt for each message, so index 0 always holds the current
                // retailer and size - 1 is the count of other entries. For example, a size of 3
                // shows 2 potential duplicates.
                duplicateRetailers = ArrayList()
                // the current retailer is always the first entry
                duplicateRetailers.add(
                    DuplicateRetailersResponseBean(
                        RetailerDetailsFragment.getRetailer()?.id,
                        RetailerDetailsFragment.getRetailer()?.name,
                        RetailerDetailsFragment.getRetailer()?.pincode,
                        RetailerDetailsFragment.getRetailer()?.street,
                        RetailerDetailsFragment.getRetailer()?.city,
                        RetailerDetailsFragment.getRetailer()?.state,
                        RetailerDetailsFragment.getRetailer()?.country,
                        RetailerDetailsFragment.getRetailer()?.latitude,
                        RetailerDetailsFragment.getRetailer()?.longitude,
                        RetailerDetailsFragment.getRetailer()?.imagePath,
                        RetailerDetailsFragment.getRetailer()?.is_cloud_image,
                        RetailerDetailsFragment.getRetailer()?.distance,
                        RetailerDetailsFragment.getRetailer()?.locality,
                        RetailerDetailsFragment.getRetailer()?.preSignedS3URL
                    )
                )
                // A null "DuplicateRetailersArrayList" entry is treated the same as what 2 and 3:
                // the user is asked to connect and the retry link is shown.
                if(bundle.getSerializable("DuplicateRetailersArrayList")!=null) {
                    duplicateRetailers.addAll(bundle.getSerializable("DuplicateRetailersArrayList") as Collection<DuplicateRetailersResponseBean>)
                    binding.tvRetryDuplicates.visibility = View.GONE
                    binding.tvProfileDuplicates.text = "${getContext()?.getString(R.string.alert)}${duplicateRetailers.size-1}${getContext()?.getString(R.string.potential_duplicates_found)}"
                    // A size of 1 means only the current retailer is present, so "no duplicates"
                    // replaces the alert text set just above.
                    if(duplicateRetailers.size == 1) {
                        binding.tvProfileDuplicates.visibility = View.VISIBLE
                        binding.tvProfileDuplicates.text = getContext()?.getString(R.string.no_duplicates_found)
                    }
                    else{
                        binding.tvProfileDuplicates.visibility = View.VISIBLE
                        binding.tvProfileDuplicates.paintFlags = binding.tvProfileDuplicates.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    }
                } else {
                    binding.tvProfileDuplicates.text = getContext()?.getString(R.string.internet_to_find_potential_duplicates)
                    binding.tvRetryDuplicates.visibility = View.VISIBLE
                    binding.tvProfileDuplicates.visibility = View.VISIBLE
                }
            }
            2 -> {
                binding.tvProfileDuplicates.text = getContext()?.getString(R.string.internet_to_find_potential_duplicates)
                binding.tvRetryDuplicates.visibility = View.VISIBLE
                binding.tvProfileDuplicates.visibility = View.VISIBLE
            }
            3 -> {
                binding.tvProfileDuplicates.text = getContext()?.getString(R.string.internet_to_find_potential_duplicates)
                binding.tvRetryDuplicates.visibility = View.VISIBLE
                binding.tvProfileDuplicates.visibility = View.VISIBLE
            }
        }
        binding.shimmerLayout.stopShimmerAnimation()
        binding.shimmerLayout.visibility = View.GONE
        return false
    }

    /**
     * Returns true for every what, and each case first stops the pull-to-refresh indicator.
     */
    fun onTopFragmentMessage(msg: Message): Boolean {
        if (binding.retailerExtraDataSwipeRefreshActivity.isRefreshing) binding.retailerExtraDataSwipeRefreshActivity.isRefreshing = false

        when (msg.what) {
            1 -> {
                // Only the sales-team fields are copied into the shared currentRetailer. tsm is
                // skipped when null, while the name and mobile fields are overwritten even with
                // null.
                retailerData = msg.data.getSerializable("retailer") as Retailer
                if (retailerData.tsm != null) {
                    currentRetailer?.tsm = retailerData.tsm
                }
                currentRetailer?.tsm_name = retailerData.tsm_name
                currentRetailer?.tsm_mobile =
                    retailerData.tsm_mobile
                currentRetailer?.sales_rep_name =
                    retailerData.sales_rep_name
                currentRetailer?.sales_rep_mobile =
                    retailerData.sales_rep_mobile
                currentRetailer?.promoterName =
                    retailerData.promoterName

                // A finishing activity gets no new transaction. commitAllowingStateLoss lets the
                // replace go through even when the message arrives after the activity state was saved.
                if (currentRetailer != null && !activity!!.isFinishing) {
                    topFragment = Top_Fragment()
                    val bundle = Bundle()
                    bundle.putSerializable("retailer", currentRetailer)
                    topFragment.setArguments(bundle)
                    val fragmentTransaction: FragmentTransaction =
                        childFragmentManager
                            .beginTransaction()
                    fragmentTransaction.replace(
                        R.id.My_Container_1_ID,
                        topFragment,
                        "Frag_Top_tag"
                    )
                    fragmentTransaction.commitAllowingStateLoss()
                }
            }
            2 -> activity?.runOnUiThread { refreshRetailerData() }
            3 -> Utils.getInstance().showShortToast(activity, getString(R.string.toastNoNetwork))
        }
        return true
    }
    private var statutoryFields: ArrayList<StatutoryFields> = ArrayList()
    private var customFields: ArrayList<CustomFields> = ArrayList()


    private val fetchCustomListHandler = Handler( DispatchingMessageCallback(this,3))

    /**
     * dataLoaded is set before showFragments so that the refresh indicator is stopped there. If
     * either cast fails, the exception is swallowed and the last loaded lists stay in place.
     * msg.what is passed on as the handlerId.
     */
    fun onCustomFieldsMessage(msg: Message): Boolean {
        dataLoaded = true
        val bundle = msg.data
        try {
            customFields = bundle.getSerializable("customFields") as ArrayList<CustomFields>
            statutoryFields = bundle.getSerializable("staturyFields") as ArrayList<StatutoryFields>
        } catch (e: Exception) {
        }

        try {
            showFragments(msg.what)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * The host must be a RetailerMoreInformation, because its configurations decide whether
     * approval is required. The duplicates lookup runs only while the banner is shown, meaning
     * status "0" and approval required. A retailer that is not pending leaves the banner
     * visibility unchanged; it is hidden only when there is no retailer.
     */
    private fun updateStatusSection(){
        if(currentRetailer!=null){
            val configurationsArraylist:ArrayList<Configuration> = (context as RetailerMoreInformation).configurations
            val userRequired: Boolean = Utils.getInstance().isRetailerAuthenticationRequired(context,configurationsArraylist,currentRetailer?.retailer_subtype)
            if (currentRetailer?.status.equals("0",ignoreCase = true) && userRequired) {
                binding.rlPendingApproval.visibility = View.VISIBLE
                binding.tvApprovaltext1.text = currentRetailer?.status_reason
                DBManagerKotlin.getDuplicateRetailersList(context!!,currentRetailer?.id,middleHandler)
            }
        }
        else{
            binding.rlPendingApproval.visibility = View.GONE
        }
    }

    /**
     * All three containers are replaced in one transaction. Beat routes "5" and "4" also hand the
     * custom and statutory lists to the middle and bottom fragments. handlerId is 3 on the offline
     * paths, 2 from the other-route branch of loadCustomAndStatutoryFields, and msg.what from the
     * custom-fields handler, which is 1 for locally stored fields.
     */
    fun showFragments(handlerId: Int) {
        if (dataLoaded) {
            binding.retailerExtraDataSwipeRefreshActivity.isRefreshing = false
        }
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }

        this.topFragment = Top_Fragment()
        val bundle = Bundle()
        bundle.putSerializable("retailer", currentRetailer)
        bundle.putInt("handlerId", handlerId)
        topFragment.setArguments(bundle)

        this.middleFragment = Middle_Fragment()
        var bottomFragment: Fragment = StatutoryFieldsFragment()
        if (AppController.getBeatRouteThree() == "5" || AppController.getBeatRouteThree() == "4") {
            val bundle2 = Bundle()
            bundle2.putSerializable("customFields", this.customFields)
            bundle2.putSerializable("retailer", currentRetailer)
            bundle2.putInt("handlerId", handlerId)
            middleFragment.setArguments(bundle2)
        } else {
            val bundle3 = Bundle()
            bundle3.putSerializable("retailer", currentRetailer)
            bundle3.putInt("handlerId", handlerId)
            middleFragment.setArguments(bundle3)
        }

        if (AppController.getBeatRouteThree() == "5" || AppController.getBeatRouteThree() == "4") {
            val bundle4 = Bundle()
            bundle4.putSerializable("staturyFields", this.statutoryFields)
            bundle4.putSerializable("retailer", currentRetailer)
            bundle4.putInt("handlerId", handlerId)
            bottomFragment.setArguments(bundle4)
        } else {
            val bundle5 = Bundle()
            bundle5.putSerializable("retailer", currentRetailer)
            bundle5.putInt("handlerId", handlerId)
            bottomFragment.setArguments(bundle5)
        }
        val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
        Log.e("checkpoint","checkpoint"+topFragment)
        fragmentTransaction.replace(R.id.My_Container_1_ID, topFragment, "Frag_Top_tag")
        fragmentTransaction.replace(R.id.My_Container_2_ID, middleFragment, "Frag_Middle_tag")
        fragmentTransaction.replace(R.id.My_Container_3_ID, bottomFragment,    "Frag_Bottom_tag")
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * topFragment is lateinit, so this throws until showFragments or a what-1 top message has
     * created it.
     */
    override fun sendmessage(message: String?) {
        topFragment.sendMessage(message)
        Utils.getInstance().showShortToast(context,message)
    }

    /**
     * Cancelling the loading dialog closes the whole activity, not just the dialog.
     */
    fun onProgressDialogCancel(dialog: DialogInterface?) {
        progressDialog!!.dismiss()
        activity!!.finish()
    }

    /**
     * When offline, only the refresh indicator is cleared and nothing is reloaded.
     */
    fun refreshRetailerData() {
        if (DBManager.isNetworkConnected(context)) {
            activity!!.runOnUiThread(FragmentTaskRunnable(this, 3))
        } else {
            binding.retailerExtraDataSwipeRefreshActivity.isRefreshing = false
        }
    }

    /**
     * The "2"/"3" and "5"/"4" branches cover disjoint beat routes, so at most one runs. Network
     * calls are tracked by cancelObserver, which must already exist from onCreate.
     */
    fun reloadRetailerProfile() {
        binding.retailerExtraDataSwipeRefreshActivity.isRefreshing = true
        if (currentRetailer != null && !TextUtils.isEmpty(currentRetailer?.id)) {
            if (AppController.getBeatRouteThree() == "2" || AppController.getBeatRouteThree() == "3") {
                if (DBManager.isNetworkConnected(context)) {
                    val call = DBManager.refetchRetailer(context, currentRetailer?.id)
                    cancelObserver!!.track(call)
                } else {
                    // The finally block clears the indicator even when showFragments throws.
                    try {
                        Utils.getInstance()
                            .showShortToast(context, context!!.getString(R.string.toastNoNetwork))
                        showFragments(3)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        if (binding.retailerExtraDataSwipeRefreshActivity.isRefreshing) {
                            binding.retailerExtraDataSwipeRefreshActivity.isRefreshing = false
                        }
                    }
                }
            }
            if ((AppController.getBeatRouteThree() == "5" || AppController.getBeatRouteThree() == "4") && currentRetailer != null) {
                if (DBManager.isNetworkConnected(context)) {
                    val call = DBManager.refetchRetailer(context, currentRetailer?.id)
                    cancelObserver!!.track(call)
                    Thread(ItemContactsActionRunnable(this, 3)).start()
                } else {
                    try {
                        Utils.getInstance()
                            .showShortToast(context, context!!.getString(R.string.toastNoNetwork))
                        showFragments(3)
                        if (binding.retailerExtraDataSwipeRefreshActivity.isRefreshing) {
                            binding.retailerExtraDataSwipeRefreshActivity.isRefreshing = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * The application context is used for the request. The result comes back through
     * fetchCustomListHandler into onCustomFieldsMessage.
     */
    fun fetchRetailerExtraFields() {
        val retailer = currentRetailer
        val call = DBManager.getRetailerExtraFields(
            requireContext().applicationContext,
            retailer,
            retailer?.id,
            fetchCustomListHandler
        )
        cancelObserver!!.track(call)
    }

    /**
     * A null element throws inside the try. The catch still loads the fields but skips
     * updateStatusSection.
     */
    fun onRetailerReceived(retailer: Ref.ObjectRef<Retailer?>) {
        if (binding.retailerExtraDataSwipeRefreshActivity.isRefreshing) binding.retailerExtraDataSwipeRefreshActivity.isRefreshing = false
        try {
            val distance = currentRetailer?.distance
            retailer.element!!.distance = distance
            currentRetailer = retailer.element
            loadCustomAndStatutoryFields()
            updateStatusSection()
        } catch (e: Exception) {
            e.printStackTrace()
            loadCustomAndStatutoryFields()
        }
    }

    /**
     * Editing is blocked while the retailer still has an unsynced row in NewRetailers.
     */
    fun onEditStatusClicked(view: View?) {
        if (dataSource!!.CheckIsDataAlreadyInDBorNot(
                "NewRetailers",
                "retailerId",
                RetailerDetailsFragment.getRetailer()?.id
            )
        ) {
            Utils.getInstance()
                .showShortToast(context, getString(R.string.toast_retailer_updated_not_synced))
        } else {
            val retailer = RetailerDetailsFragment.getRetailer()!!
            val RFR = RetailerStatusDialog()
            val bundle = Bundle()
            bundle.putSerializable("retailer", retailer)
            bundle.putBoolean("showStatusList", false)
            RFR.arguments = bundle
            RFR.show(activity!!.supportFragmentManager, "")
        }
    }

    fun onSaveClicked(view: View?) {
        if (dataSource!!.CheckIsDataAlreadyInDBorNot(
                "NewRetailers",
                "retailerId",
                RetailerDetailsFragment.getRetailer()?.id
            )
        ) {
            Utils.getInstance()
                .showShortToast(context, getString(R.string.toast_retailer_updated_not_synced))
        } else {
            // Saving sets status "1" with an empty reason and clears the new flag before writing.
            // A row id above 0 counts as success.
            RetailerDetailsFragment.getRetailer()?.status="1"
            RetailerDetailsFragment.getRetailer()?.status_reason=""
            RetailerDetailsFragment.getRetailer()?.setIsNew(false)
            if (dataSource!!.createRetailer(
                    activity,
                    RetailerDetailsFragment.getRetailer()
                ) > 0
            ) {
                retailerProfileUpdated = true
                val msg = getString(R.string.info_updated)
                Utils.getInstance().showShortToast(context, msg)
                val intentResult = Intent()
                intentResult.putExtra("retailer",
                    RetailerDetailsFragment.getRetailer()
                )
                // The result carries the updated retailer and is set before finish so the caller
                // receives it.
                activity!!.setResult(Activity.RESULT_OK, intentResult)
                activity!!.finish()
                if (DBManager.isNetworkConnected(activity!!.applicationContext)) {
                    Utils.getInstance().startManualSync(
                        activity, "single_activity",
                        RetailerDetailsFragment.getRetailer(), 12
                    )
                    AppController.getInstance().debugMode = true
                }
            } else {
                val msg = getString(
                    R.string.error_saving_retailer,
                    AppController.getInstance().retailerLabel
                )
                Utils.getInstance().showShortToast(context, msg)
            }
        }
    }

    /**
     * For beat routes "5" and "4", locally stored fields are used when either list is non-empty.
     * They are posted as what 1 through fetchCustomListHandler, so they follow the same path as
     * fetched fields. Otherwise they are fetched on a background thread, or the fragments are
     * shown with what 3 when offline.
     */
    fun loadCustomAndStatutoryFields() {
        if (AppController.getBeatRouteThree() == "5" || AppController.getBeatRouteThree() == "4") {
            val sqLiteDataSource: SQLiteDataSource = SQLiteDataSource.getInstance(
                MySQLiteHelper(context)
            )
            val retailer: Retailer? = sqLiteDataSource.checkAllRetailers(
                RetailerDetailsFragment.getRetailer()?.id,false,false
            )
            // use the locally stored fields when present, otherwise fetch them
            if (retailer != null && ((retailer.getStatutoryFields() != null && retailer.getStatutoryFields().size>0) || (retailer.getCustomFields(false)!=null && retailer.getCustomFields(false).size>0) )) {
                val message: Message = fetchCustomListHandler.obtainMessage()
                val bundle = Bundle()
                bundle.putSerializable("customFields", retailer.getCustomFields(false))
                bundle.putSerializable("staturyFields", retailer.getStatutoryFields())
                message.what = 1
                message.data = bundle
                fetchCustomListHandler.sendMessage(message)
            } else {
                if (DBManager.isNetworkConnected(context)) {
                    Thread(ItemContactsActionRunnable(this, 3)).start()
                } else {
                    try {
                        showFragments(3)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // String?.equals returns false for null, so a null name counts as present. Only an
            // empty string triggers the sales-team fetch.
            val isSalesTsmNamePresent = !currentRetailer?.tsm_name.equals("", ignoreCase = true) && !currentRetailer?.sales_rep_name.equals("", ignoreCase = true)
            if ((AppController.getBeatRouteThree() == "4" || AppController.getBeatRouteThree() == "5" || AppController.getBeatRouteThree() == "2") && !isSalesTsmNamePresent) {
                try {
                    RetailerSalesTeamThread(this).start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            currentRetailer?.getCustomFields(false)
            statutoryFields = (currentRetailer?.statutoryFields as? ArrayList<StatutoryFields>) ?: ArrayList()
            try {
                if (Looper.myLooper() == null) Looper.prepare()
                showFragments(2)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * The cancel observer is attached to this fragment's lifecycle here. Every later track call
     * uses it with !!, so it must exist before any request is made.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cancelObserver = RetrofitCancelOberver()
        lifecycle.addObserver(cancelObserver!!)
        DataStoreManager.initPreferences(context!!,"PreferencesBeatRoute")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
         binding = RetailerProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nestedScroll.scrollTo(0, 0)
        binding.shimmerLayout.startShimmerAnimation()
        binding.shimmerLayout.visibility = View.VISIBLE
        val columnResponse: Any = MySQLiteHelper.COLUMN_RESPONSE_ID
        dataSource = SQLiteDataSource.getInstance(
            MySQLiteHelper(activity!!.applicationContext)
        )
        val progressMessage = getString(R.string.dialog_message_loading)
        try {
            // The dialog can be cancelled with back but not by an outside touch. Cancelling it
            // finishes the activity through onProgressDialogCancel.
            if (progressDialog == null || !progressDialog!!.isShowing) {
                progressDialog = ProgressDialog(activity, R.style.MyDialogTheme)
                if (TextUtils.isEmpty(progressMessage)) {
                    progressDialog!!.setMessage(getString(R.string.dialog_message_loading))
                } else {
                    progressDialog!!.setMessage(progressMessage)
                }
                progressDialog!!.show()
                progressDialog!!.setOnCancelListener { dialog: DialogInterface ->
                    onProgressDialogCancel(
                        dialog
                    )
                }
                progressDialog!!.setCancelable(true)
                progressDialog!!.setCanceledOnTouchOutside(false)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // lastSyncTime is read as a whole-number percentage: 100 hides the profile-complete bar,
        // and the same value drives the progress bar and label below. A value that does not parse
        // as an Int throws NumberFormatException here.
        if (("" + RetailersViewActivity.lastSyncTime).toInt() == 100) {
            binding.llProfileComplete.visibility = View.GONE
        } else if (RetailersViewActivity.isSyncing) {
            binding.llProfileComplete.visibility = View.VISIBLE
        }

        binding.tvRecentUpdates.setOnClickListener(this)
        binding.tvRecentUpdates.text =
            getString(R.string.recent_customer_updates, AppController.getInstance().retailerLabel)
        binding.tvRecentUpdates.paintFlags = binding.tvRecentUpdates.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvProfileDuplicates.setOnClickListener(this)
        binding.tvRetryDuplicates.setOnClickListener(this)
        binding.pbPercent.progress = ("" + RetailersViewActivity.lastSyncTime).toInt()
        binding.tvPercent.text = "" + RetailersViewActivity.lastSyncTime + "%"

        // A host that is not a RetailerMoreInformation makes the cast throw. The empty catch then
        // skips the action-needed section without any other effect.
        try {
            val createdByUserRole = currentRetailer?.getCreatedByUserRole()
            val modifiedByUserRole = currentRetailer?.getModifiedByUserRole()
            val retailerMoreInformation = context as RetailerMoreInformation
            currentRetailer?.retailer_subtype
            if(Utils.getInstance().hasRoleAccess(context,createdByUserRole,modifiedByUserRole)){
                binding.tvApprovalHeading.text = resources.getString(R.string.action_needed)
                binding.tvApprovaltext1.text = currentRetailer?.status_reason
                binding.llPendingApprovalAction.visibility = View.VISIBLE
            }
        }
        catch(e:Exception){

        }

        binding.retailerExtraDataSwipeRefreshActivity.setProgressBackgroundColorSchemeColor(Color.WHITE)
        binding.retailerExtraDataSwipeRefreshActivity.setColorSchemeColors(Color.parseColor("#e67817"))
        binding.retailerExtraDataSwipeRefreshActivity.setOnRefreshListener(RefreshListener(this,1))
        // The status section and its duplicates lookup start before the fields are loaded. Both
        // update views that were prepared above.
        updateStatusSection()


        loadCustomAndStatutoryFields()

        binding.rlApproveProfile.setOnClickListener(ManagerListView(this,3))
        binding.rlRejectProfile.setOnClickListener(ViewClickDispatcher(this,16))
        }

    /**
     * The task is wrapped in an ObjectRef for the UI-thread runnable. Anything that is not a
     * Retailer becomes a null element, which onRetailerReceived handles in its catch.
     */
    override fun sendObject(`object`: Any?) {
        val retailer = Ref.ObjectRef<Retailer?>()
        retailer.element = `object` as? Retailer
        activity?.runOnUiThread(TaskRunnable(this, retailer, 13))
    }

    /**
     * Events are routed by task type. Duplicate beans go to the open sheet and are dropped when no
     * sheet exists; retailers go to topFragment, which must already be initialized.
     */
    override fun onTaskResult(value1: Any?, task: Task?, holder: ImageHolder?, value2: String?) {
        if(task is DuplicateRetailersResponseBean) {
            duplicatesDialog?.submitRetailerAction(value1 as String?,task,holder,value2)
        }else if(task is Retailer){
            topFragment.onTaskResult(value1,task,holder,value2)
        }
    }

    fun getCancelObserver(): RetrofitCancelOberver? {
        return cancelObserver
    }
}
