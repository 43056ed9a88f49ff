package com.gz.vitalwires

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.gz.vitalwires.dao.LocationFetched
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.FaceOverlayView
import com.gz.vitalwires.utils.Utils

import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.gz.vitalwires.BaseActivity2
import unnamed.GsonHelper
import unnamed.PermissionHelper
import unnamed.PermissionRequester
import unnamed.PreferenceKeys
import unnamed.AttendanceDialogClickListener
import unnamed.PromoterAttendanceLocationObserver

/**
 * Screen where a promoter takes a selfie and saves an attendance record for the retailer stored in
 * preferences. Request id 116 drives the camera flow and 103 drives the save flow, both through
 * permissionHandler.
 */
class PromoterMarkAttendance : BaseActivity2() {
    /*
	 * *********************************

	 * For Permissions
	 * *******************************
	 */
    private var permissionHandler: PermissionRequester?= null

    /* It is true When some action is not complete */
    private var isSaving: Boolean = false
    private var photoPath: String = ""
    private var attendance: Attendance? = null
    private var isProcessing: Boolean = false
    private lateinit var faceOverlayView: FaceOverlayView
    private var selfieBitmap: Bitmap? = null
    private var retailer: Retailer?= null
    private var progressDialog: ProgressDialog? = null
    private var dataStoreManager: DataStoreManager? = null
    private var dataSource: SQLiteDataSource? = null
    private var CAMERA_REQUEST = 2001
    private lateinit var saveButton: Button
    private lateinit var crossButton: ImageView
    private var isBackAllowed: Boolean = false
    private lateinit var parentLayout: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promoter_mark_attendence)
        dataStoreManager = DataStoreManager.create(this, "PreferencesBeatRoute")
        dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(applicationContext))
	    /*
		 * Handling permission logic
		 */
        permissionHandler = PermissionRequester(this)
        // Once this is granted, onPermissionGranted opens the camera right away, so the screen
        // starts with the camera rather than an empty preview.
        permissionHandler!!.requestPermissions(116)

        saveButton = findViewById(R.id.btnSave) as Button
        crossButton = findViewById(R.id.button_cross) as ImageView
        faceOverlayView = findViewById(R.id.iv_attendance) as FaceOverlayView
        parentLayout = findViewById(R.id.parent_markAttendance) as ConstraintLayout

        saveButton.setOnClickListener(this)
        crossButton.setOnClickListener(this)
        // The retailer is stored as JSON. An empty default reaches Gson as an empty string.
        val retailerString = dataStoreManager!!.getString(PreferenceKeys.retailerKey, "").toString()
        retailer = GsonHelper.instance().fromJson(retailerString, Retailer::class.java)

        startFetchingLocation(retailer)

        if (intent.hasExtra("type")) {
            val type = intent.getStringExtra("type")
            // When the caller passes the check-out type, the button is relabelled. The same extra
            // later becomes the saved type_name.
            if (type.equals(getString(R.string.text_activity_checkout)) && saveButton != null)
                saveButton.text = getString(R.string.check_out_text2)
        }
    }

    fun onLocationFetched(locationFetched: LocationFetched, attendanceDialog: ProgressDialog) {
        val locationFetched1 = LocationFetched()
        // isActivityLocationValid fills locationFetched1 with the values to save. When it rejects
        // the fix, the dialog is closed and nothing is saved.
        if (!isActivityLocationValid(retailer, locationFetched.latitude, locationFetched.longitude,
		        locationFetched.accuracy, locationFetched1, "1002")) {
            isProcessing = false
            attendanceDialog.dismiss()
            return
        }
        val lat = locationFetched1.latitude
        val lng = locationFetched1.longitude
        val accuracy = locationFetched1.accuracy
        saveAttendance(lat, lng, accuracy, attendanceDialog)
    }

    private fun saveAttendance(lat: String?, lng: String?, accuracy: String?, attendanceDialog: ProgressDialog) {
        this.let {
            // Guards against a second save while one is running. It is reset only on failure,
            // because success finishes the activity.
            if (!isSaving) {
                isSaving = true
                val text = getString(R.string.text_activity_checkin)
                attendance!!.latitude = lat
                attendance!!.longitude = lng
                attendance!!.locationAccuracy = accuracy
                attendance!!.retailer_id = retailer!!.id
                val type: String?
                type = if (intent.hasExtra("type")) {
                    intent.getStringExtra("type")
                } else {
                    text
                }
                attendance!!.type_name = type
                attendance!!.retailer_name = retailer!!.name
                attendance!!.retailer_subtype = retailer!!.retailer_subtype
                // The check-in time is written to preferences and then read back, so the record
                // and the stored value always match.
                dataStoreManager!!.putString(PreferenceKeys.checkInsKey, SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US).format(Date()))
                attendance!!.checkins_time = dataStoreManager!!.getString(PreferenceKeys.checkInsKey, "")
                attendanceDialog.setMessage(getString(R.string.saving_attendance))
                // createAttendance returns a pair of the insert result and the check-in time in millis.
                val (attendanceInserted, attendanceId) = dataSource!!.createAttendance(attendance, it, "")
                attendanceDialog.dismiss()
                if (attendanceInserted) {
                    // A typed call, such as check-out, clears the check-in marker. A plain
                    // check-in stores the retailer and its time so the check-in view can show.
                    if (intent.hasExtra("type")) {
                        removePref_markCheckInViewInVisible(this)
                    } else {
                        addPref_markCheckInViewVisible(this, retailer, attendanceId)
                    }
                    isBackAllowed = true
                    isProcessing = false
                    finish()
                    // finish() does not destroy the activity at once, so the selfie is recycled
                    // here after the record no longer needs it.
                    if (selfieBitmap != null && !selfieBitmap!!.isRecycled) {
                        selfieBitmap!!.recycle()
                        selfieBitmap = null
                    }
                } else {
                    isProcessing = false
                    isSaving = false
                    Utils.getInstance().showShortToast(this, getString(R.string.error_saving_attendance_try_again))
                }
            }
        }
    }

    override fun onPermissionGranted(requestId: Int) {
        when (requestId) {
            116 -> try {
                selfieBitmap = null
                // Stores user id, token, role and photo path before the camera opens, so
                // onActivityResult can restore them into AppController.
                saveCameraPrefs()
                if (photoPath != null) {
                    Utils.getInstance().openCamera(this, CAMERA_REQUEST, false)
                    isBackAllowed = true
                }
            } catch (e: Exception) {
                Utils.getInstance().showShortToast(this, getString(R.string.camera_issue))
            }
            103 -> {
                // Blocks repeated taps on save. onResume and the early-return paths clear it.
                if (!isProcessing) {
                    isProcessing = true
                    attendance = Attendance()
                    attendance!!.userId = AppController.getLoggedInUserId()
                    if (selfieBitmap == null || selfieBitmap!!.isRecycled) {
                        Utils.getInstance().showShortToast(this, getString(R.string.selfie_at_the_store_for_marking_attendance))
                        isProcessing = false
                        return
                    } else if (faceOverlayView.getmFaces() != null && faceOverlayView.getmFaces().size() <= 0) {
                        selfieBitmap = Utils.getInstance().scaleBitmap(selfieBitmap, 400)
                        var isRotatedImageValid = false
                        val matrix = Matrix()
                        for (i in -4..4) {
                            matrix.postRotate((i * 90).toFloat())
                            selfieBitmap = Bitmap.createBitmap(selfieBitmap!!, 0, 0, selfieBitmap!!.width, selfieBitmap!!.height, matrix, true)
                            faceOverlayView.setBitmap(selfieBitmap)
                            if (faceOverlayView.getmFaces() != null && faceOverlayView.getmFaces().size() > 0) {
                                isRotatedImageValid = true
                                selfieBitmap = scaleBitmapToFit(selfieBitmap!!)
                                faceOverlayView.setBitmap(selfieBitmap)
                                faceOverlayView.setImageBitmap(selfieBitmap)
                                break
                            }
                        }
                        if (!isRotatedImageValid) {
                            Utils.getInstance().showShortToast(this, getString(R.string.take_selfie, AppController.getInstance().getDisplayName()))
                            isProcessing = false
                            return
                        }
                    }
                    attendance!!.imagepath = photoPath
                    // Attendance is not saved unless the device uses automatic time.
                    if (!Utils.getInstance().checkAutoTime(this)) {
                        isProcessing = false
                        return
                    }
                    // When this flag is set, an accurate location is fetched under a progress
                    // dialog before saving. A separate thread runs ActionRunnable2 alongside the
                    // request.
                    if (dataStoreManager!!.getBoolean(PreferenceKeys.deviceGpsSettingsOptionalKey, false) as Boolean) {
                        if (Utils.getInstance().checkAutoTime(this)) {
                            val locationLongProcessDialog = ProgressDialog.show(this, null, getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT), true, false)
                            progressDialog = locationLongProcessDialog
                            locationProvider.accurateLocation.observe(this, PromoterAttendanceLocationObserver(this, locationLongProcessDialog))
                            val timeoutThread = Thread(ActionRunnable2(this, 5))
                            timeoutThread.start()
                        }
                    } else {
                        val gpsOffProgressDialog = ProgressDialog.show(this@PromoterMarkAttendance, null, getString(R.string.saving_attendance), true, false)
                        progressDialog = gpsOffProgressDialog
                        // Without the flag, the record is saved at once with no coordinates.
                        saveAttendance(null, null, null, gpsOffProgressDialog)
                    }

                }
            }
        }
    }

    override fun onPermissionDenied(requestId: Int) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestId)
        // Without camera permission no selfie can be taken, so the screen closes.
        if (requestId == 116) {
            finish()
        }
    }

    override fun onBackPressed() {
        // Before a photo is accepted, back reopens the camera instead of leaving.
        if (!isBackAllowed) {
            permissionHandler!!.requestPermissions(116)
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 116) {
            permissionHandler!!.requestPermissions(116)
        } else if (requestCode == 103) {
            permissionHandler!!.requestPermissions(103)
        } else if (requestCode == 9999) {
            // Results for 9999 belong to the location provider and are passed through unchanged.
            locationProvider.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == CAMERA_REQUEST && data != null) {
            // After a photo returns, back goes to the camera again until the save succeeds.
            isBackAllowed = false
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                val builder = AlertDialog.Builder(this@PromoterMarkAttendance)
                builder.setMessage(getString(R.string.picture_can_t_be_saved_please_check_memory))
                        .setCancelable(false)
                        .setPositiveButton("OK", AttendanceDialogClickListener.INSTANCE)
                val alert = builder.create()
                alert.show()
            } else {

                // The camera screen returns the file path under the "MESSAGE" extra.
                photoPath = data.extras!!.get("MESSAGE") as String
                faceOverlayView.visibility = View.VISIBLE
                try {
                    loadAndRotatePhoto()
                } catch (e: Exception) {
                    Utils.getInstance().showShortToast(this, getString(R.string.please_try_again))
                    faceOverlayView.visibility = View.GONE
                    permissionHandler!!.requestPermissions(116)
                    return
                }

                // Restores the session values stored by saveCameraPrefs before the camera opened.
                val dataStoreManager = DataStoreManager.create(this, "PreferencesBeatRoute")
                AppController.setLoggedInUserId(dataStoreManager.getString(PreferenceKeys.loggedInUserIdKey, ""))
                AppController.setUserRole(dataStoreManager.getString(PreferenceKeys.userRoleKey, ""))
                AppController.setAccessTokenAlt(dataStoreManager.getString(PreferenceKeys.accessTokenAltKey, ""))
                // saveCameraPrefs sets this flag only when a selfie existed. In that case the
                // preview is reloaded from the file.
                val isFaceDataInDb = dataStoreManager.getBoolean(PreferenceKeys.bitmap1PathKey, false)!!

                if (isFaceDataInDb) {
                    selfieBitmap = scaleBitmapToFit(BitmapFactory.decodeFile(photoPath))
                    faceOverlayView.setImageBitmap(selfieBitmap)
                }
            }
        } else if (requestCode == 1001) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // location settings are turned on
                    progressDialog?.let { if (it.isShowing) it.dismiss() }
                    Utils.getInstance().showShortToast(this, getString(R.string.location_has_been_turned_on))
                }
                Activity.RESULT_CANCELED -> {
                    // location settings are not turned on
                    progressDialog?.let { if (it.isShowing) it.dismiss() }
                }
            }
        }
    }

    /**
     * A helper function to load a photo and rotate the picture based on the orientation indicated
     * from EXIF metadata. It also makes sure that the width and height of the created bitmap
     * are within a reasonable range by specifying max allowed values for those.
     */
    protected fun loadAndRotatePhoto() {
        if (photoPath == null) {
            println("6666 Output file is null")
            return
        }
        // If EXIF cannot be read, orientation stays 0 and no rotation is applied.
        var orientation = 0
        try {
            orientation = ExifInterface(photoPath!!).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        var rotationAngle = 0
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            rotationAngle = 90
        }
        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            rotationAngle = 180
        }
        if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            rotationAngle = 270
        }

        val maxDimension = parentLayout!!.width

        val maxDimension2 = parentLayout!!.height - saveButton!!.height

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(photoPath, options)
        // Example: a 4000x3000 photo with a 1080 px wide layout and 1650 px of free height gives
        // min(4000/1080, 3000/1650) = min(3, 1) = 1. BitmapFactory treats values below 1 as 1 and
        // rounds others down to a power of two.
        val sampleSize = Math.min(options.outWidth / maxDimension, options.outHeight / maxDimension2)
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        options.inPurgeable = true
        selfieBitmap = BitmapFactory.decodeFile(photoPath, options)
        if (rotationAngle != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotationAngle.toFloat())
            selfieBitmap = Bitmap.createBitmap(selfieBitmap!!, 0, 0, selfieBitmap!!.width, selfieBitmap!!.height, matrix, true)
        }
        // Decoding only samples down, so the final size still needs fitting to the free area.
        selfieBitmap = scaleBitmapToFit(selfieBitmap!!)

        faceOverlayView.setBitmap(selfieBitmap)
        faceOverlayView.setImageBitmap(selfieBitmap)

        try {
            // Overwrites the original file with the rotated, scaled JPEG at quality 75, so the
            // saved image matches what was shown.
            FileOutputStream(photoPath!!).use { out ->
                selfieBitmap!!.compress(Bitmap.CompressFormat.JPEG, 75, out)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        println("65555 In on resume")
        isProcessing = false
        // Restores the preview after the activity returns to the foreground, as long as the bitmap
        // was not recycled.
        if (selfieBitmap != null && !selfieBitmap!!.isRecycled) {
            println("65555 In on resume part2")

            faceOverlayView.setImageBitmap(selfieBitmap)
            faceOverlayView.visibility = View.VISIBLE
        }
    }

    private fun saveCameraPrefs() {
        var dataStoreManager = DataStoreManager.create(this, "PreferencesBeatRoute")
        dataStoreManager.putString(PreferenceKeys.loggedInUserIdKey, AppController.getLoggedInUserId())
        dataStoreManager.putString(PreferenceKeys.accessTokenAltKey, AppController.getAccessTokenAlt())
        dataStoreManager.putString(PreferenceKeys.userRoleKey, AppController.getUserRole())
        dataStoreManager.putString(PreferenceKeys.localImageNameKey, photoPath)

        if (selfieBitmap != null) {
            dataStoreManager.putBoolean(PreferenceKeys.bitmap1PathKey, true)
        }
    }

    /**
     * Fits the bitmap into the layout minus the save button, keeping the aspect ratio. Example:
     * 3000x4000 in 1080x1650 gives height 1650 and width 1237.5. That is at least 1080, so the
     * width is capped to 1080 and the height becomes 1440.
     */
    private fun scaleBitmapToFit(bitmap: Bitmap): Bitmap {

        val maxDimension = parentLayout!!.width
        val maxDimension2 = parentLayout!!.height - saveButton!!.height

        var maxWidth: Float
        var maxHeight: Float

        maxHeight = maxDimension2.toFloat()
        maxWidth = maxHeight * (bitmap.width.toFloat() / bitmap.height.toFloat())
        if (maxWidth >= maxDimension.toFloat()) {
            maxWidth = maxDimension.toFloat()
            maxHeight = maxWidth / (bitmap.width.toFloat() / bitmap.height.toFloat())
        }

        // The dimensions are truncated to whole pixels, and no filtering is applied while scaling.
        return Bitmap.createScaledBitmap(bitmap, maxWidth.toInt(), maxHeight.toInt(), false)
    }


    override fun onClick(v: View) {
        when {
            v == saveButton -> {
                permissionHandler!!.requestPermissions(103)
            }
            v == crossButton -> {
                // Discards the current selfie and reopens the camera for a new shot.
                permissionHandler!!.requestPermissions(116)
                if (selfieBitmap != null && !selfieBitmap!!.isRecycled) {
                    faceOverlayView.setImageBitmap(null)
                    selfieBitmap!!.recycle()
                    selfieBitmap = null
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.getInstance().onRequestPermissionsResult(this,
                requestCode, permissions, grantResults)
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }
}
