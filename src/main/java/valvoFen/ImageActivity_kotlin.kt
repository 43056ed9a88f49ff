package valvoFen

import android.app.ProgressDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.annotation.NonNull
import androidx.lifecycle.Observer

import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.TouchImageView
import com.gz.vitalwires.dao.Contents
import com.gz.vitalwires.dao.LocationFetched
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.Task
import com.gz.vitalwires.dao.TopicData
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.location.LocationProviderAlgorithm
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils

import java.io.File
import java.util.Calendar

import kotlin.jvm.internal.Ref

import unnamed.AppUtils
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper
import unnamed.PermissionHelper
import unnamed.PermissionRequester
import unnamed.TaskCallback
import unnamed.ViewActionTask

/**
 * Shows one image, from a local file path or a pre-signed URL. When the image came from a local
 * file, leaving first fetches a location, then records a single "close" track row and finishes.
 */
class ImageActivity_kotlin : PermissionGateActivity(), TaskCallback {

    /**
     * Set on the first location result so only one "close" row is inserted per activity instance.
     */
    private var trackSent: Boolean = false
    private var imageView: TouchImageView? = null
    private var retailer: Retailer? = null
    private var content: Contents? = null
    private var progressDialog: ProgressDialog? = null

    private var latitude: String? = null
    private var longitude: String? = null
    private var accuracy: String? = null
    /**
     * True only after a local file decoded, and this decides whether leaving waits for a location
     * or finishes at once.
     */
    var fetchLocation = false
    private var dataSource: SQLiteDataSource? = null
    private var started = true
    private val startTime = System.currentTimeMillis()

    private val matrix = Matrix()

    /**
     * A non-String result throws ClassCastException at the cast. A non-empty URL is cached on the
     * content and in the database, so a later onStart loads it directly.
     */
    override fun onTaskResult(result: Any, task: Task, imageHolder: ImageHolder?, imageType: String) {

        val url = result as String
        if (!TextUtils.isEmpty(url)) {
            val contents = task as? Contents
            contents?.setPreSignedS3URL(url)
            dataSource?.updateS3URLofContent(contents?.getId(), url)
            val imageLoader = ImageLoaderHelper(this)
            imageLoader.setImageListener(ImageActivityCallback(this))
            imageLoader.loadImageView(url, imageView!!)
        } else {
            // An empty URL only gets a toast when offline, and the placeholder stays otherwise.
            if (!AppUtils.isInternetConnected(this))
                showToast(resources.getString(R.string.toastNoNetwork))
        }
    }


