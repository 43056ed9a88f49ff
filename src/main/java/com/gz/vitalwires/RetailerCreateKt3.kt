package com.gz.vitalwires

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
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
import android.graphics.Typeface
import android.text.InputType
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import java.util.regex.Pattern
import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Log
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import com.gz.vitalwires.dao.ContactPersonData
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse
import com.gz.vitalwires.utils.Custom_Field_Types
import java.io.InputStream
import unnamed.ListUtils
import unnamed.RouteAssignDialog.OnRouteSelectListener
import unnamed.SharedFunctions
import android.app.AlertDialog
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import com.gz.vitalwires.CustomerAssociation.AddAssociateCustomerActivity
import com.gz.vitalwires.model.responseKT.PinCodeResponse
import com.gz.vitalwires.widget.MySpinner
import com.gz.vitalwires.widgets.CustomFontTextView
import kotlin.jvm.internal.Ref
import unnamed.ClickHandler5
import unnamed.ClickHandler6
import unnamed.DispatchClickListener4
import unnamed.PreferenceKeys
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import java.io.FileNotFoundException
import java.io.FileOutputStream
import unnamed.DispatchRunnable5
import unnamed.SelectedRouteAdapter
import android.util.TypedValue
import android.widget.ImageView
import androidx.core.content.FileProvider
import java.util.Objects
import unnamed.AssociatedCustomersAdapter
import com.google.zxing.integration.android.IntentIntegrator
import unnamed.ClickDispatcher5
import unnamed.CrossClickDispatcher
import unnamed.DispatchRunnable2
import unnamed.Helpers
import unnamed.OnClickDispatcher
import unnamed.UriPathResolver
import android.text.InputFilter
import android.view.Gravity
import androidx.core.app.ActivityOptionsCompat
import com.gz.vitalwires.sqlite.MySQLiteHelper
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import unnamed.DialogClickListener2
import unnamed.GsonHelper
import unnamed.DismissNoAction
import unnamed.TextHelpers
import android.os.AsyncTask
import android.view.Menu
import android.view.MenuItem
import unnamed.DrawerMenuItem
import unnamed.PermissionHelper
import unnamed.ProgressBarDialog
import unnamed.TaskRunnable
import java.io.FileInputStream
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.min
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import unnamed.AppHelpers
import unnamed.CustomFieldOptionCheckListener
import unnamed.ChildVisibilityListener
import unnamed.CustomUploadClickListener
import unnamed.TabFragmentAdapter.ItemListener
import java.util.HashSet

class RetailerCreateKt3 : BaseDrawerActivity(), DataNotifier<Stage>, DataPasser<DataRoute>, RouteAssignDialog.OnRouteSelectListener, ActivityCallbacks {
    internal lateinit var binding: RetailerCreateBinding2
    internal var routes: ArrayList<DataRoute> = ArrayList()
    internal lateinit var retailer: Retailer
    private val retailerRoute: ArrayList<Any> = ArrayList()
    private val selectedRoutes: ArrayList<Any> = ArrayList()
    private var selectedDate: String? = null
    private lateinit var df: SimpleDateFormat
    private lateinit var strDF: SimpleDateFormat
    private var mCameraFilePath: String? = null
    private var mediaTypes: Array<String>? = null
    private var imagePath: String? = ""
    private val cameraRequestCode = 2001
    private val barCodeType = "bar_code"
    private val label = "qr_code"
    private var contactCount = 0
    internal var listener: RouteAssignDialog? = null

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
    internal var currentImagePath: String? = null
    private var scanResult: String? = null
    private lateinit var dataSource: SQLiteDataSource
    private var backAfterSync = false
    private var customFieldList: ArrayList<CustomFields> = ArrayList()
    private var customUploadFilePaths: HashMap<String, String> = HashMap()
    private var customFieldValues: HashMap<String, String> = HashMap()
    private var customUploadTempFilePaths: HashMap<String, Uri> = HashMap()
    private lateinit var permissionHandler: PermissionRequester
    private var geoCodeFetch = false
    private var isSubmitted = false
    internal var isAddressFetched = false
    private var imageFile: File? = null
    internal var refreshTimer: Timer? = null
    internal var barcodeValue: String? = null
    internal var qrValue: String? = null
    private var alternateValue: String? = null
    private var tvImagePlaceholder: TextView? = null
    private var selectedEditText: EditText? = null

