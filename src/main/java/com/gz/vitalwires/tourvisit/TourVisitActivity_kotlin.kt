package com.gz.vitalwires.tourvisit

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText

import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair

import com.gz.vitalwires.AppController
import com.gz.vitalwires.PicViewActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.LocationFetched
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils

import java.io.File
import java.io.IOException
import java.math.BigDecimal

import unnamed.ActivityTourVisitBinding
import com.gz.vitalwires.BaseActivity2
import unnamed.DecimalInputFilter
import unnamed.DrawerMenuItem
import unnamed.PermissionHelper
import unnamed.PermissionRequester
import unnamed.PreferenceKeys
import unnamed.TourVisitStatus

class TourVisitActivity_kotlin : BaseActivity2() {
    private lateinit var tourvisit: TourVisit
    lateinit var bindingTourVisit: ActivityTourVisitBinding
    private var busy = false
    private var visitSaved = false
    private var photo: Bitmap? = null
    private var locationDialog: AlertDialog? = null
    lateinit var dataStore: DataStoreManager

    private lateinit var permissionHandler: PermissionRequester
    private var photoOptional = false
    private var imagePath: String? = ""

    // Request code for the camera screen
    private val photoRequestCode = 2001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingTourVisit = ActivityTourVisitBinding.inflate(layoutInflater)
        setContentView(bindingTourVisit.root)
        startFetchingLocation(null)
        permissionHandler = PermissionRequester(this)
        dataStore = DataStoreManager.getInstance(this@TourVisitActivity_kotlin, "PreferencesBeatRoute")
        /*
         * initialize the toolbar
         */

        initToolBar(this, getString(R.string.title_view_tour_visit), null, 0, 0)

