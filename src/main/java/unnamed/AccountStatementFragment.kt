package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.ClickDispatcher2
import com.gz.vitalwires.CreditDebitDetail
import com.gz.vitalwires.DispatchDetail
import com.gz.vitalwires.Pagination
import com.gz.vitalwires.PaymentDetailScreen
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.OutStandingPaymentActivity
import com.gz.vitalwires.dao.AccountStatementData
import com.gz.vitalwires.dao.AgeingBucketData
import com.gz.vitalwires.dao.CustomerAgeingModel
import com.gz.vitalwires.dao.DistributorWiseOutstanding
import com.gz.vitalwires.dao.Payment
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.model.Response.RetailerLedgerInfo
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.RetrofitCancelOberver
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.WrapContentLinearLayoutManager
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.pow

class AccountStatementFragment : Fragment(), ActivityHost2.ClickListener, SkuCategoryListener<RetailerLedgerInfo>, StringPairCallback {
    private var binding: AccountStatementBinding? = null
    private var baseRecyclerAdapter: ActivityHost2<Any?>? = null
    private var pagination: Pagination? = null
    internal var isLastPage = false
    internal var isLoadingMore = false
    private var retrofitCancelObserver: RetrofitCancelOberver? = null
    private var retrofitJobCancelObserver: RetrofitJobCancelOberver? = null
    private var progressDialog: AlertDialog? = null
    private var ageingAdapter: AgeingAdapter? = null
    var ageingBuckets: ArrayList<AgeingBucketData>? = null
    private var soaIntegrationEnabled = false
    private var lastYear = ""
    private var lastMonth = ""
    /**
     * Page numbers are kept as strings and start at "1"; restarts set this back to "1".
     */
    internal var pageNumber = "1"
    private var accountStatements: ArrayList<AccountStatementData> = ArrayList()
    var startDate: String = ""
        private set
    var endDate: String = ""
        private set
    var distributorId: String = ""
        private set
    private var storagePermission = ""
    /**
     * Matched in onRequestPermissionsResult to recognise the storage request.
     */
    private val permissionRequestCode = 1001
    internal var filter = ""
    @get:JvmName("getCustomerAgeingListField")
    var customerAgeingList: ArrayList<CustomerAgeingModel> = ArrayList()
    /**
     * Statement pages and connection errors come back through this handler. It is passed into each
     * getAccountStatementList call and is created along with the fragment.
     */
    private val messageHandler = Handler(ResponseCallback(this))

    fun setDateClickListeners(startDate: String, endDate: String) {
        // The listeners capture the date strings passed in. requestStatementPage calls this again
        // after each request so the pickers see the dates last used.
        binding!!.tvStartDate.setOnClickListener(ClickDispatcher5(this, startDate, endDate, 1))
        binding!!.tvEndDate.setOnClickListener(ClickHandler4(startDate, this, endDate, 2))
    }

