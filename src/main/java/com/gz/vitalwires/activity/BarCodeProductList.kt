package com.gz.vitalwires.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gz.vitalwires.AppController
import com.gz.vitalwires.BaseActivity2
import com.gz.vitalwires.LogSales_CommentActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Product
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Sauom
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import unnamed.ActionRunnable3
import unnamed.ActionRunnable4
import unnamed.ActivityCallbacks
import unnamed.ActivityListener
import unnamed.AppHelpers2
import com.google.zxing.integration.android.IntentIntegrator
import unnamed.ConfirmOrderAdapter
import unnamed.CustomerRunnable
import unnamed.DataNotifier
import unnamed.DebouncedClickListener
import unnamed.DeferredActionRunnable
import unnamed.DispatchRunnable3
import unnamed.DispatchRunnable6
import unnamed.DispatchRunnable7
import unnamed.ImageHolder
import unnamed.ListUtils
import unnamed.OrderCart
import unnamed.PermissionHelper
import unnamed.PermissionRequester
import unnamed.PreferenceKeys
import unnamed.RunOnUiRunnable
import unnamed.TaskCallback
import java.util.regex.Matcher
import java.util.regex.Pattern

class BarCodeProductList : BaseActivity2(), ActivityCallbacks, TaskCallback, DataNotifier<Product> {

