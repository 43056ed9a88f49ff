package com.gz.vitalwires

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.util.Pair
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.ContactPerson
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.db.DBManager
import com.gz.vitalwires.db.DBManagerKotlin
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.model.requestKT.PinCodeRequest
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.Timer
import unnamed.DataNotifier
import unnamed.DataPasser
import unnamed.ActivityCallbacks
import unnamed.PermissionRequester
import unnamed.RetailerCreateBinding2
import unnamed.RouteAssignDialog

class RetailerCreateKt3 : BaseDrawerActivity(), DataNotifier<Stage>, DataPasser<DataRoute>, RouteAssignDialog.OnRouteSelectListener, ActivityCallbacks {
    private lateinit var binding: RetailerCreateBinding2
    private var routes: ArrayList<DataRoute> = ArrayList()
    private lateinit var retailer: Retailer
    private val retailerRoute: ArrayList<Any> = ArrayList()
    private val selectedRoutes: ArrayList<Any> = ArrayList()
    private var selectedDate: String? = null
    private lateinit var df: SimpleDateFormat
    private lateinit var strDF: SimpleDateFormat
    private var mCameraFilePath: String? = null
    private var mediaTypes: Array<String>? = null
    private var imagePath = ""
    private val cameraRequestCode = 2001
    private val barCodeType = "bar_code"
    private val label = "qr_code"
    private var contactCount = 0
    private var listener: RouteAssignDialog? = null

    private var hasChanges = false
    private var isLoading = false
    private var isDirty = false
    private var stages: ArrayList<Stage> = ArrayList<Stage>()
    private var validationFlags: Pair<Boolean, Boolean> = Pair(false, false)
    private var customField: CustomFields? = null
    private val contactPersons: ArrayList<ContactPerson> = ArrayList<ContactPerson>()
    private val customFields: ArrayList<CustomFields> = ArrayList<CustomFields>()
    private var bitmap: Bitmap? = null
    private var customUploadViewId: String? = null
    private var associatedCustomers: ArrayList<AssociatedCustomersData> = ArrayList()
    private var isEditMode = false
    lateinit var dataStore: DataStoreManager
    private var isOnline = false
    private var countryCode: String? = null
    private var currentImagePath: String? = null
    private var scanResult: String? = null
    private lateinit var dataSource: SQLiteDataSource
    private var backAfterSync = false
    private var customFieldList: ArrayList<CustomFields>? = null
    private var customUploadFilePaths: HashMap<String, String>? = null
    private var customFieldValues: HashMap<String, String>? = null
    private var customUploadTempFilePaths: HashMap<String, Uri>? = null
    private lateinit var permissionHandler: PermissionRequester
    private var geoCodeFetch = false
    private var isSubmitted = false
    private var isAddressFetched = false
    private var imageFile: File? = null
    private var refreshTimer: Timer? = null
    private var barcodeValue: String? = null
    private var alternateValue: String? = null
    private var tvImagePlaceholder: TextView? = null
    private var selectedEditText: EditText? = null

    private val POLL_INTERVAL_MS: Long = 1000

    private val handler = Handler { false }

    private var maxLengthSetting = ""

    // Click handler of the "view more / view less" toggle
    private fun toggleMoreDetails(moreLayout: LinearLayout, view: View, toggleText: TextView) {
        // The label names what the next tap will do, so it reads "view less" while the section is
        // open.
        if (moreLayout.visibility == View.VISIBLE) {
            hideVisibility(view, R.id.ll_more)
            val string = resources.getString(R.string.view_more)
            toggleText.text = string
        } else {
            showVisibility(view, R.id.ll_more)
            val string = resources.getString(R.string.view_less)
            toggleText.text = string
        }
    }

    private fun fetchAddressByPinCode(pinCode: String) {
        // An invalid pin code only sets a field error and returns, so neither the network lookup
        // nor manual entry starts.
        if (!UtilsKotlin.isValidPinCode(pinCode, maxLengthSetting)) {
            binding.etPinCode.error = getString(R.string.invalid_pincode)
            return
        }
        if (DBManager.isNetworkConnected(applicationContext)) {
            // When online, manual entry is hidden and the address comes from the pin code lookup.
            // The progress dialog is shown after the request starts.
            binding.layoutManualAddress.visibility = View.GONE
            val request = PinCodeRequest(pinCode, retailer.retailer_subtype)
            DBManagerKotlin.getPinCodeDetails(this, request)
            showProgressDialog()
        } else {
            // Offline falls back to manual entry: mode 0, with all three address field groups made
            // editable.
            binding.layoutManualAddress.visibility = View.VISIBLE
            Utils.getInstance().showLongToast(applicationContext, getString(R.string.please_enter_address_manually))
            updateAddressMode(0)
            setAddressFieldsEditable(true, true, true)
        }
    }

