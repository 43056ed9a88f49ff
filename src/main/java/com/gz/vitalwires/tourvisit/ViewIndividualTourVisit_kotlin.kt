package com.gz.vitalwires.tourvisit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.gz.vitalwires.PermissionGateActivity
import com.gz.vitalwires.PicViewActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.utils.Utils
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.min
import unnamed.ClickHandler
import unnamed.TourVisitPhotoClickListener
import unnamed.DispatchRunnable6
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper
import unnamed.TourVisitItemBinding
import unnamed.ViewClickDispatcher

/**
 * Shows one tour visit. When the "fromServer" extra is true the record is fetched through
 * DBManager and arrives in the handler. Otherwise it is built from the intent extras and a local
 * image file.
 */
class ViewIndividualTourVisit_kotlin : PermissionGateActivity() {

    private lateinit var binding: TourVisitItemBinding
    companion object{
        const val DEFAULT_VALUE = 0

    }
    private var fromServer: Boolean? = false
    private var dataLoaded = false
    private var id: String? = null
    private var tourVisitData = TourVisitData()
    var imagePath: String? = null

    private var imageLoader: ImageLoaderHelper? = null
    private var imageLoadListener: ImageLoaderHelper.ImageListener? =
        null
    private var shareItem: MenuItem? = null

    fun openPicView(view: View) {
        val intent = Intent(this, PicViewActivity::class.java)
            .putExtra(
                "fileName",
                ""
            )
            .putExtra("source", "profile")
            .putExtra("url", imagePath)
        startActivity(intent)
    }