    internal val POLL_INTERVAL_MS: Long = 1000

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
        if (!UtilsKotlin.isValidPincode(pinCode, maxLengthSetting)) {
            binding.editPincode.error = getString(R.string.invalid_pincode)
            return
        }
        if (DBManager.isNetworkConnected(applicationContext)) {
            // When online, manual entry is hidden and the address comes from the pin code lookup.
            // The progress dialog is shown after the request starts.
            binding.llChildAddress.visibility = View.GONE
            val request = PinCodeRequest(pinCode, retailer.retailer_subtype)
            DBManagerKotlin.getPinCodeDetails(this, request)
            showProgressDialog()
        } else {
            // Offline falls back to manual entry: mode 0, with all three address field groups made
            // editable.
            binding.llChildAddress.visibility = View.VISIBLE
            Utils.getInstance().showLongToast(applicationContext, getString(R.string.please_enter_address_manually))
            setAddressVisibility(View.VISIBLE)
            setAddressFieldsEnabled(true, true, true)
        }
    }

    // Runs off the main thread to process the picked image
    private fun processSelectedImage(path: String, imageLayout: RelativeLayout) {
        try {
            // This runs off the main thread. Looper.prepare throws if the thread already has a
            // looper, so it is only called when none exists. The catch block posts its toast and
            // view updates to the main thread.
            if (Looper.myLooper() == null) {
                Looper.prepare()
            }
            resizeAndRotateImage(path)
            // Message 4 is sent on both the success and failure paths, so its receiver runs
            // whatever the outcome.
            handler.sendEmptyMessage(4)
        } catch (e: Exception) {
            runOnUiThread {
                Utils.getInstance().showShortToast(this, getString(R.string.toast_notprocessed))
                imagePlaceholderView?.text = getString(R.string.image_placeholder)
                imageLayout.visibility = View.GONE
            }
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

    fun onStagesLoaded(data: ArrayList<Stage>) {
        populateStages(data)
    }

    private fun onStagesUpdated(stageList: ArrayList<Stage>) {
        populateStages(stageList)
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
        // The feature must be requested before setContentView, or
        // Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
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

        // Static forms for the helper classes that call these as RetailerCreateKt3.x(activity, ...).
        @JvmStatic
        fun onStagesLoaded(a: RetailerCreateKt3, data: ArrayList<Stage>) = a.onStagesLoaded(data)

        @JvmStatic
        fun onSubmitClicked(a: RetailerCreateKt3, v: View?) = a.onSubmitClicked(v)

        @JvmStatic
        fun showDatePickerDialog(a: RetailerCreateKt3, dateView: TextView) = a.showDatePickerDialog(dateView)

        @JvmStatic
        fun clearCustomUpload(a: RetailerCreateKt3, rlPreview: RelativeLayout, llUploadButton: LinearLayout, view: View) =
            a.clearCustomUpload(rlPreview, llUploadButton, view)

        @JvmStatic
        fun deleteImageAndReset(a: RetailerCreateKt3, file: File, dialog: DialogInterface?, which: Int) =
            a.deleteImageAndReset(file, dialog, which)

        @JvmStatic
        fun processImageInBackground(a: RetailerCreateKt3, customFilePath: Ref.ObjectRef<String>, ivCross: AppCompatImageView) =
            a.processImageInBackground(customFilePath, ivCross)

        @JvmStatic
        fun clearCustomImage(a: RetailerCreateKt3, rl_preview: RelativeLayout, llupload: LinearLayout, v: View) =
            a.clearCustomImage(rl_preview, llupload, v)

        @JvmStatic
        fun applyPinCodeResponse(a: RetailerCreateKt3, response: PinCodeResponse) = a.applyPinCodeResponse(response)

        @JvmStatic
        fun refreshStagesNow(a: RetailerCreateKt3, stageList: ArrayList<Stage>) = a.onStagesUpdated(stageList)

        @JvmStatic
        fun startPinCodeLookup(a: RetailerCreateKt3, pinCode: String) = a.fetchAddressByPinCode(pinCode)

        @JvmStatic
        fun toggleMoreView(moreLayout: LinearLayout, a: RetailerCreateKt3, view: View, toggleText: TextView, v: View?) =
            a.toggleMoreDetails(moreLayout, view, toggleText)

        // Custom upload button: the field and its label are kept for the 107 permission result,
        // and cameraRequested false sends that result to the file chooser.
        @JvmStatic
        fun setCurrentCustomField(a: RetailerCreateKt3, field: CustomFields) {
            a.mfield = field
            a.customField = field
        }

        @JvmStatic
        fun setImagePlaceholderView(a: RetailerCreateKt3, view: TextView) {
            a.uploadFileLabel = view
            a.imagePlaceholderView = view
        }

        @JvmStatic
        fun setDateEnabled(a: RetailerCreateKt3, enabled: Boolean) {
            a.cameraRequested = enabled
        }

        @JvmStatic
        fun getStageLoader(a: RetailerCreateKt3): PermissionRequester = a.mPermissionHandler

        // Scan field whose result onActivityResult writes.
        @JvmStatic
        fun setActiveEditText(a: RetailerCreateKt3, editText: EditText) {
            a.activeEditText = editText
        }

        // Stage list after a failed fetch, shown like the other stage results.
        @JvmStatic
        fun postSlow(a: RetailerCreateKt3, stageList: ArrayList<*>) = a.onStagesUpdated(stageList as ArrayList<Stage>)

        // Keeps the custom fields loaded by CustomFieldLoader for validation and saving.
        @JvmStatic
        fun setCustomFields(a: RetailerCreateKt3, fields: ArrayList<CustomFields>) {
            a.customFields.clear()
            a.customFields.addAll(fields)
            a.contactCount = fields.size
        }

        @JvmStatic
        val REQUEST_CODE_STAGE: Int = 143

        @JvmStatic
        val REQUEST_CODE_ASSOCIATE_CUSTOMER: Int = 5

        @JvmStatic
        val MAX_ASSOCIATIONS: Int = 10

        /**
         * The request code under which the contact editor's result is returned to this activity.
         */
        private const val REQUEST_CODE_CONTACT_ADD_DETAILS = 3
    }

    private var dateFormat: SimpleDateFormat? = null

    private lateinit var visibilityFlags: Pair<Boolean, Boolean>

    internal var currentAddress: String? = null

    private var pendingText: String? = null

    private var fieldValues: HashMap<String,String?>? = null

    // Checks the address, contact person, route and custom fields, then saves the retailer.
    internal fun validateForm() {
        val street = binding.editStreet.text.toString()

        // The pincode is checked for blank first, then for format against maxLengthSetting, each
        // stopping with its own message.
        fun isInvalidPincode(): Boolean {
            return binding.editPincode.text.toString().trim().length == 0
        }
        if (isInvalidPincode()) {
            binding.editPincode.error = getString(R.string.toast_error_pincode_blank)
            Utils.getInstance().showShortToast(this, getString(R.string.toast_error_pincode_blank))
            binding.editPincode.requestFocus()
            return
        }
        else if (!UtilsKotlin.isValidPincode(binding.editPincode.text.toString().trim(), maxLengthSetting)) {
            binding.editPincode.error = getString(R.string.invalid_pincode)
            Utils.getInstance().showShortToast(this, getString(R.string.invalid_pincode))
            binding.editPincode.requestFocus()
            return
        } else if (street.trim().length == 0) {
            binding.editStreet.error = getString(R.string.toast_error_street_blank)
            binding.editStreet.requestFocus()
            Utils.getInstance().showShortToast(this, getString(R.string.toast_error_street_blank))
            return
        }

        val locality = binding.editLocality.text.toString()
        alternateValue = binding.editPincode.text.toString()
        pendingText = binding.editState.text.toString()

        // City, taluka and district are read only while their fields are shown; a hidden field
        // keeps its earlier value, or "" from the defaults below.
        if (findViewById<EditText>(R.id.edittaluka).visibility == View.VISIBLE) {
            currentAddress = binding.editTaluka.text.toString()
        }
        if (findViewById<EditText>(R.id.editTextCity).visibility == View.VISIBLE) {
            barcodeValue = binding.editCity.text.toString()
        }
        if (findViewById<EditText>(R.id.editTextDistrict).visibility == View.VISIBLE) {
            currentImagePath = binding.editDistrict.text.toString()
        }

        // Outside India, meaning a non-empty country code other than "IN", the taluka row is
        // hidden.
        if (!TextUtils.isEmpty(countryCode) && !countryCode.equals("IN", ignoreCase = true)) {
            binding.textTaluka.visibility = View.GONE
            binding.editTaluka.visibility = View.GONE
        }

        // Every address part reaching the retailer is a string, "" rather than null.
        var actualCity = if (locality == null) "" else locality
        if (barcodeValue == null) barcodeValue = ""
        if (alternateValue == null) alternateValue = ""
        var city = if (street == null) "" else street
        if (currentImagePath == null) currentImagePath = ""
        if (pendingText == null) pendingText = ""
        if (pendingText!!.isEmpty()) {
            pendingText = ""
        }
        if (currentAddress == null) currentAddress = ""

        try {
            retailer.street = city
            retailer.locality = actualCity
            retailer.city = barcodeValue
            retailer.district = currentImagePath
            retailer.pincode = alternateValue
            retailer.state = pendingText
            retailer.taluka = currentAddress
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var getName = binding.editPersonName.text.toString()

        // When visibilityFlags.second is true the name must be non-blank; otherwise any value,
        // empty included, passes.
        fun isValidPersonName(): Boolean {
            if (visibilityFlags.second == true) {
                return getName.trim().length > 0
            }
            return true
        }
        if (!isValidPersonName()) {
            binding.editPersonName.requestFocus()
            binding.editPersonName.error = getString(R.string.toast_error_contact_person_blank)
            Utils.getInstance().showShortToast(this, getString(R.string.toast_error_contact_person_blank))
            return
        }
        // When visibilityFlags.second is true, a contact photo is required as well as the name.
        if (visibilityFlags.second == true && bitmap == null) {
            binding.imgViewForPerson.requestFocus()
            Utils.getInstance().showShortToast(this, getString(R.string.toast_error_contact_person_image_blank))
            return
        }

        // At least one route is required unless isDirty is set. Role "2" gets a different message;
        // both are formatted with the retailer label.
        if (!isDirty && routes.isEmpty()) {
            var toastMsg = ""
            if (AppController.getUserRole() == "2") {
                toastMsg = getString(R.string.toast_error_exe_route_blank, AppController.getInstance().retailerLabel)
                binding.textView2.requestFocus()
            } else {
                toastMsg = getString(R.string.toast_error_exe_route_blank_TSM, AppController.getInstance().retailerLabel)
                binding.textView2.requestFocus()
            }
            Utils.getInstance().showShortToast(this, toastMsg)
            return
        }
        // Cleared on every attempt so entries from an earlier, aborted attempt are not added
        // twice.
        customFieldList.clear()
        val fields = customFields

        // Only the first contactCount entries of customFields are checked, so customFields must be
        // non-null and hold at least contactCount items whenever contactCount is above zero.
        for (i in 0 until contactCount) {
            val customField = fields!![i]
            val customId = customField.labelID
            // Each custom field's view is found by using its labelID as the view id, so labelID
            // must be a numeric string; anything else makes toInt throw.
            val view = findViewById<View>(customId!!.toInt())
            fun setInvalidValues() {
                customField.value = ""
                customFieldList.add(customField)
            }
            // Returns false when a message was shown and the form must not be saved.
            fun handleTextView(): Boolean {
                // Returns false once a message has been shown, and the caller then stops the save;
                // on true the field has been added to customFieldList.
                val tvCustomEditText = view.findViewById<View>(R.id.CustomEditText2) as TextView
                val rules = customField.params.rules
                val maxLength = customField.max_length
                var getMandatoryValue = tvCustomEditText.text.toString()
                if (getMandatoryValue.trim().length == 0 && customField.mandatoryField.equals("1", ignoreCase = true) && view.visibility == View.VISIBLE) {
                    tvCustomEditText.error = getString(R.string.toast_error_blank, customField.labelName)
                    tvCustomEditText.requestFocus()
                    Utils.getInstance().showShortToast(this@RetailerCreateKt3, getString(R.string.toast_error_blank, customField.labelName))
                    return false
                }
                if (!TextUtils.isEmpty(maxLength)) {
                    getMandatoryValue = tvCustomEditText.text.toString()
                    // max_length is a character count of the trimmed text; a max_length of "10"
                    // rejects an 11-character entry.
                    if (getMandatoryValue.trim().length > maxLength.toInt() && view.visibility == View.VISIBLE) {
                        tvCustomEditText.error = getString(R.string.maximum) + maxLength + getString(R.string.characters_allowed)
                        val toastMessageError = getString(R.string.maximum) + maxLength + getString(R.string.characters_allowed)
                        tvCustomEditText.requestFocus()
                        Utils.getInstance().showShortToast(this@RetailerCreateKt3, toastMessageError)
                        return false
                    }
                }
                // Rules are applied only to non-empty text, so an optional field left empty passes
                // any rule.
                if (!rules.equals("", ignoreCase = true)) {
                    if (!tvCustomEditText.text.toString().equals("", ignoreCase = true) && view.visibility == View.VISIBLE) {
                        if (rules.equals("email", ignoreCase = true)) {
                            if (!Utils.getInstance().isValidEmail(tvCustomEditText.text)) {
                                val toastMessage = getString(R.string.toast_error_email, customField.labelName)
                                tvCustomEditText.error = toastMessage
                                tvCustomEditText.requestFocus()
                                Utils.getInstance().showShortToast(this@RetailerCreateKt3, toastMessage)
                                return false
                            }
                        } else if (rules.equals("url", ignoreCase = true)) {
                            if (!Utils.getInstance().isValidUrl(tvCustomEditText.text) && !tvCustomEditText.text.toString().equals("", ignoreCase = true)) {
                                val toastMessage = getString(R.string.toast_error_url, customField.labelName)
                                tvCustomEditText.error = toastMessage
                                tvCustomEditText.requestFocus()
                                Utils.getInstance().showShortToast(this@RetailerCreateKt3, toastMessage)
                                return false
                            }
                        } else if (rules.equals("match", ignoreCase = true)) {
                            val pattern = customField.params.pattern
                            // Pattern.matches needs the whole text to match the pattern, not just
                            // part of it.
                            if (!Pattern.matches(pattern, tvCustomEditText.text) && !tvCustomEditText.text.toString().equals("", ignoreCase = true)) {
                                val toastMessage = getString(R.string.toast_error_notvalid, customField.labelName)
                                val errorMessage = getString(R.string.toast_error_pattern, pattern)
                                tvCustomEditText.error = errorMessage
                                tvCustomEditText.requestFocus()
                                Utils.getInstance().showShortToast(this@RetailerCreateKt3, toastMessage)
                                return false
                            }
                        }
                    }
                }
                customField.value = tvCustomEditText.text.toString()
                customFieldList.add(customField)
                return true
            }

            // A field with no view on screen is still recorded, with its value blanked, so the
            // saved list keeps an entry for it.
            if (view == null) {
                setInvalidValues()
                continue
            }
            // The view tag picks the widget kind, compared ignoring case. A view that is not
            // VISIBLE matches no branch and is left out of customFieldList. Any failed check
            // returns from validateForm, so nothing is saved and customFieldList stays partly
            // filled until the next attempt clears it.
            val getTag = view.tag
            if (getTag == null) {
                return
            } else if (view.tag.toString().equals("TextView", ignoreCase = true) && view.visibility == View.VISIBLE) {
                if (!handleTextView()) {
                    return
                }
            } else if (view.tag.toString().equals("Numeric", ignoreCase = true) && view.visibility == View.VISIBLE) {
                val customTextNumeric = view.findViewById<View>(R.id.CustomEditText2) as TextView
                // Numeric fields accept signed decimal input; the input type is set here while
                // reading the value.
                customTextNumeric.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
                val rules = customField.params.rules
                val maxLength = customField.max_length
                var getMandatoryValue = customTextNumeric.text.toString()
                if (getMandatoryValue.trim().length == 0 && customField.mandatoryField.equals("1", ignoreCase = true) && view.visibility == View.VISIBLE) {
                    customTextNumeric.error = getString(R.string.toast_error_blank, customField.labelName)
                    customTextNumeric.requestFocus()
                    Utils.getInstance().showShortToast(this@RetailerCreateKt3, getString(R.string.toast_error_blank, customField.labelName))
                    return
                }
                if (!TextUtils.isEmpty(maxLength)) {
                    getMandatoryValue = customTextNumeric.text.toString()
                    // The limit counts characters of the trimmed text, sign and decimal point
                    // included, so "-12.5" is 5 and fails a max_length of "4". max_length must be
                    // numeric or toInt throws.
                    if (getMandatoryValue.trim().length > maxLength.toInt()) {
                        customTextNumeric.error = getString(R.string.maximum_) + maxLength + getString(R.string._digits_allowed)
                        val toastMessageMax = getString(R.string.maximum_) + maxLength + getString(R.string._digits_allowed)
                        customTextNumeric.requestFocus()
                        Utils.getInstance().showShortToast(this@RetailerCreateKt3, toastMessageMax)
                        return
                    }
                }
                if (!rules.equals("", ignoreCase = true)) {
                    if (rules.equals("email", ignoreCase = true)) {
                        if (!Utils.getInstance().isValidEmail(customTextNumeric.text)) {
                            customTextNumeric.error = getString(R.string.toast_error_email, customField.labelName)
                            customTextNumeric.requestFocus()
                            val errorEmail = getString(R.string.toast_error_email, customField.labelName)
                            Utils.getInstance().showShortToast(this@RetailerCreateKt3, errorEmail)
                            return
                        }
                    } else if (rules.equals("url", ignoreCase = true)) {
                        if (!Utils.getInstance().isValidUrl(customTextNumeric.text)) {
                            customTextNumeric.error = getString(R.string.toast_error_url, customField.labelName)
                            customTextNumeric.requestFocus()
                            val errorUrl = getString(R.string.toast_error_url, customField.labelName)
                            Utils.getInstance().showShortToast(this@RetailerCreateKt3, errorUrl)
                            return
                        }
                    } else if (rules.equals("match", ignoreCase = true)) {
                        val pattern = customField.params.pattern
                        if (!Pattern.matches(pattern, customTextNumeric.text) && !customTextNumeric.text.toString().equals("", ignoreCase = true)) {
                            customTextNumeric.error = getString(R.string.toast_error_pattern, pattern)
                            customTextNumeric.requestFocus()
                            val errorPattern = getString(R.string.toast_error_notvalid, customField.labelName)
                            Utils.getInstance().showShortToast(this@RetailerCreateKt3, errorPattern)
                            return
                        }
                    }
                }
                customField.value = customTextNumeric.text.toString()
                customFieldList.add(customField)
            }

            if (view.tag.toString().equals("Spinner", ignoreCase = true) && view.visibility == View.VISIBLE) {
                val customSpinner   = view.findViewById<View>(R.id.customSpinner) as Spinner
                val tvCustomSpinner = view.findViewById<View>(R.id.CustomText)    as TextView
                val getSpinnerValue = customSpinner.selectedItem.toString()
                // The "Select" entry counts as no choice: it fails a mandatory field and is stored
                // as an empty string otherwise.
                if (getSpinnerValue.equals("Select", ignoreCase = true) && customField.mandatoryField.equals("1", ignoreCase = true) && view.visibility == View.VISIBLE) {
                    tvCustomSpinner.error = getString(R.string.toast_error_blank, customField.labelName)
                    tvCustomSpinner.requestFocus()
                    Utils.getInstance().showShortToast(this@RetailerCreateKt3, getString(R.string.toast_error_blank, customField.labelName))
                    return
                }
                if (getSpinnerValue.trim().length == 0 && customField.mandatoryField.equals("1", ignoreCase = true) && view.visibility == View.VISIBLE) {
                    tvCustomSpinner.error = getString(R.string.toast_error_blank, customField.labelName)
                    tvCustomSpinner.requestFocus()
                    Utils.getInstance().showShortToast(this@RetailerCreateKt3, getString(R.string.toast_error_blank, customField.labelName))
                    return
                }
                if (getSpinnerValue.equals("Select", ignoreCase = true)) {
                    customField.value = ""
                    customFieldList.add(customField)
                } else {
                    customField.value = getSpinnerValue
                    customFieldList.add(customField)
                }
            }

            if (view.tag.toString().equals("Radio", ignoreCase = true) && view.visibility == View.VISIBLE) {
                val radioButtonStatus = view.findViewById<View>(R.id.customradiogroup) as RadioGroup
                val textViewRadioGroup = view.findViewById<TextView>(R.id.CustomText)
                textViewRadioGroup.setPadding(0, Utils.getInstance().scaleDpToPixels(6), 0, 0)
                val selectedRadioId = radioButtonStatus.findViewById<RadioButton>(radioButtonStatus.checkedRadioButtonId)
                // With nothing checked, checkedRadioButtonId is -1 and the lookup gives null. An
                // optional field is then added with whatever value it already held.
                if (selectedRadioId == null) {
                    if (customField.mandatoryField.equals("1", ignoreCase = true) && view.visibility == View.VISIBLE) {
                        textViewRadioGroup.error = getString(R.string.toast_error_blank, customField.labelName)
                        textViewRadioGroup.requestFocus()
                        Utils.getInstance().showShortToast(this@RetailerCreateKt3, getString(R.string.toast_error_blank, customField.labelName))
                        return
                    }
                    customFieldList.add(customField)
                } else {
                    customField.value = selectedRadioId.text.toString()
                    customFieldList.add(customField)
                }
            }

            if (view.tag.toString().equals("Bar", ignoreCase = true) && view.visibility == View.VISIBLE) {
                val edittextCustomText = view.findViewById<View>(R.id.mScanText) as EditText
                val textCustomText = view.findViewById<View>(R.id.CustomText) as TextView
                val getMandatoryFieldValue = edittextCustomText.text.toString()
                if (getMandatoryFieldValue.trim().length == 0 && customField.mandatoryField.equals("1", ignoreCase = true) && view.visibility == View.VISIBLE) {
                    textCustomText.error = getString(R.string.toast_error_blank, customField.labelName)
                    textCustomText.requestFocus()
                    Utils.getInstance().showShortToast(this@RetailerCreateKt3, getString(R.string.toast_error_blank, customField.labelName))
                    return
                }
                customField.value = getMandatoryFieldValue
                customFieldList.add(customField)
            }

            if (view.tag.toString().equals("Qr", ignoreCase = true) && view.visibility == View.VISIBLE) {
                val edittextCustomTextQR = view.findViewById<View>(R.id.mScanText) as EditText
                val textCustomTextQR = view.findViewById<View>(R.id.CustomText) as TextView
                val getMandatoryFieldValueQR = edittextCustomTextQR.text.toString()
                if (getMandatoryFieldValueQR.trim().length == 0 && customField.mandatoryField.equals("1", ignoreCase = true) && view.visibility == View.VISIBLE) {
                    textCustomTextQR.error = getString(R.string.toast_error_blank, customField.labelName)
                    textCustomTextQR.requestFocus()
                    Utils.getInstance().showShortToast(this@RetailerCreateKt3, getString(R.string.toast_error_blank, customField.labelName))
                    return
                }
                customField.value = getMandatoryFieldValueQR
                customFieldList.add(customField)
            }

            if (view.tag.toString().equals("Date", ignoreCase = true) && view.visibility == View.VISIBLE) {
                val tvDate = view.findViewById<View>(R.id.tvDate) as TextView

                val textCustomTextDate = view.findViewById<View>(R.id.CustomText) as TextView
                val tvDateValue = tvDate.text.toString()
                // A mandatory date text that is blank after trimming or still shows the
                // placeholder is rejected; any other text is stored as shown.
                if ((tvDateValue.trim().length == 0 || tvDateValue.contains("dd/mm/yyyy")) && customField.mandatoryField.equals("1", ignoreCase = true) && view.visibility == View.VISIBLE) {
                    textCustomTextDate.error = getString(R.string.toast_error_blank, customField.labelName)
                    textCustomTextDate.requestFocus()
                    Utils.getInstance().showShortToast(this@RetailerCreateKt3, getString(R.string.toast_error_blank, customField.labelName))
                    return
                }
                customField.value = tvDateValue
                customFieldList.add(customField)
            }

            if (view.tag.toString().equals("Doc", ignoreCase = true) && view.visibility == View.VISIBLE) {
                // An upload picked on this screen is looked up by the view id as text. Without
                // one, a mandatory field passes only if customField.value already holds something.
                // local_value gets the picked path, or null when none was picked.
                if (TextUtils.isEmpty(customUploadFilePaths[view.id.toString() + ""])) {
                    if (customField.mandatoryField.equals("1", ignoreCase = true) && view.visibility == View.VISIBLE) {
                        if (TextUtils.isEmpty(customField.value)) {
                            view.requestFocus()
                            Utils.getInstance().showShortToast(this@RetailerCreateKt3, getString(R.string.toast_error_blank, customField.labelName))
                            return
                        }
                    }
                    try {
                        customField.local_value = customUploadFilePaths[view.id.toString() + ""]
                        customFieldList.add(customField)
                    } catch (e: Exception) {
                        customField.local_value = ""
                    }
                } else {
                    try {
                        customField.local_value = customUploadFilePaths[view.id.toString() + ""]
                        customFieldList.add(customField)
                    } catch (e: Exception) {
                        customField.local_value = ""
                    }
                }
            }

            if (view.tag.toString().equals("Image", ignoreCase = true) && view.visibility == View.VISIBLE) {
                // Same rule as for documents: a picked file, or an existing value, satisfies a
                // mandatory image field.
                if (TextUtils.isEmpty(customUploadFilePaths[view.id.toString() + ""])) {
                    if (customField.mandatoryField.equals("1", ignoreCase = true) && view.visibility == View.VISIBLE) {
                        if (TextUtils.isEmpty(customField.value)) {
                            view.requestFocus()
                            Utils.getInstance().showShortToast(this@RetailerCreateKt3, getString(R.string.toast_error_blank, customField.labelName))
                            return
                        }
                    }
                    try {
                        customField.local_value = customUploadFilePaths[view.id.toString() + ""]
                        customFieldList.add(customField)
                    } catch (e: Exception) {
                        customField.local_value = ""
                    }
                } else {
                    try {
                        customField.local_value = customUploadFilePaths[view.id.toString() + ""]
                        customFieldList.add(customField)
                    } catch (e: Exception) {
                        customField.local_value = ""
                    }
                }
            }

            if (view.tag.toString().equals("CheckBox", ignoreCase = true) && view.visibility == View.VISIBLE) {
                val labelIDCheckbox = customField.labelID
                // Header and checkbox ids are computed, not looked up by name, and must equal the
                // ids these views were created with. Header id is labelID + 300 + i * 300; with
                // labelID 12 at i = 2 that is 12 + 300 + 600 = 912.
                val tvCheckBoxHeader = view.findViewById<View>(labelIDCheckbox!!.toInt() + 300 + i * 300) as TextView
                tvCheckBoxHeader.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                val customParams = customField.params
                var checkBoxlength = customParams.options.size
                var checkboxString = ""
                for (k in 0 until checkBoxlength) {
                    // Checkbox k of field i has id 1000 + labelID + k + i * 1000; with labelID 12,
                    // i = 2, k = 1 that is 1000 + 12 + 1 + 2000 = 3013. Every option in
                    // params.options must have such a view or the cast fails.
                    val cb = view.findViewById<View>(1000 + customField.labelID!!.toInt() + k + i * 1000) as CheckBox
                    if (cb.isChecked) {
                        // Checked labels are joined with a trailing comma, so two ticks give
                        // "A,B," and no ticks give an empty string, which the mandatory check
                        // below rejects.
                        checkboxString = StringBuilder(checkboxString)
                            .append(cb.text)
                            .append(',')
                            .toString()
                    }
                }
                if (checkboxString.trim().length == 0 && customField.mandatoryField.equals("1", ignoreCase = true) && view.visibility == View.VISIBLE) {
                    tvCheckBoxHeader.error = getString(R.string.toast_error_blank, customField.labelName)
                    tvCheckBoxHeader.requestFocus()
                    Utils.getInstance().showShortToast(this@RetailerCreateKt3, getString(R.string.toast_error_blank, customField.labelName))
                    return
                }
                customField.value = checkboxString
                customFieldList.add(customField)
            }
        }

        // The contact person is written only after every custom field has passed.
        retailer.contact_person = binding.editPersonName.text.toString()

        fun proceed(){ saveRetailer(); }

        // Stop unless the device time is set automatically
        if (!Utils.getInstance().checkAutoTime(this)) {
            return
        } else {
            proceed()
        }
    }

    /**
     * Screen for creating a retailer with stage, routes, associated customers, contacts, a photo and
     * custom fields.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var customUploadTempFilePath: HashMap<String, Uri>

    val viewCache = mutableMapOf<Int, View>()

    private var hasNewOpportunity = false

    private var imagePlaceholderView: TextView? = null

    private var isCapturing = false

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Digits in the pattern are not pattern letters, so the current millis are copied
        // literally after the formatted date.
        val timeStamp: String = SharedFunctions.formatNow(
            SimpleDateFormat(
                "yyyyMMdd_" + System.currentTimeMillis(),
                Locale.US
            )
        )
        val imageFileName: String =
            AppController.getImagePrefix().toString() + "_" + timeStamp

        val storageDir = File(
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                .toString() + "/DCIM/Camera"
        )

        // mkdir creates only one level, so DCIM is made before DCIM/Camera.
        if (!storageDir.exists()) {
            val pictures = File(
                getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/DCIM"
            )
            if (!pictures.exists()) {
                pictures.mkdir()
            }
            storageDir.mkdir()
        }

        storageDir.isDirectory
        return File(storageDir, "$imageFileName.jpg")
    }

    private fun saveRetailerAndFinish() {
        // A positive row count means success. The sync screen then receives the retailer and the
        // backAfterSync flag, and this screen closes.
        if (dataSource!!.createRetailer(this, retailer) > 0) {
            // The routes picked become the new retailer's team rows, which submitNewRetailer sends.
            retailer.retailerTeamMapping.forEach { it.retailerId = retailer.id }
            dataSource!!.createRetailerDistributors(retailer.retailerTeamMapping)
            isLoading = true
            val intent = Intent(this, RetailersViewDummysyncing::class.java)
            intent.putExtra(
                "retailer", retailer
            ).putExtra("backAfterSync", backAfterSync)
            startActivity(intent)
            finish()
        } else {
            Utils.getInstance().showShortToast(
                this, getString(
                    R.string.error_saving_retailer,
                    AppController.getInstance().retailerLabel
                )
            )
            isLoading = false
            isEditMode = false
        }
    }

    fun loadImagePreview(imagePath: String?, rlPreview: RelativeLayout) {
        try {
            // The caller may be on a thread without a Looper. Preparing twice on one thread
            // throws, hence the check.
            if (Looper.myLooper() == null) {
                Looper.prepare()
            }
            resizeAndRotateImage(imagePath)
            handler.sendEmptyMessage(4)
        } catch (e: Exception) {
            // Reads only the dimensions. An outWidth or outHeight of -1 means the file could not
            // be decoded, and in that case no toast is shown and the preview is left as is.
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, options)

            if (options.outWidth != -1 && options.outHeight != -1) {
                Utils.getInstance().showShortToast(this, getString(R.string.toast_notprocessed))
                imagePlaceholderView!!.text = getString(R.string.image_placeholder)
                rlPreview.visibility = View.GONE
                handler.sendEmptyMessage(4)
            }
        }
    }

    private fun saveRetailer() {
        // The flag is set before anything is saved, so a second tap while saving or after a
        // successful save only shows the already-created toast.
        if (!isEditMode) {
            isEditMode = true
            try {
                // "select" is the unselected placeholder and is saved as an empty type.
                if (retailer.retailer_type.equals("select", ignoreCase = true)) {
                    retailer.retailer_type = ""
                }
                retailer.retailer_type = retailer.retailer_type
                retailer.retailer_subtype = retailer.retailer_subtype
                val spinnerStage = getSelectedStageId()
                Log.e("checkpoint", "GET stage: $spinnerStage")
                retailer.stage = spinnerStage

                // With no routes, route and route_id are blanked. Otherwise each route becomes a
                // mapping that carries only its id, and route and route_id are left unchanged.
                if (routes.isEmpty()) {
                    retailer.route = ""
                    retailer.route_id = ""
                } else {
                    val retailerTeamMappings = ArrayList<RetailerTeamResponse>()
                    for (assignedRoute in routes) {
                        val retailerTeamMapping = RetailerTeamResponse()
                        retailerTeamMapping.routeId = assignedRoute.id
                        retailerTeamMappings.add(retailerTeamMapping)
                    }
                    retailer.retailerTeamMapping = retailerTeamMappings
                }

                if (associatedCustomers.isNotEmpty()) {
                    // Ids are joined without spaces, e.g. ids 4 and 9 give "4,9".
                    retailer.str_associate_ids = associatedCustomers.joinToString(",")
                    { it.id.toString() }
                }
                if (bitmap != null) {
                    // Stored as a file URI string, and only when a picture was captured.
                    retailer.contact_person_pic = "file://$imagePath"
                }
                for (field in customFields!!) {
                    if (field.field_type.equals(
                            Custom_Field_Types.file_img,
                            ignoreCase = true
                        )
                        || field.field_type.equals(
                            Custom_Field_Types.file_doc,
                            ignoreCase = true
                        )
                    ) {
                        if (!TextUtils.isEmpty(field.local_value)) {
                            // Only the last path segment is kept as the value, e.g.
                            // "/x/y/report.pdf" gives "report.pdf".
                            val parts = field.local_value?.split("/")!!.toTypedArray()
                            field.value = parts[parts.size - 1]
                            // PDFs are copied to a temp file through the Uri stored under the
                            // field's labelID. A failure shows the message and the loop goes on
                            // with the next field.
                            if (field.local_value?.toLowerCase()!!.contains(".pdf")) {
                                try {
                                    val inputStream: InputStream =
                                        contentResolver.openInputStream(customUploadTempFilePaths[field.labelID]!!)!!

                                    field.temp_folder =
                                        Utils.getInstance().createTempPdf(inputStream)
                                            .toString()
                                } catch (e: Exception) {
                                    Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                }
                retailer.customFields = customFieldList
                retailer.profile_per = getProfileCompletion(retailer).toString() + ""

                // Keeps only the digits after the seventh, i.e. the last six of the millisecond
                // clock, so the value stays within 0–999999 and fits an Int. For example
                // 1700000000123 gives "000123", and toInt turns that into 123.
                var retailerId = System.currentTimeMillis().toString().substring(7)
                retailer.id = retailerId
                val ret_id = retailerId.toInt()

                // Contacts are written first under the numeric id. The retailer row is written
                // only when there are no contacts or the contact insert returns a positive count.
                if (!ListUtils.isNotEmpty(contactPersons)) {
                    saveRetailerAndFinish()
                } else {
                    val contactPersonData = ContactPersonData()
                    contactPersonData.id = ret_id
                    contactPersonData.contactPersonArrayList = contactPersons
                    if (dataSource!!.createRetailerContacts(contactPersonData) > 0) {
                        saveRetailerAndFinish()
                    } else {
                        Utils.getInstance().showShortToast(
                            this, getString(
                                R.string.error_saving_retailer,
                                AppController.getInstance().retailerLabel
                            )
                        )
                        isLoading = false
                        isEditMode = false
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }
        } else {
            Utils.getInstance().showShortToast(
                this, getString(
                    R.string.text_retailer_already_created,
                    AppController.getInstance().retailerLabel
                )
            )
        }
    }

    fun removeContactPerson(
        contactPerson: ContactPerson,
        dialogInterface: DialogInterface?,
        which: Int
    ) {
        // Removal relies on ContactPerson equality, and the list is then rebuilt on screen.
        contactPersons.remove(contactPerson)
        populateContacts()
    }

    /**
     * The spinner position indexes mediaTypes, and the name is matched case-sensitively. The
     * result is empty when there are no stages, no adapter data or no match. A null stages list
     * throws here, which saveRetailer's catch turns into finish().
     */
    private fun getSelectedStageId(): String {
        if (stages!!.size > 0) {
            if (mediaTypes != null) {
                val selectedOpportunity = mediaTypes!![binding.spinnerStage.selectedItemPosition]
                for (stage in stages!!) {
                    Log.e("checkpoint", "getstage() stage in" + stage.stage_name)
                    if (stage.stage_name.equals(selectedOpportunity, ignoreCase = false)) {
                        Log.e("checkpoint", "getstage() equals" + stage.stage_id)
                        return stage.stage_id
                    }
                }
            }
        }
        Log.e("checkpoint", "getstage() returns empty")
        return ""
    }

    fun deleteImageAndReset(file: File, dialog: DialogInterface?, which: Int) {
        try {
            file.delete()
            binding.btnCamera.visibility = View.VISIBLE
            binding.imgViewForPerson.visibility = View.GONE
            binding.btnDelete.visibility = View.GONE
            // A null bitmap throws here and is caught. The views above have already been reset by
            // then.
            if (!bitmap!!.isRecycled) {
                bitmap = null
                binding.imgViewForPerson.setImageDrawable(resources.getDrawable(R.drawable.store_pic))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onSubmitClicked(v: View?) {
        fetchAddressByPinCode(binding.editPincode.text.toString().trim())
    }

    private fun populateStages(stageList: ArrayList<Stage>) {
        if (stageList.size > 0) {
            // With a subtype, stages for other subtypes are removed in place, and those with a
            // blank or "0" subtype are set aside. The set-aside stages come back only when no
            // stage matches the subtype.
            if (!TextUtils.isEmpty(retailer.retailer_subtype)) {
                Log.e("checkpoint", "populateStages subtype not empty")
                val iterator = stageList.iterator()
                val legacyStages = ArrayList<Stage>()
                while (iterator.hasNext()) {
                    val stage = iterator.next()
                    if (!stage.subtype.equals(retailer.retailer_subtype)) {
                        if (stage.subtype == null || stage.subtype.isEmpty() || stage.subtype.equals(
                                "0"
                            )
                        ) {
                            Log.e("checkpoint", "legacy stage add" + stage.stage_name)
                            legacyStages.add(stage)
                        }
                        iterator.remove()
                    }
                }
                Log.e("checkpoint", "stageList.isEmpty() " + stageList.isEmpty())
                if (stageList.isEmpty()) {
                    stageList.addAll(legacyStages)
                }
            } else {
                // Without a subtype, only stages with a blank or "0" subtype are kept.
                val iterator = stageList.iterator()
                val legacyStages = ArrayList<Stage>()
                while (iterator.hasNext()) {
                    val stage = iterator.next()
                    if (TextUtils.isEmpty(stage.subtype) || stage.subtype.equals("0")) {
                        legacyStages.add(stage)
                    }
                }
                stageList.clear()
                stageList.addAll(legacyStages)
            }

            if (stageList.isEmpty()) {
                binding.tvSpinnerStageText.visibility = View.GONE
                binding.spinnerStage.visibility = View.GONE
            } else {
                binding.tvSpinnerStageText.visibility = View.VISIBLE
                binding.spinnerStage.visibility = View.VISIBLE
                // Slot 0 holds the default stage; it is hidden in the drop-down list
                mediaTypes = Array(stageList.size + 1) { "" }
                for (stage in stageList) {
                    if (stage.stage_name.toLowerCase()
                            .contains("(New Opportunity)".toLowerCase())
                    ) {
                        hasNewOpportunity = true
                        mediaTypes!![0] = stage.stage_name
                        break
                    }
                }
                if (hasNewOpportunity) {
                    for (i in mediaTypes!!.indices) {
                        if (i != 0) mediaTypes!![i] = stageList[i - 1].stage_name
                    }
                } else {
                    mediaTypes!![0] = stageList[0].stage_name
                    for (i in mediaTypes!!.indices) {
                        if (i != 0) mediaTypes!![i] = stageList[i - 1].stage_name
                    }
                }
                stages = stageList
                val arrayAdapter: ArrayAdapter<String?> =
                    object : ArrayAdapter<String?>(
                        this,
                        android.R.layout.simple_spinner_item,
                        mediaTypes!!
                    ) {
                        override fun getDropDownView(
                            position: Int,
                            convertView: View?,
                            parent: ViewGroup
                        ): View {
                            // Position 0 is replaced by a zero-height, GONE view so the default
                            // stage cannot be picked from the list. Other rows pass null instead
                            // of convertView so a recycled zero-height view is never reused for a
                            // real row.
                            val view: View = if (position == 0) {
                                val tv = TextView(context)
                                tv.height = 0
                                tv.visibility = View.GONE
                                tv
                            } else {
                                super.getDropDownView(position, null, parent)
                            }
                            parent.isVerticalScrollBarEnabled = false
                            return view
                        }
                    }
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spinnerStage.adapter = arrayAdapter
                binding.spinnerStage.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>,
                            view: View,
                            position: Int,
                            id: Long
                        ) {
                            // Only the first selection event, which fires when the adapter is
                            // first laid out, shrinks the shown item's text. Later selections
                            // leave its size alone.
                            if (!isCapturing) {
                                val textView = parent.getChildAt(0) as TextView
                                textView.textSize = 13f
                            }
                            isCapturing = true
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
            }
        } else {
            binding.tvSpinnerStageText.visibility = View.GONE
            binding.spinnerStage.visibility = View.GONE
        }
    }

    private lateinit var customUploadFilePath: HashMap<String, String>

    private lateinit var country_code: String

    /**
  * Each flag set to true makes that field editable.
  */
 private fun setAddressFieldsEnabled(isStateEnabled: Boolean, isCityEnabled: Boolean, isDistrictEnabled: Boolean){
     binding.editState.isEnabled = isStateEnabled
     binding.editCity.isEnabled = isCityEnabled
     binding.editDistrict.isEnabled = isDistrictEnabled
 }

    private fun setAddressVisibility(visibility: Int) {
        findViewById<CustomFontTextView>(R.id.textView_city).visibility = visibility
        findViewById<EditText>(R.id.editTextCity).visibility = visibility
        findViewById<CustomFontTextView>(R.id.textView_state).visibility = visibility
        findViewById<EditText>(R.id.editTextState).visibility = visibility
        findViewById<LinearLayout>(R.id.llChildAddress).visibility = visibility
    }

    private fun onPhotoOptionSelected(items: Array<CharSequence>, cameraRequestCode: Int,  uploadRequestCode: Int,dialog: DialogInterface, which: Int) {
        when (items[which]) {
            getString(R.string.text_alert_take_photo) -> {
                // If the image file cannot be created, the error is only printed and the camera
                // still opens.
                try {
                    createImageFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                Utils.getInstance().openCamera(this, cameraRequestCode, false)
            }
            getString(R.string.text_alert_upload_photo) -> {
                val intent = Intent()
                intent.action = Intent.ACTION_OPEN_DOCUMENT
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                // Only on-device content is offered. CATEGORY_OPENABLE limits results to URIs that
                // can be opened as streams.
                intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                intent.type = "image/*"
                startActivityForResult(intent, uploadRequestCode)
            }
            getString(R.string.text_alert_cancel) -> dialog.dismiss()
        }
    }

    private fun showPhotoChooser(requestCode: Int, cameraRequestCode: Int) {
        // Stage requests get a photo picker. Every other code gets a document chooser with a
        // custom-file option. The caller's requestCode is used for the upload intent, so the
        // result returns under the same code.
        if (requestCode == REQUEST_CODE_STAGE) {
            val items = arrayOf<CharSequence>(
                getString(R.string.text_alert_take_photo),
                getString(R.string.text_alert_upload_photo),
                getString(R.string.text_alert_cancel)
            )

            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.title_alert_add_photo))
            builder.setItems(items) { dialog, which -> onPhotoOptionSelected(items, cameraRequestCode, requestCode, dialog, which) }
            builder.show()
        } else {
            val items = arrayOf<CharSequence>(
                getString(R.string.text_alert_take_photo),
                getString(R.string.text_upload_custom_file),
                getString(R.string.text_alert_cancel)
            )

            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.title_alert_add_doc))
            builder.setItems(items) { dialog, which -> onUploadOptionSelected(items, cameraRequestCode, requestCode, dialog, which) }
            builder.show()
        }
    }

    fun applyPinCodeResponse(response: PinCodeResponse){

        // This runs before any branch so the progress dialog closes on both the empty and the
        // filled result.
        hideProgressDialog()
        val pincode = findViewById<EditText>(R.id.editTextPincode).text.toString()
        // The address section is shown on both paths, so the user can correct the fields by hand.
        setAddressVisibility(View.VISIBLE)
        // Check if all fields are empty or null
        if (response.city.isNullOrEmpty() && response.state.isNullOrEmpty() && response.district.isNullOrEmpty()) {
            // Clear fields and reset UI
            retailer.country = ""
            // If the lookup returned no city, state or district, the pincode is treated as
            // invalid. All address fields are reopened and cleared, and taluka, city and district
            // switch from spinners back to free text.
            setAddressFieldsEnabled(true,true,true)
            findViewById<EditText>(R.id.editTextCity).setText("")
            findViewById<EditText>(R.id.editTextDistrict).setText("")
            findViewById<EditText>(R.id.editTextState).setText("")
            findViewById<EditText>(R.id.edittaluka).setText("")
            findViewById<EditText>(R.id.edittaluka).visibility = View.VISIBLE
            findViewById<MySpinner>(R.id.spinner1).visibility = View.GONE
            findViewById<EditText>(R.id.editTextCity).visibility = View.VISIBLE
            findViewById<MySpinner>(R.id.spinnercity).visibility = View.GONE
            findViewById<EditText>(R.id.editTextDistrict).visibility = View.VISIBLE
            findViewById<MySpinner>(R.id.spinnerdistrict).visibility = View.GONE
            // Locality is hidden only when a country code is known and it is not "IN". An empty
            // code leaves it as it was.
            if (!TextUtils.isEmpty(country_code) && !country_code.equals("IN", ignoreCase = true)) {
                binding.editLocality.visibility = View.GONE
            }
            findViewById<EditText>(R.id.editTextState).setTextColor(getResourceColor(R.color.new_grey))
            findViewById<EditText>(R.id.editTextDistrict).setTextColor(getResourceColor(R.color.new_grey))
            findViewById<EditText>(R.id.editTextCity).setTextColor(getResourceColor(R.color.new_grey))
            Utils.getInstance().showToastMessage(this, getString(R.string.toast_error_address_blank))
            binding.editPincode.error = getString(R.string.invalid_pincode)

            return
        }
        findViewById<EditText>(R.id.editTextState).setText(response.state)
        findViewById<EditText>(R.id.editTextState).setTextColor(getResourceColor(R.color.light_gray))
        setupRouteField(response.taluka, findViewById(R.id.edittaluka), findViewById<MySpinner>(R.id.spinner1), TalukaSelectionCallback(this))
        setupRouteField(response.city, findViewById(R.id.editTextCity), findViewById<MySpinner>(R.id.spinnercity), CitySelectionCallback(this))
        setupRouteField(response.district, findViewById(R.id.editTextDistrict),findViewById<MySpinner>(R.id.spinnerdistrict),  DistrictSelectionCallback(this))
        // A field stays editable only when the lookup returned nothing for it, so the user can
        // type it in. Filled fields are locked.
        setAddressFieldsEnabled(response.state.isNullOrEmpty(),response.city.isEmpty(),response.district.isEmpty())

        binding.editStreet.requestFocus()
        // The country is taken from the response only on this path. The empty path resets it to
        // "".
        retailer.country = response.country

    }

    fun onDateSelected(dialogDate: DatePicker, tvDate: TextView, dialog: Dialog, view: View) {

        // selectedDate is kept in a fixed yyyy-MM-dd format with Locale.US, independent of the
        // display format in strDF and of the device locale.
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val day: Int = dialogDate.dayOfMonth
        // DatePicker months are zero-based, like GregorianCalendar's, so no adjustment is needed.
        val month: Int = dialogDate.month
        val year: Int = dialogDate.year
        val c = GregorianCalendar(year, month, day)
        val date = Date(c.timeInMillis)
        selectedDate = df.format(date)
        tvDate.text  = strDF.format(date)
        dialog.dismiss()
    }

    fun onRemovePreview(ivCross: AppCompatImageView, rlPreview: RelativeLayout, llUploadButton: LinearLayout, view: View) {
        // The tag is "iv" plus an id, e.g. "iv12" gives "12". That id is both the container's view
        // id and the tag of its name TextView.
        val cursorId = view.tag.toString().replace("iv", "")
        val tvImageName = findViewById<View>(cursorId.toInt()).findViewWithTag<View>(cursorId) as TextView
        tvImageName.text = getString(R.string.image_placeholder)
        hideVisibility(*intArrayOf(R.id.rl_preview))
        // Dropping the key removes this upload from the collected custom file paths.
        customUploadFilePath.remove(cursorId)
        ivCross.visibility = View.GONE
        rlPreview.visibility = View.GONE
        llUploadButton.visibility = View.VISIBLE
    }

    fun processImageInBackground(customFilePath: Ref.ObjectRef<String>, ivCross: AppCompatImageView) {
        try {
            // Looper.prepare() throws if the thread already has a Looper, so it is called only
            // when myLooper() returns null.
            Looper.myLooper() ?: Looper.prepare()
            resizeAndRotateImage(customFilePath.element)
            handler.sendEmptyMessage(4)
        } catch (e: Exception) {
            // With inJustDecodeBounds only the image size is read. outWidth and outHeight stay -1
            // when the file cannot be decoded as an image, so the toast and placeholder reset
            // happen only for a readable image whose processing failed.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(customFilePath.element, options)
            if (options.outWidth != -1 && options.outHeight != -1) {
                Utils.getInstance().showShortToast(this, getString(R.string.toast_notprocessed))
                imagePlaceholderView!!.text = getString(R.string.image_placeholder)
                ivCross.setVisibility(View.GONE)
                handler.sendEmptyMessage(4)
            }
        }
    }

    /**
     * Same reset as onRemovePreview, but rl_preview and the cross icon are left as they are.
     */
    fun clearCustomUpload(rlPreview: RelativeLayout, llUploadButton: LinearLayout, view: View) {
        val cursorId = view.tag.toString().replace("iv", "")
        val tvImageName = findViewById<View>(cursorId.toInt()).findViewWithTag<View>(cursorId) as TextView
        tvImageName.text = getString(R.string.image_placeholder)
        customUploadFilePath.remove(cursorId)
        rlPreview.visibility = View.GONE
        llUploadButton.visibility = View.VISIBLE
    }

    private fun populateContacts() {
        // Rows are rebuilt from scratch, so repeated calls do not duplicate contacts.
        binding.llAddress.removeAllViews()
        if (ListUtils.isNotEmpty(contactPersons)) {
            // The "add another" control is shown only while there are fewer than 25 contacts.
            if (contactPersons.size < 25) {
                showVisibility(*intArrayOf(R.id.rl_add_another_contact))
            }
            contactPersons.forEach { contactPerson ->
                val view = LayoutInflater.from(this).inflate(R.layout.row_contacts, null)
                setTextBoldForCustomView(view, R.id.et_name, R.id.et_email, R.id.et_number, R.id.et_designation, R.id.et_department )
                setTextColor(view, resources.getColor(R.color.dark_gray), R.id.tv_name, R.id.tv_email, R.id.tv_number, R.id.tv_designation, R.id.tv_department)
                setText(contactPerson.name, R.id.et_name, view)
                setText(contactPerson.email, R.id.et_email, view)
                setText(contactPerson.mobile, R.id.et_number, view)
                setText(contactPerson.designation, R.id.et_designation, view)
                setText(contactPerson.department, R.id.et_department, view)
                val llMore = view.findViewById<LinearLayout>(R.id.ll_more)
                val llAddQuestions = view.findViewById<LinearLayout>(R.id.ll_questions_section)
                val btnMore = view.findViewById<TextView>(R.id.btnMore)
                val btnMod = view.findViewById<TextView>(R.id.btnEdit)
                val btnDel = view.findViewById<TextView>(R.id.btnRemove)
                btnMod.setBackgroundResource(R.drawable.ic_edit_icon_copy)
                btnDel.setBackgroundResource(R.drawable.ic_delete_icon_copy)
                btnMore.setOnClickListener(ClickHandler5(llMore, this, view, btnMore, 1))
                btnMod.setOnClickListener(DispatchClickListener4(this, contactPerson, 1))
                btnDel.setOnClickListener(ClickHandler6(this, contactPerson, 2))
                binding.llAddress.addView(view)
            }
        } else {
            // With no contacts the list section is hidden and only the first-contact button is
            // shown.
            hideVisibility(*intArrayOf(R.id.ll_main))
            showVisibility(*intArrayOf(R.id.rl_add_contact))
        }
    }

    fun openAssociateCustomer(view: View) {
        // At most MAX_ASSOCIATIONS (10) associations are allowed. The current list is passed along
        // with the request.
        if (associatedCustomers.size < MAX_ASSOCIATIONS) {
            startActivityForResult(Intent(this, AddAssociateCustomerActivity::class.java)
                    .putExtra("associatedList", associatedCustomers)
                    .putExtra("callBackOnButtonCLick", true),
                REQUEST_CODE_ASSOCIATE_CUSTOMER
            )
        } else {
            Utils.getInstance().showShortToast(this,
                getString(R.string.association_limit_message, AppController.getInstance().retailerLabel)
            )
        }
    }

    private fun restoreImagePreview() {
        // The preview is restored only when this preference flag is set. decodeFile returns null
        // for a missing or unreadable path, which leaves the image view empty.
        val isRetailerImagePreviewEnabled = DataStoreManager.getInstance(this, "PreferencesBeatRoute")
            .getBoolean(PreferenceKeys.retailerImagePathKey, false) as Boolean
        if (isRetailerImagePreviewEnabled) {
            bitmap = BitmapFactory.decodeFile(imagePath, BitmapFactory.Options())
            binding.imgViewForPerson.setImageBitmap(bitmap)
            binding.btnCamera.visibility = View.GONE
            binding.btnDelete.visibility = View.VISIBLE
            binding.imgViewForPerson.visibility = View.VISIBLE
        }
    }

    fun openContactEditor(contactPerson: ContactPerson, v: View?) {
        val intent = Intent(this, AddMultipleContactActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("contactPersonData", contactPerson)
        bundle.putString("retailerId", retailer.id)
        bundle.putString("retailer_name", retailer.name)
        intent.putExtras(bundle)
        // SINGLE_TOP reuses the editor if it is already on top instead of stacking a second copy.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Passes fromRetailer as false together with the retailer id and name, so the editor
        // receives both the contact and its retailer.
        intent.putExtra("fromRetailer", false)
        startActivityForResult(intent, REQUEST_CODE_CONTACT_ADD_DETAILS)
    }

    fun clearCustomImage(
        rl_preview: RelativeLayout,
        llupload: LinearLayout,
        v: View
    ) {
        // The tag has the form "iv" followed by a number. That number is used as the container's
        // view id, as the tag of its TextView, and as the key in customUploadFilePath. A
        // non-numeric remainder makes toInt throw.
        val imageViewTag = v.tag.toString().replace("iv", "")
        val imageView = findViewById<View>(imageViewTag.toInt()).findViewWithTag<TextView>(imageViewTag)
        imageView.text = this.getString(R.string.image_placeholder)
        customUploadFilePath.remove(imageViewTag)
        rl_preview.visibility = View.GONE
        llupload.visibility = View.VISIBLE
    }

    private fun setupRouteField(
        routes: List<String?>,
        editText: EditText,
        spinner: Spinner,
        onRouteSelected: Function1<in String, Unit>
    ) {
        // With more than one route the user picks from a spinner. With exactly one, the route is
        // shown in a disabled field. With none, neither view's visibility is changed.
        if (routes.size > 1) {
            editText.visibility = View.GONE
            spinner.visibility = View.VISIBLE

            val adapter = ArrayAdapter<Any?>(
                this,
                R.layout.simple_spinner_item_custom,
                ArrayList<Any?>(routes)
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = adapter
            spinner.onItemSelectedListener =
                StringSelectionListener(onRouteSelected) // Pass the lambda directly
        } else if (routes.isNotEmpty()) {
            editText.visibility = View.VISIBLE
            spinner.visibility = View.GONE
            editText.setText(routes[0])
            editText.isEnabled = false
            editText.setTextColor(getResourceColor(R.color.light_gray))
        }
    }

    override fun onRouteSelected(selectedRoutes: ArrayList<DataRoute>?) {
        // Throws if the dialog passes null.
        routes = selectedRoutes!!
        val allowAssignRoutes =
            dataStore.getBoolean(PreferenceKeys.allowCustomerMultipleRoutesKey, false)

        // A missing or false preference means single-route mode, which reads routes[0] and so
        // needs a non-empty selection.
        if (allowAssignRoutes == null || !allowAssignRoutes) {
            binding.textViewAddRoute.text = getString(R.string.change)
            binding.textViewSrName.visibility = View.VISIBLE
            binding.textView2.visibility = View.GONE
            // Beat route mode "2" shows only the route name in textViewSrName. Other modes show
            // the SR name, or "---" if it is empty, with the route name below it.
            if (!AppController.getBeatRouteThree().equals("2")) {
                val layoutParams = binding.textViewSrName.layoutParams
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                val marginBottom = resources.getDimensionPixelSize(R.dimen._4sdp)
                marginLayoutParams.bottomMargin = marginBottom
                binding.textViewSrName.layoutParams = marginLayoutParams
                binding.textViewName.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(routes[0].sr_name)) {
                    binding.textViewSrName.text = routes[0].sr_name
                } else {
                    binding.textViewSrName.text = "---"
                }
                binding.textViewName.text = routes[0]?.name ?: ""
            } else {
                binding.textViewSrName.text = routes[0]?.name ?: ""
            }
            binding.rvRoute.visibility = View.GONE
        } else {
            // Update the color of the "Add" text

            val textColor: ColorStateList = if (routes.size > 9) {
                resources.getColorStateList(R.color.info_icon_grey)
            } else {
                resources.getColorStateList(R.color.light_blue)
            }
            binding.textViewAddRoute.setTextColor(textColor)

            // Set up the RecyclerView with the selected routes
            val routeAdapter = SelectedRouteAdapter(
                this,
                routes,
                null,
                object : SelectedRouteAdapter.RouteDeleteListener {
                    override fun onRouteRemoved(routes: java.util.ArrayList<DataRoute>, s: Int) {
                        // The listener receives the list left after a removal. When it is empty,
                        // the list is hidden and textViewSrName is shown again.
                        val count = routes?.size ?: 0
                        binding.rvRoute.visibility = if (count == 0) View.GONE else View.VISIBLE
                        binding.textViewSrName.visibility =
                            if (count == 0) View.VISIBLE else View.GONE
                        val addTextColor: ColorStateList = if (count > 9) {
                            resources.getColorStateList(R.color.info_icon_grey)
                        } else {
                            resources.getColorStateList(R.color.light_blue)
                        }
                        binding.textViewAddRoute.setTextColor(addTextColor)
                    }
                })
            binding.rvRoute.adapter = routeAdapter
            binding.rvRoute.layoutManager = LinearLayoutManager(this)
            binding.rvRoute.visibility = View.VISIBLE
            binding.textView2.visibility = View.GONE
        }
    }

    fun getProfileCompletion(retailer: Retailer): Double {
        val imagePath: String? = retailer.getImagePath()
        val address1: String? = retailer.getStreet()
        val mobile: String? = retailer.getMobile()
        val contactName: String? = retailer.getContact_person()
        val retailerSubType: String? = retailer.getRetailer_subtype()
        var totalCount: Double = 0.0
        // The four branches below test each combination of empty and non-empty custom and
        // statutory lists, so exactly one runs. Each branch has its own weights.
        if (retailer.getCustomFields(false).size > 0 && retailer.getStatutoryFields().size > 0) {


            val keyFields = retailer.getCustomFields(false)

            // The custom fields share 20 points equally. For example, with 4 fields and 3 filled,
            // they add 15.
            val countBySize = (if ((keyFields.size <= 0)) 0 else 20).toDouble() / keyFields.size
            val payTypes = retailer.getStatutoryFields()
            for (k in keyFields.indices) {
                val payType = keyFields[k]
                // The placeholders "Select" and "dd/mm/yyyy" count as unfilled, the same as null
                // or empty.
                if (payType.value != null && payType.value != "" && !payType.value.equals("Select", ignoreCase = true) && !payType.value.equals("dd/mm/yyyy", ignoreCase = true)) {
                    totalCount += countBySize
                }
            }
            // Any one filled statutory entry, either a filename or a value, earns the full 20
            // points. The loop stops at the first one.
            for (i in payTypes.indices) {
                val payType1 = payTypes[i]
                if ((payType1.filename != null && !payType1.filename
                        .equals(
                            "",
                            ignoreCase = true
                        )) || (payType1.value != null && !payType1.value
                        .equals(
                            "",
                            ignoreCase = true
                        ))
                ) {
                    totalCount += 20.0
                    break
                }
            }
            if (imagePath != null && imagePath != "") {
                totalCount += 30.0
            }
            if (address1 != null && address1 != "") {
                totalCount += 10.0
            }
            if (mobile != null && mobile != "") {
                totalCount += 5.0
            }
            if (contactName != null && contactName != "") {
                totalCount += 5.0
            }
            // A subtype of "0" counts as unset.
            if (retailerSubType != null && retailerSubType != "" && retailerSubType != "0") {
                totalCount += 10.0
            }
        }
        if (retailer.getCustomFields(false).size > 0 && retailer.getStatutoryFields().size == 0) {
            val payType1 = retailer.getCustomFields(false)
            val percentageByFiled = (if ((payType1.size <= 0)) 0 else 20).toDouble() / payType1.size

            for (k in payType1.indices) {
                val payType2 = payType1[k]
                if (payType2.value != null && payType2.value != "" && !payType2.value.equals("Select", ignoreCase = true) && !payType2.value.equals("dd/mm/yyyy", ignoreCase = true)) {
                    totalCount += percentageByFiled
                }
            }
            if (imagePath != null && imagePath != "") {
                totalCount += 35.0
            }
            if (address1 != null && address1 != "") {
                totalCount += 13.0
            }
            if (mobile != null && mobile != "") {
                totalCount += 7.0
            }
            if (contactName != null && contactName != "") {
                totalCount += 7.0
            }
            if (retailerSubType != null && retailerSubType != "" && retailerSubType != "0") {
                totalCount += 13.0
            }
        }
        if (retailer.getStatutoryFields().size > 0 && retailer.getCustomFields(false).size == 0) {
            val payType1 = retailer.getStatutoryFields()
            for (i in payType1.indices) {
                val payType2 = payType1[i]
                if ((payType2.filename != null && !payType2.filename
                        .equals(
                            "",
                            ignoreCase = true
                        )) || (payType2.value != null && !payType2.value
                        .equals(
                            "",
                            ignoreCase = true
                        ))
                ) {
                    totalCount += 25.0
                    break
                }
            }
            if (imagePath != null && imagePath != "") {
                totalCount += 35.0
            }
            if (address1 != null && address1 != "") {
                totalCount += 13.0
            }
            if (mobile != null && mobile != "") {
                totalCount += 7.0
            }
            if (contactName != null && contactName != "") {
                totalCount += 7.0
            }
            if (retailerSubType != null && retailerSubType != "" && retailerSubType != "0") {
                totalCount += 13.0
            }
        }
        // With neither list present, the five basic fields add up to 44 + 18 + 10 + 10 + 18 = 100.
        if (retailer.getStatutoryFields().size == 0 && retailer.getCustomFields(false).size == 0) {
            if (imagePath != null && imagePath != "") {
                totalCount += 44.0
            }
            if (address1 != null && address1 != "") {
                totalCount += 18.0
            }
            if (mobile != null && mobile != "") {
                totalCount += 10.0
            }
            if (contactName != null && contactName != "") {
                totalCount += 10.0
            }
            if (retailerSubType != null && retailerSubType != "" && retailerSubType != "0") {
                totalCount += 18.0
            }
        }

        return totalCount
    }

    // Scales the image down to fit 612 x 816, applies the EXIF rotation and writes it back as JPEG.
    fun resizeAndRotateImage(filePath: String?) {
        val widthFinal = 612 // Maximum output width
        val heightFinal = 816 // Maximum output height
        var widthCurrent = 0
        var heightCurrent = 0
        var scaleFactor = 0
        val options2 = BitmapFactory.Options()
        //Initial decode account only dimensions, not the bitmap itself
        options2.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options2)
        //Dimensions of input image
        heightCurrent = options2.outHeight
        widthCurrent = options2.outWidth

        // Fit into the maximum size, keeping the aspect ratio
        val aspectRatioCurrent = widthCurrent.toFloat() / heightCurrent.toFloat()
        // An image already within 612 x 816 keeps its own size, and the branch below then gives a
        // sample size of 1.
        if (heightCurrent > heightFinal || widthCurrent > widthFinal) {
            // 0.75 is 612 / 816. Narrower images are limited by height, wider ones by width. For
            // 4000 x 3000 the ratio is 1.33, so the target becomes 612 x 459.
            if (aspectRatioCurrent < 0.75f) {
                widthCurrent = (heightFinal.toFloat() / heightCurrent.toFloat() * widthCurrent).toInt()
                heightCurrent = heightFinal
            } else if (aspectRatioCurrent > 0.75f) {
                heightCurrent = (widthFinal.toFloat() / widthCurrent.toFloat() * heightCurrent).toInt()
                widthCurrent = widthFinal
            } else {
                widthCurrent = widthFinal
                heightCurrent = heightFinal
            }
        }
        //Calculate sample ratio for down sampling:
        if (options2.outHeight > heightCurrent || options2.outWidth > widthCurrent) {
            // The sample size is the rounded ratio of original to target size. For 3000 x 4000 the
            // target is 612 x 816, and both ratios round to 5.
            scaleFactor = Math.round(options2.outHeight.toFloat() / heightCurrent.toFloat())
            val widthRatio = Math.round(options2.outWidth.toFloat() / widthCurrent.toFloat())
            // Uses the smaller of the two ratios, so neither decoded side is sampled below its
            // target before the pixel cap check.
            if (scaleFactor >= widthRatio) {
                scaleFactor = widthRatio
            }
        } else {
            scaleFactor = 1
        }
        val totalPixels = options2.outWidth.toFloat() * options2.outHeight.toFloat()
        val totalReqPixelsCap = widthCurrent.toFloat() * heightCurrent.toFloat() * 2
        // Keeps raising the sample size until the decoded pixel count is at most twice the target
        // area. For 3000 x 4000 at sample 5: 12,000,000 / 25 = 480,000, which is under 612 * 816 *
        // 2 = 998,784, so 5 stays.
        while (totalPixels / (scaleFactor * scaleFactor) > totalReqPixelsCap) {
            scaleFactor++
        }
        options2.inSampleSize = scaleFactor
        options2.inJustDecodeBounds = false
        options2.inPurgeable = true
        options2.inInputShareable = true
        // A 16 KB scratch buffer used by the decoder.
        options2.inTempStorage = ByteArray(16 * 1024)
        var tempBitmap: Bitmap? = null
        try {
            tempBitmap = BitmapFactory.decodeFile(filePath, options2)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }
        //Resize and rotate algorithm
        var bmpFinal: Bitmap? = null
        val canvas: Canvas
        try {
            //Create final bitmap
            bmpFinal = Bitmap.createBitmap(widthCurrent, heightCurrent, Bitmap.Config.ARGB_8888)
        } catch (exception: Exception) {
            exception.printStackTrace()
            return
        }

        val scaleX = widthCurrent / options2.outWidth.toFloat()
        val scaleY = heightCurrent / options2.outHeight.toFloat()
        val pivotX = widthCurrent / 2.0f
        val pivotY = heightCurrent / 2.0f
        val scaleMatrix = Matrix()
        scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY)
        canvas = Canvas(bmpFinal!!)
        canvas.setMatrix(scaleMatrix)

        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(
            tempBitmap!!,
            pivotX - tempBitmap.getWidth() / 2,
            pivotY - tempBitmap.getHeight() / 2,
            paint
        )

        // If the EXIF data cannot be read, the scaled bitmap is still written without rotation.
        try {
            val ei = ExifInterface(filePath!!)
            val orientation = ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                0
            )
            Log.d("EXIF", "Exif: $orientation")
            val matrix = Matrix()
            // EXIF orientation 3, 6 and 8 are turned into 180, 90 and 270 degree rotations. Any
            // other value, including the default 0 when the tag is absent, leaves the matrix as
            // identity, so the bitmap is copied unrotated.
            when (orientation) {
                3 -> {
                    matrix.postRotate(180f)
                    Log.d("EXIF", "Exif: $orientation")
                }

                6 -> {
                    matrix.postRotate(90f)
                    Log.d("EXIF", "Exif: $orientation")
                }

                8 -> {
                    matrix.postRotate(270f)
                    Log.d("EXIF", "Exif: $orientation")
                }
            }
            bmpFinal = Bitmap.createBitmap(
                bmpFinal,
                0,
                0,
                bmpFinal.getWidth(),
                bmpFinal.getHeight(),
                matrix,
                true
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Overwrites the source file in place as a JPEG at quality 90, so the caller's path then
        // refers to the resized image.
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(filePath)
            bmpFinal!!.compress(Bitmap.CompressFormat.JPEG, 90, out)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            try {
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun notifyData(stageList: ArrayList<Stage>) {
        // An empty incoming list keeps the previously stored stages, but the UI dispatch below
        // still runs with the empty list.
        if (stageList.size > 0) {
            if (stages!!.size > 0) {
                stages!!.clear()
            }
            stages!!.addAll(stageList)
        }
        // Stage results may arrive off the main thread, so view updates are posted to the UI
        // thread.
        runOnUiThread(
            DispatchRunnable(
                this,
                stageList,
                3
            )
        )
    }

    override fun notifyFailure(stageList: ArrayList<Stage>) {
        // Same replace rule as notifyData: only a non-empty list replaces the stored stages.
        if (stageList.size > 0) {
            if (stages!!.size > 0) {
                stages!!.clear()
            }
            stages!!.addAll(stageList)
        }
        runOnUiThread(
            DispatchRunnable5(
                this, stageList, 6
            )
        )
    }

    override fun notifyLowNetwork(stageList: ArrayList<Stage>) {
        // Same replace rule as notifyData: only a non-empty list replaces the stored stages.
        if (stageList.size > 0) {
            if (stages!!.size > 0) {
                stages!!.clear()
            }
            stages!!.addAll(stageList)
        }
        runOnUiThread(
            SwitchTaskRunnable(
                this, stageList, 6
            )
        )
    }

    private var activeEditText: EditText? = null

    private var currentUploadViewId: String? = null

    fun openCustomFile() {
        // Uses the path stored for customField's label id, so customField must be set before this
        // is called.
        val pathName = customUploadFilePaths[customField!!.labelID]
        val file = File(pathName)

        // A missing file is still allowed through when its path mentions ".pdf", because a PDF can
        // still be opened from its stored original Uri.
        if (!file.exists()) {
            if (file.toString() != null && file.toString().contains(".pdf")) {
            } else {
                Toast.makeText(baseContext, "File not exists", Toast.LENGTH_LONG).show()
                return
            }
        }

        val fileName = file.name
        // Expects a dot in the file name; the extension runs from the last dot, so "a.b.pdf" gives
        // ".pdf".
        val fileExtension = fileName.substring(fileName.lastIndexOf("."))
        if (fileExtension.endsWith(".docx", ignoreCase = true) || fileExtension.endsWith(
                ".doc",
                ignoreCase = true
            )
        ) {
            val view_only_pdf = resources.getString(R.string.view_only_pdf_file)
            Toast.makeText(this, view_only_pdf, Toast.LENGTH_SHORT).show()
        } else if (fileExtension.endsWith(".pdf", ignoreCase = true)) {
            val authority = applicationContext.packageName + ".com.gz.vitalwires.utility.GenericFileProvider"
            val path = customUploadFilePaths[customField!!.labelID]
            val fileLocation = File(path)

            val uri = FileProvider.getUriForFile(this, authority, fileLocation)
            val intent = Intent(Intent.ACTION_VIEW)
            // For PDFs the viewer gets the original content Uri picked in request 10, not the
            // FileProvider Uri. That entry is stored only when the picked path contained ".pdf",
            // so the !! expects an upload made through that branch.
            if (uri.toString().contains(".pdf")) {
                val datastring = customUploadTempFilePaths[customField!!.labelID]!!
                intent.setDataAndType(datastring, "application/pdf")
            } else {
                intent.setDataAndType(uri, "image/*")
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        } else {
            // Anything not Word or PDF is treated as an image and shown by absolute path.
            startActivity(
                Intent(this, PicViewActivity::class.java)
                    .putExtra("fileName", "")
                    .putExtra("source", "bitmapPath")
                    .putExtra("bitmapPath", file.absolutePath))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // --- ADD CONTACT RESULT ---
        if (requestCode == 3 && resultCode == RESULT_OK) {
            data?.let {
                val contact = it.getSerializableExtra("contactPersonData") as ContactPerson
                // With no position extra the default of 26 is at least 25, so the contact is
                // appended rather than replacing a row.
                val listPosition = it.getIntExtra("list_position", 26)

                if (contactPersons.size <= 25) {
                    // Positions below 25 replace an existing contact that was edited.
                    if (listPosition < 25) {
                        contactPersons[listPosition] = contact
                    } else {
                        contactPersons.add(contact)
                    }

                    populateContacts()
                    hideVisibility(*intArrayOf(R.id.rl_add_contact))
                    showVisibility(*intArrayOf(R.id.ll_main))

                    // At 25 contacts both add rows stay hidden, so no further contact can be
                    // started.
                    if (contactPersons.size == 25) {
                        hideVisibility(*intArrayOf(R.id.rl_add_contact, R.id.rl_add_another_contact))
                    }
                } else {
                    hideVisibility(*intArrayOf(R.id.rl_add_contact, R.id.rl_add_another_contact))
                }
            }

            // --- ASSOCIATED RETAILERS RESULT ---
        } else if(requestCode == 5
            && resultCode == RESULT_OK
            && data != null){
            @Suppress("UNCHECKED_CAST")
            val result =
                data.getSerializableExtra("associate_retailer")
                        as ArrayList<AssociatedCustomersData>

            associatedCustomers = result

            val adapter = AssociatedCustomersAdapter(
                this,
                result,
                object : AssociatedCustomersAdapter.SelectionListener {
                    override fun onSelectionChanged(
                        list: ArrayList<AssociatedCustomersData>,
                        showAddButton: Int
                    ) {
                        // The callback only switches to the empty placeholder; a non-empty list
                        // leaves the views as set below.
                        if (list != null && list.size == 0) {
                            binding.rvAssoCust.visibility = View.GONE
                            binding.textViewNoAsso.visibility = View.VISIBLE
                        }
                    }
                })
            binding.rvAssoCust.adapter = adapter
            binding.rvAssoCust.layoutManager = LinearLayoutManager(this)

            // A new result always shows the list again, even after an earlier selection emptied
            // it.
            binding.rvAssoCust.visibility = View.VISIBLE
            binding.textViewNoAsso.visibility = View.GONE
        }


        // --- BARCODE SCAN RESULT ---
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (scanResult != null) {
            val contents = scanResult.contents
            if (contents != null) {
                // activeEditText must be set before the scanner is launched; the scanned text goes
                // into that field.
                activeEditText!!.setText(contents)
            }
            return
        }

        // --- PERMISSION SETTINGS RESULT ---
        if (requestCode == 107) {
            mPermissionHandler.requestPermissions(107)
        }
        if (requestCode == 102) {
            mPermissionHandler.requestPermissions(102)
        } else if (requestCode == cameraRequestCode && data != null) {
            // The photo is only processed while external storage is mounted; otherwise a blocking
            // dialog is shown.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                try {
                    // Cleared first so a failed read leaves no earlier photo behind.
                    bitmap = null
                    imagePath = null

                    val extras = data.extras
                    // The camera screen returns the saved image path under "MESSAGE".
                    imagePath = extras!!.get("MESSAGE") as String?

                    loadScaledBitmap()
                    binding.btnCamera.visibility = View.GONE
                    binding. imgViewForPerson.visibility = View.VISIBLE
                    binding.btnDelete.visibility = View.VISIBLE

                    restoreImagePreview()
                } catch (e: Exception) {
                    Utils.getInstance().showShortToast(this,getString(R.string.toast_picture_process_error))
                    return
                }
            } else {
                val builder = AlertDialog.Builder(this)
                builder.setMessage(getString(R.string.toast_picture_memory_error))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.goto_ok)
                    ) { _, _ -> }

                val alert = builder.create()
                alert.show()
                return
            }
        } else if (requestCode == 11 && null != data) {
            try {
                val MESSAGEath: String? = data.getStringExtra("MESSAGE")
                val fileExtension = MESSAGEath!!.substring(MESSAGEath.lastIndexOf("."))
                val newFilePath = copyFileToPictures(MESSAGEath, "new", fileExtension)
                setText(getString(R.string.text_view_custom_file), R.id.tv_preview)


                // currentUploadViewId is the id of the custom upload row as a string. It keys the
                // path map and is parsed back to an Int to find the row's view.
                customUploadFilePaths.remove(currentUploadViewId!!)
                customUploadFilePaths.put(currentUploadViewId!!, newFilePath!!)

                var view: View = findViewById(currentUploadViewId!!.toInt())
                val crossImage = (view.findViewById<View>(R.id.ivCross) as AppCompatImageView)
                val outValue = TypedValue()
                theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                crossImage.setBackgroundResource(outValue.resourceId)
                val previewImage = view.findViewById<View>(R.id.ivPreview) as ImageView
                val uploadView = view.findViewById<View>(R.id.llUpload) as LinearLayout
                val previewText = view.findViewById<View>(R.id.tv_preview) as TextView
                val rl_preview = view.findViewById<RelativeLayout>(R.id.rl_preview)

                uploadView.visibility = View.GONE
                rl_preview.visibility = View.VISIBLE
                // The cross icon is tagged with the row id plus "iv" so its handler can tell which
                // upload it clears.
                crossImage.tag = "" + currentUploadViewId + "iv"
                crossImage.setVisibility(View.VISIBLE)
                crossImage.setOnClickListener(ClickDispatcher5(this, rl_preview, uploadView, 0))
                // The preview is loaded off the main thread.
                val runnable: Runnable = Runnable { processSelectedImage(newFilePath, rl_preview) }
                val thread = Thread(runnable)
                thread.start()
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else if (requestCode == 143 && resultCode == RESULT_OK) {
            if (data != null) {
                val selectedImage = data.data
                try {
                    // The picked Uri must resolve to a file path with an extension, or the
                    // exception is only logged.
                    val realPath = UriPathResolver.getPath(this, selectedImage)!!
                    val fileExtension = realPath.substring(realPath.lastIndexOf("."))
                    val newFilePath = copyFileToPictures(realPath, "new", fileExtension)
                    imagePlaceholderView!!.setText(getString(R.string.text_view_custom_file))

                    customUploadFilePaths.remove(currentUploadViewId!!)
                    customUploadFilePaths.put(currentUploadViewId!!, newFilePath!!)

                    var view: View = findViewById(currentUploadViewId!!.toInt())

                    val crossImage = (view.findViewById<View>(R.id.ivCross) as AppCompatImageView)
                    val outValue = TypedValue()
                    theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                    crossImage.setBackgroundResource(outValue.resourceId)
                    val previewImage = view.findViewById<View>(R.id.ivPreview) as ImageView
                    val previewText = view.findViewById<View>(R.id.tv_preview) as TextView
                    val uploadView = view.findViewById<View>(R.id.llUpload) as LinearLayout
                    val rl_preview = view.findViewById<View>(R.id.rl_preview) as RelativeLayout
                    crossImage.tag = "" + currentUploadViewId + "iv"
                    crossImage.setVisibility(View.VISIBLE)
                    rl_preview.visibility = View.VISIBLE
                    uploadView.visibility = View.GONE
                    crossImage.setOnClickListener(OnClickDispatcher(this,  rl_preview, uploadView, 0))
                    val runnable: Runnable = Runnable { loadImagePreview(newFilePath, rl_preview) }
                    val thread = Thread(runnable)
                    thread.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Utils.getInstance().showShortToast(this,getString(R.string.toast_notprocessed))
            }

        } else if (requestCode == 10 && resultCode == RESULT_OK) {
            if (data != null) {
                val selectedImage = data.data
                try {
                    val realPath = UriPathResolver.getPath(this, selectedImage)
                    val file = File(realPath)
                    val fileSizeLong = file.length()


                    // The format is checked before the size, so an oversized file of the wrong
                    // type reports only the format error.
                    val isValidFormat: Boolean = Utils.getInstance().isImageOrPdf(realPath)
                    if (!isValidFormat) {
                        Utils.getInstance().showShortToast(this,
                            this.resources.getString(R.string.toast_invalid_statuaryfield)
                        )
                        return
                    } else if (fileSizeLong > 16L * 1024 * 1024) {
                        Utils.getInstance().showShortToast(this,getString(R.string.file_size_limit))
                        return
                    }

                    val fileExtension = realPath.substring(realPath.lastIndexOf("."))
                    // Shared with the preview loader thread below
                    val newFilePath = Ref.ObjectRef<String>()
                    newFilePath.element = copyFileToPictures(realPath, "new", fileExtension)
                    // If the copy yields no path, the original picked path is used instead.
                    if (newFilePath.element == null) {
                        newFilePath.element = realPath
                    }

                    setText(getString(R.string.text_view_custom_file), R.id.tv_preview)


                    customUploadFilePaths.remove(currentUploadViewId!!)
                    customUploadFilePaths.put(currentUploadViewId!!, newFilePath.element!!)

                    // Only PDFs keep the picked content Uri, because openCustomFile hands that Uri
                    // to the PDF viewer.
                    if (realPath.contains(".pdf")) {
                        customUploadTempFilePaths.remove(currentUploadViewId!!)
                        customUploadTempFilePaths.put(currentUploadViewId!!, selectedImage)
                    }
                    val view: View = findViewById(currentUploadViewId!!.toInt())
                    val crossImage = view.findViewById<View>(R.id.ivCross) as AppCompatImageView
                    val uploadView = view.findViewById<View>(R.id.llUpload) as LinearLayout
                    val previewImage = view.findViewById<View>(R.id.ivPreview) as ImageView
                    val rl_preview = view.findViewById<RelativeLayout>(R.id.rl_preview)
                    crossImage.setTag("" + currentUploadViewId + "iv")
                    crossImage.setVisibility(View.VISIBLE)
                    uploadView.setVisibility(View.GONE)
                    rl_preview.setVisibility(View.VISIBLE)
                    crossImage.setOnClickListener(CrossClickDispatcher( this, crossImage,rl_preview,uploadView,0))
                    val runnable: Runnable = DispatchRunnable2( this, newFilePath, crossImage, 2)
                    val thread = Thread(runnable)
                    thread.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Utils.getInstance().showShortToast(this,getString(R.string.toast_notprocessed))
            }
        }
    }

    override fun onBackPressed() {
        Objects.requireNonNull<Utils?>(Utils.getInstance())
        // The back action asks first; only the confirm button reaches the default back handling,
        // so cancel keeps the form.
        val dialog = AlertDialog.Builder(this).create()
        val view = layoutInflater.inflate(R.layout.alert_dialog_custom, null)
        dialog.setView(view)
        // The shared dialog layout has a payment checkbox that does not apply here.
        view.findViewById<View>(R.id.cb_mark_payment).visibility = View.GONE
        val tv_alert_cancel = view.findViewById<TextView>(R.id.tv_alert_cancel)
        val tv_alert_confirm = view.findViewById<TextView>(R.id.tv_alert_confirm)
        val tv_alert_title = view.findViewById<TextView>(R.id.tv_alert_title)
        val tv_alert_description = view.findViewById<TextView>(R.id.tv_alert_description)
        tv_alert_cancel.setText(R.string.cancel)
        tv_alert_confirm.setText(R.string.text_alert_yes)
        tv_alert_title.setText(R.string.text_create_retailer_back_title)
        tv_alert_description.setText(
            getString(
                R.string.text_create_retailer_back_message,
                AppController.getInstance().retailerLabel
            )
        )
        tv_alert_cancel.setOnClickListener { v: View? ->
            dialog.dismiss()
        }
        tv_alert_confirm.setOnClickListener { v: View? ->
            dialog.dismiss()
            super.onBackPressed()
        }
        dialog.show()
    }

    private var cameraRequested: Boolean = false

    override fun onClick(view: View) {
        when (view.id) {
            R.id.rl_add_contact, R.id.rl_add_another_contact -> {
                val accountIntent = Intent(this, AddMultipleContactActivity::class.java)
                accountIntent.putExtra("retailerId", retailer.id)
                accountIntent.putExtra("retailer_name",retailer.name)
                accountIntent.putExtra("fromRetailer",false)
                // Request code 3 marks the result coming back from the contact screen.
                startActivityForResult(accountIntent,3)
            }
            R.id.imgViewForPerson ->{
                if(bitmap!=null){
                    try {
                        // The viewer opens only for paths on shared storage or in the app's own
                        // files directory, and only when the file still exists. Any other path
                        // does nothing.
                        if(imagePath!!.contains("/storage") || imagePath!!.contains("com.gz.vitalwires/files")){
                            val file = File(imagePath)
                            if (file.exists()) {
                                val p2 = Pair.create<View, String>(binding.imgViewForPerson,getString(R.string.list_to_detail))
                                val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, p2)
                                val picView = Intent(this, PicViewActivity::class.java)
                                picView.putExtra("fileName", "")
                                picView.putExtra("source", "bitmapPath")
                                picView.putExtra("bitmapPath", file.absolutePath)
                                startActivity(picView, optionsCompat.toBundle())
                            }
                        }
                    }catch(e:Exception){
                        e.printStackTrace()
                    }
                }
                else{
                    // With no picture loaded, tapping the image acts like the camera button.
                    binding.btnCamera.callOnClick()
                }
            }
            R.id.btnCamera -> {
                // This flag is set before the permission request (code 107) so that the grant can
                // be tied back to the camera button.
                cameraRequested = true
                mPermissionHandler.requestPermissions(107)

            }

            R.id.btnDelete -> {
                try {
                    if (imagePath != null) {
                        val file = File(imagePath)
                        if (file.exists()) {
                            with(AlertDialog.Builder(this)) {
                                setMessage(getString(R.string.text_alert_delete_picture))
                                setCancelable(false)
                                setNegativeButton(getString(R.string.text_alert_no), DismissNoAction.INSTANCE)
                                // The file is not deleted here. The positive button passes it to
                                // DialogClickListener2 with index 0, and nothing is asked when the
                                // path is null or the file is gone.
                                setPositiveButton(getString(R.string.text_alert_yes),DialogClickListener2(file,this@RetailerCreateKt3,0))
                                create().show()
                            }

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    private lateinit var mPermissionHandler: PermissionRequester

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RetailerCreateBinding2.inflate(layoutInflater)
        val rootView = binding.root
        setContentView(rootView)

        dataStore = DataStoreManager.getInstance(this, "PreferencesBeatRoute")
        // The stored preference is JSON for a two-flag Pair. The first flag decides whether the
        // child address section stays visible, and the second marks the contact name and image
        // titles as required with a trailing asterisk.
        visibilityFlags = GsonHelper.getInstance().fromJson(dataStore.getString(PreferenceKeys.enableIdfyCustomerDocumentVerificationKey, "") as String, Pair::class.java) as Pair<Boolean, Boolean>

        country_code = dataStore.getString(PreferenceKeys.companyCountryCodeKey, "").toString()

        DBManagerKotlin.getStageListCoroutines(this,this,false)
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this))
        mPermissionHandler = PermissionRequester(this)
        fieldValues = HashMap<String, String?>()
        stages = ArrayList()
        customUploadFilePaths = HashMap<String, String>()
        customUploadTempFilePaths = HashMap<String, Uri>()
        customUploadFilePath = HashMap<String, String>()
        customUploadServerFilePath = HashMap<String, String>()
        dataSource = SQLiteDataSource.getInstance(MySQLiteHelper(applicationContext))
        // isDirty holds the auto-assign-routes setting. When it is true, the route label below
        // uses the "not mandatory" wording.
        isDirty = dataStore.getBoolean(PreferenceKeys.allowAutoAssignRoutesKey, false) as Boolean
        val isHide = dataStore.getBoolean(PreferenceKeys.hideRetailerTypeKey,false) as Boolean


        val extras = intent

        if (extras != null) {
            try {
                // The Retailer extra is required. It is read inside the try block, and later code
                // uses retailer without a check, so if this cast fails onCreate stops at the first
                // later access with an uninitialized-property error.
                retailer = extras.getSerializableExtra("Retailer") as Retailer
                val retailerType: String = retailer.getRetailer_type()
                geoCodeFetch = extras.getBooleanExtra("GeoCodeFetch", false)
                val pinCodeFetch = extras.getBooleanExtra("PinCodeFetch", false)
                DBManagerKotlin.getRouteList(this, null, null)
                backAfterSync = extras.getBooleanExtra("backAfterSync", false)

                //retailer with associate
                val receivedRetailer = intent.extras!!.getSerializable("retailer_with_associate") as? Retailer
                if(receivedRetailer!=null){
                    val associateData = AssociatedCustomersData(
                        receivedRetailer.city,
                        receivedRetailer.country,
                        receivedRetailer.id,
                        null,
                        null,
                        null,
                        receivedRetailer.locality,
                        null,
                        null,
                        receivedRetailer.name,
                        receivedRetailer.pincode,
                        null,
                        receivedRetailer.state,
                        receivedRetailer.street
                    )
                    associatedCustomers.add(associateData)
                    val adapter = AssociatedCustomersAdapter(this, associatedCustomers, AssociatedCustomerClickListener(this))
                    binding.rvAssoCust.adapter = adapter
                    binding.rvAssoCust.layoutManager = LinearLayoutManager(this)
                    binding.rvAssoCust.visibility = View.VISIBLE
                    binding.textViewNoAsso.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        initToolBar(this, getString(R.string.title_retailer_create_3), null, 0, 0)

        // Role "2" gets the SR wording. Other roles get the TSM wording, and roles "4" and "5"
        // then overwrite it with the assign-route text.
        if (AppController.getRoleType().equals("2")) {
            if (isDirty) {
                binding.textViewRoute.text = getString(R.string.select_route_sr_not_mandatory)
            } else {
                binding.textViewRoute.text = getString(R.string.select_route_sr)
            }
        } else {
            if (isDirty) {
                binding.textViewRoute.text = getString(R.string.select_route_tsm_not_mandatory)
                if(AppController.getRoleType().equals("4",ignoreCase = true)||AppController.getRoleType().equals("5",ignoreCase = true)){
                   binding.textViewRoute.text = getString(R.string.assign_route_not_mandatory)
                }
            } else {
                binding.textViewRoute.text = getString(R.string.select_route_tsm)
                if(AppController.getRoleType().equals("4",ignoreCase = true)||AppController.getRoleType().equals("5",ignoreCase = true)){
                    binding.textViewRoute.text = getString(R.string.assign_route_mandatory)
                }

            }

        }
        binding.textViewAssoCust.text = getString(R.string.associate_customer)

        binding.tvSpinnerStageText.visibility = View.GONE
        binding.spinnerStage.visibility = View.GONE
        // With no associated customer, the list is hidden and the placeholder is shown instead.
        if (associatedCustomers.isEmpty()) {
            binding.rvAssoCust.visibility = View.GONE
            binding.textViewNoAsso.visibility = View.VISIBLE
            binding.textViewAssoCust.visibility = View.VISIBLE
        }

        maxLengthSetting = dataStore.getString(PreferenceKeys.pincodeRegexKey, "").toString()
        binding.relativeLayoutAssoCust.setOnClickListener(this)
        binding.textViewAddRoute.setOnClickListener(AssignRouteClickListener(this))
        binding.textViewAddAssoCust.setOnClickListener(SwitchClickListener(this,5))
        binding.btnSave.setOnClickListener(ResetClickListener(this))
        binding.btnCamera.setOnClickListener(this)
        binding.btnDelete.setOnClickListener(this)
        binding.relativeLayout5.setOnClickListener(this)
        binding.imgViewForPerson.setOnClickListener(this)


        // The pincode length limit comes from the pincode regex setting. When no length can be
        // parsed, the input gets no length filter at all.
        val maxLength = UtilsKotlin.getPincodeLength(maxLengthSetting)
        binding.editPincode.filters = maxLength?.let {
            arrayOf(InputFilter.LengthFilter(it))
        } ?: arrayOf()

        binding.editPincode.addTextChangedListener(PincodeWatcher(this))



        binding.refreshIcon.setOnClickListener(DispatchClickListener(this,4))

        // Custom fields are loaded only while the container is empty, so existing field views are
        // not added twice.
        if (binding.layoutCustomFields.childCount == 0) {
            CustomFieldLoader().execute()
        }

        val retailerType: String = retailer.getRetailer_type()
        binding.llChildAddress.visibility = View.VISIBLE

        if(visibilityFlags.second == true){
            setText(resources.getString(R.string.contact_person_name)+"*",R.id.tv_customer_name_title)
            setText(resources.getString(R.string.contact_person_Image)+"*",R.id.tv_customer_image_title)
        }
        else{
            setText(resources.getString(R.string.contact_person_name),R.id.tv_customer_name_title)
            setText(resources.getString(R.string.contact_person_Image),R.id.tv_customer_image_title)
        }
        binding.editCity.setText(retailer.getCity())
        binding.editLocality.setText(retailer.getLocality())
        binding.editStreet.setText(retailer.getStreet())
        binding.editState.setText(retailer.getState())
        binding.editPincode.setText(retailer.getPincode())
        binding.editDistrict.setText(retailer.getDistrict())
        // Taluka is hidden only for a known country code other than IN. An empty code keeps it
        // visible.
        if(!TextUtils.isEmpty(country_code)){
            if(!country_code.equals("IN",ignoreCase = true)){
                binding. textTaluka.visibility = View.GONE
                binding.  editTaluka.visibility = View.GONE
            }
        }
        binding.  editTaluka.setText(retailer.getTaluka())

        // After a geocode fetch, state, district and city are locked and greyed. Locality stays
        // editable only while empty, and the pincode is locked only when it holds more than two
        // characters.
        if(geoCodeFetch){
            if(retailer.getLocality().isNullOrEmpty()){
                binding.editLocality.isEnabled = true
            }
            else{
                binding.editLocality.isEnabled = false
                binding.editLocality.setTextColor(getResourceColor(R.color.light_gray))
            }
            binding.editState.isEnabled = false
            if(TextHelpers.getTextLength(binding.editPincode)>0){
                if(TextHelpers.getTextLength(binding.editPincode)>2){
                    binding.editPincode.isEnabled = false
                    binding.editPincode.setTextColor(getResourceColor(R.color.light_gray))
                }
            }

            binding.editDistrict.isEnabled = false

            binding.editCity.isEnabled = false

            binding.editCity.setTextColor(getResourceColor(R.color.light_gray))


            binding.editDistrict.setTextColor(getResourceColor(R.color.light_gray))
            binding.editState.setTextColor(getResourceColor(R.color.light_gray))


        }
       // Runs last, so the child address section made visible above is hidden whenever the first
       // flag is false.
       if(visibilityFlags.first == false){
           binding.llChildAddress.visibility = View.GONE
       }

    }

    override fun onDestroy() {
        // Cancelling and purging stops any pending refresh tasks from running after the activity
        // is destroyed. Nulling the field releases the timer.
        refreshTimer?.apply {
            cancel()
            purge()
            refreshTimer = null
        }
        super.onDestroy()
    }

    override fun onHomePressed() {
        // The home button opens the navigation drawer instead of going back.
        mDrawerLayout.openDrawer(Gravity.LEFT)
    }

    private var hasDocument = false // remembers gallery mode

    private var isSelectingAssignRoute = false

    private var fromSearch: Boolean = false

    private var uploadFileLabel: TextView? = null

    private var timer: Timer? = null

    private lateinit var mfield: CustomFields

    private lateinit var customUploadServerFilePath: HashMap<String, String>

    override fun onPermissionGranted(requestCode: Int) {
        when (requestCode) {

            // Only request codes 102 and 107 are handled; others are ignored.
            102 -> {
                val barCodeActivity =
                    IntentIntegrator(this@RetailerCreateKt3)
                barCodeActivity.addExtra(
                    "key",
                    "bar"
                )
                barCodeActivity.initiateScan()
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
                                PreferenceKeys.retailerImagePathKey, true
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

                            val intent = Intent(Intent.ACTION_VIEW)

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
            fOut.use { bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, it) }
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
        runOnUiThread { hideProgressDialog(); Utils.getInstance().showShortToast(this, message) }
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
        lateinit var callback: ProgressBarDialog
        override fun doInBackground(vararg params: String): Any? {
            val customFields: ArrayList<CustomFields> =
                DBManager.requestCustomFields(false)
            setCustomFields(this@RetailerCreateKt3,customFields)
            return null
        }

    }

    private var valueMap = HashMap<String, String>()

    private var isProcessing = false

    private val tag: String = javaClass.simpleName
}
