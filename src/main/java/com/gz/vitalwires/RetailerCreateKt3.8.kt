package com.gz.vitalwires

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.model.responseKT.PinCodeResponse
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import unnamed.BarcodeScanner
import unnamed.DataNotifier
import unnamed.DataPasser
import unnamed.DrawerMenuItem
import unnamed.Helpers
import unnamed.MessageRunnable
import unnamed.PermissionHelper
import unnamed.PreferenceKeys
import unnamed.ProgressDialog2
import unnamed.RetailerCreateBinding2
import unnamed.RouteAssignDialog
import unnamed.TaskRunnable
import unnamed.UtilsInterface

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Timer
import kotlin.math.min

class RetailerCreateKt3 : BaseDrawerActivity(),
    DataNotifier<Stage>,
    DataPasser<DataRoute>,
    UtilsInterface,
    RouteAssignDialog.OnRouteSelectListener {
    private var imageFile: File? = null
    private var hasChanges = false
    private var hasDocument = false // remembers gallery mode
    private var currentUploadViewId: String? = null
    private var isSelectingAssignRoute = false
    private var fromSearch: Boolean = false

    private var uploadFileLabel: TextView? = null
    private var timer: Timer? = null
    private lateinit var binding: RetailerCreateBinding2
    private lateinit var mfield: CustomFields
    private lateinit var customUploadFilePath: HashMap<String, String>
    private lateinit var customUploadServerFilePath: HashMap<String, String>

    private val cameraRequestCode = 10


    private var bitmap: Bitmap? = null
    private var imagePath: String? = null
    private var cameraRequested = false

    override fun onPermissionGranted(requestCode: Int) {
        when (requestCode) {

            // Only request codes 102 and 107 are handled; others are ignored.
            102 -> {
                val barCodeActivity =
                    BarcodeScanner(this@RetailerCreateKt3)
                barCodeActivity.putExtra(
                    "key",
                    "bar"
                )
                barCodeActivity.start()
            }

            107 -> {
                if (cameraRequested) {
                    try {
                        bitmap = null

                        val dataStoreManager: DataStoreManager =
                            DataStoreManager.getInstance(
                                this, "PreferencesBeatRoute"
                            )
                        if (bitmap != null) {
                            dataStoreManager.putBoolean(
                                PreferenceKeys.PREF_KEY_IMAGE_PATH, true
                            )
                        }
                        // The camera opens only when imagePath is already set.
                        if (imagePath != null) {
                            Utils.getInstance()
                                .openCamera(this, cameraRequestCode, false)

                        }
                    } catch (fe: Exception) {
                        Utils.getInstance().showShortToast(
                            this,
                            this.getString(R.string.camera_issue)
                        )
                    }
                } else {
                    // Check if it's a "File not exists" scenario or "Upload new one"
                    if (!uploadFileLabel!!.text.toString()
                            .equals(getString(R.string.image_placeholder), ignoreCase = true)
                        && !uploadFileLabel!!.text.toString()
                            .equals(getString(R.string.text_upload_custom_file), ignoreCase = true)
                    ) {

                        // This block runs if there IS an uploaded file to view
                        if (File(customUploadFilePath[mfield.labelID]).exists()) {

                            // The authority must match the FileProvider declared for this package,
                            // or getUriForFile throws.
                            val apkURI =
                                FileProvider.getUriForFile(
                                    this@RetailerCreateKt3,
                                    applicationContext
                                        .packageName + ".com.gz.vitalwires.utility.GenericFileProvider",
                                    File(
                                        customUploadFilePath[mfield.labelID]
                                    )
                                )

                            val intent = Helpers.intentWithAction(Intent.ACTION_VIEW)

                            // The MIME type is picked only from the URI suffix; anything not
                            // ending in ".pdf" is offered to image viewers.
                            if (apkURI.toString().endsWith(".pdf")) {
                                intent.setDataAndType(
                                    apkURI, "application/pdf"
                                )
                            } else {
                                intent.setDataAndType(
                                    apkURI, "image/*"
                                )
                            }

                            // The viewer app can read the content URI only through this grant.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            startActivity(intent)
                        } else {
                            Toast.makeText(baseContext, "File not exists", Toast.LENGTH_LONG).show()
                        }

                    } else {
                        // This block runs for "Upload new one" or the initial click

                        // 1. Clear old values
                        customUploadFilePath[mfield.labelID] = ""
                        // Both the local and server paths for this field are cleared before a
                        // chooser opens. If neither camera nor gallery mode is set, no chooser
                        // opens and the field stays empty.
                        customUploadServerFilePath[mfield.labelID] = ""

                        // 2. Remember which field is being uploaded
                        currentUploadViewId = mfield.labelID

                        // 3. Open the chooser (Camera/Gallery)
                        if (hasChanges) {
                            // Camera mode wins when both modes are set.
                            showPhotoChooser(
                                10,
                                11
                            )
                        } else if (hasDocument) {
                            showPhotoChooser(
                                143,
                                11
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.getInstance().onRequestPermissionsResult(
            this, requestCode, permissions, grantResults
        )
    }

    override fun onPermissionDenied(requestCode: Int) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode)
    }


    override fun onMenuItemClicked(position: Int, item: DrawerMenuItem?) {
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState.containsKey("imageUri")) {
            // The saved value is an absolute path, restored so a pending capture survives activity
            // recreation.
            imageFile = File(savedInstanceState.getString("imageUri"))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        imageFile?.let {
            outState.putString("imageUri", it.absolutePath)
        }
    }

    protected fun loadScaledBitmap() {
        if (imagePath == null) return
        var rotate = 0
        var orientation = 0
        try {
            val exif = ExifInterface(imagePath!!)
            orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, 1
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // EXIF orientations 8, 6 and 3 need 270, 90 and 180 degree turns. Any other value,
        // including the default 1 and the 0 left when EXIF could not be read, leaves the image
        // unrotated.
        when (orientation) {
            8 -> rotate = 270
            6 -> rotate = 90
            3 -> rotate = 180
        }
        val options = BitmapFactory.Options()
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true

        BitmapFactory.decodeFile(imagePath, options)

        val originalImageWidth = options.outWidth
        val originalImageHeight = options.outHeight

        var reqHeight = 1024
        var reqWidth = 816
        // Tall sources (over 1600 px) get a larger target, so they keep more detail after
        // subsampling.
        if (originalImageHeight > 1600) {
            reqHeight = 1632
            reqWidth = 1224
        }
        var inSampleSize: Int
        BitmapFactory.decodeFile(imagePath, options)

        // Taking the smaller ratio keeps both decoded sides at or above the requested size. For a
        // 3000x4000 image the target is 1224x1632, so min(3000/1224, 4000/1632) = min(2, 2) = 2.
        // Images smaller than the target give 0, which BitmapFactory treats as 1 (no subsampling).
        inSampleSize = min(originalImageWidth / reqWidth, originalImageHeight / reqHeight)

        options.inJustDecodeBounds = false
        options.inSampleSize = inSampleSize
        options.inPurgeable = true
        bitmap = BitmapFactory.decodeFile(imagePath, options)

        if (rotate != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotate.toFloat())
            // Rotating by 90 or 270 swaps width and height in the new bitmap.
            bitmap = Bitmap.createBitmap(
                bitmap!!,
                0,
                0,
                bitmap!!.width,
                bitmap!!.height,
                matrix,
                true
            )
        }
        bitmap = Utils.getInstance().scaleBitmap(bitmap, 400)
        binding.imgViewForPerson.setImageBitmap(bitmap)
        try {
            // Overwrites the file at imagePath with the rotated, scaled JPEG, so later reads of
            // that path see the processed image, not the camera original.
            val fOut =
                FileOutputStream(imagePath)
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun copyFileToPictures(sourcePath: String, deviceName: String, fileExtension: String): String? {
        val originalFile = File(sourcePath)
        // 1. Generate a unique name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val parts = sourcePath.split("/").toTypedArray()
        // fileExtension must include its leading dot. Two copies made within the same second get
        // the same name, and the later one overwrites the earlier.
        val newFileName =
            deviceName + "_custom_" + timeStamp + fileExtension
        val copiedFile =
            File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + newFileName)
        if (!copiedFile.exists()) {
            createImageFile()
        }
        // Returns the copied file's path, or null if any step of the copy throws.
        try {
            FileInputStream(originalFile).use { inStream ->
                FileOutputStream(copiedFile).use { outStream ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    // Copies 1 KB at a time until read reports no more bytes.
                    while ((inStream.read(buffer).also { length = it }) > 0) {
                        outStream.write(buffer, 0, length)
                    }
                }
            }
            return copiedFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    override fun sendObject(t: Any?) {
        // Any value that is not a PinCodeResponse, including null, throws here.
        val response = t as PinCodeResponse
        // Handling is posted to the UI thread, since this callback may arrive on another thread.
        runOnUiThread(TaskRunnable(this, response, 9))
    }

    override fun sendmessage(message: String?) {
        runOnUiThread(MessageRunnable(this, message, 9))
    }


    fun setCameraMode(enabled: Boolean) {
        hasChanges = enabled
    }

    fun setGalleryMode(enabled: Boolean) {
        hasDocument = enabled
    }

    override fun notifyDataPasser(value: ArrayList<DataRoute?>?) {
    }

    override fun notifyFailurePasser(value: ArrayList<DataRoute?>?) {
    }

    override fun notifyLowNetworkPasser(value: ArrayList<DataRoute?>?) {
    }

    /**
     * Loads custom fields from the database off the main thread; setCustomFields is therefore
     * called from the background thread.
     */
    inner class CustomFieldLoader : AsyncTask<String, Any?, Any?>() {
        lateinit var callback: ProgressDialog2
        override fun doInBackground(vararg params: String): Any? {
            val customFields: ArrayList<CustomFields> =
                DBManager.requestCustomFields(false)
            setCustomFields(this@RetailerCreateKt3,customFields)
            return null
        }

    }
}
