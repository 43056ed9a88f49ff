package com.gz.vitalwires

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.InputType
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import com.gz.vitalwires.dao.LoyaltyPointsData
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.utils.RetrofitJobCancelOberver
import com.gz.vitalwires.utils.Utils
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.download.BaseImageDownloader
import unnamed.ActivityCallbacks
import unnamed.AppHelpers2
import unnamed.AppUtils
import unnamed.Digestible
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import unnamed.MessageCallback2
import java.util.Locale

/**
 * Shows one loyalty points entry as either earned or redeemed. The entry comes from the intent, or
 * is fetched by id when opened with fromDeepLink.
 */
class PointsEarnedRedeem : PermissionGateActivity(), ActivityCallbacks {
    private lateinit var binding: Digestible

    lateinit var retailer: Retailer
    private var shareMenuItem: MenuItem? = null

    private var loyaltyPoints: LoyaltyPointsData? = null
    private var imageLoader: ImageLoader? = null
    private var imageOptions: DisplayImageOptions? = null
    private var jobCancelObserver: RetrofitJobCancelOberver? = null

    fun openDispatchDetail(view: View?) {
        val intent = Intent(this@PointsEarnedRedeem, DispatchDetail::class.java)
        intent.putExtra("dispatchId", loyaltyPoints?.activityId)
        intent.putExtra("retailer", retailer)
        intent.putExtra("fromServer", true)
        intent.putExtra("parent_activity", "parent_retailer_profile")
        startActivity(intent)
    }

    /**
     * finish() does not return from this method. A retailer that carries an errorMessage is not
     * assigned or bound while the activity closes.
     */
    fun onRetailerFetched(c1: Retailer?) {
        if (c1 != null) {
            if (!TextUtils.isEmpty(c1.errorMessage)) {
                showToast(c1.errorMessage)
                finish()
                return
            }
            retailer = c1
            bindRetailer()
        } else {
            // A null retailer shows a toast only when the network fetch raised an exception.
            // Otherwise nothing is shown.
            if (DBManager.isExceptionOnNetworkFetching()) {
                Utils.getInstance()
                        .showShortToast(this@PointsEarnedRedeem, getString(R.string.toastNoNetwork))
            }
        }
    }