    // Runs off the main thread to process the picked image
    private fun processSelectedImage(path: String, imageLayout: RelativeLayout) {
        try {
            // This runs off the main thread. Looper.prepare throws if the thread already has a
            // looper, so it is only called when none exists. The toast in the catch block needs
            // one.
            if (Looper.myLooper() == null) {
                Looper.prepare()
            }
            compressImage(path)
            // Message 4 is sent on both the success and failure paths, so its receiver runs
            // whatever the outcome.
            handler.sendEmptyMessage(4)
        } catch (e: Exception) {
            Utils.getInstance().showShortToast(this, getString(R.string.toast_notprocessed))
            tvImagePlaceholder!!.text = getString(R.string.image_placeholder)
            imageLayout.visibility = View.GONE
            handler.sendEmptyMessage(4)
        }
    }

    // Choice handler of the "take photo / upload file / cancel" dialog
    private fun onUploadOptionSelected(items: Array<CharSequence>, photoRequestCode: Int, fileRequestCode: Int, dialog: DialogInterface, which: Int) {
        // The choice is matched by label text, so these strings must equal the ones used to build
        // the items array.
        if (items[which] == getString(R.string.text_alert_take_photo)) {
            try {
                // If creating the file throws, the trace is printed and the camera still opens.
                createImageFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            Utils.getInstance().openCamera(this, photoRequestCode, false)
        } else if (items[which] == getString(R.string.text_upload_custom_file)) {
            val intent = Intent()
            val mimeTypes = arrayOf(
                "image/*", "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "text/plain", "application/pdf"
            )
            intent.action = "android.intent.action.OPEN_DOCUMENT"
            intent.addCategory("android.intent.category.OPENABLE")
            intent.putExtra("android.intent.extra.LOCAL_ONLY", true)
            intent.type = "*/*"
            intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes)
            startActivityForResult(intent, fileRequestCode)
        } else if (items[which] == getString(R.string.text_alert_cancel)) {
            dialog.dismiss()
        }
    }

    /**
     * Both the first load and later updates rebuild the stages through setupStages.
     */
    private fun onStagesLoaded(stageList: ArrayList<Stage>) {
        setupStages(stageList)
    }

    private fun onStagesUpdated(stageList: ArrayList<Stage>) {
        setupStages(stageList)
    }

    private fun showDatePickerDialog(dateView: TextView) {
        df = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        strDF = SimpleDateFormat("dd MMM yyyy", Locale.US)
        val calendar = GregorianCalendar()
        val now = Date(calendar.timeInMillis)
        // selectedDate is reset to today each time the dialog opens, before the user confirms or
        // cancels.
        selectedDate = df.format(now)
        strDF.format(now)
        val dialog = Dialog(this, R.style.DateTimePickerTheme)
        // Picker and caller share these two patterns. df ("yyyy-MM-dd") builds the stored
        // selectedDate, and strDF ("dd MMM yyyy", US month names) builds the shown text.
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        // Value 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, or
        // Android throws.
        dialog.requestWindowFeature(1)
        dialog.setContentView(R.layout.date_time_layout)
        val datePicker = dialog.findViewById<View>(R.id.datePicker1) as DatePicker
        val instance = Calendar.getInstance()
        lateinit var date: Date
        try {
            // The string was just formatted by the same df, so parsing it back should succeed and
            // leave the picker on today. If it did throw, the lateinit date would still be unset
            // on the next line and would throw.
            date = df.parse(selectedDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        instance.time = date
        datePicker.init(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), null)
        (dialog.findViewById<View>(R.id.dialog_date_confirm) as TextView).setOnClickListener {
            // DatePicker.month and GregorianCalendar both use zero-based months, so the picked
            // value passes through without adding or subtracting one.
            val picked = GregorianCalendar(datePicker.year, datePicker.month, datePicker.dayOfMonth)
            selectedDate = df.format(picked.time)
            dateView.text = strDF.format(picked.time)
            dialog.dismiss()
        }
        (dialog.findViewById<View>(R.id.dialog_date_cancel) as TextView).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
