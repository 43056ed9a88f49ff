package unnamed

import android.Manifest
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailersViewActivity
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.dao.RetailerActionDao
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.min

/**
 * Bottom sheet that takes a retailer photo, stamps it with name, location and time, and saves the
 * retailer with its location and profile percentage.
 */
class RetailerLocationSheet(private val initialRetailer: Retailer, private val anchorView: View) : BottomSheetDialogFragment() {
    private lateinit var binding: OutletDialogBottomSheetBinding
    private var permission: String? = null
    lateinit var imageBitmap: Bitmap
    private var photoTaken = false
    private var retailer: Retailer? = null
    var progressDialog: ProgressDialog? = null
    private var dataSource: SQLiteDataSource? = null
    private var stageListener: RetailerActionListener? = null
    private var retailerActionDao: RetailerActionDao? = null

    private var imagePath: String? = ""

    private val requestCode = 2001
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    companion object {
        const val ZERO_CODE = 0

        /** The close button's action, as the listener set in onViewCreated runs it. */
        @JvmStatic
        fun onCloseClick(sheet: RetailerLocationSheet, view: View?) {
            sheet.stageListener?.onCancel2()
            sheet.dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // In app mode "1" no listener is needed and stageListener stays null. In any other mode
        // the host must implement RetailerActionListener, or attaching fails.
        if (AppController.getAppMode() != "1") {
            try {
                stageListener = context as RetailerActionListener
            } catch (e: ClassCastException) {
                throw ClassCastException("$context must implement OnStageChangeListener")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The argument is optional. When it is absent, retailerActionDao stays null and is
            // passed to onRetailerSaved as null.
            retailerActionDao = arguments?.getSerializable("retaileractiondao") as RetailerActionDao?
        }
        dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(requireContext().applicationContext))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OutletDialogBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cached views belong to the destroyed layout, so they are dropped before the view is
        // created again.
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCamera.setOnClickListener { v ->
            permission = Manifest.permission.CAMERA
            // The camera opens only when both camera and storage permission are held. Otherwise
            // permissions are requested and the outcome arrives in onRequestPermissionsResult.
            val cameraPermission = requireContext().checkCallingOrSelfPermission(permission!!) == PackageManager.PERMISSION_GRANTED
            val sdCardPermission = Utils.getInstance().hasStoragePermission(context)
            if (cameraPermission && sdCardPermission) {
                launchCamera()
            } else {
                Utils.getInstance().requestCameraPermissions(context)
            }
        }
        binding.btnSave.setOnClickListener { v ->
            retailer = initialRetailer
            if (photoTaken && retailer != null) {
                retailer?.imagepath = "file://" + imagePath
            }
            (activity as RetailersViewActivity).apiHelper.handleAction(103)
        }
        binding.btnCloseDialog.setOnClickListener {
            // The listener is null in app mode "1", so there the button only closes the sheet.
            stageListener?.onCancel2()
            dismiss()
        }
    }

    internal fun launchCamera() {
        val intent = Utils.getInstance().openCamera(activity, requestCode, true)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivityForResult(intent, requestCode)
    }

    /**
     * Scores which profile fields are filled. One of four branches applies, chosen by whether
     * custom and statutory fields exist. Example in the first branch: 4 custom fields with 2
     * filled give 2 × 5 = 10, a statutory file adds 20, and image plus street add 30 + 10, for 60
     * in total.
     */
    fun calculateProfilePercent(retailer: Retailer): Double {
        var profilePercent = 0.0
        val image = retailer.imagePath
        val address = retailer.street
        val contact = retailer.mobile
        val contactPerson = retailer.contact_person
        val subtype = retailer.retailer_subtype
        // Both lists are non-empty here. Custom fields share 20 points equally, and any filled
        // statutory field adds a flat 20.
        if (retailer.getCustomFields(false).size > 0 && retailer.statutoryFields.size > 0) {
            val customFields = retailer.getCustomFields(false)
            var totalCustomFieldPercent = 0.0
            val totalPercentForCustomField = 20.0
            if (customFields.size > 0) {
                totalCustomFieldPercent = totalPercentForCustomField / customFields.size
            }
            val statutoryFields = retailer.statutoryFields
            for (i in customFields.indices) {
                val fieldValue = customFields[i].value
                // Empty values, "Select" and the "dd/mm/yyyy" placeholder count as unfilled, in
                // any letter case.
                if (fieldValue != null && !fieldValue.equals("", ignoreCase = true) && !fieldValue.equals("Select", ignoreCase = true)
                        && !fieldValue.equals("dd/mm/yyyy", ignoreCase = true)) {
                    profilePercent += totalCustomFieldPercent
                }
            }
            for (i in statutoryFields.indices) {
                val fileName = statutoryFields[i].filename
                val fieldValue = statutoryFields[i].value
                // && binds tighter than ||, so an entry counts if either its filename or its value
                // is non-empty. The break keeps the bonus at one 20, however many entries are
                // filled.
                if (fileName != null && !fileName.equals("", ignoreCase = true) || fieldValue != null && !fieldValue.equals("", ignoreCase = true)) {
                    profilePercent += 20.0
                    break
                }
            }
            if (image != null && !image.equals("", ignoreCase = true)) {
                profilePercent += 30.0
            }
            if (address != null && !address.equals("", ignoreCase = true)) {
                profilePercent += 10.0
            }
            if (contact != null && !contact.equals("", ignoreCase = true)) {
                profilePercent += 5.0
            }
            if (contactPerson != null && !contactPerson.equals("", ignoreCase = true)) {
                profilePercent += 5.0
            }
            // A subtype of "0" counts as not chosen.
            if (subtype != null && !subtype.equals("", ignoreCase = true) && !subtype.equals("0", ignoreCase = true)) {
                profilePercent += 10.0
            }
        }
        // With only custom fields, the other fields get larger weights.
        if (retailer.getCustomFields(false).size > 0 && retailer.statutoryFields.size == 0) {
            val customFields = retailer.getCustomFields(false)
            var totalCustomFieldPercent = 0.0
            val totalPercentForCustomField = 20.0
            if (customFields.size > 0) {
                totalCustomFieldPercent = totalPercentForCustomField / customFields.size
            }
            for (i in customFields.indices) {
                val fieldValue = customFields[i].value
                if (fieldValue != null && !fieldValue.equals("", ignoreCase = true) && !fieldValue.equals("Select", ignoreCase = true)
                        && !fieldValue.equals("dd/mm/yyyy", ignoreCase = true)) {
                    profilePercent += totalCustomFieldPercent
                }
            }
            if (image != null && !image.equals("", ignoreCase = true)) {
                profilePercent += 35.0
            }
            if (address != null && !address.equals("", ignoreCase = true)) {
                profilePercent += 13.0
            }
            if (contact != null && !contact.equals("", ignoreCase = true)) {
                profilePercent += 7.0
            }
            if (contactPerson != null && !contactPerson.equals("", ignoreCase = true)) {
                profilePercent += 7.0
            }
            if (subtype != null && !subtype.equals("", ignoreCase = true) && !subtype.equals("0", ignoreCase = true)) {
                profilePercent += 13.0
            }
        }
        // With only statutory fields, any filled entry adds a flat 25.
        if (retailer.statutoryFields.size > 0 && retailer.getCustomFields(false).size == 0) {
            val statutoryFields = retailer.statutoryFields
            for (i in statutoryFields.indices) {
                val fileName = statutoryFields[i].filename
                val fieldValue = statutoryFields[i].value
                if (fileName != null && !fileName.equals("", ignoreCase = true) || fieldValue != null && !fieldValue.equals("", ignoreCase = true)) {
                    profilePercent += 25.0
                    break
                }
            }
            if (image != null && !image.equals("", ignoreCase = true)) {
                profilePercent += 35.0
            }
            if (address != null && !address.equals("", ignoreCase = true)) {
                profilePercent += 13.0
            }
            if (contact != null && !contact.equals("", ignoreCase = true)) {
                profilePercent += 7.0
            }
            if (contactPerson != null && !contactPerson.equals("", ignoreCase = true)) {
                profilePercent += 7.0
            }
            if (subtype != null && !subtype.equals("", ignoreCase = true) && !subtype.equals("0", ignoreCase = true)) {
                profilePercent += 13.0
            }
        }
        // With neither list, only the five basic fields are scored.
        if (retailer.statutoryFields.size == 0 && retailer.getCustomFields(false).size == 0) {
            if (image != null && !image.equals("", ignoreCase = true)) {
                profilePercent += 44.0
            }
            if (address != null && !address.equals("", ignoreCase = true)) {
                profilePercent += 18.0
            }
            if (contact != null && !contact.equals("", ignoreCase = true)) {
                profilePercent += 10.0
            }
            if (contactPerson != null && !contactPerson.equals("", ignoreCase = true)) {
                profilePercent += 10.0
            }
            if (subtype != null && !subtype.equals("", ignoreCase = true) && !subtype.equals("0", ignoreCase = true)) {
                profilePercent += 18.0
            }
        }
        return profilePercent
    }

    fun fetchLocation() {
        val timeout = DBManager.TIMEOUT
        // The dialog shows DBManager.TIMEOUT and cannot be cancelled. It is dismissed in
        // saveRetailerWithLocation.
        progressDialog = ProgressDialog.show(context, null, getString(R.string.text_dialog_fetching_location, timeout), true, false)
        ProgressDialogHandler(this, requireActivity()).start2()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for this sheet's request code that carry data are handled. A result without
        // data leaves the earlier photo state as it was.
        if (requestCode == this.requestCode && data != null) {
            // With no mounted external storage, the photo is dropped, photoTaken is cleared and an
            // error is shown.
            if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
                photoTaken = false
                val builder = AlertDialog.Builder(requireContext())
                builder.setMessage(context?.getString(R.string.toast_picture_memory_error)).setCancelable(false)
                        .setPositiveButton(getString(R.string.goto_ok)) { dialog, _ -> dialog.dismiss() }
                val alertGb = builder.create()
                alertGb.show()
                return
            } else {
                val extras = data.extras!!
                // The camera activity returns the file path in the "MESSAGE" extra.
                imagePath = extras.get("MESSAGE") as String?
            }
            if (imagePath != null) {
                // If EXIF cannot be read, orientation stays 0 and no rotation is applied.
                var orientation = 0
                try {
                    val exif = ExifInterface(imagePath!!)
                    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                var rotate = 0
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotate = 270
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotate = 90
                }
                val options = BitmapFactory.Options()
                // This first pass reads only the dimensions and allocates no pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(imagePath, options)
                var wid = options.outWidth
                var hgt = options.outHeight
                // The target is 816x1024, or 1224x1632 when the source is taller than 1600 px.
                var widthScale = 816
                var heightScale = 1024
                if (hgt > 1600) {
                    widthScale = 1224
                    heightScale = 1632
                }
                // Example: a 3264x2448 source uses the larger target. That gives min(2.67, 1.5) =
                // 1.5, truncated to 1, so the image is decoded at full size.
                var ratio = min((wid.toDouble() / widthScale.toDouble()), (hgt.toDouble() / heightScale.toDouble())).toInt()
                options.inJustDecodeBounds = false
                options.inSampleSize = ratio
                options.inPurgeable = true
                imageBitmap = BitmapFactory.decodeFile(imagePath, options)

                // The re-encoded JPEG carries no orientation tag, so the rotation is written into
                // the pixels.
                if (rotate != 0) {
                    val rotateMatrix = Matrix()
                    rotateMatrix.postRotate(rotate.toFloat())
                    imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.width, imageBitmap.height, rotateMatrix, true)
                }
                try {
                    // Overwrites the captured file with the scaled, upright image at quality 100.
                    FileOutputStream(imagePath!!).use { out ->
                        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    }
                    val circleBitmap = AppUtils.toCircle(imageBitmap)
                    binding.imgViewForRetailer.setImageBitmap(circleBitmap)
                    try {
                        val file = File("")
                        if (file.exists()) {
                            file.delete()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // photoTaken is set after any result with data. The Save button state depends on the
            // path instead.
            photoTaken = true
            // Save is enabled only when a file path came back.
            if (!imagePath.isNullOrEmpty()) {
                binding.btnSave.setEnabled(true);
                binding.btnSave.setClickable(true);
                binding.btnSave.setBackground(this.getResources().getDrawable(R.drawable.bg_blue_round));
            } else {
                binding.btnSave.setEnabled(false);
                binding.btnSave.setClickable(false);
                binding.btnSave.setBackground(this.getResources().getDrawable(R.drawable.bg_btn_grey_corner_12dp));
            }
        }
    }

    /**
     * Runs once a location is available. When a photo was taken, a label is stamped on it and the
     * file is rewritten before the retailer is saved.
     */
    fun saveRetailerWithLocation(latitude: String?, longitude: String?, accuracy: String?) {
        if (photoTaken) {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            var curTime = sdf.format(Calendar.getInstance().time)
            // The label is as wide as the image and uses a translucent light grey. Null parts
            // appear as "null" in the text.
            val labelBitmap = Utils.getInstance().createTextBitmap(retailer?.name + ", " + latitude + "/" + longitude + ", " + curTime, imageBitmap.width, Color.parseColor("#66d7d7d7"))
            imageBitmap = Utils.getInstance().overlayBitmaps(imageBitmap, labelBitmap)
            try {
                FileOutputStream(imagePath).use { out ->
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        retailer?.latitude = latitude
        retailer?.longitude = longitude
        retailer?.locationAccuracy = accuracy
        retailer?.isNew = false
        try {
            // Stored as the text of a Double, for example "60.0".
            retailer?.profile_per = "" + calculateProfilePercent(retailer!!)
            val res = dataSource?.createRetailer(activity, retailer)
            val cal = Calendar.getInstance()
            DBManager.setTodayVisitedRetailerList(retailer?.id, DBManager.getDateWithTime(cal.timeInMillis), requireContext())
            // A result above 0 means the row was written. Sync starts only when a network is
            // connected at this moment.
            if (res != null) {
                if (res > 0) {
                    // global flag set once the retailer is saved
                    DBManager.retailerUpdated = true
                    Utils.getInstance().showShortToast(requireContext(), getString(R.string.info_updated))
                    if (DBManager.isNetworkConnected(requireContext().applicationContext)) {
                        (activity as RetailersViewActivity).startSyncServiceToSyncAdhocTask("single_activity", retailer, 12)
                    }
                } else {
                    Utils.getInstance().showShortToast(requireContext(),
                            getString(R.string.error_saving_retailer, AppController.getInstance().retailerLabel))
                }
            }
        } catch (e: Exception) {
            // Any failure is shown as a toast. The code below still dismisses the progress dialog,
            // notifies the host and closes the sheet.
            Utils.getInstance().showShortToast(requireContext(), e.message)
        }
        // This runs on every path, so the dialog opened in fetchLocation is always closed.
        progressDialog?.dismiss()
        (activity as RetailersViewActivity).onRetailerSaved(retailerActionDao, anchorView)
        dismiss()
    }

    fun checkPermissionState(permission: String?): Int {
        val permissionCallingStatus = requireActivity().checkSelfPermission(permission!!)
        return if (permissionCallingStatus != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(permission)) {
                // 0: Permission Not Granted, Ask for permission
                0
            } else {
                // 1: Permission Not Granted, shouldShowRequestPermissionRationale giving true
                // (extra explanation required about why app needs permission)
                1
            }
        } else { // 2: Permission Already granted
            2
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 18 is handled, and the first grant result decides.
        if (requestCode == 18) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera()
            } else {
                val permissionCallingStatus = checkPermissionState(permission)
                val permissionSDCardStatus = permissions.filter { it != Manifest.permission.CAMERA }.minOfOrNull { checkPermissionState(it) } ?: 2
                // A denial without a rationale is handed to PermissionHelper with code 116.
                if (permissionCallingStatus == 0 || permissionSDCardStatus == 0) {
                    PermissionHelper.getInstance().handlePermissionDenied(activity, 116)
                }
            }
        }
    }
}
