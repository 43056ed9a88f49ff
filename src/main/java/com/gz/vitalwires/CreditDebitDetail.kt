package com.gz.vitalwires

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.gz.vitalwires.dao.AccountStatementData
import com.gz.vitalwires.dao.CreditDebitData
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import com.gz.vitalwires.views.CircularImageView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import unnamed.AppHelpers2
import unnamed.AppUtils
import unnamed.ActivityCallbacks
import unnamed.DispatchRunnable5
import unnamed.FileDownloadTask
import unnamed.Helpers
import unnamed.ImageHolder
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import unnamed.MessageHandler
import unnamed.PermissionHelper
import unnamed.PermissionRequester
import unnamed.PreferenceKeys
import unnamed.TaskCallback

class CreditDebitDetail : PermissionGateActivity(), ActivityCallbacks, TaskCallback {
    lateinit var retailer: Retailer
    private var creditDebitData: CreditDebitData? = null
    private var retailerImage: com.gz.vitalwires.views.CircularImageView? = null
    private var retailerNameView: TextView? = null
    private var retailerAddressView: TextView? = null
    private var creditNoteNumberView: TextView? = null
    private var noteTypeValueView: TextView? = null
    private var claimValueView: TextView? = null
    private var amountValueView: TextView? = null
    private var pendingAmountValueView: TextView? = null
    private var statusValueView: TextView? = null
    private var settleAmountValueView: TextView? = null
    private var remarksView: TextView? = null
    private var createdDateView: TextView? = null
    private var debitNoteNumberLabel: TextView? = null
    private var noteTypeLabelView: TextView? = null
    private var claimStatusLabelView: TextView? = null
    private var pendingAmountLabelView: TextView? = null
    private var settleAmountLabelView: TextView? = null
    private var accountStatement: AccountStatementData? = null
    private var fromScreen: String? = null
    private var refId: String? = null
    private var activityType = "0"
    private lateinit var permissionHandler: PermissionRequester
    private var noDataView: TextView? = null
    private var detailLayout: RelativeLayout? = null
    private var parentLayout: RelativeLayout? = null
    private var jobCancelObserver: RetrofitJobCancelOberver? = null
    private var downloadButton: AppCompatButton? = null
    private var imageLoader: ImageLoader? = null
    private var displayOptions: DisplayImageOptions? = null
    private var shareMenuItem: MenuItem? = null
    private val messageHandler = Handler(MessageHandler(this, 0))


    private fun showRetailerDetails() {
        retailerNameView?.text = retailer.name
        retailerNameView?.setOnClickListener(ClickDispatcher4(this, 0))
        var address = if (retailer.activity_address == null) "" else retailer.activity_address
        // from_screen "20" shows the raw activity address, with null turned into an empty string;
        // every other screen uses the formatted retailer address.
        val addressString = if (fromScreen != "20") {
            Utils.getInstance().formatAddress(retailer)
        } else {
            address
        }
        retailerAddressView?.text = addressString
        if (accountStatement != null) {
            createdDateView?.text = Utils.getInstance().reformatDate(
                accountStatement!!.createdDate,
                "yyyy-MM-dd HH:mm:ss",
                "hh:mm a, dd MMM yyyy"
            )
        }
        // Empty paths and "file:" paths skip the network branches and fall through to the
        // pre-signed URL or the placeholder.
        if (!TextUtils.isEmpty(retailer.imagePath) && !retailer.imagepath.startsWith("file:")) {
            try {
                // A cloud image uses its pre-signed URL when one is cached; otherwise one is
                // requested with this activity passed as the receiver. A "no_geo_image" path is
                // treated as a server image.
                if (retailer.is_cloud_image.equals("1", ignoreCase = true) && !retailer.imagePath.startsWith(
                        "no_geo_image"
                    )
                ) {
                    if (!TextUtils.isEmpty(retailer.preSignedS3URL)) {
                        loadRetailerImage(retailer.preSignedS3URL)
                    } else {
                        Utils.getInstance().fetchS3Url(
                            this,
                            "retailer",
                            retailer.imagepath,
                            retailer.id,
                            null,
                            null,
                            "image"
                        )
                    }
                } else {
                    // Non-cloud images are served from the API base URL under images/retailer/.
                    val imageUrl = DBManager.getBaseUrl() + "images/retailer/" + retailer.imagepath
                    loadRetailerImage(imageUrl)
                }
            } catch (e: Exception) {
                // Any failure while building the URL falls back to the grey placeholder.
                e.printStackTrace()
                if (retailerImage != null) {
                    retailerImage!!.background =
                        resources.getDrawable(R.drawable.ic_grey_no_retailer_image)
                }
            }
        } else if (!TextUtils.isEmpty(retailer.preSignedS3URL)) {
            val img_url = retailer.preSignedS3URL
            // The query part of a pre-signed URL carries its credentials
            Log.e("img_url", img_url.substringBefore('?'))
            loadRetailerImage(img_url)
        } else if (retailerImage != null) {
            retailerImage!!.background =
                resources.getDrawable(R.drawable.ic_grey_no_retailer_image)
        }
    }