    /**
     * Message codes: 1 carries a "tour_visit" record, 2 carries "errorMsg", and 3 means no
     * network. Each branch hides the progress dialog opened in onCreate. Returning false leaves
     * the message unconsumed.
     */
    private val handler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            hideProgressDialog()
            when (msg.what) {
                1 -> {
                    // This is set as soon as any success reply arrives, before the payload is
                    // checked. It is what enables sharing in onOptionsItemSelected.
                    dataLoaded = true
                    val bundle = msg.data
                    if (bundle.getSerializable("tour_visit") == null) {
                        showToast(getString(R.string.error))
                        finish()
                        return false
                    }
                    if (bundle.getSerializable("tour_visit") == null) {
                        showToast(getString(R.string.error))
                        finish()
                    } else {
                        val data = bundle.getSerializable("tour_visit") as TourVisitData
                        tourVisitData = data
                        // The record's image name is appended to the server base URL. The path
                        // stays null when the record has no image.
                        imagePath = data.image?.let { DBManager.getBaseUrl() + "tourVisitImage/" + it }
                        // compareTo returns 0 only for an equal string, so the image loads only
                        // when the path is non-empty.
                        if (imagePath != null && imagePath!!.compareTo("") != DEFAULT_VALUE) {
                            loadImage()
                        }

                        showTourVisit(data)
                        hideProgressDialog()
                    }
                }

                3 -> {
                    hideProgressDialog()
                    Utils.getInstance().showShortToast(
                        this@ViewIndividualTourVisit_kotlin,
                        getString(R.string.toastNoNetwork)
                    )
                }

                2 -> {
                    hideProgressDialog()
                    val err = msg.data.getSerializable("errorMsg").toString()
                    if (!TextUtils.isEmpty(err)) {
                        runOnUiThread(DispatchRunnable6(this@ViewIndividualTourVisit_kotlin, msg, 8))
                        finish()
                    } else {
                        Utils.getInstance().showShortToast(
                            this@ViewIndividualTourVisit_kotlin,
                            getString(R.string.toastError)
                        )
                    }
                }
            }
            return false
        }
    })

    override fun onBackPressed() {
        super.onBackPressed()
        Utils.getInstance()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.getInstance()
        binding = TourVisitItemBinding.inflate(layoutInflater)
        super.setContentView(binding.rootLayout)
        initToolBar(this, getString(R.string.title_view_tour_visit), null, 0, 0)
        binding.ivPhoto.setOnClickListener(ViewClickDispatcher(this, 19))
        imageLoader = ImageLoaderHelper(this)
        imagePath = intent.extras?.getString("Imagepath")
        tourVisitData!!.dateVisit = intent.extras?.getString("DateTime")

        tourVisitData!!.purpose = intent.extras?.getString("Purpose")
        tourVisitData!!.details = intent.extras?.getString("Remarks")
        tourVisitData!!.starting_km_reading =
            intent.extras?.getString("starting_km_reading")
        tourVisitData!!.ending_km_reading = intent.extras?.getString("ending_km_reading")
        id = intent.extras?.getString("id")
        // Bundle.getBoolean gives false when the key is absent. If the intent has no extras at
        // all, the value is null and the !! below throws.
        fromServer = intent.extras?.getBoolean("fromServer")
        if (fromServer!!) {
            showProgressDialog()
            DBManager.getTourVisitView(this, id, handler)
        } else {
            try {
                val f = File(imagePath?.replace("file://", ""))
                // First pass only reads the image bounds to pick a sample size
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                if (f.exists()) {
                    val scale = 240
                    var bitmap: Bitmap? = BitmapFactory.decodeFile(f.toString(), options)
                    // Integer division picks the sample size. For example, a 1200x1600 image gives
                    // min(5, 5) = 5. Images narrower than 240 or shorter than 320 give 0, which
                    // BitmapFactory treats as 1.
                    val inSampleSize = min(options.outWidth / scale, options.outHeight / 320)
                    options.inJustDecodeBounds = false
                    options.inSampleSize = inSampleSize
                    options.inPurgeable = true
                    bitmap = BitmapFactory.decodeFile(f.toString(), options)
                    val finalBitmap = Utils.getInstance().scaleBitmap(bitmap, 400)
                    binding.ivPhoto.setImageBitmap(finalBitmap)
                    val stream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality argument has no effect. The encoded bytes
                    // are handed to the click listener for the full-size view.
                    finalBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    val byteArray = stream.toByteArray()
                    binding.ivPhoto.setOnClickListener(
                        TourVisitPhotoClickListener(this,
                            byteArray, 6
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // In local mode the intent data is always shown, even if decoding the image failed
            // above.
            showTourVisit(tourVisitData)
        }
        showShareOverlay(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.order_menu, menu)
        shareItem = menu.findItem(R.id.button_share_order)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId


        if (id == R.id.button_share_order) {
            // Sharing is allowed only after a server reply. Before that, the toast wording depends
            // on whether the network is up.
            if (dataLoaded) {
                shareActivity(
                    this.id.toString().trim(),
                    "TourVisit",
                    tourVisitData!!.dateSubmission
                )

            } else {
                if (DBManager.isNetworkConnected(this)) {
                    showToast(getString(R.string.can_be_share))
                } else {
                    showToast(getString(R.string.can_be_share_offline))
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun showTourVisit(tourVisitData: TourVisitData?) {

        binding.dateText.text = Utils.getInstance().reformatDate(
            tourVisitData!!.dateVisit,
            "yyyy-MM-dd HH:mm:ss",
            "hh:mm a, dd MMM yyyy"
        )
        binding.purposeText.text = tourVisitData.purpose
        binding.remarksText.text = tourVisitData.details
        val startingReading = tourVisitData.starting_km_reading
        val endingReading = tourVisitData.ending_km_reading
        // Whether a photo exists is judged by the server image name in server mode, and by the
        // local path otherwise.
        val image = if (fromServer == true) tourVisitData.image else imagePath
        binding.relPhoto.visibility =
            if (TextUtils.isEmpty(image)) View.GONE else View.VISIBLE
        // An ending reading wins over a starting one. Only the ending case relabels the field; a
        // starting reading keeps the layout's default label.
        if (!TextUtils.isEmpty(endingReading)) {
            binding.kmReadingValue.text = endingReading
            binding.txtReading.text = getString(R.string.ending_km_reading)
        } else if (!TextUtils.isEmpty(startingReading)) {
            binding.kmReadingValue.text = startingReading
        } else {
            binding.kmReadingValue.visibility = View.GONE
            binding.txtReading.visibility = View.GONE
        }
    }

    /**
     * This replaces the local-mode click listener. The progress bar is hidden on every load
     * callback, whatever the success flag says.
     */
    fun loadImage() {
        binding.ivPhoto.setOnClickListener(ClickHandler(this, 7))
        imageLoadListener =
            object : ImageLoaderHelper.ImageListener {
                override fun onHolderLoaded(
                    b: Boolean,
                    imageHolder: ImageHolder,
                    o: Any
                ) {
                }

                override fun onImageLoaded(
                    b: Boolean,
                    imageView: View,
                    bitmap: Bitmap?
                ) {
                    binding.progressBar.visibility = View.INVISIBLE
                }
            }
        imageLoader?.setImageListener(imageLoadListener as ImageLoaderHelper.ImageListener)
        imagePath?.let { imageLoader?.loadImageView(it, binding.ivPhoto) }
    }
    override fun getHomeIcon(): Int {
        return R.drawable.ic_close_black_24dp
    }
}