    companion object {
        const val ZERO = 0

        fun showNoNetwork(activity: BarCodeProductList) {
            activity.progressText.visibility = View.GONE
            activity.progressBar!!.visibility = View.GONE
            activity.searchBarcodeLayout!!.visibility = View.VISIBLE
            Utils.getInstance().showShortToast(activity, activity.getString(R.string.toastNoNetwork_sku_sr))
        }

        fun showSearchLayout(activity: BarCodeProductList) {
            activity.progressText.visibility = View.GONE
            activity.progressBar!!.visibility = View.GONE
            activity.searchBarcodeLayout!!.visibility = View.VISIBLE
        }

        fun onScanClick(activity: BarCodeProductList, view: View?) {
            activity.scanner?.requestPermissions(102)
        }

        /**
         * Only the keyboard search action is consumed. Other actions return false so default
         * handling continues.
         */
        fun onEditorAction(activity: BarCodeProductList, view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity.searchField!!.windowToken, 0)
                activity.runOnUiThread(ActionRunnable4(activity, 7))
                return true
            }
            return false
        }

        /**
         * Fetches all SKUs of the retailer's distributor on a background-priority thread.
         */
        fun fetchAllSkus(activity: BarCodeProductList) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            val retailer = activity.retailer!!
            DBManagerKotlin.getSkuList(activity, retailer.distributor_id, retailer.id, null, false, 0)
        }

        fun showFetchError(activity: BarCodeProductList) {
            activity.progressText.visibility = View.GONE
            activity.progressBar!!.visibility = View.GONE
            activity.searchBarcodeLayout!!.visibility = View.VISIBLE
            Utils.getInstance().showShortToast(activity, activity.getString(R.string.toastError_sku_sr))
        }

        fun showProductList(activity: BarCodeProductList) {
            activity.productRecycler?.adapter = activity.adapter
            activity.addedProductsText?.visibility = View.VISIBLE
            activity.bottomButton?.setBackgroundColor(activity.getColor(R.color.color_primary_orange))
        }

        /**
         * Typed text is used as-is. The barcode regex is applied only to camera scans.
         */
        fun searchSku(activity: BarCodeProductList) {
            activity.scannedCode = activity.searchField?.text.toString()
            DBManagerKotlin.getSkuBySerialNumber(activity, activity.searchField?.text.toString(), activity.retailer?.distributor_id.toString(), activity.retailer?.id, activity.associateRetailer)
        }

        /**
         * Turns a looked-up SKU into a line item, then rebuilds the adapter over all line items.
         */
        fun onSkuFetched(activity: BarCodeProductList, skuobject: Product) {
            activity.hideProgressDialog()

            // In modes "1" and "2", onCreate starts a full SKU fetch. In those modes the product
            // is re-read by id from the local SQLite store instead of using the object passed in.
            if (AppController.lastError == "1" || AppController.lastError == "2") {
                val dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(activity))
                activity.selectedProduct = dataSource?.getSkuById(skuobject.id.toString())
            } else {
                activity.selectedProduct = skuobject
            }

            if (activity.selectedProduct == null) {
                activity.runOnUiThread(ActionRunnable3(activity, 7))
                return
            }

            // The loop always runs over exactly this one product.
            activity.products = listOf(activity.selectedProduct!!)

            for (product in activity.products!!) {

                // A product already in the list is skipped entirely. A repeat scan adds no line,
                // does not raise the quantity and does not record the new serial.
                val productExistsInLineItems = activity.lineItems.any { it.product.id == product.id }

                if (!productExistsInLineItems) {
                    val productLineItem = ProductLineItem(product)
                    // A new line starts at quantity 1 and priced at the product's mop.
                    productLineItem.quantity = 1.0
                    productLineItem.price = product.mop

                    // The serial recorded is the code from the last scan or search.
                    productLineItem.setSerialNumbers(product.id.toString(), activity.scannedCode)
                    if (ListUtils.isNotEmpty(productLineItem.product.sauoms)) {
                        for (lsauom in productLineItem.product.sauoms) {
                            if (lsauom.sku_type.equals("RSUOM", ignoreCase = true)) {
                                val subType = lsauom.subtype
                                // An RSUOM with no subtype applies to every retailer and stops the
                                // search.
                                if (TextUtils.isEmpty(subType)) {
                                    activity.applySellingUom(lsauom, productLineItem)
                                    break
                                } else {
                                    // Subtype is a comma list with spaces ignored around commas,
                                    // e.g. "A , B," gives ["A", "B"]. Matching against the
                                    // retailer subtype is case-insensitive.
                                    val s1 = subType!!.split("\\s*,\\s*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                    for (s in s1) {
                                        if (s.equals(activity.retailer!!.retailer_subtype, ignoreCase = true)) {
                                            activity.applySellingUom(lsauom, productLineItem)
                                            // This leaves only the subtype loop. Later RSUOM
                                            // entries are still checked and can apply again on top
                                            // of this one.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                    activity.lineItems.add(productLineItem)
                }
            }

            // The adapter is rebuilt over the whole list, not just the new line.
            activity.adapter = ConfirmOrderAdapter(activity.activity, activity.lineItems, activity.retailer)
            activity.activity?.runOnUiThread(DispatchRunnable7(activity, 1))
        }
    }
    /**
     * Applies the retailer-specific selling UOM (unit of measure) to the line item. This changes
     * the shared Product's conversion rates and sellingUnitDefault, not just this line.
     */
    private fun applySellingUom(sauom: Sauom, product: ProductLineItem) {
        val value = sauom.value
        val defaultUOM = sauom.default
        // The default flag is copied even when value matches no unit below.
        product.product.setSellingUnitDefault(defaultUOM)
        val alternateUOM = product.product.alt_uom
        val alternateUOM1 = product.product.alt_uom1
        val alternateUOM2 = product.product.alt_uom2
        val alternateUOM3 = product.product.alt_uom3
        val alternateUOM4 = product.product.alt_uom4
        // These locals keep the original rate strings. Every division below uses the values from
        // before the rebase, not the ones applyConversionRates has just written.
        val convertRate = product.product.conversion_rate
        val convertRate1 = product.product.conversion_rate1
        val convertRate2 = product.product.conversion_rate2
        val convertRate3 = product.product.conversion_rate3
        val convertRate4 = product.product.conversion_rate4
        // When the selling unit is the base uom, or matches no alternate unit, no rate is changed
        // and only sellingAUOM and sauom are set.
        if (!value.equals(product.product.uom, ignoreCase = true)) {
            // Only the first alternate slot that matches case-insensitively is used, checked in
            // the order alt_uom to alt_uom4.
            if (value.equals(alternateUOM, ignoreCase = true)) {
                applyConversionRates(product, convertRate, convertRate1, convertRate2, convertRate3, convertRate4,
                        convertRate)
                // This overwrites the 1.0 that the rebase just stored in this slot. With rates "1"
                // and "12" and a match on the first, conversion_rate becomes 1/1 = "1.0", then
                // conversion_rate1 = 12/1 = "12.0".
                product.product.conversion_rate = (1 / convertRate!!.toDouble()).toString() + ""
                // The Sauom keeps the original, un-inverted rate string.
                sauom.setConvertRate(convertRate)
            } else if (value.equals(alternateUOM1, ignoreCase = true)) {
                applyConversionRates(product, convertRate, convertRate1, convertRate2, convertRate3, convertRate4,
                        convertRate1)

                // Example: with conversion_rate "1" and conversion_rate1 "12", the rebase gives
                // "0.08333333333333333" and "1.0". This line then sets slot 1 to 1/12 =
                // "0.08333333333333333".
                product.product.conversion_rate1 = (1 / convertRate1!!.toDouble()).toString() + ""
                sauom.setConvertRate(convertRate1)
            } else if (value.equals(alternateUOM2, ignoreCase = true)) {
                applyConversionRates(product, convertRate, convertRate1, convertRate2, convertRate3, convertRate4,
                        convertRate2)

                product.product.conversion_rate2 = (1 / convertRate2!!.toDouble()).toString() + ""
                sauom.setConvertRate(convertRate2)
            } else if (value.equals(alternateUOM3, ignoreCase = true)) {
                applyConversionRates(product, convertRate, convertRate1, convertRate2, convertRate3, convertRate4,
                        convertRate3)

                product.product.conversion_rate3 = (1 / convertRate3!!.toDouble()).toString() + ""
                sauom.setConvertRate(convertRate3)
            } else if (value.equals(alternateUOM4, ignoreCase = true)) {
                applyConversionRates(product, convertRate, convertRate1, convertRate2, convertRate3, convertRate4,
                        convertRate4)

                product.product.conversion_rate4 = (1 / convertRate4!!.toDouble()).toString() + ""
                sauom.setConvertRate(convertRate4)
            }

        }
        product.sellingAUOM = sauom.value
        product.sauom = sauom

    }

    // Rebases every non-empty conversion rate on the given default rate
    private fun applyConversionRates(product: ProductLineItem, convertRate: String?, convertRate1: String?,
                                     convertRate2: String?, convertRate3: String?, convertRate4: String?, defaultRate: String?) {
        // With no default rate, nothing is rebased. The caller still inverts its rate afterwards.
        if (TextUtils.isEmpty(defaultRate)) {
            return
        }
        if (!TextUtils.isEmpty(convertRate)) {
            product.product.conversion_rate = (convertRate!!.toDouble() / defaultRate!!.toDouble()).toString() + ""
        }
        if (!TextUtils.isEmpty(convertRate1)) {
            product.product.conversion_rate1 = (convertRate1!!.toDouble() / defaultRate!!.toDouble()).toString() + ""
        }
        if (!TextUtils.isEmpty(convertRate2)) {
            product.product.conversion_rate2 = (convertRate2!!.toDouble() / defaultRate!!.toDouble()).toString() + ""
        }
        if (!TextUtils.isEmpty(convertRate3)) {
            product.product.conversion_rate3 = (convertRate3!!.toDouble() / defaultRate!!.toDouble()).toString() + ""
        }
        if (!TextUtils.isEmpty(convertRate4)) {
            product.product.conversion_rate4 = (convertRate4!!.toDouble() / defaultRate!!.toDouble()).toString() + ""
        }

    }

    private lateinit var progressText: TextView
    private var consumerName: TextView? = null
    private var addedProductsText: TextView? = null
    private var scanImage: ImageView? = null

    private var bottomButton: Button? = null
    private var progressBar: ProgressBar? = null
    private var searchField: EditText? = null

    private var scanner: PermissionRequester? = null
    private var searchBarcodeLayout: RelativeLayout? = null
    private var productRecycler: RecyclerView? = null
    private var adapter: ConfirmOrderAdapter? = null
    var associateName: String? = null
        private set
    private var customerName: String? = null
    private var activity: BarCodeProductList? = null
    var lineItems = ArrayList<ProductLineItem>()
        private set
    var retailer: Retailer? = null
    var distanceText: TextView? = null
        private set
    private var selectedProduct: Product? = null
    private var products: List<Product>? = null
    private var broadcastManager: LocalBroadcastManager? = null
    private var barCodeReceiver: BarCodeReceiver? = null
    var associateAddress: String? = null
        private set
    private var soldToLayout: RelativeLayout? = null
    private var scannedCode: String = ""
    private val handler = Handler()
    private var associateRetailer: String? = null
    var distanceMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.logsalesproductlist)
        initToolBar(this, getString(R.string.title_bar_code_scan), null, 0, 0)

        DataStoreManager.getInstance(this, "PreferencesBeatRoute")
        scanner = PermissionRequester(this)

        progressText = findViewById(R.id.progress_text)
        searchField = findViewById(R.id.searchEdit)
        consumerName = findViewById(R.id.consumer_name)
        addedProductsText = findViewById(R.id.added_products)
        scanImage = findViewById(R.id.mScanbar)
        // This is the self-reference used by the companion helpers and runnables.
        activity = this
        bottomButton = findViewById(R.id.relBottom)
        soldToLayout = findViewById(R.id.rel_sold_to)
        broadcastManager = LocalBroadcastManager.getInstance(applicationContext)
        val liveStrReceiver = BarCodeReceiver(this)
        barCodeReceiver = liveStrReceiver
        val intentFilter = AppHelpers2.intentFilterFor("liveStrDis")
        broadcastManager?.registerReceiver(liveStrReceiver, intentFilter)
        searchBarcodeLayout = findViewById(R.id.search_barcode)

        if (intent != null) {
            retailer = intent.getSerializableExtra("retailer") as Retailer?
        }
        customerName = intent.getStringExtra("customername")
        associateName = intent.getStringExtra("associate_name")
        progressBar = findViewById(R.id.pbar)

        // In modes "4" and "5" the search field is shown at once. In modes "1" and "2" it is not
        // shown here; progress is shown while a background fetch runs.
        if (AppController.lastError.equals("5", ignoreCase = true)
            || AppController.lastError.equals("4", ignoreCase = true)) {
            searchBarcodeLayout!!.visibility = View.VISIBLE
        }

        if (AppController.lastError.equals("2", ignoreCase = true)) {
            progressText.visibility = View.VISIBLE
            progressText.text = resources.getString(R.string.fetching_all_sku)
            progressBar!!.visibility = View.VISIBLE

            Thread(
                DispatchRunnable7(
                    this,
                    3
                )
            ).start()
        }


        searchField!!.hint = getString(R.string.scan_serial_numberortype)
        searchField!!.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(this, v, actionId, event)
        }

        if (AppController.lastError.equals("1", ignoreCase = true)) {
            progressText.visibility = View.VISIBLE
            progressText.text = resources.getString(R.string.fetching_all_sku)
            progressBar!!.visibility = View.VISIBLE

            Thread(
                DeferredActionRunnable(
                    this,
                    5
                )
            ).start()

        }
        intent.getStringExtra("ordertype")
        associateRetailer = intent.getStringExtra("associate_retailer")
        associateAddress = intent.getStringExtra("associate_address")
        scanImage?.setOnClickListener(
            ActivityListener(
                this,
                0
            )
        )


        productRecycler = findViewById(R.id.listViewProduct)
        val linearLayoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.VERTICAL,
            false
        )
        productRecycler?.layoutManager = linearLayoutManager
        val horizontalDecoration = DividerItemDecoration(
            productRecycler?.context,
            linearLayoutManager.orientation
        )
        productRecycler?.addItemDecoration(horizontalDecoration)

        // The associate name takes precedence over the customer name. The sold-to row appears if
        // either is present.
        if (!TextUtils.isEmpty(associateName)) {
            consumerName?.text = ": $associateName"
        } else if (!TextUtils.isEmpty(customerName)) {
            consumerName?.text = ": $customerName"
        }

        if (!TextUtils.isEmpty(customerName) || !TextUtils.isEmpty(associateName)) {
            soldToLayout?.visibility = View.VISIBLE
        }

        // Debounced at 2000 ms so that repeated taps do not open the comment screen twice.
        bottomButton?.setOnClickListener(object : DebouncedClickListener(2000) {
            public override fun onDebouncedClick(v: View) {
                // No adapter yet means nothing has been scanned, so the tap does nothing.
                if (adapter == null) {
                    return
                }

                // The cart is cleared first so it holds only this screen's line items.
                OrderCart.clearAll()

                val ads = adapter!!.items
                val selectedItems = ArrayList<ProductLineItem>()
                selectedItems.addAll(ads)
                OrderCart.setLineItems(lineItems)
                val edit = Intent(this@BarCodeProductList, LogSales_CommentActivity::class.java)
                if (intent != null) {
                    edit.putExtra("ordertype", intent.getStringExtra("ordertype"))
                    edit.putExtra("customername", intent.getStringExtra("customername"))
                    edit.putExtra(
                        "CustomerNumber",
                        intent.getStringExtra("CustomerNumber")
                    )
                    edit.putExtra(
                        "effectiveDate",
                        intent.getStringExtra("effectiveDate")
                    )
                    edit.putExtra(
                        "custom_attributes",
                        intent.getSerializableExtra("custom_attributes")
                    )
                    edit.putExtra(
                        "retailer",
                        intent.getSerializableExtra("retailer")
                    )
                    edit.putExtra("associate_retailer", associateRetailer)
                    edit.putExtra("associate_name", associateName)
                    edit.putExtra("associate_address", associateAddress)

                }
                val loc = retailer?.is_location_locked

                // isVisible is passed only when the retailer's location is locked ("1").
                if ("1" == loc) {
                    edit.putExtra("isVisible", true)
                }
                // This brings an existing comment screen to the front instead of stacking a new
                // one.
                edit.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(edit)

            }
        })


    }

    /**
     * Replaces lineItems with the given list, so later scans append to it. The adapter wraps the
     * same list.
     */
    fun setProductList(skuList: ArrayList<ProductLineItem>) {
        adapter = ConfirmOrderAdapter(this, skuList, this.retailer)
        this.lineItems = skuList
        if (skuList.size == 0) {
            addedProductsText!!.visibility = View.GONE
        }
        productRecycler?.adapter = adapter
        adapter?.notifyDataSetChanged()
    }


    /**
     * data must be a String; any other type throws ClassCastException.
     */
    override fun onTaskResult(data: Any, msg: Task, holder: ImageHolder, image: String) {
        adapter?.onImageLoaded(data as String, msg, holder)
    }


    override fun notifyData(skuList: ArrayList<Product>) {
        runOnUiThread(DispatchRunnable7(this, 0))
    }

    override fun notifyFailure(skuList: ArrayList<Product>) {
        this.runOnUiThread(
            DispatchRunnable3(
                this,
                6
            )
        )
    }

    override fun notifyLowNetwork(skuList: ArrayList<Product>) {
        this.runOnUiThread(
            CustomerRunnable(
                this,
                15
            )
        )
    }

    /**
     * skuobject must be a non-null Product, or the cast throws.
     */
    override fun sendObject(skuobject: Any?) {
        val skuObj = skuobject as Product
        this.runOnUiThread(
            DispatchRunnable6(
                this,
                skuObj,
                6
            )
        )
    }

    override fun sendmessage(msg: String?) {
        this.runOnUiThread(RunOnUiRunnable(this, msg, 3))
    }

    /**
     * A scan result is handled only while the network is connected and its contents are non-null.
     * Otherwise it is dropped without a message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (scanResult != null) {
            if (DBManager.isNetworkConnected(applicationContext)) {
                if (scanResult.contents != null) {
                    scannedCode = scanResult.contents
                    val expressionCodeType = DataStoreManager.getInstance(
                        this,
                        "PreferencesBeatRoute"
                    ).getString(
                        PreferenceKeys.regexBarcodeScanKey,
                        ""
                    ).toString()

                    // A configured pattern extracts the code from the scan: first groups of all matches, space-joined
                    if (expressionCodeType.isNotEmpty()) {
                        var newValue: String
                        // An invalid pattern, or one without a capturing group, throws when
                        // compiled or at group(1). Either case falls back to the raw scan.
                        try {
                            val p: Pattern =
                                Pattern.compile(expressionCodeType.toString())
                            val m: Matcher = p.matcher(scannedCode)
                            if (m.find()) {
                                val sb = StringBuilder()
                                sb.append(m.group(1))
                                while (m.find()) {
                                    sb.append(" ").append(m.group(1))
                                }
                                newValue = sb.toString()
                            } else {
                                newValue = scanResult.contents
                            }
                        } catch (e: Exception) {
                            newValue = scanResult.contents
                        }
                        scannedCode = newValue
                    } else {
                        scannedCode = scanResult.contents
                    }

                    DBManagerKotlin.getSkuBySerialNumber(
                        this,
                        scannedCode,
                        retailer?.distributor_id.toString(),
                        retailer?.id,
                        associateRetailer
                    )
                    // The progress dialog is dismissed in onSkuFetched.
                    showProgressDialog()
                }
            }
        } else if (requestCode == 102) {
            scanner?.requestPermissions(102)
        }
    }


    override fun onPermissionGranted(requestCode: Int) {
        // 102 is the same request code used by onScanClick and onActivityResult.
        if (102 == requestCode) {
            IntentIntegrator(this).initiateScan()
        }
    }

    override fun onPermissionDenied(requestCode: Int) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_process, menu)

        distanceMenuItem = menu.findItem(R.id.tvStrDistance)

        // distanceText stays null until the options menu has been created.
        distanceText = distanceMenuItem?.actionView
            ?.findViewById(R.id.tv_distanceTool)
        return true
    }

    override fun onDestroy() {
        barCodeReceiver?.let { broadcastManager?.unregisterReceiver(it) }
        barCodeReceiver = null
        super.onDestroy()
    }


}