    private fun showCreditNoteDetails(refId: String?) {
        if (refId != null) {
            initToolBar(
                this,
                getString(R.string.view_credit_note),
                null as Drawable?,
                0,
                0
            )
            // The dialog stays up until handleDetailMessage gets code 1, 2 or 3 on messageHandler.
            super.showProgressDialog()
            DBManagerKotlin.fetchNoteDetail(this, refId, "credit", messageHandler)
            noteTypeLabelView?.visibility = View.VISIBLE
            noteTypeValueView?.visibility = View.VISIBLE
            claimStatusLabelView?.visibility = View.VISIBLE
            claimValueView?.visibility = View.VISIBLE
        }
    }

    private fun showDebitNoteDetails(refId: String?) {
        if (refId != null) {
            initToolBar(
                this,
                getString(R.string.view_debit_note),
                null as Drawable?,
                0,
                0
            )
            super.showProgressDialog()
            DBManagerKotlin.fetchNoteDetail(this, refId, "debit", messageHandler)
            debitNoteNumberLabel?.text = resources.getString(R.string.debit_note_number)
            pendingAmountLabelView?.visibility = View.VISIBLE
            settleAmountLabelView?.visibility = View.VISIBLE
            pendingAmountValueView?.visibility = View.VISIBLE
            settleAmountValueView?.visibility = View.VISIBLE
            settleAmountLabelView?.visibility = View.VISIBLE
        }
    }

    override fun onTaskResult(
        downloadUrl: Any?,
        tasks: Task?,
        theHolder: ImageHolder?,
        type: String?
    ) {
        // The URL must be a String or null; any other type throws ClassCastException.
        val imageUrl = downloadUrl as String?
        loadRetailerImage(imageUrl)
    }

    /**
     * Does nothing when imageLoader is null. Every failure path, thrown or reported, leaves the
     * grey placeholder as background.
     */
    fun loadRetailerImage(img_Url: String?) {
        try {
            if (imageLoader != null) {
                imageLoader!!.displayImage(img_Url, retailerImage, displayOptions, object : ImageLoadingListener {
                    // The placeholder goes in as the background, so it stays visible until the
                    // bitmap is set on top.
                    override fun onLoadingStarted(imageUri: String, view: View) {
                        if (getRetailerImageView() != null) {
                            getRetailerImageView()!!.background = resources.getDrawable(
                                R.drawable.ic_grey_no_retailer_image
                            )
                        }
                    }

                    override fun onLoadingComplete(
                        imageUri: String,
                        view: View,
                        loadedImage: Bitmap
                    ) {
                        // The circular view gets a bitmap that is already cropped to a circle.
                        val bmp = AppUtils.toCircle(loadedImage)
                        if (getRetailerImageView() != null) {
                            getRetailerImageView()!!.setImageBitmap(bmp)
                        }
                    }

                    override fun onLoadingFailed(
                        imageUri: String,
                        view: View,
                        failReason: FailReason
                    ) {
                        if (getRetailerImageView() != null) {
                            getRetailerImageView()!!.background = resources.getDrawable(
                                R.drawable.ic_grey_no_retailer_image
                            )
                        }
                    }

                    override fun onLoadingCancelled(imageUri: String, view: View) {
                        if (getRetailerImageView() != null) {
                            getRetailerImageView()!!.background = resources.getDrawable(
                                R.drawable.ic_grey_no_retailer_image
                            )
                        }
                    }
                })
            }
        } catch (e: Exception) {
            if (retailerImage != null) {
                retailerImage!!.background =
                    resources.getDrawable(R.drawable.ic_grey_no_retailer_image)
            }
        }
    }