        bindingTourVisit.spPurpose.prompt = getString(R.string.select_purpose)
        // The list order sets the spinner positions. The purpose is saved as the displayed,
        // localised text.
        val purposes = ArrayList<String>()
        purposes.add(getString(R.string.beginning_of_the_day))
        purposes.add(getString(R.string.team_meeting))
        purposes.add(
            getString(
                R.string.distributor_prospecting,
                AppController.getInstance().distributorLabel
            )
        )
        purposes.add(getString(R.string.interview))
        purposes.add(getString(R.string.business_meeting))
        purposes.add(
            getString(
                R.string.working_with_sr,
                AppController.getInstance().srLabel
            )
        )
        purposes.add(getString(R.string.end_of_the_day))
        purposes.add(getString(R.string.others))
        val purposeDataAdapter: ArrayAdapter<String> =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, purposes)
        purposeDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        bindingTourVisit.spPurpose.adapter = purposeDataAdapter
        bindingTourVisit.spPurpose.onItemSelectedListener = TourVisitSpinnerListener(this)

        bindingTourVisit.layoutPhoto.visibility = View.GONE
        // A role value of "1" shows the role specific section.
        if (AppController.getBeatRouteThree() == "1") {
            bindingTourVisit.layoutRoleSpecific.visibility = View.VISIBLE
        } else {
            bindingTourVisit.layoutRoleSpecific.visibility = View.GONE
        }

        val noRetailerSelected: String? = dataStore.getString(PreferenceKeys.retailerStreetKey, "")

        // With no street only the name is shown; otherwise name, street, taluka and city are
        // joined with commas.
        if (noRetailerSelected.isNullOrEmpty()) {
            bindingTourVisit.tvRetailer.text = Html.fromHtml(
                "<b><font color=\"#404040\">" + dataStore.getString(PreferenceKeys.retailerNameKey, "") + "</font></i>"
            )

        } else {
            bindingTourVisit.tvRetailer.text = Html.fromHtml(
                "<b><font color=\"#404040\">" + dataStore.getString(PreferenceKeys.retailerNameKey, "") + ", </font></b>" +
                        "<i><font color=\"#666666\">" + dataStore.getString(
                    PreferenceKeys.retailerStreetKey,
                    ""
                ) + ","
                        + dataStore.getString(
                    PreferenceKeys.retailerTalukaKey,
                    ""
                ) + "," + dataStore.getString(
                    PreferenceKeys.retailerCityKey,
                    ""
                ) + "</font></i>"
            )
        }


        // Defaults to false, so a photo is required unless the preference allows visits without
        // one; the required title then gets an asterisk.
        photoOptional = dataStore.getBoolean(
            PreferenceKeys.allowTourVisitWithoutPhotoKey,
            false
        ) as Boolean
        if (!photoOptional) bindingTourVisit.tvPhotoTitle.text =
            "${getString(R.string.tourvisit_take_photo)}*"

        bindingTourVisit.tvRemarksTitle.text = "${getString(R.string.text_title_remarks)}*"
        val editText = findViewById<EditText>(R.id.etkmreading)
        editText.filters = arrayOf<InputFilter>(
            DecimalInputFilter(10, 1, BigDecimal("9999999999"))
        )

        bindingTourVisit.btnSave.setOnClickListener(this)
        bindingTourVisit.ivPhoto.setOnClickListener(this)
        bindingTourVisit.btnTakePhoto.setOnClickListener(this)
        bindingTourVisit.btnDeletePhoto.setOnClickListener(this)

    }

    private fun savePreferences() {
        val manager = DataStoreManager.getInstance(this, "PreferencesBeatRoute")
        manager.putString(PreferenceKeys.loggedInUserIdKey, AppController.getBeatRouteTwo())
        manager.putString(PreferenceKeys.accessTokenAltKey, AppController.getBeatRouteOne())
        manager.putString(PreferenceKeys.userRoleKey, AppController.getBeatRouteThree())

        // imagePath must not be null here; it starts as "" and is only set to null briefly while a
        // camera result is read.
        manager.putString(PreferenceKeys.localImageNameKey, imagePath!!)
        val remarks = bindingTourVisit.etRemarks.text.toString()
        if (photo != null) {
            // This flag is only ever written as true in this class, so once set it stays set for
            // later camera results.
            manager.putBoolean(PreferenceKeys.bitmap1PathKey, true)
        }
    }

    override fun onHomePressed() {
        mDrawerLayout.openDrawer(Gravity.LEFT)
    }

    override fun onMenuItemClicked(menuId: Int, item: DrawerMenuItem) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 103 belongs to saving and 116 to taking a photo; on return the permission request for
        // the same code runs again.
        when (requestCode) {
            103 -> {
                permissionHandler.requestPermissions(103)
                return
            }

            116 -> {
                permissionHandler.requestPermissions(116)
                return
            }

            photoRequestCode -> {
                // A cancelled camera returns no data, so the current photo is left as it is.
                if (data == null) return

                val state = Environment.getExternalStorageState()
                // Without mounted external storage the picture can't be used; the previous photo
                // state is kept.
                if (state != Environment.MEDIA_MOUNTED) {
                    val builder =
                        AlertDialog.Builder(this@TourVisitActivity_kotlin)
                    builder.setMessage(getString(R.string.picture_can_t_be_saved_please_check_memory))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.goto_ok)) { _, _ -> }
                    val alert11 = builder.create()
                    alert11.show()
                    return
                } else {
                    photo = null
                    imagePath = null

                    // The camera screen returns the saved file path under the extra key "MESSAGE".
                    imagePath = data.extras?.get("MESSAGE") as String

                    Uri.parse(imagePath)
                    bindingTourVisit.layoutPhoto.visibility = View.VISIBLE
                    bindingTourVisit.tvPhotoError.visibility = View.GONE

                    if (imagePath != null) {
                        var orientation = 0
                        // On an IOException orientation stays 0, so the image is used unrotated.
                        try {
                            val imageUri = Uri.fromFile(File(imagePath))
                            val file = contentResolver.openInputStream(imageUri)
                            orientation =
                                file!!.use { ExifInterface(it).getAttributeInt(
                                    ExifInterface.TAG_ORIENTATION,
                                    ExifInterface.ORIENTATION_NORMAL
                                ) }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        var rotate = 0
                        // Only the three pure rotations are handled; flipped or undefined
                        // orientations leave rotate at 0.
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotate = 270
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotate = 90
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) rotate = 180
                        val bmOptions = BitmapFactory.Options()
                        // This pass fills only outWidth and outHeight without allocating pixels,
                        // so the sample size can be chosen before the real decode.
                        bmOptions.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(imagePath, bmOptions)
                        // Width and height are read crosswise here, so the limits of 320 and 240
                        // below are tested against outHeight and outWidth respectively.
                        val photoWidth = bmOptions.outHeight
                        val photoHeight = bmOptions.outWidth
                        var scaleFactor = 1
                        if (photoWidth > 320 || photoHeight > 240) {
                            val finalWidth = photoWidth / 2
                            val finalHeight = photoHeight / 2
                            // Doubles the sample size while both halved sides still reach 320 and
                            // 240, so scaleFactor is always a power of two. For outWidth 4000 and
                            // outHeight 3000 the halves are 1500 and 2000; the loop passes at 1, 2
                            // and 4 and stops at 8 (187 < 320), so the decode is about 500 x 375.
                            while (finalWidth / scaleFactor >= 320 && finalHeight / scaleFactor >= 240) scaleFactor *= 2
                        }

                        bmOptions.inJustDecodeBounds = false
                        bmOptions.inSampleSize = scaleFactor
                        bmOptions.inPurgeable = true
                        photo = BitmapFactory.decodeFile(imagePath, bmOptions)

                        // Rotation runs after the sampled decode, so it works on the smaller
                        // bitmap; filtering is on for smooth edges.
                        if (rotate != 0) {
                            val matrix = Matrix()
                            // rotate the Bitmap
                            matrix.postRotate(rotate.toFloat())
                            // recreate the new Bitmap and set it back
                            photo = Bitmap.createBitmap(
                                photo!!,
                                0,
                                0,
                                photo!!.width,
                                photo!!.height, matrix, true
                            )
                        }
                        photo = Utils.getInstance().scaleBitmap(photo, 400);
                        bindingTourVisit.ivPhoto.setImageBitmap(photo)
                    }
                    bindingTourVisit.btnTakePhoto.visibility = View.GONE
                    val preferences =
                        DataStoreManager.getInstance(this, "PreferencesBeatRoute")
                    // Reloads the user id, role and token that savePreferences wrote before the
                    // camera opened, so AppController holds them again on return.
                    AppController.setBeatRouteTwo(preferences.getString(PreferenceKeys.loggedInUserIdKey, "") as String)
                    AppController.setBeatRouteThree(preferences.getString(PreferenceKeys.userRoleKey, "") as String)
                    AppController.setBeatRouteOne(preferences.getString(PreferenceKeys.accessTokenAltKey, "") as String)
                    var imageLoadedNotDeleted = preferences.getBoolean(
                        PreferenceKeys.bitmap1PathKey,
                        false
                    ) as Boolean
                    // bitmap1PathKey is set when a photo existed before a camera opened, here or on
                    // another screen, and is never cleared. The file is decoded again at full size
                    // only when no scaled preview was made above, so the preview is kept.
                    if (imageLoadedNotDeleted && photo == null) {
                        photo = BitmapFactory.decodeFile(imagePath)
                        bindingTourVisit.ivPhoto.setImageBitmap(photo)
                    }


                }
            }
            // 1001 is the location settings result. The dialog is dismissed either way, and a
            // toast appears only when location was turned on.
            1001 -> {
                if (resultCode == RESULT_OK) {
                    locationDialog?.dismiss()
                    Utils.getInstance().showShortToast(
                        this,
                        getString(R.string.location_has_been_turned_on)
                    )

                } else if (resultCode == RESULT_CANCELED) locationDialog?.dismiss()
            }
        }


    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The bitmap is recycled when leaving so its pixel memory is released, after the preview
        // lets go of it, as the preview is still drawn while the screen closes.
        if (this.photo != null && !this.photo!!.isRecycled) {
            bindingTourVisit.ivPhoto.setImageBitmap(null)
            photo!!.recycle()
            photo = null
        }
        val alertDailogGaragePhoto = Utils.getInstance()
        alertDailogGaragePhoto.dismissAlertDialog()
    }

    override fun onClick(v: View) {
        if (v === bindingTourVisit.btnTakePhoto) {
            permissionHandler.requestPermissions(116)
        } else if (v === bindingTourVisit.btnDeletePhoto) {
            try {
                // Deletion is offered only for an existing file. imagePath is kept afterwards, so
                // tapping the preview later finds no file and does nothing.
                if (imagePath != null) {
                    val file = File(imagePath)
                    if (file.exists()) {
                        val builder =
                            AlertDialog.Builder(this@TourVisitActivity_kotlin)
                        builder.setMessage(getString(R.string.do_you_really_want_to_delete_this_picture))
                            .setCancelable(false)
                            .setNegativeButton(
                                getString(R.string.no)
                            ) { _, _ -> }
                            .setPositiveButton(
                                getString(R.string.yes)
                            ) { dialog, which ->
                                try {
                                    file.delete()
                                    bindingTourVisit.layoutPhoto.visibility = View.GONE
                                    bindingTourVisit.btnTakePhoto.visibility = View.VISIBLE
                                    bindingTourVisit.ivPhoto.setImageBitmap(
                                        null
                                    )
                                    if (photo != null && !photo!!.isRecycled) {
                                        photo!!.recycle()
                                        photo = null
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        val alert11 = builder.create()
                        alert11.show()
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (v === bindingTourVisit.ivPhoto) {
            // The full view opens only for paths under "/storage" or the app's files folder, and
            // only when the file still exists.
            if (!TextUtils.isEmpty(imagePath) && (imagePath!!.contains("/storage") || imagePath!!.contains(
                    "com.gz.vitalwires/files"
                ))
            ) {
                val file = File(imagePath)
                if (file.exists()) {
                    val pair = Pair.create<View, String>(
                        bindingTourVisit.ivPhoto,
                        getString(R.string.list_to_detail)
                    )
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this@TourVisitActivity_kotlin, pair
                    )
                    startActivity(
                        Intent(this, PicViewActivity::class.java)
                            .putExtra("fileName", "")
                            .putExtra("source", "bitmapPath")
                            .putExtra(
                                "bitmapPath",
                                file.absolutePath
                            )
                        , options.toBundle()
                    )
                }
            }
        } else if (v === bindingTourVisit.btnSave) {
            permissionHandler.requestPermissions(103)
        }
    }


    override fun onPermissionGranted(requestCode: Int) {
        when (requestCode) {
            116 -> {
                try {
                    // Preferences are written before the camera opens so the result handler can
                    // restore user state from them.
                    savePreferences()
                    try {
                        // The initial "" passes this check, so the first photo can always be
                        // taken.
                        if (imagePath != null) {
                            Utils.getInstance().openCamera(
                                this,
                                photoRequestCode,
                                false
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                } catch (t: Exception) {
                    Utils.getInstance().showShortToast(
                        this@TourVisitActivity_kotlin,
                        "${t.localizedMessage}"
                    )
                }
            }

            103 -> {
                var sendData = true
                var validationError = ""
                // busy blocks a second save while one is running. It is cleared on validation or
                // auto time failure, after the save attempt, and in onResume.
                if (!busy) {
                    busy = true

                    tourvisit = TourVisit()
                    tourvisit.userId = AppController.getBeatRouteTwo()


                    // A recycled bitmap, as left by deleting the photo, counts as no photo.
                    if (photo == null) {
                        tourvisit.imagepath = ""
                    } else if (!photo!!.isRecycled) {
                        tourvisit.imagepath = "file://$imagePath"
                        tourvisit.image = ""
                    } else {
                        tourvisit.imagepath = ""
                    }


                    if (!photoOptional) {
                        if (TextUtils.isEmpty(tourvisit.imagepath)) {
                            bindingTourVisit.tvPhotoError.visibility = View.VISIBLE
                            showVisibility(R.id.fl_image_border)
                            bindingTourVisit.tvPhotoTitle.setFocusable(true)
                            sendData = false
                            validationError = getString(R.string.photo_mandatory)
                        }
                    }

                    val remarks = bindingTourVisit.etRemarks.text.toString()
                    // Blank or whitespace-only remarks are rejected, but the untrimmed text is
                    // what gets stored.
                    if (remarks.trim { it <= ' ' }.isEmpty()) {
                        sendData = false
                        validationError = getString(R.string.please_enter_remarks)
                    } else {
                        tourvisit.remarks = (bindingTourVisit.etRemarks.text.toString())
                    }

                    tourvisit.purpose = (bindingTourVisit.spPurpose.selectedItem.toString())

                    val inputReading = bindingTourVisit.etkmreading.text.toString().trim()
                    if (tourvisit.purpose == getString(R.string.end_of_the_day)) {
                        // An empty reading is accepted; only text that isn't a number blocks the
                        // save. The reading is checked and stored only for the two day boundary
                        // purposes.
                        if (inputReading.isEmpty() || inputReading.toBigDecimalOrNull() != null) {
                            tourvisit.ending_km_reading = inputReading
                            bindingTourVisit.etkmreading.error = null
                        } else {
                            sendData = false
                            bindingTourVisit.etkmreading.error = getString(R.string.please_enter_valid_km_reading)
                        }
                    } else if (tourvisit.purpose == getString(R.string.beginning_of_the_day)) {
                        if (inputReading.isEmpty() || inputReading.toBigDecimalOrNull() != null) {
                            tourvisit.starting_km_reading = inputReading
                            bindingTourVisit.etkmreading.error = null
                        } else {
                            sendData = false
                            bindingTourVisit.etkmreading.error = getString(R.string.please_enter_valid_km_reading)
                        }
                    }

                    // Only the last message is toasted, so the remarks message replaces the photo
                    // message. A km error shows on the field alone.
                    if (!sendData) {
                        busy = false
                        if (validationError.isNotEmpty()) {
                            Utils.getInstance().showShortToast(this, validationError)
                        }
                        busy = false
                        return
                    }

                    if (!Utils.getInstance().checkAutoTime(this)) {
                        busy = false
                        return
                    }
                    val locationDialogBuilder = android.app.AlertDialog.Builder(this)
                    val locationDialog = locationDialogBuilder.create()
                    val inflater =
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val view = inflater.inflate(R.layout.location_dialog_cutom_logout, null)
                    locationDialog.setCancelable(false)
                    // Kept in the field so the location settings result in onActivityResult can
                    // dismiss it.
                    this.locationDialog = locationDialog
                    locationDialog.setView(view)
                    locationDialog.show()

                    // The observer is attached first. It calls retryLocationOrSave on every
                    // emission until a save runs or the activity is destroyed.
                    locationProvider.accurateLocation.observe(this) { fetched ->
                        retryLocationOrSave(fetched, this@TourVisitActivity_kotlin, locationDialog)
                    }
                    // The thread only posts back to the UI thread, so fetching starts after this
                    // handler has returned.
                    Thread {
                        runOnUiThread { startFetchingLocation(null) }
                    }.start()
                    return
                }
            }
            else -> {
            }
        }
    }

    override fun onPermissionDenied(requestCode: Int) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.getInstance().onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults
        )
    }


    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState.containsKey("imageUri"))
            imagePath = savedInstanceState.getString("imageUri", "")
    }

    override fun onResume() {
        super.onResume()
        busy = false
        System.out.println("65555 In on resume")
        if (photo != null && !photo!!.isRecycled) {
            bindingTourVisit.ivPhoto.setImageBitmap(photo)
            bindingTourVisit.ivPhoto.visibility = View.VISIBLE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save your local variables to the outState
        outState.putString("imageUri", imagePath)
    }

    private fun saveTourVisit(
        lateststop: String?,
        longeststop: String?,
        locationaccuracy: String?,
        locationDialog: AlertDialog
    ) {
        // Callers pass latitude first, then longitude, then accuracy.
        locationProvider.accurateLocation.removeObservers(this)
        tourvisit.longitude = longeststop
        tourvisit.latitude = lateststop
        tourvisit.locationAccuracy = locationaccuracy

        tourvisit.placeName = ""

        val mySQLiteHelper = MySQLiteHelper(applicationContext)
        val dataSource = SQLiteDataSource.getInstance(mySQLiteHelper)
        // The visit is stored locally and queued for sync. On failure busy is cleared and the
        // screen stays open, so the user can retry.
        visitSaved = dataSource.createTourVisit(tourvisit, this@TourVisitActivity_kotlin)
        locationDialog.dismiss()
        if (visitSaved) {
            Utils.getInstance().showShortToast(
                this@TourVisitActivity_kotlin,
                "${getString(R.string.tourvisit_saved)} ${getString(R.string.queued_sync)}"
            )
            busy = false
            // Read elsewhere to learn that a visit was added.
            TourVisitStatus.isVisitAdded = true
            finish()

        } else {
            busy = false
            Utils.getInstance().showShortToast(
                this@TourVisitActivity_kotlin,
                "${getString(R.string.error_saving_visit_try_again_later)}"
            )
        }

    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        locationDialog?.dismiss()
        super.onDestroy()
    }

    override fun toString(): String {
        locationDialog?.dismiss()
        return super.toString()
    }

    companion object {
        const val ZERO_VALUE = 0

        private fun handleLocationFetched(
            v: TourVisitActivity_kotlin,
            l: LocationFetched?,
            ld: AlertDialog
        ) {
            // Any of these can be null; saveTourVisit stores them as they are.
            val lat = l?.latitude
            val long = l?.longitude
            val acc = l?.accuracy

            v.saveTourVisit(lat, long, acc, ld)
        }

        @JvmStatic
        fun retryLocationOrSave(
            l: LocationFetched?,
            v: TourVisitActivity_kotlin,
            ld: AlertDialog
        ) {
            // A null latitude counts as no fix. Only one retry follows: after 2000 ms
            // handleLocationFetched saves whatever arrives, even null coordinates.
            val validLocation = l?.latitude != null;
            if (validLocation) {
                val lat = l?.latitude
                val long = l?.longitude
                val acc = l?.accuracy
                v.saveTourVisit(lat, long, acc, ld)
            } else {
                v.locationProvider?.let { it1 ->
                    it1.stopLocationUpdates()
                    it1.accurateLocation.removeObservers(v)
                    // Start a delayed check (2 seconds), then retry
                    Handler().postDelayed({
                        v.locationProvider?.accurateLocation?.observe(v) { fetched ->
                            handleLocationFetched(v, fetched, ld)
                        }
                    }, 2000)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }


}
