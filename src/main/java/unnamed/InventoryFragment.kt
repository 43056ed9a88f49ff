package unnamed

import com.gz.vitalwires.activity.inventory.requestStock.BrandComparator
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.gz.vitalwires.AppController
import com.gz.vitalwires.Pagination
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.BrandsBean
import com.gz.vitalwires.dao.InventoryData
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.SkuCategory
import com.gz.vitalwires.dao.StockInventory
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.WrapContentLinearLayoutManager
import com.gz.vitalwires.widgets.CircularTextView
import com.gz.vitalwires.widgets.CustomFontTextView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class InventoryFragment : BaseBottomSheetFragment(), TaskCallback, ActivityHost2.ClickListener, SkuCategoryListener<SkuCategory> {
    internal var loadingMore = false
    private lateinit var retrofitJobCancelObserver: RetrofitJobCancelOberver
    private var concatAdapter: ConcatAdapter? = null
    private lateinit var inventoryHeaderAdapter: InventoryHeaderAdapter
    private var inventoryAdapter: InventoryAdapter? = null
    private var filterDialog: Dialog? = null
    private var categoryRecycler: RecyclerView? = null
    private var brandRecycler: RecyclerView? = null
    private var brandTitle: TextView? = null
    private var categoryTitle: TextView? = null
    private var categoryAdapter: ActivityHost2<*>? = null
    private var brandAdapter: BrandFilterAdapter? = null
    /**
     * This is 1 while the filter dialog is open and 0 otherwise.
     */
    private var filterDialogState = 0
    internal var lastPage = false
    private var inventoryData: InventoryData? = null
    internal var startDate: String? = null
    internal var endDate: String? = null
    private var lastEndDate: String? = null
    private var searchText = ""
    /**
     * The page number is a decimal string. "1" is the first page, and every range change, refresh
     * or reset returns to it.
     */
    internal var pageNumber = "1"
    private var skuBrand = ArrayList<BrandsBean>()
    private var categories = ArrayList<SkuCategory>()
    /**
     * These are the ids of the applied filter, stored as strings. They are cleared whenever new
     * data arrives.
     */
    private val selectedCategoryIds = ArrayList<String?>()
    private val selectedBrandIds = ArrayList<String?>()
    /**
     * inventoryItems holds the rows currently shown, possibly filtered. allInventory holds the
     * unfiltered rows the filter reads from.
     */
    private var inventoryItems = ArrayList<StockInventory>()
    private var allInventory = ArrayList<StockInventory>()

    /**
     * A Handler built without a Looper attaches to the thread that creates the fragment, so these
     * callbacks and their view access run on that thread. Returning false from them also lets
     * Handler.handleMessage run.
     */
    private val categoryHandler = Handler(Handler.Callback { msg -> handleCategoryMessage(this, msg) })
    private val inventoryHandler = Handler(Handler.Callback { msg -> handleInventoryMessage(this, msg) })
    override fun getLayoutId(): Int {
        return R.layout.inventory_stock
    }

    override fun initViews() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is added here, before onViewCreated issues the first request, so it is in
        // place for every job.
        retrofitJobCancelObserver = RetrofitJobCancelOberver()
        lifecycle.addObserver(retrofitJobCancelObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utils.getInstance().getCurrencySymbol(hostActivity)
        // Without a saved range, the default runs from the 1st of the current month to today, so
        // on the 17th it spans the 1st to the 17th. Strings use dd-MMM-yyyy with English month
        // names, so every parser here reads them back whatever the device locale.
        if (startDate == null || endDate == null) {
            val prevMonthSdf = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
            val cal = GregorianCalendar()
            val month = cal[Calendar.MONTH]
            cal[Calendar.DAY_OF_MONTH] = 1
            startDate = prevMonthSdf.format(cal.time)
            endDate = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(Date())
        }

        bindDateRange(startDate!!, endDate!!)
        requestInventory(pageNumber, startDate!!, endDate!!)

        val mLayoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        requireView().findViewById<RecyclerView>(R.id.inventory_list).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.inventory_list).addOnScrollListener(LoadMoreScrollListener(mLayoutManager,this))

        // Categories load once per fragment instance on a background thread. The result arrives
        // through categoryHandler.
        if (categories.size <= 0) {

            Thread {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)

                DBManager.getSKUCategoryList(context, categoryHandler)
            }.start()
        }

        if (skuBrand.size <= 0) {
            DBManagerKotlin.getBrandsList(context!!)
        }
        requireView().findViewById<CircularTextView>(R.id.tv_FiltersIndicator)
            .setSolidColor("#FF0000")
        requireView().findViewById<CircularTextView>(R.id.tv_FiltersIndicator).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rel_filter).setOnClickListener { showFilterDialog(this, it) }
        requireView().findViewById<SwipeRefreshLayout>(R.id.retailerExtraData_swipe_refresh_activity).isEnabled = false
        requireView().findViewById<RecyclerView>(R.id.inventory_list).addOnScrollListener(
            RecyclerScrollListener(this)
        )
        requireView().findViewById<SwipeRefreshLayout>(R.id.retailerExtraData_swipe_refresh_activity)
            .setProgressBackgroundColorSchemeColor(
                Color.WHITE
            )
        requireView().findViewById<SwipeRefreshLayout>(R.id.retailerExtraData_swipe_refresh_activity)
            .setColorSchemeColors(Color.parseColor("#e67817"))

        requireView().findViewById<SwipeRefreshLayout>(R.id.retailerExtraData_swipe_refresh_activity)
            .setOnRefreshListener{ refreshInventory(this) }

        requireView().findViewById<CustomFontTextView>(R.id.reset_calender).setOnClickListener { resetToCurrentMonth(this, it) }
    }

    internal fun requestInventory(page: String, strDate: String, endedDate: String) {
        // handleInventoryMessage hides this bar again for each result code 1, 2 and 3.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        // lastEndDate is seeded only when empty. cancelEndDate clears it, so the next request
        // seeds it again.
        if (TextUtils.isEmpty(lastEndDate)) {
            lastEndDate = endedDate
        }
        val beatRoutePref = AppController.getBeatRouteThree()
        // runOnUiThread runs the block at once when already on the UI thread, so calls from click
        // handlers start the fetch synchronously.
        hostActivity!!.runOnUiThread {
            fetchInventoryPage(beatRoutePref,this,page,strDate, endedDate)
        }
    }

    private fun setupInventoryAdapters(inventoryListFilter: ArrayList<StockInventory>) {
        inventoryHeaderAdapter = InventoryHeaderAdapter(this, inventoryData!!.summary, inventoryListFilter, searchText, false)

        // ConcatAdapter shows its adapters in list order: header first, then the stock rows.
        // inventoryAdapter must already be assigned before this runs.
        val adapters = listOf(inventoryHeaderAdapter, inventoryAdapter)
        concatAdapter = ConcatAdapter(adapters)

        requireView().findViewById<RecyclerView>(R.id.inventory_list).adapter = concatAdapter

        // RecyclerView throws IllegalStateException if notified while computing a layout, so the
        // notify is skipped in that state.
        if (requireView().findViewById<RecyclerView>(R.id.inventory_list).isComputingLayout.not()) {
            inventoryAdapter!!.notifyDataSetChanged()
        }
    }

    private fun bindDateRange(startDate: String, endDate: String) {
        requireView().findViewById<CustomFontTextView>(R.id.start_calender).paintFlags = Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<CustomFontTextView>(R.id.end_date_calender).paintFlags = Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<CustomFontTextView>(R.id.reset_calender).paintFlags = Paint.UNDERLINE_TEXT_FLAG

        requireView().findViewById<CustomFontTextView>(R.id.start_calender).text = Utils.getInstance()
            .reformatDate(startDate, "dd-MMM-yyyy",
                "dd MMM yyyy")
        requireView().findViewById<CustomFontTextView>(R.id.end_date_calender).text = Utils.getInstance()
            .reformatDate(endDate, "dd-MMM-yyyy",
                "dd MMM yyyy")

        // These listeners capture the date strings at bind time, so this method must run again
        // whenever startDate or endDate change. fetchInventoryPage rebinds after every request.
        requireView().findViewById<CustomFontTextView>(R.id.start_calender)
            .setOnClickListener(DialogClickListener(this, startDate, endDate, 3))
        requireView().findViewById<CustomFontTextView>(R.id.end_date_calender).setOnClickListener { showDatePicker(startDate, endDate) }
    }

    fun showDatePicker(strDate: String, mEndDate: String) {
        val defaultFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val strDF = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
        val ts = GregorianCalendar().timeInMillis
        val currentDate = defaultFormat.format(Date(ts))
        val dialog = Dialog(context!!)
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.date_time_layout)
        val dialogDate = dialog.findViewById<View>(R.id.datePicker1) as DatePicker
        val minDate = Calendar.getInstance()
        try {
            defaultFormat.parse(currentDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val formatter = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
        val inputStr = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
        var currentStartDate: Date? = null
        try {
            currentStartDate = formatter.parse(strDate)
            currentStartDate = inputStr.parse(inputStr.format(currentStartDate))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // strDate must be in dd-MMM-yyyy. A parse failure leaves currentStartDate null, and
        // setting minDate.time then throws.
        minDate.time = currentStartDate
        dialogDate.init(minDate[Calendar.YEAR], minDate[Calendar.MONTH],
                minDate[Calendar.DAY_OF_MONTH], null)
        // The end date may not precede the chosen start date.
        dialogDate.minDate = minDate.timeInMillis
        val maxDate = Calendar.getInstance()
        val newGregCalStart = GregorianCalendar(dialogDate.year, dialogDate.month,
            dialogDate.dayOfMonth)
        // The end-date window is 90 days from the start, capped at the current time. A start 30
        // days ago allows up to today, and a start 120 days ago allows up to 30 days ago.
        // Re-initialising at the window end opens the picker on the latest allowed day.
        newGregCalStart.add(Calendar.DATE, 90)
        maxDate.time = newGregCalStart.time
        dialogDate.init(
            maxDate[Calendar.YEAR], maxDate[Calendar.MONTH], maxDate[Calendar.DAY_OF_MONTH], null)
        if (maxDate.timeInMillis > System.currentTimeMillis()) {
            dialogDate.maxDate = System.currentTimeMillis()
        } else {
            dialogDate.maxDate = maxDate.timeInMillis
        }
        val selectEnd = dialog.findViewById<View>(R.id.tv_select_end) as TextView
        selectEnd.visibility = View.VISIBLE
        selectEnd.text = getString(R.string.select_end_date)
        // set selected date into textview
        val dialogDone = dialog.findViewById<View>(R.id.dialog_date_confirm) as TextView
        dialogDone.setOnClickListener {
            onEndDateSelected(
                dialogDate,
                strDF,
                this,
                strDate,
                dialog,
                it
            )
        }
        val dialogCancel = dialog.findViewById<View>(R.id.dialog_date_cancel) as TextView
        dialogCancel.setOnClickListener { cancelEndDate(this, dialog, it) }
        dialog.show()
    }

    override fun onTaskResult(action: Any, task: Task?, viewHolder: ImageHolder, imagePath: String) {
        if (inventoryAdapter != null) {
            val mHolder = viewHolder as? InventoryAdapter.InventoryViewHolder
            // mHolder must be an InventoryViewHolder and task must be non-null, or the assertions
            // throw. The holder built here on the adapter's binding exists only to run
            // onUrlFetched against mHolder.
            val holder = inventoryAdapter!!.InventoryViewHolder(inventoryAdapter!!.binding!!)
            holder.onUrlFetched(action as String, task!!, mHolder!!)
        }
    }

    fun setBrandsOnUi(response: ArrayList<BrandsBean>?, customeActivity: Activity) {
        // Beat-route mode uses setBrandsFromList and otherwise setBrands. Both copy the response
        // into skuBrand on the UI thread.
        if (AppController.getBeatRouteThree() == "1") {
            customeActivity.runOnUiThread { setBrandsFromList(response, this) }
        } else {
            customeActivity.runOnUiThread { setBrands(response, this) }
        }
    }

    fun notifyData(arrayList: ArrayList<StockInventory>?) {
        setupInventoryAdapters(arrayList!!)
    }



    /** Shows the empty-list text when a load returns no rows (the reverse of showInventoryList). */
    internal fun onNoData() {
        requireView().findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
    }

    fun showInventoryItems(inventoryListFilter: ArrayList<StockInventory>) {
        inventoryHeaderAdapter = InventoryHeaderAdapter(this, inventoryData!!.summary, inventoryListFilter, searchText, false)
        // allInventory gets its own copy of inventoryItems, which filterInventory later reads as
        // the unfiltered source. The row adapter always shows allInventory, while the header gets
        // the list passed in.
        allInventory.clear()
        allInventory.addAll(inventoryItems)
        inventoryAdapter = InventoryAdapter(hostActivity!!, allInventory, this)
        val adapters = listOf(inventoryHeaderAdapter, inventoryAdapter)
        concatAdapter = ConcatAdapter(adapters)

        requireView().findViewById<RecyclerView>(R.id.inventory_list).adapter = concatAdapter

        if (requireView().findViewById<RecyclerView>(R.id.inventory_list).isComputingLayout.not()) {
            inventoryAdapter!!.notifyDataSetChanged()
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_main).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textNoData).visibility = View.GONE
    }

    fun applySearch(query: String) {
        // searchText is kept so header adapters built later receive the same query. Row filtering
        // waits until an adapter exists.
        searchText = query
        inventoryAdapter?.getFilter()?.filter(query)
    }

    fun toggleBrand(position: Int) {
        // position must be valid in skuBrand and brandAdapter must be set, which holds once the
        // filter dialog has been built.
        val brand = skuBrand[position]
        if (brand.isSelected) {
            brand.setSelected(false)
            brandAdapter!!.refreshItem(skuBrand, position)
        } else {
            brand.setSelected(true)
            brandAdapter!!.refreshItem(skuBrand, position)
        }
    }

    override fun onItemClick(
        position: Int,
        objects: Any?,
        failureOption: View,
        fieldName: Int,
        moreInfo: ArrayList<*>?,
        selectedItemName: AppCompatTextView?,
        selectedView: RecyclerView?,
    ) {
        // objects must be a SkuCategory. The toggle becomes a filter only when Apply collects the
        // selected ids.
        val category = objects as SkuCategory
        if (category.isSelected) {
            category.isSelected = false
            categoryAdapter?.notifyItemChanged(position)
        } else {
            category.isSelected = true
            categoryAdapter?.notifyItemChanged(position)
        }
    }

    override fun notifyDataPasser1(homeBeans: ArrayList<SkuCategory>?) {
        hostActivity!!.runOnUiThread { setCategories(homeBeans, this) }
    }

    override fun notifyFailurePasser1(mArrayList: ArrayList<SkuCategory>?) {
        Utils.getInstance().showShortToast(context, getString(R.string.toastError_SKU_Category))
    }

    override fun notifyLowNetworkPasser1(mArrayList: ArrayList<SkuCategory>?) {
        Utils.getInstance().showShortToast(context, getString(R.string.toastNoNetwork))
    }

    companion object{
        /** Requests the SKU categories; the result arrives through categoryHandler. */
        fun loadCategories(kotIn: InventoryFragment) {
            DBManager.getSKUCategoryList(kotIn.context, kotIn.categoryHandler)
        }

        var retailer: Retailer? = null
        /**
         * Passed as eIndx after filtering.
         */
        const val ZERO = 0

        /**
         * When offline, the spinner stops at once and nothing is reloaded.
         */
        private fun refreshInventory(kotIn: InventoryFragment) {
            if (DBManager.isNetworkConnected(
                    kotIn.context
                )
            ) {
                kotIn.hostActivity!!.runOnUiThread { reloadInventory(kotIn) }
            } else {
                kotIn.requireView().findViewById<SwipeRefreshLayout>(R.id.retailerExtraData_swipe_refresh_activity).isRefreshing = false
            }
        }

        /**
         * Resets the range to the current month, clears search, page and loaded rows, then
         * requests page one.
         */
        private fun reloadInventory(kotIn: InventoryFragment) {
            kotIn.requireView().findViewById<SwipeRefreshLayout>(R.id.retailerExtraData_swipe_refresh_activity).isRefreshing = true
            val prevMonthSdf = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
            val cal = GregorianCalendar()
            val month = cal[Calendar.MONTH]
            cal[Calendar.DAY_OF_MONTH] = 1
            kotIn.startDate = prevMonthSdf.format(cal.time)
            kotIn.endDate = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(Date())
            kotIn.bindDateRange(kotIn.startDate!!, kotIn.endDate!!)
            kotIn.searchText = ""
            kotIn.pageNumber = "1"
            kotIn.inventoryItems.clear()
            kotIn.requestInventory(kotIn.pageNumber, kotIn.startDate!!, kotIn.endDate!!)
        }

        fun filterInventory(kotIn:InventoryFragment, dialog2: ProgressDialog) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            // inventoryItems is emptied here and refilled at the end with the result. allInventory
            // is a separate list, so the source rows survive the clear.
            // The list work runs on the UI thread, where page responses also change these lists.
            kotIn.hostActivity!!.runOnUiThread {
            if (kotIn.inventoryData != null) kotIn.inventoryItems.clear()

            // Filtering always starts from allInventory, the unfiltered rows, so changing a filter
            // never depends on the previous filter's result.
            var categoryList = ArrayList<StockInventory>()
            if(kotIn.selectedCategoryIds.size>0){
                for(item in kotIn.allInventory) {
                    if(kotIn.selectedCategoryIds.size ==0 || kotIn.selectedCategoryIds.contains(item.category)) {
                        categoryList.add(item)
                    }
                }
            }

            // When both filters are set, the result is the category matches whose brand is also
            // selected, grouped in selectedBrandIds order. For example, categories {"3"} and
            // brands {"7","9"} over rows A(3,9), B(3,7), C(4,7) give categoryList [A,B] and then
            // [B,A]. With only brands set, categoryList is still empty at this point, so the brand
            // matches are the whole result.
            if(kotIn.selectedBrandIds.size>0){
                if (kotIn.selectedCategoryIds.isEmpty()) {
                    for(item in kotIn.allInventory) {
                        if(kotIn.selectedBrandIds.size ==0 || kotIn.selectedBrandIds.contains(item.brand_id)) {
                            categoryList.add(item)
                        }
                    }
                } else {
                    // Both filters set: keep the category matches whose brand is selected too
                    val stockInventoryFilterList = ArrayList<StockInventory>()
                    for(m in 0 ..<kotIn.selectedBrandIds.size) {
                        for(n in 0..<categoryList.size) {
                            if (kotIn.selectedBrandIds[m]!!.equals(categoryList[n].brand_id)) {
                                stockInventoryFilterList.add(categoryList[n])
                            }
                        }
                    }
                        categoryList = stockInventoryFilterList
                }
            }

            val filterList = if(kotIn.selectedCategoryIds.isEmpty()&&kotIn.selectedBrandIds.isEmpty()){
                kotIn.allInventory
            }else{
                categoryList
            }
            kotIn.inventoryItems.addAll(filterList)
            }

            try {
                // The worker waits one second before posting back, so the loading dialog stays up
                // at least that long.
                Thread.sleep(1000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Views may only be changed on the UI thread, so the result is applied there.
            kotIn.hostActivity!!.runOnUiThread { onFilterApplied(dialog2,kotIn,true,ZERO) }
        }

        private fun setCategories(categoryList: ArrayList<SkuCategory>?, kotIn: InventoryFragment) {
            // A null list throws at the assertion. An empty list keeps the categories already
            // loaded.
            if (categoryList!!.size > 0) {
                kotIn.categories.clear()
                kotIn.categories.addAll(categoryList)
            }

        }

        fun onEndDateSelected(dialogDate: DatePicker, strDF: SimpleDateFormat, kotIn: InventoryFragment, strDate: String, dialog: Dialog, view: View) {
            val defaultFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val endDate = strDF.format(Date(GregorianCalendar(dialogDate.year, dialogDate.month, dialogDate.dayOfMonth).timeInMillis))
            kotIn.lastEndDate = endDate
            kotIn.endDate = endDate

            if (!TextUtils.isEmpty(strDate) && !TextUtils.isEmpty(endDate)) {

                // Equal dates pass. On an invalid range a toast shows and the dialog stays open
                // for another choice.
                if (!isValidDateRange(strDate,endDate)) {
                    Utils.getInstance().showShortToast(kotIn.context, kotIn.context!!.getString(R.string.toast_invalid_date))
                    return
                }
                kotIn.requireView().findViewById<CustomFontTextView>(R.id.end_date_calender).text = Utils.getInstance()
                    .reformatDate(endDate, "dd-MMM-yyyy", "dd MMM yyyy")
            }

            dialog.dismiss()
            kotIn.searchText = ""
            kotIn.pageNumber = "1"
            // strDate is the start captured when the listeners were last bound, or a newly picked start.
            kotIn.startDate = strDate
            kotIn.requestInventory(kotIn.pageNumber, strDate, endDate)
        }


        fun onStartDateConfirmed(
            dialogDate: DatePicker,
            kotIn: InventoryFragment,
            strDF: SimpleDateFormat,
            mEndDate: String,
            dialog: Dialog,
            view: View
        ) {
            val defaultFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val newGregCal = GregorianCalendar(
                dialogDate.year, dialogDate.month,
                dialogDate.dayOfMonth
            )

            val currentStartDate = defaultFormat.format(Date(newGregCal.timeInMillis))
            // startDate changes only once the range is accepted. The end-date picker in the else
            // branch starts from the new value and stores it when an end date is confirmed.
            val newStartDate = strDF.format(Date(newGregCal.timeInMillis))

            newGregCal.add(Calendar.DATE, 90)
            val lastendDate = newGregCal.time
            val receieveddate = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(mEndDate)
            // The new start is accepted only when the current end is strictly before start plus 90
            // days and strictly after the start. Otherwise the end-date picker opens from the new
            // start, so a start equal to the end, which isValidDateRange would accept, also goes
            // there. mEndDate must parse as dd-MMM-yyyy.
            if (receieveddate.before(lastendDate) && SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(newStartDate).before(
                    SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(mEndDate)
                )
            ) {
                kotIn.startDate = newStartDate
                if (!TextUtils.isEmpty(kotIn.startDate) && !TextUtils.isEmpty(mEndDate)) {
                    kotIn.requireView().findViewById<CustomFontTextView>(R.id.start_calender).text = Utils.getInstance()
                        .reformatDate(kotIn.startDate, "dd-MMM-yyyy", "dd MMM yyyy")

                }
                dialog.dismiss()
                kotIn.searchText = ""
                kotIn.pageNumber = "1"
                kotIn.requestInventory(kotIn.pageNumber, kotIn.startDate!!, mEndDate)
            } else {
                dialog.dismiss()
                kotIn.showDatePicker(newStartDate, mEndDate)

            }
        }

        fun onFilterDismissed(kotIn: InventoryFragment, dialogInterface: DialogInterface) {
            // This also runs when the dialog closes by back press or outside touch, so the dialog
            // can be opened again.
            kotIn.filterDialogState = 0
        }

        fun fetchInventoryPage(beatRoutePref: String?, kotIn: InventoryFragment, page: String, strDate: String, endedDate: String) {

            // Beat-route mode ("1") takes the retailer id from the PreferencesBeatRoute store, or
            // "" if it is unset. Otherwise it uses the companion retailer, whose id may be null.
            if (beatRoutePref == "1") {

                val beatRouteRetailerId =DataStoreManager.openPreferences(kotIn.hostActivity, "PreferencesBeatRoute").getString(PreferenceKeys.retailerIdKey, "")
                    // page must be a decimal string, or toInt throws NumberFormatException.
                    val job = DBManagerKotlin.getStockInventoryList(
                        kotIn.context!!,
                        beatRouteRetailerId,
                        page.toInt(),
                        strDate,
                        endedDate,
                        kotIn.inventoryHandler
                    )
                    // Each request is registered with the lifecycle observer added in onCreate.
                    kotIn.retrofitJobCancelObserver.addJob(job)
                kotIn.bindDateRange(strDate,endedDate)
            } else {

                val job = DBManagerKotlin.getStockInventoryList(
                    kotIn.context!!,
                    retailer?.id,
                    page.toInt(),
                    strDate,
                    endedDate,
                    kotIn.inventoryHandler
                )
                    kotIn.retrofitJobCancelObserver.addJob(job)

                kotIn.bindDateRange(strDate,endedDate)
            }
        }

        fun showInventoryList(kotIn: InventoryFragment, customeActivity: Activity) {
            if (kotIn.requireView().findViewById<SwipeRefreshLayout>(R.id.retailerExtraData_swipe_refresh_activity).isRefreshing) {
                kotIn.requireView().findViewById<SwipeRefreshLayout>(R.id.retailerExtraData_swipe_refresh_activity).isRefreshing = false
            }
            kotIn.requireView().findViewById<RecyclerView>(R.id.inventory_list).visibility = View.VISIBLE
            kotIn.requireView().findViewById<TextView>(R.id.tv_empty).visibility = View.GONE
            kotIn.requireView().findViewById<ProgressBar>(R.id.pBar_back).visibility = View.VISIBLE
            kotIn.requireView().findViewById<RelativeLayout>(R.id.rel_filter).isClickable = true
            // allInventory is rebuilt from inventoryItems so the next filter starts from the full
            // loaded set.
            kotIn.allInventory.clear()
            kotIn.allInventory.addAll(kotIn.inventoryItems)
            kotIn.inventoryAdapter = InventoryAdapter(customeActivity, kotIn.allInventory,kotIn)
            kotIn.setupInventoryAdapters(kotIn.allInventory)

            //This is to scroll down
            if (ListUtils.isNotEmpty(kotIn.inventoryItems)) {
                // With 50 or more rows, the list scrolls to the first of the last 50, so 120 rows
                // give position 70. The position counts the header adapter's rows too.
                if (kotIn.inventoryItems.size >= 50 && kotIn.pageNumber.toInt() >= 1) {
                    kotIn.requireView().findViewById<RecyclerView>(R.id.inventory_list).scrollToPosition(kotIn.inventoryItems.size-50)
                }
            }
        }

        private fun showUnfilteredInventory(kotIn: InventoryFragment) {
            if (kotIn.requireView().findViewById<SwipeRefreshLayout>(R.id.retailerExtraData_swipe_refresh_activity).isRefreshing) {
                kotIn.requireView().findViewById<SwipeRefreshLayout>(R.id.retailerExtraData_swipe_refresh_activity).isRefreshing = false
            }
            // This adapter shares inventoryItems itself rather than a copy, and the filter button
            // is made unclickable.
            kotIn.inventoryAdapter = InventoryAdapter(kotIn.hostActivity!!, kotIn.inventoryItems, kotIn)
            kotIn.setupInventoryAdapters(kotIn.inventoryItems)
            kotIn.requireView().findViewById<ProgressBar>(R.id.pBar_back).visibility = View.GONE
            kotIn.requireView().findViewById<RelativeLayout>(R.id.rel_filter).isClickable = false
        }

        fun handleInventoryMessage(kotIn: InventoryFragment, msg: Message): Boolean {
            kotIn.requireView().findViewById<SwipeRefreshLayout>(R.id.retailerExtraData_swipe_refresh_activity).isRefreshing
            if (kotIn.requireView().findViewById<SwipeRefreshLayout>(R.id.retailerExtraData_swipe_refresh_activity).isRefreshing) {
                kotIn.requireView().findViewById<SwipeRefreshLayout>(R.id.retailerExtraData_swipe_refresh_activity).isRefreshing = false
            }
            when (msg.what) {
                1 -> {
                    val bundle = msg.data
                    kotIn.inventoryData = bundle.getSerializable("inventorylist") as? InventoryData
                    val pagination = bundle.getSerializable("inventoryPagination") as? Pagination
                    // lastPage is true when the returned pageCount equals the page just requested.
                    // The bundle must carry inventoryPagination or the assertion throws.
                    kotIn.lastPage = pagination!!.pageCount == kotIn.pageNumber
                    val inventoryData = kotIn.inventoryData
                    if (inventoryData != null) {
                        val inventoryList = inventoryData.inventory as ArrayList<StockInventory>
                        if (kotIn.pageNumber.equals("1")) {
                            // Page one takes the received list itself, not a copy, so later clears
                            // or appends on inventoryItems also change inventoryData.inventory.
                            // Later pages append to the unfiltered rows held in allInventory.
                            kotIn.inventoryItems = inventoryList
                        } else {
                            kotIn.inventoryItems.clear()
                            kotIn.inventoryItems.addAll(kotIn.allInventory)
                            kotIn.inventoryItems.addAll(inventoryList)
                        }
                        // Applied filters are dropped on every new page of data, since the rows
                        // they selected were replaced or extended.
                        kotIn.selectedCategoryIds.clear()
                        kotIn.selectedBrandIds.clear()
                        kotIn.requireView().findViewById<CircularTextView>(R.id.tv_FiltersIndicator).visibility = View.INVISIBLE
                    }
                    if (ListUtils.isEmpty(kotIn.inventoryItems)) {
                        kotIn.requireView().findViewById<RelativeLayout>(R.id.rl_main).visibility = View.VISIBLE
                        kotIn.requireView().findViewById<TextView>(R.id.textNoData).visibility = View.GONE
                        kotIn.requireView().findViewById<ProgressBar>(R.id.pBar_back).visibility = View.GONE
                        kotIn.requireView().findViewById<CircularTextView>(R.id.tv_FiltersIndicator).visibility = View.INVISIBLE
                        kotIn.lastPage = true
                        kotIn.onNoData()
                        kotIn.showInventoryItems(ArrayList())
                    } else {
                        kotIn.loadingMore = false
                        kotIn.showInventoryItems(kotIn.inventoryItems)
                        if (ListUtils.isNotEmpty(kotIn.inventoryItems)) {
                            val hostActivity = kotIn.hostActivity!!
                            hostActivity.runOnUiThread { showInventoryList(kotIn, hostActivity) }
                        } else {
                            kotIn.hostActivity?.runOnUiThread { showUnfilteredInventory(kotIn) }
                        }
                        kotIn.requireView().findViewById<FloatingActionButton>(R.id.fab_share).setOnClickListener { shareInventory(kotIn, it) }
                    }
                    kotIn.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                }
                // Codes 2 and 3 both show the connection message and disable pull-to-refresh.
                2 -> {
                    kotIn.requireView().findViewById<SwipeRefreshLayout>(R.id.retailerExtraData_swipe_refresh_activity).isEnabled = false
                    kotIn.requireView().findViewById<TextView>(R.id.textNoData).text = kotIn.getString(R.string.internet_connection)
                    kotIn.requireView().findViewById<RecyclerView>(R.id.inventory_list).visibility = View.GONE
                    kotIn.requireView().findViewById<TextView>(R.id.textNoData).visibility = View.VISIBLE
                    kotIn.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                }
                3 -> {
                    kotIn.requireView().findViewById<SwipeRefreshLayout>(R.id.retailerExtraData_swipe_refresh_activity).isEnabled = false
                    kotIn.requireView().findViewById<TextView>(R.id.textNoData).text = kotIn.getString(R.string.internet_connection)
                    kotIn.requireView().findViewById<RecyclerView>(R.id.inventory_list).visibility = View.GONE
                    kotIn.requireView().findViewById<TextView>(R.id.textNoData).visibility = View.VISIBLE
                    kotIn.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                }
            }
            return false
        }

        fun handleCategoryMessage(kotIn: InventoryFragment, msg: Message): Boolean {
            when (msg.what) {
                1 -> {
                    val bundle = msg.data
                    if (bundle != null) {
                        // The bundle must carry categoryList, or the non-null cast fails. Codes 1
                        // and 2 are handled the same way.
                        kotIn.categories = bundle.getSerializable("categoryList") as ArrayList<SkuCategory>
                    }
                }
            }
            when (msg.what) {
                2 -> {
                    val bn = msg.data
                    if (bn != null) {
                        kotIn.categories = bn.getSerializable("categoryList") as ArrayList<SkuCategory>
                    }
                }
            }
            return false
        }

        fun setBrandsFromList(response: ArrayList<BrandsBean>?, kotIn: InventoryFragment) {
            // A null response throws. An empty one keeps the brands already loaded.
            if (response!!.size > 0) {
                kotIn.skuBrand.clear()
                kotIn.skuBrand.addAll(response)
            }
        }

        /**
         * Only the checkbox state is cleared. The selected id lists, and so the indicator, keep
         * the last applied filter until Apply rebuilds them.
         */
        fun clearFilters(kotIn: InventoryFragment, v: View) {
            for (category in kotIn.categories) {
                category.isSelected = false
            }
            for (brand in kotIn.skuBrand) {
                brand.isSelected = false
            }
            if (kotIn.selectedCategoryIds.size > 0 || kotIn.selectedBrandIds.size > 0) {
                kotIn.requireView().findViewById<CircularTextView>(R.id.tv_FiltersIndicator).visibility = View.VISIBLE
                Utils.getInstance().startPulseAnimation(kotIn.requireView().findViewById<CircularTextView>(R.id.tv_FiltersIndicator))
            } else {
                kotIn.requireView().findViewById<CircularTextView>(R.id.tv_FiltersIndicator).visibility = View.GONE
            }
            if (kotIn.categoryAdapter != null) {
                kotIn.categoryAdapter!!.notifyDataSetChanged()
            }
            if (kotIn.brandAdapter != null) {
                kotIn.brandAdapter!!.notifyDataSetChanged()
            }
        }


        fun setBrands(response: ArrayList<BrandsBean>?, kotIn: InventoryFragment) {
            if (response!!.size > 0) {
                kotIn.skuBrand.clear()
                kotIn.skuBrand.addAll(response)
            }

        }

        /**
         * This is the same reset as a pull refresh, except the loaded rows stay until the page-one
         * response replaces them.
         */
        fun resetToCurrentMonth(kotIn: InventoryFragment, view: View) {
            val prevMonthSdf = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
            val cal = GregorianCalendar()
            val month = cal[Calendar.MONTH]

            cal[Calendar.DAY_OF_MONTH] = 1
            kotIn.startDate = prevMonthSdf.format(cal.time)
            kotIn.endDate = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(Date())
            kotIn.pageNumber = "1"
            kotIn.searchText = ""

            kotIn.bindDateRange(kotIn.startDate!!,kotIn.endDate!!)

            kotIn.requestInventory(kotIn.pageNumber, kotIn.startDate!!, kotIn.endDate!!)
        }

        fun onFilterApplied(dialog2: ProgressDialog, kotIn: InventoryFragment, isFilterApplied:Boolean, eIndx:Int) {
            dialog2.dismiss()
            // The indicator reflects the applied id lists, not the checkbox state.
            if (kotIn.selectedCategoryIds.size > 0 || kotIn.selectedBrandIds.size > 0) {
                kotIn.requireView().findViewById<CircularTextView>(R.id.tv_FiltersIndicator).visibility = View.VISIBLE
                Utils.getInstance().startPulseAnimation(kotIn.requireView().findViewById<CircularTextView>(R.id.tv_FiltersIndicator))
            } else {
                kotIn.requireView().findViewById<CircularTextView>(R.id.tv_FiltersIndicator).visibility = View.GONE
            }
            if (ListUtils.isEmpty(kotIn.inventoryItems)) {
                kotIn.requireView().findViewById<ProgressBar>(R.id.pBar_back).visibility = View.GONE
            } else {
                kotIn.requireView().findViewById<TextView>(R.id.tv_empty).visibility = View.GONE
                kotIn.requireView().findViewById<ProgressBar>(R.id.pBar_back).visibility = View.VISIBLE
            }

            if (kotIn.inventoryAdapter != null && isFilterApplied) {
                kotIn.inventoryHeaderAdapter.updateInventory(kotIn.inventoryItems)
                // The companion retailer must be set, or the assertion throws.
                kotIn.inventoryAdapter!!.updateList(kotIn.context!!,kotIn.inventoryItems, retailer!!, eIndx, dialog2)

                if (!kotIn.requireView().findViewById<RecyclerView>(R.id.inventory_list).isComputingLayout) {
                    kotIn.inventoryAdapter!!.notifyDataSetChanged()
                }
            }
        }

        private fun showFilterDialog(kotIn: InventoryFragment, v: View) {
            if (!ListUtils.isNotEmpty(kotIn.inventoryItems) && !(kotIn.requireView().findViewById<CircularTextView>(R.id.tv_FiltersIndicator).visibility == View.VISIBLE)) {
                return
            }
            // filterDialogState is 1 while the dialog is open. Every close path resets it to 0,
            // which keeps a second dialog from stacking on the first.
            if (kotIn.filterDialogState == 0) {
                if (ListUtils.isEmpty(kotIn.categories) && ListUtils.isEmpty(kotIn.skuBrand)) {
                    Utils.getInstance().showShortToast(kotIn.context, kotIn.getString(R.string.no_category_no_brand))
                    return
                }
                kotIn.filterDialog = Dialog(kotIn.context!!)
                kotIn.filterDialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
                kotIn.filterDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                kotIn.filterDialog!!.setContentView(R.layout.dialog_filter_category_saleslog)
                kotIn.filterDialog!!.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                val exitButton = kotIn.filterDialog!!.findViewById<View>(R.id.ib_create_cancel) as ImageButton
                val titleLayout = kotIn.filterDialog!!.findViewById<View>(R.id.rl_dialog_title) as RelativeLayout
                val applyFilters = kotIn.filterDialog!!.findViewById<View>(R.id.btn_applyFilters) as Button
                val clearAllFilters = kotIn.filterDialog!!.findViewById<View>(R.id.btn_clearAllFilters) as Button

                kotIn.categoryRecycler = kotIn.filterDialog!!.findViewById<View>(R.id.rvSkuCategory) as RecyclerView
                kotIn.brandRecycler =kotIn.filterDialog!!.findViewById(R.id.rvSkuBrand)
                kotIn.brandTitle =kotIn.filterDialog!!.findViewById(R.id.Brand)
                kotIn.categoryTitle =kotIn.filterDialog!!.findViewById(R.id.tv_productCategory)


                val mLayoutManager = GridLayoutManager(kotIn.context, 2, LinearLayoutManager.VERTICAL, false)
                kotIn.categoryRecycler!!.layoutManager = mLayoutManager
                val brandLayoutManager = GridLayoutManager(kotIn.context, 2, LinearLayoutManager.VERTICAL, false)
                kotIn.brandRecycler!!.layoutManager = brandLayoutManager

                //Set Brands Visibility
                if (kotIn.skuBrand.size == 0) {
                   kotIn.brandTitle!!.visibility = View.GONE
                }

                //Set Category Visibility
                if (kotIn.categories.size == 0) {
                    kotIn.categoryTitle!!.visibility = View.GONE
                }

                for (category in kotIn.categories) {
                    // Ids are compared as strings built the same way as in applyFilter.
                    // filterInventory matches them against item.category and item.brand_id.
                    if (kotIn.selectedCategoryIds.contains("" + category.id)) {
                        category.isSelected = true
                    } else {
                        category.isSelected = false
                    }
                }
                for (brand in kotIn.skuBrand) {
                    if (kotIn.selectedBrandIds.contains(brand.id.toString() + "")) {
                        brand.setSelected(true)
                    } else {
                        brand.setSelected(false)
                    }
                }
                kotIn.categoryAdapter = ActivityHost2(kotIn.context!!,kotIn.categories,null,2)
                kotIn.categoryRecycler!!.adapter = kotIn.categoryAdapter
                kotIn.categoryAdapter!!.setClickListener(kotIn)
                // Brands are sorted in place before the adapter is built, so positions later
                // passed to toggleBrand refer to the sorted order.
                Collections.sort(kotIn.skuBrand, BrandComparator())
                kotIn.brandAdapter = BrandFilterAdapter(kotIn.context!!, kotIn.skuBrand)
                kotIn.brandRecycler!!.adapter = kotIn.brandAdapter
                // Click addListener
                exitButton.setOnClickListener { cancelFilter(kotIn, it) }
                titleLayout.setOnClickListener { cancelFilter(kotIn, it) }
                applyFilters.setOnClickListener { applyFilter(kotIn, it) }
                clearAllFilters.setOnClickListener { clearFilters(kotIn, it) }
                kotIn.filterDialog!!.setOnDismissListener { dialogInterface: DialogInterface -> onFilterDismissed(kotIn,dialogInterface) }
                kotIn.filterDialog!!.show()
                kotIn.filterDialogState = 1
            }
        }

        private fun shareInventory(kotIn: InventoryFragment, v: View) {
            val retailerId: String = if (AppController.getBeatRouteThree() == "1") {
                DataStoreManager.openPreferences(kotIn.hostActivity, "PreferencesBeatRoute").getString(PreferenceKeys.retailerIdKey, "") as String
            } else {
                retailer!!.id
            }
            // The share payload carries the range as "start/end", both in dd-MMM-yyyy.
            kotIn.shareContent(retailerId, "stock_inventory", kotIn.startDate + "/" + kotIn.endDate)
        }

        private fun cancelFilter(kotIn: InventoryFragment, v: View) {
            kotIn.filterDialogState = 0
            kotIn.filterDialog!!.dismiss()
        }

        internal fun cancelEndDate(kotIn: InventoryFragment, dialog: Dialog, v: View) {
            // An empty lastEndDate makes the next requestInventory record its end date again.
            kotIn.lastEndDate = ""
            dialog.dismiss()
        }

        fun applyFilter(kotIn: InventoryFragment, v: View) {
            // Ids are rebuilt from the current checkbox state, so unchecked items drop out of the
            // filter.
            kotIn.selectedCategoryIds.clear()
            kotIn.selectedBrandIds.clear()
            for (category in kotIn.categories) {
                if (category.isSelected) {
                    kotIn.selectedCategoryIds.add("" + category.id)
                }
            }
            for (brand in kotIn.skuBrand) {
                if (brand.isSelected) {
                    kotIn.selectedBrandIds.add(brand.id.toString() + "")
                }
            }
            // The progress dialog is indeterminate and can't be cancelled. onFilterApplied
            // dismisses it once the worker posts back.
            val dialog2 = ProgressDialog.show(kotIn.context, null, kotIn.getString(R.string.dialog_message_loading), true, false)
            // The worker posts the list filtering and then the result back to the UI thread.
            Thread { filterInventory(kotIn, dialog2) }.start()
            if (kotIn.filterDialog != null) {
                kotIn.filterDialog!!.dismiss()
            }
            kotIn.filterDialogState = 0
        }

        fun isValidDateRange(startDate: String, endDate: String): Boolean {
            // dd-MMM-yyyy is 11 char
            val date_format = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
            try {
            // Returns true when start is on or before end. Unparseable input returns false.
            if (!date_format.parse(startDate).before(date_format.parse(endDate))) {
                return date_format.parse(startDate) == date_format.parse(endDate)
            } else {
                return true
            }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return false
        }

    }

}