    fun getRetailerImageView(): com.gz.vitalwires.views.CircularImageView? {
        return retailerImage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit_debit_note)
        imageLoader = ImageLoader.getInstance()
        // In BaseImageDownloader the connect timeout is 50000 ms and the read timeout is 20000 ms.
        val config = ImageLoaderConfiguration.Builder(this)
            .imageDownloader(BaseImageDownloader(this, 50000, 20000)).build()
        val _imageLoader = imageLoader
        if (_imageLoader != null) {
            // ImageLoader is a process-wide singleton; the library ignores a second init, so the
            // first configuration stays in effect.
            _imageLoader.init(config)
        }
        displayOptions =
            AppHelpers2.buildDisplayOptions(DisplayImageOptions.Builder(), true, true)
        retailerImage = findViewById<View>(R.id.ivRetailer_Image) as com.gz.vitalwires.views.CircularImageView?
        retailerImage?.background =
            resources.getDrawable(R.drawable.ic_grey_no_retailer_image)
        retailerImage?.scaleType = ImageView.ScaleType.FIT_XY
        claimStatusLabelView = findViewById<View>(R.id.tv_text_claim_status) as TextView?
        noteTypeLabelView = findViewById<View>(R.id.tv_text_note_type) as TextView?
        retailerNameView = findViewById<View>(R.id.retailer_name) as TextView?
        if (AppController.getRetailerLinkDisabled().equals("1", ignoreCase = true)) {
            retailerNameView?.isClickable = false
            retailerNameView?.isFocusable = false
            retailerNameView?.isEnabled = false
            retailerNameView?.setTextColor(getResourceColor(R.color.light_gray))
        }
        retailerAddressView = findViewById<View>(R.id.retailer_address) as TextView?
        createdDateView = findViewById<View>(R.id.tv_created_date_time) as TextView?
        creditNoteNumberView = findViewById<View>(R.id.tv_value_credit_number) as TextView?
        amountValueView = findViewById<View>(R.id.tv_value_amount) as TextView?
        noteTypeValueView = findViewById<View>(R.id.tv_value_note_type) as TextView?
        claimValueView = findViewById<View>(R.id.tv_value_claim) as TextView?
        pendingAmountValueView = findViewById<View>(R.id.tv_value_PendingAmount) as TextView?
        settleAmountValueView = findViewById<View>(R.id.tv_value_settleAmount) as TextView?
        statusValueView = findViewById<View>(R.id.tv_value_status) as TextView?
        remarksView = findViewById<View>(R.id.text_value) as TextView?
        pendingAmountLabelView = findViewById<View>(R.id.tv_text_PendingAmount) as TextView?
        settleAmountLabelView = findViewById<View>(R.id.tv_text_settleAmount) as TextView?
        val statusLabelView = findViewById<View>(R.id.tv_text_status) as TextView?
        debitNoteNumberLabel = findViewById<View>(R.id.tv_text_credit_number) as TextView?
        noDataView = findViewById<View>(R.id.textNoData) as TextView?
        detailLayout = findViewById<View>(R.id.rel_detail) as RelativeLayout?
        parentLayout = findViewById<View>(R.id.rel_parent) as RelativeLayout?
        downloadButton =
            findViewById<View>(R.id.btn_download) as AppCompatButton?
        downloadButton?.setOnClickListener(
            ClickDispatcher3(
                this,
                0
            )
        )