    override fun onBackPressed() {
        // Locked so a rotation cannot recreate the activity while the location request is pending.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        if (fetchLocation) {
            // Indeterminate and not cancelable, so back cannot dismiss it mid-fetch.
            progressDialog = ProgressDialog.show(
                this,
                null,
                "Fetching location ...\nTime Out Limit - " + DBManager.TIMEOUT.toString() + " Seconds",
                true,
                false
            )
            // 103 is the only code handled in onPermissionGranted, and the activity finishes from
            // onLocationFetched, not here.
            PermissionRequester(this).requestPermissions(103)

        } else
            finish()
    }

    companion object {
        const val DEFAULT_CODE = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = supportActionBar
        // Throws if the theme provides no action bar.
        actionBar!!.hide()
        setContentView(R.layout.image_layout)

        if (!AppUtils.isInternetConnected(this)) {
            showToast(resources.getString(R.string.toastNoNetwork))
        }

        // Later loads dereference imageView with !!, so the layout must supply a TouchImageView.
        imageView = findViewById<View>(R.id.image) as? TouchImageView
        dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(applicationContext))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPermissionDenied(requestCode: Int) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode)
    }

    override fun onPermissionGranted(requestCode: Int) {
        when (requestCode) {

            103 -> {
                val locationFetcher = Ref.ObjectRef<LocationProviderAlgorithm>()
                locationFetcher.element = LocationProviderAlgorithm(this, retailer?.getLatitude(), retailer?.getLongitude(), retailer?.getId())
                // LiveData delivers only while this activity is at least started, and the observer
                // is removed on destroy.
                locationFetcher.element.accurateLocation.observe(this, Observer { locationFetched -> onLocationFetched(this, locationFetched) })
                val thread = Thread(ViewActionTask(locationFetcher, 12))
                thread.start()
            }
        }
    }
    /**
     * Picks latitude, longitude and accuracy from the live fix or the list-captured location,
     * records the close event, then always finishes.
     */
    private fun onLocationFetched(activityContext: Context,locationFetched: LocationFetched){
        progressDialog?.dismiss()
        val activity = activityContext as ImageActivity_kotlin
        var hasServerTime = false
        if (activity.retailer != null) {
            var locationDetails = "Retailer location :-"
            locationDetails += activity.retailer?.getLatitude()
            locationDetails += " "
            locationDetails += activity.retailer?.getLongitude()
            locationDetails += " \nList location :-"
            locationDetails += activity.retailer?.getLatitudeCapturedOnList()
            locationDetails += " "
            locationDetails += activity.retailer?.getLongitudeCapturedOnList()
            locationDetails += " "
            locationDetails += activity.retailer?.getAccuracyCapturedOnList()
            locationDetails += " \nLive location :-"
            locationDetails += locationFetched.getLatitude()
            locationDetails += " "
            locationDetails += locationFetched.getLongitude()
            locationDetails += " "
            locationDetails += locationFetched.getAccuracy()
            val serverTime = Calendar.getInstance().time
            // Stays false when no retailer was passed.
            hasServerTime = Utils.getInstance().retailerHasLocation(activity.retailer)
        }
        if (hasServerTime) {

            if (!TextUtils.isEmpty(locationFetched.getLatitude()) && !TextUtils.isEmpty(
                    activity.retailer?.getLatitudeCapturedOnList()
                )
            ) {
                val listLiveLastDistance = Utils.getInstance().calculateDistanceKm(
                    activity.retailer?.getLatitude(),
                    activity.retailer?.getLongitude(),
                    activity.retailer?.getLatitudeCapturedOnList(),
                    activity.retailer?.getLongitudeCapturedOnList()
                )

                val distanceLiveLast = Utils.getInstance().calculateDistanceKm(
                    activity.retailer!!.getLatitude(),
                    activity.retailer!!.getLongitude(),
                    locationFetched.getLatitude(),
                    locationFetched.getLongitude()
                )

                // Keep whichever location lies closer to the retailer's saved position
                if (java.lang.Double.parseDouble(distanceLiveLast) <
                    java.lang.Double.parseDouble(listLiveLastDistance)
                ) {
                    activity.latitude = locationFetched.getLatitude()
                    activity.longitude = locationFetched.getLongitude()
                    activity.accuracy = locationFetched.getAccuracy()
                } else {
                    activity.latitude = activity.retailer?.getLatitudeCapturedOnList()
                    activity.longitude = activity.retailer?.getLongitudeCapturedOnList()
                    activity.accuracy = activity.retailer?.getAccuracyCapturedOnList()
                }
            } else {
                if (!TextUtils.isEmpty(locationFetched.getLatitude())) {
                    activity.latitude = locationFetched.getLatitude()
                    activity.longitude = locationFetched.getLongitude()
                    activity.accuracy = locationFetched.getAccuracy()
                } else if (!TextUtils.isEmpty(activity.retailer?.getLatitudeCapturedOnList())) {
                    val diff = Utils.getInstance().calculateDistanceKm(
                        activity.retailer?.getLatitude(),
                        activity.retailer?.getLongitude(),
                        activity.retailer?.getLatitudeCapturedOnList(),
                        activity.retailer?.getLongitudeCapturedOnList()
                    )

                    // Without a live fix, the list location is kept only when under 0.3 from the
                    // saved position: 0.25 is kept, 0.3 is dropped.
                    if (java.lang.Double.parseDouble(diff) < 0.3) {
                        activity.latitude = activity.retailer?.getLatitudeCapturedOnList()
                        activity.longitude = activity.retailer?.getLongitudeCapturedOnList()
                        activity.accuracy = activity.retailer?.getAccuracyCapturedOnList()
                    } else {
                        // Empty strings, not null, are recorded when no usable location exists.
                        activity.latitude = ""
                        activity.longitude = ""
                        activity.accuracy = ""

                    }
                } else {
                    activity.latitude = ""
                    activity.longitude = ""
                    activity.accuracy = ""
                }
            }
        } else {
            // Without a saved retailer location, a live fix always wins over the list location,
            // and the first two branches give the same result.
            if (!TextUtils.isEmpty(locationFetched.getLatitude()) && !TextUtils.isEmpty(
                    activity.retailer?.getLatitudeCapturedOnList()
                )
            ) {
                activity.latitude = locationFetched.getLatitude()
                activity.longitude = locationFetched.getLongitude()
                activity.accuracy = locationFetched.getAccuracy()
            } else if (!TextUtils.isEmpty(locationFetched.getLatitude())) {
                activity.latitude = locationFetched.getLatitude()
                activity.longitude = locationFetched.getLongitude()
                activity.accuracy = locationFetched.getAccuracy()
            } else if (!TextUtils.isEmpty(activity.retailer?.getLatitudeCapturedOnList())) {
                activity.latitude = activity.retailer?.getLatitudeCapturedOnList()
                activity.longitude = activity.retailer?.getLongitudeCapturedOnList()
                activity.accuracy = activity.retailer?.getAccuracyCapturedOnList()
            } else {
                activity.latitude = ""
                activity.longitude = ""
                activity.accuracy = ""
            }
        }
        if (!activity.trackSent) {
            activity.trackSent = true
            val end = System.currentTimeMillis()
            val diff = (end - activity.startTime) / 1000
            var currentTopic: TopicData? = null

            // Without a data source no topic is looked up and no row is inserted.
            if (activity.dataSource != null)
                currentTopic =
                    activity.dataSource!!.getTopicDownloaded(activity.content?.getTopic_id())
            activity.dataSource?.insertTopicTrackList(
                activity,
                activity.content,
                "close",
                currentTopic,
                activity.retailer,
                activity.latitude,
                activity.longitude,
                diff.toString(),
                activity.accuracy, null
            )
        }
        activity.finish()
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                                   @NonNull grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)

    }

    override fun onResume() {
        super.onResume()
        // Dismisses a dialog left showing when the user returns. Nothing here cancels the pending
        // location request.
        if (progressDialog != null) {
            if (progressDialog!!.isShowing)
                progressDialog?.dismiss()

        }
    }

    override fun onStart() {
        super.onStart()
        started = true
        // A missing retailer means only the live fix or empty values can be recorded.
        retailer =
            if (intent.hasExtra("retailer")) intent.getSerializableExtra("retailer") as? Retailer else null
        content = intent.getSerializableExtra("contentModel") as? Contents
        var fileUrl: String? = null
        // A missing or undecodable file leaves fetchLocation false, so leaving finishes without a
        // location.
        if (intent.hasExtra("FILE")) {
            val imageUrl = intent.getStringExtra("FILE")
            if (File(imageUrl).exists()) {

                val displayMetrics = resources.displayMetrics
                val width = displayMetrics.widthPixels
                var bitmap: Bitmap? = null
                try {
                    bitmap = Utils.getInstance().decodeSampledBitmap(imageUrl, width, 200)
                    imageView?.setImageBitmap(bitmap)
                    fetchLocation = true
                } catch (e1: Exception) {
                    try {
                        bitmap = Utils.getInstance().decodeSampledBitmap(imageUrl, width, 200)
                        imageView?.setImageBitmap(bitmap)
                        fetchLocation = true
                    } catch (e: Exception) {
                        fetchLocation = false
                    }
                }
            } else {
                fetchLocation = false
            }
        } else {
            // TextUtils.isEmpty treats null as empty, so a placeholder is shown while a new URL is
            // requested.
            if (TextUtils.isEmpty(content?.getPreSignedS3URL())) {
                imageView?.setImageDrawable(resources.getDrawable(R.drawable.loading_image_preview))
                Utils.getInstance().fetchS3Url(
                    this,
                    "learn_demo",
                    content?.getFilename(),
                    content?.getTopic_id(),
                    content,
                    null,
                    "image"
                )
            } else {
                fileUrl = content?.getPreSignedS3URL()
                val imageLoader = ImageLoaderHelper(this)
                imageLoader.setImageListener(ImageActivityCallback(this))
                // The URL is non-empty here because of the check above.
                imageLoader.loadImageView(fileUrl!!, imageView!!)

            }
        }


    }

    /**
     * Home or task switch gets the same leave handling as back, but without locking orientation.
     */
    override fun onUserLeaveHint() {
        if (started) {
            if (fetchLocation) {
                progressDialog?.dismiss()
                progressDialog = ProgressDialog.show(
                    this,
                    null,
                    "Fetching location ...\nTime Out Limit - " + DBManager.TIMEOUT.toString() + " Seconds",
                    true,
                    false
                )
                PermissionRequester(this).requestPermissions(103)
            } else
                finish()
        }

    }
}
