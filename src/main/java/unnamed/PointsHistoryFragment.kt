package unnamed

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.Pagination
import com.gz.vitalwires.PointsEarnedRedeem
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.LoyaltyPointsData
import com.gz.vitalwires.dao.LoyaltyPointsRequest
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.utils.RetrofitCancelOberver
import com.gz.vitalwires.utils.Utils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class PointsHistoryFragment : BaseBottomSheetFragment(), ActivityHost2.ClickListener {
    private lateinit var recyclerView: RecyclerView
    private lateinit var baseRecyclerAdapter: ActivityHost2<Any>
    private lateinit var pagination: Pagination
    private var currentPage = "1"
    private var startDate = ""
    private var endDate = ""
    private lateinit var startDateView: TextView
    private lateinit var endDateView: TextView
    private lateinit var resetView: TextView
    private lateinit var noDataView: TextView
    private var lastPageReached = false
    private var loading = false
    private lateinit var lifecycleObserver: RetrofitCancelOberver
    private var lastMonth = ""
    private var lastYear = ""

    private var points: ArrayList<LoyaltyPointsData> = ArrayList()
    private val instance: Retailer?
        get() = arguments?.getSerializable("retailer") as Retailer?

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    fun setDateClickListeners(
        initialStartDate: String,
        initialEndDate: String
    ) {
        startDateView.setOnClickListener {
            showInitialStartDatePicker(initialStartDate, initialEndDate)
        }

        endDateView.setOnClickListener {
            showStartDatePicker(initialStartDate)
        }
    }

    fun showStartDatePicker(strDate: String) {
        val strDF = SimpleDateFormat("yyyy-MM-dd")
        val strDFfinal = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
        val myCal = GregorianCalendar()
        val date = Date(myCal.timeInMillis)
        val strDateFinal = strDF.format(date)
        val myDialog = Dialog(requireContext())
        val params = myDialog.window?.attributes
        params?.windowAnimations = R.style.DialogAnimation
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog.setContentView(R.layout.date_time_layout)
        val timePicker = myDialog.findViewById<View>(R.id.datePicker1) as DatePicker
        val cal = Calendar.getInstance()
        cal.time = try {
            strDF.parse(strDateFinal)
        } catch (pe: ParseException) {
            pe.printStackTrace()
            null
        }
        // Calendar and DatePicker both use zero-based months, so values pass straight through. The
        // same holds for GregorianCalendar on confirm.
        timePicker.init(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DATE], null)
        // maxDate of now stops future dates from being picked.
        timePicker.maxDate = System.currentTimeMillis()
        val btPayBill = myDialog.findViewById<TextView>(R.id.dialog_date_confirm)
        btPayBill.setOnClickListener(
            View.OnClickListener {
                onEndDateSet(timePicker, strDFfinal, this, strDate, myDialog, it)
            })
        val btPayBill2 = myDialog.findViewById<TextView>(R.id.dialog_date_cancel)
        btPayBill2.setOnClickListener(
            View.OnClickListener {
                // Cancelling the end picker clears both dates but leaves the labels and the shown
                // list unchanged.
                endDate = ""
                startDate = ""
                myDialog.dismiss()
            })
        myDialog.show()

    }

    fun setLoadingVisibility(show: Boolean) {
        // true shows the no-data view and hides the list; false does the reverse.
        if (show) {
            noDataView.visibility = View.VISIBLE
            recyclerView.visibility = RecyclerView.GONE
        } else {
            noDataView.visibility = View.GONE
            recyclerView.visibility = RecyclerView.VISIBLE
        }
    }

    fun showInitialStartDatePicker(
        initialStartDate: String,
        initialEndDate: String
    ) {
        val strDF = SimpleDateFormat("yyyy-MM-dd")
        val strDFfinal = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
        val myCal = GregorianCalendar()
        myCal.get(Calendar.MONTH)
        // start the picker at the first day of the current month
        myCal.set(Calendar.DAY_OF_MONTH, 1)
        myCal.get(Calendar.MONTH)
        val date = Date(myCal.timeInMillis)
        val strDateFinal = strDF.format(date)
        val myDialog = Dialog(requireContext())
        val params = myDialog.window?.attributes
        params?.windowAnimations = R.style.DialogAnimation
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog.setContentView(R.layout.date_time_layout)
        val timePicker = myDialog.findViewById<View>(R.id.datePicker1) as DatePicker
        val cal = Calendar.getInstance()
        cal.time = try {
            strDF.parse(strDateFinal)
        } catch (pe: ParseException) {
            pe.printStackTrace()
            null
        }
        timePicker.init(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DATE], null)
        timePicker.maxDate = System.currentTimeMillis()
        val btPayBill = myDialog.findViewById<TextView>(R.id.dialog_date_confirm)
        btPayBill.setOnClickListener(
            View.OnClickListener {
                val strDF = SimpleDateFormat("yyyy-MM-dd")
                val myCal = GregorianCalendar(
                    timePicker.year,
                    timePicker.month,
                    timePicker.dayOfMonth
                )
                val date = Date(myCal.timeInMillis)
                strDF.format(date)
                val previousStart = startDate
                startDate = strDFfinal.format(date)
                // Without an end date there is nothing to check against, so the start label is
                // updated straight away.
                if (!TextUtils.isEmpty(startDate)) {
                    if (TextUtils.isEmpty(endDate)) {
                        startDateView.text = Utils.getInstance().reformatDate(
                            startDate,
                            "dd-MMM-yyyy",
                            "dd MMM yyyy"
                        )
                    }
                }
                if (!TextUtils.isEmpty(startDate)) {
                    if (!TextUtils.isEmpty(endDate)) {

                        // A rejected range returns before dismiss, so the dialog stays open for
                        // another pick. startDate goes back to the start shown before the pick.
                        val isValidStartDate = isDateBefore(startDate, endDate)
                        if (!isValidStartDate) {
                            startDate = previousStart
                            Utils.getInstance()
                                .showShortToast(context, getString(R.string.toast_invalid_date))
                            return@OnClickListener
                        }
                        startDateView.text = Utils.getInstance().reformatDate(
                            startDate,
                            "dd-MMM-yyyy",
                            "dd MMM yyyy"
                        )
                    }
                }
                myDialog.dismiss()
                // With no end date yet, the end-date picker opens next, seeded with the chosen
                // start for validation. Only a complete range triggers a reload.
                if (TextUtils.isEmpty(endDate)) {
                    showStartDatePicker(startDate)
                } else {
                    currentPage = "1"
                    lastMonth = ""
                    requestPoints(
                        currentPage,
                        startDate,
                        endDate
                    )
                }
            })
        val btPayBill2 = myDialog.findViewById<TextView>(R.id.dialog_date_cancel)
        btPayBill2.setOnClickListener(
            View.OnClickListener {
                myDialog.dismiss()
            })
        myDialog.show()
    }

    private fun isDateBefore(startDate: String, endDate: String): Boolean {
        val strDF = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
        try {
            // Returns true when the start is earlier than or on the same day as the end. Both
            // strings must be in dd-MMM-yyyy with English month names. A parse failure returns
            // false, which callers reject as an invalid range.
            return (strDF.parse(startDate).before(strDF.parse(endDate))
                    || strDF.parse(startDate) == strDF.parse(endDate))
        } catch (pe: ParseException) {
            pe.printStackTrace()
        }
        return false
    }

    private fun requestPoints(page: String, initialStartDate: String, initialEndDate: String) {
        showCancelableProgress(getString(R.string.dialog_message_loading))
        val loyaltyPointsRequest = LoyaltyPointsRequest()
        // The retailer comes from the arguments set in newInstance. It falls back to id 0 when
        // none was given.
        val retailerId: Int = instance?.id?.toInt() ?: 0
        loyaltyPointsRequest.retailer_id = retailerId
        loyaltyPointsRequest.start_date = initialStartDate
        loyaltyPointsRequest.end_date = initialEndDate
        DBManager.hasTimeoutError = false
        DBManagerKotlin.getLoyaltyPoints(
            requireContext(),
            page.toInt(),
            loyaltyPointsRequest,
            handler
        )
        // Listeners are rebound with the dates of this request, so the next pick is validated
        // against the range just requested.
        setDateClickListeners(initialStartDate, initialEndDate)
    }

    override fun onItemClick(
        position: Int,
        data: Any?,
        view: View?,
        cardClickId: Int,
        model: ArrayList<*>?,
        titleView: AppCompatTextView?,
        actionView: RecyclerView?
    ) {
        val loyaltyPointsData = data as LoyaltyPointsData
        val intent = Intent(context, PointsEarnedRedeem::class.java)
        intent.putExtra("retailer", instance)
        intent.putExtra("loyaltyPointsList", loyaltyPointsData)
        requireContext().startActivity(intent)

    }

    override fun initViews() {
        showsDialog = false
        recyclerView = findViewById2(R.id.rlAccountStatement) as RecyclerView
        startDateView = findViewById2(R.id.start_calender) as TextView
        endDateView = findViewById2(R.id.end_date_calender) as TextView
        resetView = findViewById2(R.id.reset_calender) as TextView
        noDataView = findViewById2(R.id.textNoData) as TextView

        startDateView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        endDateView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(object :
            PaginationScrollListener2(layoutManager, 50) {
            override fun isLoading(): Boolean =
                lastPageReached

            override fun isLastPage(): Boolean {
                return loading
            }

            override fun loadMoreItems() {
                loading = true
                // The page number is kept as a string, so it is converted to Int to advance.
                currentPage = (currentPage.toInt() + 1).toString()
                requestPoints(currentPage, startDate, endDate)
            }
        })
        requestPoints(currentPage, startDate, endDate)
        setDateClickListeners(startDate, endDate)
        resetView.setOnClickListener {
            currentPage = "1"
            lastMonth = ""
            lastYear = ""
            startDateView.text = ""
            endDateView.setText(R.string.lifetime)
            startDate = ""
            endDate = ""
            // Empty start and end dates are sent, matching the lifetime label shown.
            requestPoints(currentPage, "", "")
        }
    }

    override fun getLayoutId(): Int =
        R.layout.reward_point

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleObserver = RetrofitCancelOberver()
        lifecycle.addObserver(lifecycleObserver)
        val displayMetrics = DisplayMetrics()
        (requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager?)!!
            .defaultDisplay
            .getMetrics(displayMetrics)
    }

    private val handler: Handler = Handler(Handler.Callback { msg -> handlePageMessage(msg) })

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * what == 1 carries the "loyaltyPagination" and "loyaltyPointsList" extras. Codes 2 and 3 set
     * lastPageReached so no further pages are requested. Returning false leaves the message for
     * the default handling.
     */
    internal fun handlePageMessage(msg: Message): Boolean {
        when {
            msg.what == 1 -> {
                dismissProgress()
                val bundle = msg.data
                if (bundle != null) {
                    pagination = bundle.getSerializable("loyaltyPagination") as Pagination
                    val loyaltyPointsList =
                        bundle.getSerializable("loyaltyPointsList") as ArrayList<LoyaltyPointsData>

                    if (ListUtils.isNotEmpty(loyaltyPointsList)) {
                        for (data in loyaltyPointsList) {
                            val simpleMonthDateFormat = SimpleDateFormat("MMMM")
                            val simpleMonthDateYearFormat = SimpleDateFormat("yyyy")
                            val monthName: String = simpleMonthDateFormat.format(
                                Utils.getInstance().parseDateMillis(
                                    data.activityTime
                                ))
                            val yearName: String = simpleMonthDateYearFormat.format(
                                Utils.getInstance().parseDateMillis(
                                    data.activityTime
                                ))
                            // A month header goes on an item only when its month or year differs
                            // from the item before it. lastMonth and lastYear persist across
                            // pages, so a month split over two pages gets one header. Example: two
                            // items in one month and then one in the next month give headers on
                            // the first and third items only.
                            if (monthName != lastMonth || yearName != lastYear) {
                                data.month = (
                                    monthName.toString() + " " + yearName)
                                data.isMonthVisible = true
                                lastMonth = monthName.toString()
                                lastYear = yearName
                            } else {
                                data!!.isMonthVisible = false
                            }

                        }
                    }
                    // Page 1 replaces the accumulated list and later pages append to it. Any new
                    // filter must reset currentPage to "1" before requesting, or old rows stay in
                    // the list.
                    if (currentPage == "1") {
                        points.clear()
                    }
                    points.addAll(loyaltyPointsList)
                    val totalPages: String = pagination.pageCount
                    // pageCount and currentPage are compared as strings, so the last page is
                    // reached only when both hold the same text.
                    lastPageReached = totalPages == currentPage

                    if (ListUtils.isNotEmpty(points)) {
                        try {
                            recyclerView.visibility = RecyclerView.VISIBLE
                            noDataView.visibility = RecyclerView.GONE
                            loading = false
                            // A new adapter is created on every page, wrapping the same points
                            // list.
                            baseRecyclerAdapter = ActivityHost2(
                                requireContext(),
                                points,
                                null,
                                12
                            )
                            recyclerView.adapter = baseRecyclerAdapter
                            baseRecyclerAdapter.setClickListener(this@PointsHistoryFragment)
                            baseRecyclerAdapter.notifyDataSetChanged()
                            // The adapter is rebuilt with the whole list, so the view is moved
                            // back near the end. With 150 items it scrolls to position 100, which
                            // is 50 items from the end.
                            if (ListUtils.isNotEmpty(points) && points.size > 50) {
                                recyclerView.scrollToPosition(points.size - 50)
                            }
                        } catch (ex: Exception) {
                        }
                    } else {
                        // An empty first result hides the list, shows the no-data text and stops
                        // paging.
                        dismissProgress()
                        lastPageReached = true
                        recyclerView.visibility = RecyclerView.GONE
                        noDataView.visibility = RecyclerView.VISIBLE
                    }
                }
            }
            msg.what == 2 -> {
                lastPageReached = true
                dismissProgress()
                getActivity()?.runOnUiThread(Runnable {
                    handleLoadError()
                })
            }
            msg.what == 3 -> {
                lastPageReached = true
                dismissProgress()
                getActivity()?.runOnUiThread(Runnable {
                    handleRetryError()
                })
            }
        }
        return false
    }

    fun handleLoadError() {
        if (currentPage != "1") {
            showToast(getString(R.string.toastError))
        } else {
            getActivity()?.runOnUiThread {
                setLoadingVisibility(true)
            }
            showToast(getString(R.string.toastError))
        }
    }

    fun handleRetryError() {
        if (currentPage != "1") {
            showToast(getString(R.string.toastError))
        } else {
            getActivity()?.runOnUiThread {
                setLoadingVisibility(true)
            }
            showToast(getString(R.string.toastError))
        }
    }

    companion object {
        const val UNSET_INDEX = 0

        /** The reset button's action: runs the listener set in initViews. */
        @JvmStatic
        fun onResetClick(fragment: PointsHistoryFragment, view: View?) {
            fragment.resetView.callOnClick()
        }

        /**
         * Confirm handler of the end-date picker opened by showStartDatePicker.
         */
        fun onEndDateSet(
            timePicker: DatePicker,
            strDFfinal: SimpleDateFormat,
            fragment: PointsHistoryFragment,
            strDate: String,
            myDialog: Dialog,
            view: View
        ) { with(fragment) {
                val pickedCal = GregorianCalendar(
                    timePicker.year,
                    timePicker.month,
                    timePicker.dayOfMonth
                )
                val endDateNew = strDFfinal.format(Date(pickedCal.timeInMillis))
                val previousEnd = endDate
                endDate = endDateNew
                // The end date is checked only when a start date was supplied. Otherwise it is
                // accepted without updating the end label.
                if (!TextUtils.isEmpty(strDate) && !TextUtils.isEmpty(endDate)) {
                    val isValidEndDate = isDateBefore(strDate, endDate)
                    if (!isValidEndDate) {
                        endDate = previousEnd
                        Utils.getInstance()
                            .showShortToast(context, getString(R.string.toast_invalid_date))
                        return
                    }
                    endDateView.text = Utils.getInstance().reformatDate(
                        endDate,
                        "dd-MMM-yyyy",
                        "dd MMM yyyy"
                    )
                }
                myDialog.dismiss()
                currentPage = "1"
                // Clearing lastMonth alone forces a header on the first item of the new result,
                // because a month formatted with "MMMM" is never empty.
                lastMonth = ""
                requestPoints(
                    currentPage,
                    startDate,
                    endDate
                )
        } }

        fun newInstance(data: LoyaltyPointsData,
                        retailer: Retailer?): PointsHistoryFragment {
            val f: PointsHistoryFragment = PointsHistoryFragment()
            val b = Bundle()
            b.putSerializable("loyaltyPointsData", data)
            // The retailer is kept in the arguments, so each instance, also one recreated by the
            // system, requests its own retailer's points.
            b.putSerializable("retailer", retailer)
            f.setArguments(b)
            return f
        }
    }
}