        // The statement extra is optional; when it is absent, refId and activity_type drive the
        // screen instead.
        accountStatement = intent.getSerializableExtra("accountStatementList") as? AccountStatementData
        fromScreen = intent.getStringExtra("from_screen")
        refId = intent.getStringExtra("refId")
        activityType = intent.getStringExtra("activity_type") ?: "0"
        // The retailer extra is required: a missing or non-Retailer value throws here, while the
        // statement extra above uses a safe cast and simply becomes null.
        retailer = intent.getSerializableExtra("retailer") as Retailer
        jobCancelObserver = RetrofitJobCancelOberver()
        lifecycle.addObserver(jobCancelObserver!!)
        // Decides whether the refId fallback below runs; it stays false when there is no statement
        // or when the retailer fetch job could not be registered.
        val statementHandled: Boolean
        if (accountStatement != null) {
            // Statement types 17 and 19 open the debit layout and 2 and 16 the credit layout; any
            // other type shows neither, but the retailer part still loads.
            if (accountStatement!!.activityType == "17" || accountStatement!!.activityType == "19") {
                showDebitNoteDetails(accountStatement!!.refId)
            } else if (accountStatement!!.activityType == "2" || accountStatement!!.activityType == "16") {
                showCreditNoteDetails(accountStatement!!.refId)
            }
            if (!TextUtils.isEmpty(retailer.name)) {
                showRetailerDetails()
                statementHandled = true
            } else {
                val job = DBManagerKotlin.fetchRetailer(
                    this,
                    accountStatement!!.retailerId,
                    false
                )
                if (jobCancelObserver != null) {
                    jobCancelObserver!!.addJob(job)
                    statementHandled = true
                } else {
                    statementHandled = false
                }
            }
        } else {
            statementHandled = false
        }
        // Falls back to the refId extra when the statement path did not finish
        if (!statementHandled) {
            if (refId != null) {
                // Without a statement, activity_type 27 means a credit note and 28 a debit note;
                // the default "0" matches neither.
                if (activityType == "27") {
                    showCreditNoteDetails(refId)
                } else if (activityType == "28") {
                    showDebitNoteDetails(refId)
                }
                if (TextUtils.isEmpty(retailer.name)) {
                    val job = DBManagerKotlin.fetchRetailer(this, retailer.id, false)
                    if (jobCancelObserver != null) {
                        jobCancelObserver!!.addJob(job)
                    }
                } else {
                    showRetailerDetails()
                }
            }
        }
        // The permission handler is created only after the loading steps above have run.
        permissionHandler = PermissionRequester(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.order_menu, menu)
        shareMenuItem = menu.findItem(R.id.button_share_order)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.button_share_order) {
            // The statement's refId wins; the intent refId is used only when there is no
            // statement.
            var refIdLocal: String? = if (accountStatement == null) null else accountStatement!!.refId
            if (accountStatement == null) {
                refIdLocal = refId
            }
            if (accountStatement?.activityType == "17" || accountStatement?.activityType == "19" || activityType == "28"
            ) {
                // The share name is createdDate, retailer id and activity type joined by "_"; e.g.
                // type 17 with retailer id 42 ends in "_42_17".
                shareActivity(
                    refIdLocal,
                    "DebitNote",
                    (if (accountStatement != null) accountStatement!!.createdDate else creditDebitData?.created_at) + "_" + retailer.id + "_" + (if (accountStatement != null) accountStatement!!.activityType else activityType)
                )
            } else if (accountStatement != null) {
                shareActivity(
                    refIdLocal,
                    "CreditNote",
                    accountStatement!!.createdDate + "_" + retailer.id + "_" + accountStatement!!.activityType
                )
            } else {
                // Without a statement this branch uses the note's created_at and always tags the
                // name with type "2".
                shareActivity(
                    refIdLocal,
                    "CreditNote",
                    creditDebitData?.created_at + "_" + retailer.id + "_" + "2"
                )
            }
        }
        // Falls through to the superclass so the home item and other items keep their default
        // handling.
        return super.onOptionsItemSelected(item)
    }

    override fun getHomeIcon(): Int {
        return R.drawable.ic_close_black_24dp
    }

    override fun sendmessage(message: String?) {}

    override fun sendObject(retailer: Any?) {
        // This callback can arrive off the main thread, so the view update is posted with
        // runOnUiThread.
        val fetchedRetailer = retailer as Retailer?
        runOnUiThread(DispatchRunnable5(fetchedRetailer, this, 3))
    }

    override fun onPermissionDenied(permissionCode: Int) {
        PermissionHelper.getInstance().handlePermissionDenied(this, permissionCode)
    }

    override fun onPermissionGranted(permissionCode: Int) {
        when (permissionCode) {
            // 106 is the same request code that onDownloadClicked passes to requestPermissions, so
            // only the download permission starts a file download.
            106 -> {
                DataStoreManager.getPreferenceStore(this, "PreferencesBeatRoute")
                val accessToken = DataStoreManager.getPreferenceStore(
                    this,
                    "PreferencesBeatRoute"
                ).getString(PreferenceKeys.accessTokenKey, "").toString()
                // The access token travels as a query parameter and defaults to an empty string
                // when none is stored; forceDownload=1 is appended after it.
                val url = creditDebitData?.download_url + "?access-token=" + accessToken + "&forceDownload=1"
                Utils.getInstance().showShortToast(this, getString(R.string.downloading))
                try {
                    // A note id that is not a plain integer, e.g. "CN/12", makes toInt throw
                    // NumberFormatException; the catch then repeats the download with id 0. The
                    // file name turns "/" into "_", so "CN/12" becomes "CN_12".
                    FileDownloadTask(
                        this,
                        getString(
                            R.string.text_invoice_name,
                            creditDebitData?.id?.replace("/", "_")
                        ),
                        creditDebitData?.id?.toInt() ?: 0,
                        null,
                        "pdf",
                        true
                    ).execute(url)
                } catch (e: Exception) {
                    FileDownloadTask(
                        this,
                        getString(
                            R.string.text_invoice_name,
                            creditDebitData?.id?.replace("/", "_")
                        ),
                        0,
                        null,
                        "pdf",
                        true
                    ).execute(url)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The result goes to the superclass and to PermissionHelper, which then reports back
        // through onPermissionGranted or onPermissionDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.getInstance()
            .onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    companion object {
        const val INITIAL_STATE = 0

        // Shows a retailer fetched in the background
        @JvmStatic
        fun onRetailerFetched(
            fetchedRetailer: Retailer?,
            activityInstance: CreditDebitDetail
        ) {
            if (fetchedRetailer != null) {
                // A retailer carrying an errorMessage triggers a toast and finish().
                if (!TextUtils.isEmpty(fetchedRetailer.errorMessage)) {
                    activityInstance.showToast(fetchedRetailer.errorMessage)
                    activityInstance.finish()
                    return
                }
                activityInstance.retailer = fetchedRetailer
                activityInstance.showRetailerDetails()
            } else if (DBManager.isExceptionOnNetworkFetching()) {
                val message =
                    activityInstance.getString(R.string.toastNoNetwork)
                Utils.getInstance().showShortToast(activityInstance, message)
            }
        }

        // Fills the note details or the no-connection state from a handler message
        @JvmStatic
        fun handleDetailMessage(activityInstance: CreditDebitDetail, msg: Message): Boolean {
            if (msg.what == 1) {
                val bundle = msg.data
                val serializable = bundle.getSerializable("debitlist")
                activityInstance.creditDebitData = serializable as? CreditDebitData
                // The dialog is hidden before the null check, so a payload that is not
                // CreditDebitData leaves the form empty with no spinner.
                activityInstance.hideProgressDialog()
                if (activityInstance.creditDebitData != null) {
                    // The same type test as in onOptionsItemSelected picks the debit layout; both
                    // places must agree, or the labels and share name will not match the data
                    // shown.
                    if (activityInstance.accountStatement?.activityType == "17" || activityInstance.accountStatement?.activityType == "19" || activityInstance.activityType == "28"
                    ) {
                        activityInstance.creditNoteNumberView?.text =
                            activityInstance.creditDebitData?.debit_note_number
                        if (activityInstance.settleAmountValueView != null) {
                            activityInstance.settleAmountValueView?.text = Utils.getInstance()
                                .getCurrencySymbol(activityInstance) + " " + UtilsKotlin.formatNumberWithCommas(
                                Utils.getInstance()
                                    .formatCurrency(
                                        Utils.getInstance().roundToDecimals(
                                            java.lang.Double.parseDouble(
                                                activityInstance.creditDebitData!!.settle_amount
                                            ), 2
                                        ), false
                                    )
                            )
                        }
                        // amount and settle_amount must be numeric strings, since parseDouble
                        // throws on anything else. Pending is their difference: amount "500.00"
                        // and settle_amount "120.50" give 379.50.
                        val amount =
                            java.lang.Double.parseDouble(activityInstance.creditDebitData!!.amount)
                        val settled_amount =
                            java.lang.Double.parseDouble(activityInstance.creditDebitData!!.settle_amount)
                        val pending_amount = amount - settled_amount
                        if (activityInstance.pendingAmountValueView != null) {
                            activityInstance.pendingAmountValueView?.text = Utils.getInstance()
                                .getCurrencySymbol(activityInstance) + " " + UtilsKotlin.formatNumberWithCommas(
                                Helpers.formatRounded(
                                    pending_amount,
                                    2,
                                    Utils.getInstance(),
                                    false
                                )
                            )
                        }
                        // Debit notes show the raw settle_status, while credit notes below map "1"
                        // to settled and any other value, null included, to unsettled.
                        activityInstance.statusValueView?.text =
                            activityInstance.creditDebitData!!.settle_status
                    } else {
                        // The download button appears only for credit notes.
                        activityInstance.downloadButton?.visibility = View.VISIBLE
                        activityInstance.creditNoteNumberView?.text =
                            activityInstance.creditDebitData?.credit_note_number
                        if (activityInstance.creditDebitData!!.settle_status.equals(
                                "1"
                            )
                        ) {
                            activityInstance.statusValueView?.text =
                                activityInstance.getString(R.string.settled)
                        } else {
                            activityInstance.statusValueView?.text =
                                activityInstance.getString(R.string.un_settled)
                        }
                        if (activityInstance.createdDateView != null) {
                            // This overwrites the formatted statement date set in
                            // showRetailerDetails with the raw created_at from the note.
                            activityInstance.createdDateView!!.text =
                                activityInstance.creditDebitData!!.created_at
                        }
                    }
                    activityInstance.noteTypeValueView?.text =
                        activityInstance.creditDebitData!!.type_name
                    activityInstance.claimValueView?.text =
                        activityInstance.creditDebitData!!.status
                    activityInstance.remarksView?.text =
                        activityInstance.creditDebitData!!.remarks
                    if (activityInstance.amountValueView != null) {
                        activityInstance.amountValueView?.text = Utils.getInstance()
                            .getCurrencySymbol(activityInstance) + " " + UtilsKotlin.formatNumberWithCommas(
                            Utils.getInstance()
                                .formatCurrency(
                                    Utils.getInstance().roundToDecimals(
                                        java.lang.Double.parseDouble(
                                            activityInstance.creditDebitData!!.amount
                                        ), 2
                                    ), false
                                )
                        )
                    }
                }
            } else if (msg.what == 2) {
                activityInstance.hideProgressDialog()
                activityInstance.noDataView?.text =
                    activityInstance.getString(R.string.internet_connection)
                activityInstance.noDataView?.visibility = View.VISIBLE
                activityInstance.detailLayout?.visibility = View.GONE
                activityInstance.parentLayout?.visibility = View.GONE
            } else if (msg.what == 3) {
                activityInstance.hideProgressDialog()
                activityInstance.noDataView?.text =
                    activityInstance.getString(R.string.internet_connection)
                activityInstance.noDataView?.visibility = View.VISIBLE
                activityInstance.detailLayout?.visibility = View.GONE
                activityInstance.parentLayout?.visibility = View.GONE
            }
            // Returning false tells the Handler the message was not fully consumed.
            return false
        }

        // Asks for the storage permission when external storage is mounted
        @JvmStatic
        fun onDownloadClicked(activityInstance: CreditDebitDetail, view: View?) {
            // The permission is requested only while external storage is mounted; otherwise a
            // memory error toast is shown and nothing is downloaded.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                activityInstance.permissionHandler.requestPermissions(106)
            } else {
                val message =
                    activityInstance.getString(R.string.toast_error_download_invoice_memory)
                Utils.getInstance().showShortToast(activityInstance, message)
            }
        }
    }
}