    /**
     * What 1 is success, and the entry is read from the "loyaltyPointsList" key. What 2 and 3 both
     * show the error layout. A success message without a bundle only hides the progress dialog.
     */
    fun handleLoyaltyMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {
                hideProgressDialog()
                val data = msg.data
                if (data != null) {
                    showContent()
                    loyaltyPoints = data.getSerializable("loyaltyPointsList") as? LoyaltyPointsData
                    setData()
                }
            }
            2 -> {
                hideProgressDialog()
                showError()
            }
            3 -> {
                hideProgressDialog()
                showError()
            }
        }
        return false
    }

    private fun showContent() {
        binding!!.errorLayout.setVisibility(View.GONE)
        binding!!.summaryLayout.setVisibility(View.VISIBLE)
        binding!!.detailsLayout.setVisibility(View.VISIBLE)
        binding!!.infoLayout.setVisibility(View.VISIBLE)
    }

    private fun bindRetailer() {
        // The subtype text is looked up in paymentModes. When the lookup is empty, the view keeps
        // its layout visibility.
        binding!!.retailerSubtypeText.setText(AppController.paymentModes[retailer!!.retailer_subtype])
        if (binding!!.retailerSubtypeText.text.toString().isNotEmpty()) {
            binding!!.retailerSubtypeText.setVisibility(View.VISIBLE)
        }

        binding!!.retailerNameText.setText(retailer!!.name)
        binding!!.retailerNameText.setOnClickListener(SwitchClickListener(this@PointsEarnedRedeem, 3))
        binding!!.retailerAddressText.setText(Utils.getInstance().formatAddress(retailer))
        // A remote path is used only when the path is non-empty and not a "file:" path. Cloud
        // images flagged "1" (case-insensitive) use the pre-signed URL or ask fetchS3Url for one.
        // Other paths are joined to the base URL, e.g. "a.jpg" becomes base +
        // "images/retailer/a.jpg".
        if (!TextUtils.isEmpty(retailer!!.imagePath) && !retailer!!.imagepath.startsWith("file:")) {
            try {
                if (retailer!!.is_cloud_image.equals("1", ignoreCase = true) && !retailer!!.imagePath.startsWith("no_geo_image")) {
                    if (!TextUtils.isEmpty(retailer!!.preSignedS3URL)) {
                        loadRetailerImage(retailer!!.preSignedS3URL)
                    } else {
                        Utils.getInstance().fetchS3Url(this,
                                "retailer",
                                retailer!!.imagepath,
                                retailer!!.id,
                                null, null, "image")
                    }
                } else {
                    loadRetailerImage(
                            DBManager.getBaseUrl().toString() + "images/retailer/" + retailer!!.imagepath
                    )
                }
            } catch (e1: Exception) {
                // On any failure while choosing or loading the URL, the placeholder is shown.
                e1.printStackTrace()
                binding!!.retailerImage.background = resources.getDrawable(R.drawable.ic_grey_no_retailer_image)
            }
        } else if (!TextUtils.isEmpty(retailer!!.preSignedS3URL)) {
            loadRetailerImage(retailer!!.preSignedS3URL)
        } else {
            binding!!.retailerImage.background = resources.getDrawable(R.drawable.ic_grey_no_retailer_image)
        }
    }

    private fun setData() {
        // Converts a 24-hour "yyyy-MM-dd HH:mm:ss" value to 12-hour time with AM/PM followed by
        // the date.
        val orderTime = Utils.getInstance().reformatDate(loyaltyPoints!!.activityTime, "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy")

        binding!!.viewDispatchButton.setOnClickListener(ClickDispatcher4(this, 4))
        // The equals call also accepts a null activityType and then returns false. The button
        // stays at its layout visibility for anything but "dispatched_order".
        if (loyaltyPoints?.activityType.equals("dispatched_order")) {
            binding!!.viewDispatchButton.setVisibility(View.VISIBLE)
        }

        binding!!.activityTimeText.setText(orderTime)
        if (TextUtils.isEmpty(loyaltyPoints!!.activityId)) {
            binding!!.activityIdText.text = "--"
        } else {
            binding!!.activityIdText.text = loyaltyPoints!!.activityId
        }

        // The image loader has to be initialised before bindRetailer runs below. loadRetailerImage
        // dereferences imageLoader with !!.
        imageLoader = ImageLoader.getInstance()
        // The downloader uses a 50000 ms connect timeout and a 20000 ms read timeout.
        val config = ImageLoaderConfiguration.Builder(this)
        config.imageDownloader(BaseImageDownloader(this, 50000, 20000))
        val build = config.build()
        imageLoader!!.init(build)
        imageOptions = AppHelpers2.buildDisplayOptions(DisplayImageOptions.Builder(), true, true)
        // When the retailer name is empty, binding is not done now. The full retailer is fetched
        // by retailerId, and the call is registered with the job observer.
        if (TextUtils.isEmpty(retailer!!.name)) {
            val callobj = DBManagerKotlin.viewRetailer(this, loyaltyPoints!!.retailerId!!, false)
            jobCancelObserver?.addJob(callobj)
        } else {
            bindRetailer()
        }

        // The credit is compared as text, so only exactly "0.00" counts as zero. "0" or "0.0"
        // would still take the earned branch.
        if (!TextUtils.isEmpty(loyaltyPoints!!.credit) && loyaltyPoints!!.credit != "0.00") {
            initToolBar(this@PointsEarnedRedeem, getString(R.string.text_points_earned), null, 0, 0)
            binding!!.pointsText.text = loyaltyPoints!!.credit
            binding!!.pointsLabelText.text = resources.getString(R.string.text_points_earned)
            if (!TextUtils.isEmpty(loyaltyPoints!!.activityType)) {
                var type = loyaltyPoints!!.activityType
                type = type!!.replace("_", " ")
                // For example, "dispatched_order" becomes "Dispatched order". The isEmpty check
                // keeps substring(0, 1) in range.
                type = type.substring(0, 1).uppercase(Locale.getDefault()) + type.substring(1)
                binding!!.activityTypeText.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                binding!!.activityTypeText.text = type
            } else {
                binding!!.activityTypeText.text = "--"
            }
        } else {
            initToolBar(this@PointsEarnedRedeem, getString(R.string.points_redeemed), null, 0, 0)
            binding!!.pointsText.text = loyaltyPoints!!.debit
            binding!!.pointsLabelText.text = resources.getString(R.string.points_redeemed)
            binding!!.pointsIcon.setImageResource(R.drawable.ic_points_redeemed)
            binding!!.pointsByLabelText.text = resources.getString(R.string.points_redeemed_by)
            binding!!.earnedOnlyLayout.visibility = View.GONE
        }

        if (TextUtils.isEmpty(loyaltyPoints!!.remarks)) {
            binding!!.remarksText.text = resources.getString(R.string.dash)
        } else {
            binding!!.remarksText.text = loyaltyPoints!!.remarks
        }
        binding!!.retailerImage.background = resources.getDrawable(R.drawable.ic_grey_no_retailer_image)
    }

    private fun showError() {
        binding!!.errorLayout.setVisibility(View.VISIBLE)
        binding!!.summaryLayout.setVisibility(View.GONE)
        binding!!.detailsLayout.setVisibility(View.GONE)
        binding!!.infoLayout.setVisibility(View.GONE)
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = Digestible.inflate(layoutInflater)
        val view: RelativeLayout = binding.root
        setContentView(view)
        jobCancelObserver = RetrofitJobCancelOberver()
        // The observer is attached before setData or any fetch can add a job to it.
        lifecycle.addObserver(jobCancelObserver!!)
        // The "retailer" extra is cast without a safe cast, so every launch must supply a
        // Retailer.
        val retailer = intent.getSerializableExtra("retailer") as Retailer
        this.retailer = retailer
        val listener = intent.getSerializableExtra("loyaltyPointsList") as? LoyaltyPointsData
        loyaltyPoints = listener
        val fromDeepLink = intent.getBooleanExtra("fromDeepLink", false)
        if (fromDeepLink) {
            // A deep link still needs the loyaltyPointsList extra for its id. The detail is then
            // fetched and reported through messageHandler.
            DBManagerKotlin.getLoyaltyPointsDetail(this, loyaltyPoints!!.id, messageHandler)
        } else {
            showContent()
            setData()
        }
    }

    /**
     * This property is initialised during construction, before onCreate uses it. Handler(Callback)
     * binds to the main thread's looper, the thread the activity is created on.
     */
    private val messageHandler = Handler(MessageCallback2(this, 2))
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.order_menu, menu)
        shareMenuItem = menu?.findItem(R.id.button_share_order)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.button_share_order) {
            val activityId = this.loyaltyPoints!!.id
            shareActivity(activityId, "LoyaltyPoints", this.loyaltyPoints!!.entityId)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getHomeIcon(): Int {
        return R.drawable.ic_black_back_arrow
    }

    /**
     * The retailer may be delivered off the UI thread, and onRetailerFetched touches views.
     */
    override fun sendObject(o: Any?) {
        val retailer = o as Retailer?
        runOnUiThread { onRetailerFetched(retailer) }
    }

    override fun sendmessage(msg: String) {}

    /**
     * Every failure path, including a thrown exception, falls back to the placeholder. A
     * successful load is cropped to a circle.
     */
    fun loadRetailerImage(b: String) {
        try {
            imageLoader!!.displayImage(b, binding!!.retailerImage, imageOptions, object : ImageLoadingListener {
                override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
                    binding!!.retailerImage.background = resources.getDrawable(R.drawable.ic_grey_no_retailer_image)
                }

                override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
                    val croppedBitmap: Bitmap = AppUtils.toCircle(loadedImage!!)
                    binding!!.retailerImage.setImageBitmap(croppedBitmap)
                }

                override fun onLoadingStarted(imageUri: String, view: View) {}

                override fun onLoadingCancelled(imageUri: String, view: View) {
                    binding!!.retailerImage.background = resources.getDrawable(R.drawable.ic_grey_no_retailer_image)
                }
            })

        } catch (ex: Exception) {
            binding!!.retailerImage.background = resources.getDrawable(R.drawable.ic_grey_no_retailer_image)
        }
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }

}