    fun showEndDatePicker(strDate: String) {
        val df = SimpleDateFormat("yyyy-MM-dd")
        val strDF = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
        val c = GregorianCalendar()
        val i = df.format(Date(c.timeInMillis))

        val dialog = Dialog(requireContext())
        SharedAdapters.getDialogLayoutParams(dialog).windowAnimations = R.style.DialogAnimation
        val dialogDate =
            AppHelpers.setupDialogView(dialog, 1, R.layout.date_time_layout, R.id.datePicker1, "null cannot be cast to non-null type android.widget.DatePicker") as DatePicker

        val calender = Calendar.getInstance()
        var date: Date? = null
        try {
            date = df.parse(i)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        calender.setTime(date)

        val selectedYear: Int
        val selectedMonth: Int
        val selectedDay: Int
        // The picker opens on the stored end date. If there is none, or it fails to parse as
        // dd-MMM-yyyy, it opens on today.
        if (!TextUtils.isEmpty(endDate)) {
            val c1 = Calendar.getInstance()
            val sdf1 = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)

            try {
                val date2 = sdf1.parse(endDate)
                c1.setTime(date2)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            selectedYear = c1.get(Calendar.YEAR)
            selectedMonth = c1.get(Calendar.MONTH)
            selectedDay = c1.get(Calendar.DAY_OF_MONTH)
        } else {
            val c2 = Calendar.getInstance()
            selectedYear = c2.get(Calendar.YEAR)
            selectedMonth = c2.get(Calendar.MONTH)
            selectedDay = c2.get(Calendar.DAY_OF_MONTH)
        }

        dialogDate.init(selectedYear, selectedMonth, selectedDay, null)
        // Dates later than now cannot be picked.
        dialogDate.maxDate = System.currentTimeMillis()

        dialog.findViewById<TextView>(R.id.dialog_date_confirm).setOnClickListener { onEndDateConfirmed(dialogDate, strDF, this, strDate, dialog, it) }

        dialog.findViewById<TextView>(R.id.dialog_date_cancel).setOnClickListener(RetailerFilterListener(strDate, this, dialog, 3))

        dialog.show()
    }

    fun getCustomerAgeingList(): ArrayList<CustomerAgeingModel> {
        return customerAgeingList
    }

    fun roundTo(value: Double, precision: Int): Double {
        // 10^precision is truncated to a Long. Math.round saturates, so value * scale must fit in
        // a Long. Example: roundTo(12.3456, 2) uses scale 100, then 1234.56 rounds to 1235 and the
        // result is 12.35.
        val scale = 10.0.pow(precision.toDouble()).toLong()
        return Math.round(value * scale) / scale.toDouble()
    }

    fun showStartDatePicker(date1: String, date2: String) {
        val df = SimpleDateFormat("yyyy-MM-dd")
        val strDF = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
        val calendar = GregorianCalendar()
        var month = calendar[Calendar.MONTH]
        calendar[Calendar.DATE] = 1
        month = calendar[Calendar.MONTH]
        val strDate = df.format(calendar.time)
        val dialog = Dialog(requireContext())
        SharedAdapters.getDialogLayoutParams(dialog).windowAnimations = R.style.DialogAnimation
        val dialogDate =
            AppHelpers.setupDialogView(dialog, 1, R.layout.date_time_layout, R.id.datePicker1, "null cannot be cast to non-null type android.widget.DatePicker") as DatePicker

        val calender = Calendar.getInstance()
        var date: Date? = null
        try {
            date = df.parse(strDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        calender.setTime(date)
        val selectedYear: Int
        val selectedMonth: Int
        val selectedDay: Int

        // The picker opens on the stored start date, or on today if none is set or it fails to
        // parse.
        if (!TextUtils.isEmpty(startDate)) {
            val startdate = startDate
            val c = Calendar.getInstance()
            val sdf1 = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)

            try {
                val date23 = sdf1.parse(startdate)
                c.setTime(date23)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            selectedYear = c.get(Calendar.YEAR)
            selectedMonth = c.get(Calendar.MONTH)
            selectedDay = c.get(Calendar.DAY_OF_MONTH)
        } else {

            val c = Calendar.getInstance()
            selectedYear = c.get(Calendar.YEAR)
            selectedMonth = c.get(Calendar.MONTH)
            selectedDay = c.get(Calendar.DAY_OF_MONTH)
        }


        dialogDate.init(selectedYear, selectedMonth, selectedDay, null)

        dialogDate.maxDate = System.currentTimeMillis()

        dialog.findViewById<TextView>(R.id.dialog_date_confirm).setOnClickListener { onStartDateConfirmed(dialogDate, this, strDF, dialog, it) }

        dialog.findViewById<TextView>(R.id.dialog_date_cancel).setOnClickListener(DialogDismissListener(dialog, 0))
        dialog.show()
    }

    override fun onItemClick(position: Int, item: Any?, view: View?, viewType: Int, list: ArrayList<*>?, actv: AppCompatTextView?, rv: RecyclerView?) {
        val data = item as AccountStatementData
        // Each test compares the whole activityType, so the three blocks are exclusive and one
        // tap starts at most one screen.
        if (data.activityType == "17" || data.activityType == "2" || data.activityType == "16" || data.activityType == "19") {
            val detailIntent = Intent(context, CreditDebitDetail::class.java)

            detailIntent.putExtra("retailer", retailer)
            detailIntent.putExtra("accountStatementList", data)
            requireContext().startActivity(detailIntent)
        }
        if (data.activityType == "8" || data.activityType == "12") {
            val payment = Payment()
            // retailer must be set here; the !! throws otherwise.
            payment.customer = retailer!!.id
            payment.paymentId = data.refId
            payment.creationdate = data.createdDate
            val i = Intent(context, PaymentDetailScreen::class.java)

            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            i.putExtra(getString(R.string.payment), payment)
            // This is always true here because it repeats the enclosing condition.
            i.putExtra(getString(R.string.fromServer), data.activityType!!.contains("8") || data.activityType!!.contains("12"))
            requireContext().startActivity(i)

        }
        if (data.activityType == "6" || data.activityType == "13") {
            val i = Intent(context, DispatchDetail::class.java)
            i.putExtra("dispatchId", data.refId)
            i.putExtra(getString(R.string.fromServer), data.activityType!!.contains("6") || data.activityType!!.contains("13"))
            i.putExtra("parent_activity", "parent_retailer_profile")
            requireContext().startActivity(i)
        }
    }

    override fun notifyDataPasser1(list: ArrayList<RetailerLedgerInfo>?) {
        // The ledger callback may arrive off the main thread, so the views are updated on the UI
        // thread.
        activity?.runOnUiThread(TaskRunnable2(list, this, 2))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both observers are tied to this fragment's lifecycle; loadRetailerInfo adds its job to
        // the second one.
        retrofitCancelObserver = RetrofitCancelOberver()
        lifecycle.addObserver(retrofitCancelObserver!!)
        retrofitJobCancelObserver = RetrofitJobCancelOberver()
        lifecycle.addObserver(retrofitJobCancelObserver!!)

        // Android 13+ uses READ_MEDIA_IMAGES
        storagePermission = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            android.Manifest.permission.READ_MEDIA_IMAGES
        } else {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, vg: ViewGroup?, bundle: Bundle?): View {
        binding = AccountStatementBinding.inflate(inflater, vg, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** A view of this fragment's layout by id; null while there is no view or no such id. */
    fun findViewCached(id: Int): View? = view?.findViewById(id)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Only one permission is requested, so only the first result is read. A denial offers
            // the app's system settings page instead of asking again.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadStatement()
            } else {
                val dialogIntent = AlertDialog.Builder(requireContext())
                dialogIntent.setTitle(getString(R.string.permission_required))
                dialogIntent.setMessage(getString(R.string.storage_permission_required))
                dialogIntent.setPositiveButton(getString(R.string.open_settings)) { dialog, which ->
                    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", requireActivity().packageName, null)
                    }
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
                dialogIntent.setNegativeButton(getString(R.string.cancel)) { dialog, which ->
                    dialog.dismiss()
                }
                dialogIntent.create().show()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ageing buckets load separately from the statement list.
        DBManagerKotlin.getBucketData(requireContext(), AgeingBucketListener(this))
        // set up the RecyclerView
        val linearLayoutStatement = WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding!!.tvStartDate.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding!!.tvEndDate.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding!!.rvAccountStatement.layoutManager = linearLayoutStatement
        binding!!.rvAccountStatement.addOnScrollListener(object : PaginationScrollListener2(linearLayoutStatement, 50) {
            override fun isLastPage(): Boolean =
                this@AccountStatementFragment.isLastPage

            override fun isLoading(): Boolean =
                isLoadingMore

            override fun loadMoreItems() {
                // The flag is set before the request so repeated scroll events don't request the
                // same page twice. Only a non-empty page result clears it again.
                isLoadingMore = true

                try {
                    if (!this@AccountStatementFragment.isLastPage) {
                        // pageNumber is kept as a string and advanced before the request. A
                        // non-numeric value throws here and is only logged.
                        pageNumber = (Integer.parseInt(pageNumber) + 1).toString()
                        requestStatementPage(pageNumber, startDate, endDate, filter)
                    } else {
                        isLoadingMore = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        val intent = activity?.intent
        // When the extra is absent, getString returns null and distributorId is set to "".
        distributorId = intent?.extras?.getString("distributor_id") ?: ""
        // The first page loads with no dates and no filter; the scroll listener asks for later
        // pages.
        requestStatementPage(pageNumber, startDate, endDate, "")
        setDateClickListeners(startDate, endDate)
        loadRetailerInfo()

        binding!!.resetDatesButton.setOnClickListener(ButtonClickListener(this, 0))
        view.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvFilterAll)
            .setOnClickListener { onAllFilterClick(this, it) }
        view.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvFilterDuePaymentByPriority)
            .setOnClickListener(ClickListener(this, 12))
        view.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvFilterCreditNote)
            .setOnClickListener { onCreditNoteFilterClick(this, it) }
        view.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvFilterDebitNote)
            .setOnClickListener { onDebitNoteFilterClick(this, it) }
        view.findViewById<ImageView>(R.id.ivDownload)
            .setOnClickListener(ClickDispatcher7(this, 6))
        view.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.text_outstanding)
            .setOnClickListener(ClickHandler8(this, 0))
        view.findViewById<ImageView?>(R.id.ivCrossBtn1)?.setOnClickListener { onCloseAgeingClick(this, it) }
    }

    /**
     * Failure and low-network ledger callbacks do nothing here.
     */
    override fun notifyFailurePasser1(list: ArrayList<RetailerLedgerInfo>?) {}

    override fun notifyLowNetworkPasser1(list: ArrayList<RetailerLedgerInfo>?) {}

    override fun onKeyValue(startDate: String, endDate: String) {
        binding!!.tvStartDate.text = startDate
        this.startDate = startDate
        binding!!.tvEndDate.text = endDate
        this.endDate = endDate
        accountStatements.clear()
        // The panel's date pair replaces both dates, and the held rows are cleared before the
        // reload.
        pageNumber = "1"
        requestStatementPage(pageNumber, this.startDate, this.endDate, "invoice")
        hideDateFilterPanel()
    }

    private fun downloadStatement() {
        // Both dates are required. The download URL carries the access token and both dates
        // reformatted from dd-MMM-yyyy to yyyy-MM-dd.
        if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
            val accessToken = DataStoreManager.getInstance(requireContext(), "PreferencesBeatRoute")
                .getString(PreferenceKeys.accessTokenKey, "").toString()
            if (soaIntegrationEnabled) {
                // The SOA path builds its URL from string resources and applies no range limit.
                val path = DBManager.API_BASE_URL + "v1/" + getString(R.string.account_statement_download_pdf) + getString(
                    R.string.access_token
                ) + accessToken + getString(R.string.customerid, retailer?.id) + getString(
                    R.string.distributorid,
                    distributorId
                ) + getString(
                    R.string.start_date,
                    Utils.getInstance().reformatDate(startDate, "dd-MMM-yyyy", "yyyy-MM-dd")
                ) + getString(
                    R.string.end_date,
                    Utils.getInstance().reformatDate(endDate, "dd-MMM-yyyy", "yyyy-MM-dd")
                ) + getString(R.string.filter_parameter, filter)

                Utils.getInstance()
                    .showShortToast(requireContext(), getString(R.string.text_downloading))
                FileDownloadTask(
                    requireContext(),
                    getString(
                        R.string.soa_filename,
                        retailer?.name,
                        startDate,
                        endDate
                    ),
                    0, null, "pdf", true
                ).execute(path)
            } else {
                // Character 2 is the one after the two-digit day, so a space there selects "dd MMM
                // yyyy". The end date is parsed with the same pattern, so both dates must use the
                // same separator. startDate needs at least three characters.
                val sdf1: SimpleDateFormat = if (startDate[2] == ' ') {
                    SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                } else {
                    SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
                }
                val startDate1 = sdf1.parse(startDate)
                val endDate1 = sdf1.parse(endDate)
                val diff = endDate1.time - startDate1.time
                // The day count truncates toward zero. A range of exactly 90 whole days passes;
                // anything from 91 days on is rejected with the invalid-range toast. This limit
                // applies only when SOA integration is off.
                val diffDays = TimeUnit.MILLISECONDS.toDays(diff).toInt()
                if (diffDays <= 90) {
                    val path = DBManager.API_BASE_URL + "v1/account-statement/download-pdf" + "?access-token=" + accessToken + "&customerId=" + retailer?.id + "&distributorId=" + distributorId + "&Start_date=" + Utils.getInstance()
                        .reformatDate(
                            startDate,
                            "dd-MMM-yyyy",
                            "yyyy-MM-dd"
                        ) + "&End_date=" + Utils.getInstance()
                        .reformatDate(endDate, "dd-MMM-yyyy", "yyyy-MM-dd") + "&filter=" + filter
                    Utils.getInstance()
                        .showShortToast(
                            requireContext(),
                            getString(R.string.text_downloading)
                        )

                    FileDownloadTask(
                        requireContext(),
                        getString(
                            R.string.soa_filename,
                            retailer?.name,
                            startDate,
                            endDate
                        ),
                        0, null, "pdf", true
                    ).execute(path)
                } else {
                    Utils.getInstance().showShortToast(
                        requireContext(),
                        getString(R.string.toast_invalid_date_range)
                    )
                }
            }
        } else {
            Utils.getInstance()
                .showShortToast(requireContext(), getString(R.string.valid_date))
        }
    }

    companion object {
        const val initialPage = 0
        /**
         * The companion property is shared by every instance. setRetailer must be called before a
         * view is created, because several paths use retailer!!.
         */
        private var retailer: Retailer? = null
        fun setRetailer(newRetailer: Retailer?) {
            retailer = newRetailer
        }

        @JvmStatic
        fun showAgeingList(fragment: AccountStatementFragment, list: ArrayList<CustomerAgeingModel>) {
            fragment.view?.findViewById<RecyclerView>(R.id.recyclerAgeingData)?.layoutManager =
                LinearLayoutManager(fragment.context, LinearLayoutManager.VERTICAL, false)
            // The fragment is passed to the adapter as its listener; the layout manager is set
            // again on every call.
            fragment.ageingAdapter = AgeingAdapter(fragment.requireContext(), list, fragment)
            fragment.view?.findViewById<RecyclerView>(R.id.recyclerAgeingData)?.adapter = fragment.ageingAdapter
        }

        @JvmStatic
        fun dismissProgress(fragment: AccountStatementFragment) = fragment.dismissProgressDialog()

        @JvmStatic
        fun onCloseAgeingClick(fragment: AccountStatementFragment, view: View?) {
            fragment.hideDateFilterPanel()
        }

        // message 1 delivers a statement page, 2 and 3 show the connection error
        @JvmStatic
        fun handleStatementMessage(fragment: AccountStatementFragment, msg: Message): Boolean {
            when (msg.what) {
                1 -> {
                    if (!fragment.isAdded || fragment.binding == null) {
                        fragment.dismissProgressDialog()
                        return false
                    }
                    fragment.dismissProgressDialog()
                    val data = msg.data
                    if (data != null) {
                        // Both extras must be present and of these types; otherwise the !! throws
                        // on this handler's thread.
                        fragment.pagination = (data.getSerializable("accountPagination") as? Pagination)!!
                        val list = (data.getSerializable("accountStatementList") as? ArrayList<AccountStatementData>)!!
                        if (ListUtils.hasItems(list)) {
                            for (item in list) {
                                item.retailerName = ""
                                val monthDate = SimpleDateFormat("MMMM")
                                val yearDate = SimpleDateFormat("yyyy")
                                val month = monthDate.format(Utils.getInstance().parseDateMillis(item.createdDate))
                                val year = yearDate.format(Utils.getInstance().parseDateMillis(item.createdDate))
                                // lastMonth and lastYear persist across pages, so a month that
                                // runs over a page boundary gets only one header. Restarts reset
                                // lastMonth to "", which matches no formatted month, so the next
                                // row always gets a header again.
                                if (month == fragment.lastMonth && year == fragment.lastYear) {
                                    item.isMonthVisible = false
                                    continue
                                }
                                item.month = "$month $year"
                                item.isMonthVisible = true
                                fragment.lastMonth = month
                                fragment.lastYear = year
                            }
                        }
                        // A page-1 response replaces the held rows only when a date is set. With
                        // no dates, the rows are appended, so callers that restart without dates
                        // (reset, filter change, all distributors) clear accountStatements before
                        // they request.
                        if (!TextUtils.isEmpty(fragment.endDate) && fragment.pageNumber == "1") {
                            fragment.accountStatements.clear()
                        }
                        if (!TextUtils.isEmpty(fragment.startDate) && fragment.pageNumber == "1") {
                            fragment.accountStatements.clear()
                        }
                        fragment.accountStatements.addAll(list)
                        // When the pagination's pageCount equals the page just requested, the
                        // scroll listener stops asking for more.
                        fragment.isLastPage = fragment.pagination!!.pageCount == fragment.pageNumber
                        if (ListUtils.hasItems(fragment.accountStatements)) {
                            fragment.binding!!.tvNoData.visibility = View.GONE
                            fragment.binding!!.rvAccountStatement.visibility = View.VISIBLE
                            fragment.binding!!.filterScrollView.visibility = View.VISIBLE
                            fragment.isLoadingMore = false
                            try {
                                // A new adapter is built over the whole accumulated list for every
                                // page, and that resets the scroll position to the top. The step
                                // below moves it back near the end. With 120 rows held, it scrolls
                                // to position 70.
                                fragment.baseRecyclerAdapter = ActivityHost2(fragment.requireContext(), fragment.accountStatements, null, 9)
                                fragment.binding!!.rvAccountStatement.adapter = fragment.baseRecyclerAdapter
                                fragment.baseRecyclerAdapter!!.setClickListener(fragment)
                                fragment.baseRecyclerAdapter!!.notifyDataSetChanged()
                                if (ListUtils.hasItems(fragment.accountStatements) && fragment.accountStatements.size > 50) {
                                    fragment.binding!!.rvAccountStatement.scrollToPosition(fragment.accountStatements.size - 50)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            fragment.dismissProgressDialog()
                            // An empty result marks the last page so scrolling stops requesting,
                            // and it shows the no-data text instead of the list.
                            fragment.isLastPage = true
                            fragment.binding!!.tvNoData.visibility = View.VISIBLE
                            fragment.binding!!.rvAccountStatement.visibility = View.GONE
                        }
                    }
                }
                2 -> {
                    if (!fragment.isAdded || fragment.binding == null) {
                        fragment.dismissProgressDialog()
                        return false
                    }
                    fragment.binding!!.tvNoData.text = fragment.requireContext().getString(R.string.internet_connection)
                    fragment.binding!!.rvAccountStatement?.visibility = View.GONE
                    fragment.binding!!.filterScrollView.visibility = View.GONE
                    fragment.binding!!.tvNoData?.visibility = View.VISIBLE
                    fragment.dismissProgressDialog()
                }
                3 -> {
                    if (!fragment.isAdded || fragment.binding == null) {
                        fragment.dismissProgressDialog()
                        return false
                    }
                    fragment.binding!!.tvNoData.text = fragment.requireContext().getString(R.string.internet_connection)
                    fragment.binding!!.rvAccountStatement.visibility = View.GONE
                    fragment.binding!!.filterScrollView.visibility = View.GONE
                    fragment.binding!!.tvNoData.visibility = View.VISIBLE
                    fragment.dismissProgressDialog()
                }
            }
            return false
        }

        @JvmStatic
        fun onProgressCancel(fragment: AccountStatementFragment, dialogInterface: DialogInterface?) {
            fragment.progressDialog?.dismiss()
            // This closes the host activity, not just the fragment.
            fragment.requireActivity().finish()
        }

        @JvmStatic
        fun onStartDateConfirmed(dialogDate: DatePicker, fragment: AccountStatementFragment, strDF: SimpleDateFormat, dialog: Dialog, view: View?) {
            val df = SimpleDateFormat("yyyy-MM-dd")
            val calendar = GregorianCalendar(dialogDate.year, dialogDate.month, dialogDate.dayOfMonth)
            val date = Date(calendar.timeInMillis)
            df.format(date)
            val startDateNew = strDF.format(date)
            val previousStartDate = fragment.startDate
            fragment.startDate = startDateNew
            // startDate is stored before the range is checked. On an invalid range the earlier
            // start date is put back and the method returns with the dialog still open, so another
            // date can be picked.
            if (!TextUtils.isEmpty(startDateNew) && TextUtils.isEmpty(fragment.endDate)) {
                fragment.binding!!.tvStartDate.text = Utils.getInstance().reformatDate(fragment.startDate, "dd-MMM-yyyy", "dd MMM yyyy")
            }
            if (!TextUtils.isEmpty(fragment.startDate) && !TextUtils.isEmpty(fragment.endDate)) {
                val startdate = fragment.startDate
                val enddate = fragment.endDate
                val sdf = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
                var isValidRange = false
                try {
                    // The range is valid when the start is before or equal to the end; parse
                    // failures leave it invalid.
                    if (sdf.parse(startdate).before(sdf.parse(enddate)) || sdf.parse(startdate) == sdf.parse(enddate)) {
                        isValidRange = true
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                if (!isValidRange) {
                    fragment.startDate = previousStartDate
                    Utils.getInstance().showShortToast(fragment.context, fragment.requireContext().getString(R.string.toast_invalid_date))
                    return
                }
                fragment.binding!!.tvStartDate.text = Utils.getInstance().reformatDate(fragment.startDate, "dd-MMM-yyyy", "dd MMM yyyy")
            }
            dialog.dismiss()
            // With no end date yet, picking a start chains straight into the end picker. Otherwise
            // the list restarts from page 1 with the month-header state reset.
            if (TextUtils.isEmpty(fragment.endDate)) {
                fragment.showEndDatePicker(fragment.startDate)
            } else {
                fragment.pageNumber = "1"
                fragment.lastMonth = ""
                fragment.requestStatementPage("1", fragment.startDate, fragment.endDate, fragment.filter)
            }
        }

        @JvmStatic
        fun onOutstandingClick(fragment: AccountStatementFragment, view: View?) {
            fragment.showProgressDialog(fragment.getString(R.string.dialog_message_loading))
            DBManager.getRetailerOutstandingBalance(
                fragment.requireContext(),
                retailer!!.id.toInt(),
                fragment.distributorId,
                fragment
            )
        }

        @JvmStatic
        fun onSelectDistributorClick(
            fragment: AccountStatementFragment,
            distributorList: Ref.ObjectRef<ArrayList<DistributorWiseOutstanding>?>,
            view: View?
        ) {
            val intent = Intent(fragment.context, OutStandingPaymentActivity::class.java)
            // ArrayList is Serializable, so the list travels as an intent extra.
            intent.putExtra("distributor_list", distributorList.element as Serializable?)
            intent.putExtra("retailer", retailer)
            fragment.startActivity(intent)
        }

        @JvmStatic
        fun onEndDateCancelled(strDate: String, fragment: AccountStatementFragment, dialog: Dialog, view: View?) {
            // Cancelling the end picker after a start was picked still loads a range ending today.
            // Only the label shows today; fragment.endDate stays empty.
            if (!TextUtils.isEmpty(strDate) && TextUtils.isEmpty(fragment.endDate)) {
                val df = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
                val calendar = GregorianCalendar()
                val endDate = df.format(Date(calendar.timeInMillis))
                fragment.binding!!.tvEndDate.text = Utils.getInstance().reformatDate(endDate, "dd-MMM-yyyy", "dd MMM yyyy")
                fragment.pageNumber = "1"
                fragment.lastMonth = ""
                fragment.requestStatementPage("1", strDate, endDate, fragment.filter)
            }
            dialog.dismiss()
        }

        @JvmStatic
        fun onEndDateConfirmed(
            dialogDate: DatePicker,
            strDF: SimpleDateFormat,
            fragment: AccountStatementFragment,
            strDate: String,
            dialog: Dialog,
            view: View?
        ) {
            SimpleDateFormat("yyyy-MM-dd")
            val calendar = GregorianCalendar(dialogDate.year, dialogDate.month, dialogDate.dayOfMonth)
            val endDateNew = strDF.format(Date(calendar.timeInMillis))
            fragment.endDate = endDateNew
            if (!TextUtils.isEmpty(strDate) && !TextUtils.isEmpty(fragment.endDate)) {
                val enddate = fragment.endDate
                val sdf = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
                var isValidRange = false
                try {
                    // This validates against strDate, the start passed when the picker opened, not
                    // fragment.startDate. The request below uses strDate too.
                    if (sdf.parse(strDate).before(sdf.parse(enddate)) || sdf.parse(strDate) == sdf.parse(enddate)) {
                        isValidRange = true
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                if (!isValidRange) {
                    Utils.getInstance().showShortToast(fragment.context, fragment.requireContext().getString(R.string.toast_invalid_date))
                    return
                }
                fragment.binding!!.tvEndDate.text = Utils.getInstance().reformatDate(fragment.endDate, "dd-MMM-yyyy", "dd MMM yyyy")
            }
            dialog.dismiss()
            fragment.pageNumber = "1"
            fragment.lastMonth = ""
            fragment.requestStatementPage("1", strDate, fragment.endDate, fragment.filter)
        }

        @JvmStatic
        fun showLedgerInfo(list: ArrayList<RetailerLedgerInfo>?, fragment: AccountStatementFragment) {
            // The ledger has come: the loading dialog that onOutstandingClick showed goes.
            fragment.dismissProgressDialog()
            if (fragment.binding == null) return
            if (list != null && list.size > 0) {
                if (!TextUtils.isEmpty(list[0].closing_balance)) {
                    val closingBalance = list[0].closing_balance
                    if (!TextUtils.isEmpty(fragment.roundTo(closingBalance.toDouble(), 2).toString())
                        && (TextUtils.isEmpty(list[0].last_confirmed_balance_amount) || fragment.distributorId.isEmpty())
                    ) {
                        fragment.binding!!.lastConfirmedBalanceLayout.visibility = View.GONE
                        fragment.binding!!.confirmedBalanceDivider.visibility = View.GONE
                    }
                }
                // soaIntegrationEnabled is only ever set to true here. A later response with 0
                // leaves the earlier state in place.
                if (list[0].soa_integration_enabled == 1) {
                    fragment.binding!!.soaDownloadLayout.visibility = View.VISIBLE
                    fragment.soaIntegrationEnabled = true
                }
                // Wrapped in a Ref because ClickDispatcher2 takes the list through an ObjectRef.
                val distributorList = Ref.ObjectRef<ArrayList<DistributorWiseOutstanding>?>()
                distributorList.element = ArrayList()
                distributorList.element = list[0].distributorWiseOutstanding
                if (!TextUtils.isEmpty(list[0].last_confirmed_balance_amount)
                    && !TextUtils.isEmpty(list[0].last_confirmed_balance_date)
                ) {
                    val lastConfirmedBalanceAmount = list[0].last_confirmed_balance_amount
                    val amount = fragment.roundTo(lastConfirmedBalanceAmount.toDouble(), 2)
                    val confirmedDate = Utils.getInstance()
                        .reformatDate(list[0].last_confirmed_balance_date, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy")
                    if (!TextUtils.isEmpty(amount.toString()) && !TextUtils.isEmpty(confirmedDate)
                        && fragment.distributorId.isNotEmpty()
                    ) {
                        fragment.binding!!.lastConfirmedBalanceLayout.visibility = View.VISIBLE
                        fragment.binding!!.confirmedBalanceDivider.visibility = View.VISIBLE
                        fragment.binding!!.tvConfirmedBalance.text =
                            Utils.getInstance().getCurrencySymbol(fragment.context) + " " + Utils.getInstance().formatCurrency(amount, false)
                        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_dateAndTime).text = confirmedDate
                    }
                } else {
                    fragment.binding!!.confirmedBalanceContainer.visibility = View.GONE
                    fragment.binding!!.confirmedBalanceDivider.visibility = View.GONE
                }
                val element = distributorList.element
                if (element != null) {
                    if (element.size > 0) {
                        fragment.requireView().findViewById<RelativeLayout>(R.id.current_distributor_detail).visibility = View.VISIBLE
                        if (distributorList.element!!.size > 1) {
                            fragment.requireView().findViewById<AppCompatTextView>(R.id.select_distributor).visibility = View.VISIBLE
                        }
                        fragment.requireView().findViewById<AppCompatTextView>(R.id.select_distributor)
                            .setOnClickListener(ClickDispatcher2(fragment, distributorList, 6))
                        var distributorName = distributorList.element?.get(0)?.name.toString()
                        // With a specific distributor, the first entry's amount is shown, and the
                        // all-distributors button appears only when there is more than one entry.
                        // Without one, the overall closing balance is shown under an "All …s"
                        // label.
                        if (fragment.distributorId.isNotEmpty()) {
                            fragment.requireView().findViewById<ImageView>(R.id.ivDownload)
                                .setImageDrawable(fragment.resources.getDrawable(R.drawable.arrow_down_24dp))
                            fragment.binding!!.tvOutstandingAmount.text =
                                Utils.getInstance().getCurrencySymbol(fragment.context) + ' ' +
                                    Utils.getInstance().formatCurrency(distributorList.element?.get(0)?.amount!!, false)
                            if (distributorList.element!!.size > 1) {
                                fragment.binding!!.allDistributorsButton.visibility = View.VISIBLE
                                fragment.binding!!.allDistributorsDivider.visibility = View.VISIBLE
                            }
                        } else {
                            fragment.requireView().findViewById<ImageView>(R.id.ivDownload)
                                .setImageDrawable(fragment.resources.getDrawable(R.drawable.ic_arrow_down_grey_24dp))
                            fragment.binding!!.tvOutstandingAmount.text =
                                Utils.getInstance().getCurrencySymbol(fragment.context) + ' ' +
                                    Utils.getInstance().formatCurrency(fragment.roundTo(list[0]?.closing_balance!!.toDouble(), 2), false)
                            distributorName = fragment.getString(R.string.all) + AppController.getInstance().getDistributorLabel() + "s"
                            fragment.binding!!.allDistributorsButton.visibility = View.GONE
                            fragment.binding!!.allDistributorsDivider.visibility = View.GONE
                        }
                        fragment.binding!!.tvDistributorName.text = distributorName
                        fragment.binding!!.allDistributorsButton.setOnClickListener { onAllDistributorsClick(fragment, it) }
                    }
                }
            }
        }

        @JvmStatic
        fun onDownloadClick(fragment: AccountStatementFragment, view: View?) {
            if (fragment.distributorId.isNotEmpty()) {
                // The first tap only shows the intro; the download then continues from
                // onDownloadIntroConfirmed. Otherwise the checks run in this order: data present
                // (skipped when SOA integration is on), storage mounted, then permission.
                if (!AppStrategies.getBooleanOrThrow(
                        DataStoreManager.getInstance(AppController.appContext, "PreferencesBeatRoute"),
                        PreferenceKeys.downloadIntroShownKey,
                        false,
                        "null cannot be cast to non-null type kotlin.Boolean"
                    )
                ) {
                    val dialog = Dialog(fragment.requireContext())
                    SharedAdapters.getDialogLayoutParams(dialog).windowAnimations = R.style.DialogAnimation
                    val window = dialog.window!!
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_download_intro)
                    (dialog.findViewById<View>(R.id.btn_got_it_download) as Button)
                        .setOnClickListener { onDownloadIntroConfirmed(fragment, dialog, it) }
                    dialog.show()
                } else if (fragment.accountStatements.size <= 0 && !fragment.soaIntegrationEnabled) {
                    Utils.getInstance().showShortToast(fragment.activity, fragment.getString(R.string.no_data_available_to_download))
                } else if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    if (ContextCompat.checkSelfPermission(fragment.requireContext(), fragment.storagePermission) != PackageManager.PERMISSION_GRANTED) {
                        fragment.requestPermissions(arrayOf(fragment.storagePermission), fragment.permissionRequestCode)
                    } else {
                        fragment.downloadStatement()
                    }
                } else {
                    Utils.getInstance().showShortToast(fragment.activity, fragment.getString(R.string.toast_error_download_invoice_memory))
                }
            } else {
                Utils.getInstance().showShortToast(
                    fragment.activity,
                    fragment.getString(R.string.select_specific_distributor_for_statement_download)
                )
            }
        }

        @JvmStatic
        fun onCreditNoteFilterClick(fragment: AccountStatementFragment, view: View?) {
            fragment.updateFilterTabs(
                fragment.view?.findViewById(R.id.tvFilterCreditNote),
                fragment.view?.findViewById(R.id.tvFilterDebitNote),
                fragment.view?.findViewById(R.id.tvFilterDuePaymentByPriority),
                fragment.view?.findViewById(R.id.tvFilterAll)
            )
            fragment.applyFilter("creditNote")
        }

        @JvmStatic
        fun onDownloadIntroConfirmed(fragment: AccountStatementFragment, dialog: Dialog, view: View?) {
            // The flag is written before any check so the intro appears only once, whatever the
            // outcome.
            DataStoreManager.getInstance(fragment.context, "PreferencesBeatRoute").putBoolean(PreferenceKeys.downloadIntroShownKey, true)
            if (fragment.accountStatements.size > 0 || fragment.soaIntegrationEnabled) {
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    if (ContextCompat.checkSelfPermission(fragment.requireContext(), fragment.storagePermission) != PackageManager.PERMISSION_GRANTED) {
                        fragment.requestPermissions(arrayOf(fragment.storagePermission), fragment.permissionRequestCode)
                    } else {
                        fragment.downloadStatement()
                    }
                } else {
                    Utils.getInstance().showShortToast(fragment.activity, fragment.getString(R.string.toast_error_download_invoice_memory))
                }
            } else {
                Utils.getInstance().showShortToast(fragment.activity, fragment.getString(R.string.no_data_available_to_download))
            }
            dialog.dismiss()
        }

        @JvmStatic
        fun onResetDatesClick(fragment: AccountStatementFragment, view: View?) {
            fragment.pageNumber = "1"
            fragment.binding!!.tvStartDate.text = ""
            // With both dates empty, the request has no date bounds, which the end label shows as
            // lifetime.
            fragment.binding!!.tvEndDate.text = fragment.getString(R.string.lifetime)
            fragment.startDate = ""
            fragment.endDate = ""
            fragment.lastMonth = ""
            fragment.accountStatements.clear()
            fragment.requestStatementPage(fragment.pageNumber, fragment.startDate, fragment.endDate, fragment.filter)
        }

        @JvmStatic
        fun onDebitNoteFilterClick(fragment: AccountStatementFragment, view: View?) {
            fragment.updateFilterTabs(
                fragment.view?.findViewById(R.id.tvFilterDebitNote),
                fragment.view?.findViewById(R.id.tvFilterCreditNote),
                fragment.view?.findViewById(R.id.tvFilterDuePaymentByPriority),
                fragment.view?.findViewById(R.id.tvFilterAll)
            )
            fragment.applyFilter("debitNote")
        }

        @JvmStatic
        fun onAllFilterClick(fragment: AccountStatementFragment, view: View?) {
            fragment.updateFilterTabs(
                fragment.view?.findViewById(R.id.tvFilterAll),
                fragment.view?.findViewById(R.id.tvFilterDuePaymentByPriority),
                fragment.view?.findViewById(R.id.tvFilterCreditNote),
                fragment.view?.findViewById(R.id.tvFilterDebitNote)
            )
            fragment.applyFilter("")
        }

        @JvmStatic
        fun onAllDistributorsClick(fragment: AccountStatementFragment, view: View?) {
            // Clearing distributorId switches both the statement and the outstanding totals to all
            // distributors.
            fragment.distributorId = ""
            fragment.pageNumber = "1"
            fragment.accountStatements.clear()
            fragment.requestStatementPage(fragment.pageNumber, fragment.startDate, fragment.endDate, fragment.filter)
            fragment.loadRetailerInfo()
        }

        @JvmStatic
        fun onDuePaymentFilterClick(fragment: AccountStatementFragment, view: View?) {
            fragment.updateFilterTabs(
                fragment.view?.findViewById(R.id.tvFilterDuePaymentByPriority),
                fragment.view?.findViewById(R.id.tvFilterCreditNote),
                fragment.view?.findViewById(R.id.tvFilterAll),
                fragment.view?.findViewById(R.id.tvFilterDebitNote)
            )
            fragment.applyFilter("paymentByPriority")
        }
    }

    private fun applyFilter(filter1: String) {
        // Stale rows are cleared and the adapter is notified before the request, so old results
        // don't show while the first page loads.
        accountStatements.clear()
        baseRecyclerAdapter?.notifyDataSetChanged()
        pageNumber = "1"
        lastMonth = ""
        filter = filter1
        requestStatementPage(pageNumber, startDate, endDate, filter1)
    }

    internal fun requestStatementPage(
        page: String,
        startDate1: String,
        endDate1: String,
        filter1: String
    ) {
        showProgressDialog(getString(R.string.dialog_message_loading))
        // The shared timeout flag is cleared before every statement request. Results come back as
        // messages on messageHandler.
        DBManager.hasTimeoutError = false
        DBManagerKotlin.getAccountStatementList(
            requireContext(),
            retailer?.id,
            page.toInt(),
            startDate1,
            endDate1,
            distributorId,
            filter1,
            messageHandler
        )
        setDateClickListeners(startDate1, endDate1)
    }

    private fun loadRetailerInfo() {
        // The retailer id must be numeric; toInt() failures are caught and logged. The job goes to
        // the job observer registered in onCreate.
        if (retailer != null && retailer!!.id != "") {
            try {
                val job =
                    DBManagerKotlin.getRetailerOutstandingBalance(
                        requireContext(),
                        retailer!!.id.toInt(),
                        distributorId
                    )
                retrofitJobCancelObserver?.addJob(job)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun updateFilterTabs(
        selected: AppCompatTextView?,
        creditnote: AppCompatTextView?,
        debitnote: AppCompatTextView?,
        all: AppCompatTextView?
    ) {
        selected?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        selected?.background = context?.getDrawable(R.drawable.blue_round_6dp)

        creditnote?.background = context?.getDrawable(R.drawable.bg_white_blue_round)
        creditnote?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.blue_button_color
            )
        )

        debitnote?.background = context?.getDrawable(R.drawable.bg_white_blue_round)
        debitnote?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.blue_button_color
            )
        )

        all?.background = context?.getDrawable(R.drawable.bg_white_blue_round)
        all?.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_button_color))

        // The active tab stops taking clicks so tapping it again doesn't reload.
        selected?.isClickable = false
        creditnote?.isClickable = true
        debitnote?.isClickable = true
        all?.isClickable = true
    }

    private fun showProgressDialog(message: String) {
        try {
            // A new dialog is created only when none is showing, so overlapping requests share one
            // dialog.
            if (progressDialog == null || !progressDialog!!.isShowing) {
                progressDialog = ProgressDialog(activity, R.style.MyDialogTheme)
                if (TextUtils.isEmpty(message)) {
                    progressDialog?.setMessage(getString(R.string.dialog_message_loading))
                } else {
                    progressDialog?.setMessage(message)
                }
                progressDialog!!.show()
                // Cancelling the loading dialog with back finishes the whole activity; touches
                // outside do nothing.
                progressDialog?.setOnCancelListener { onProgressCancel(this, it) }
                progressDialog?.setCancelable(true)
                progressDialog?.setCanceledOnTouchOutside(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal fun dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideDateFilterPanel() {
        val dateFilterPanel = requireView().findViewById<View>(R.id.dialogViewAgeing)

        val slide_down = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        dateFilterPanel.startAnimation(slide_down)
        dateFilterPanel.visibility = View.GONE
        // The panel stops taking clicks and focus so it no longer blocks the views underneath once
        // hidden.
        dateFilterPanel.isClickable = false
        dateFilterPanel.isFocusable = false

        slide_down.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation?) {}
        })
    }


}
