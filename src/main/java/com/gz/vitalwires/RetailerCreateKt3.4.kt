package com.gz.vitalwires

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.gz.vitalwires.CustomerAssociation.AddAssociateCustomerActivity
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.ContactPerson
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.model.responseKT.PinCodeResponse
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.widget.MySpinner
import com.gz.vitalwires.widgets.CustomFontTextView
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import unnamed.ActivityCallbacks
import unnamed.ClickHandler5
import unnamed.ClickHandler6
import unnamed.DataNotifier
import unnamed.DataPasser
import unnamed.DispatchClickListener4
import unnamed.ListUtils
import unnamed.PreferenceKeys
import unnamed.RetailerCreateBinding2
import unnamed.OnRouteSelectListener

// Screen for creating a retailer.
class RetailerCreateKt3 : BaseDrawerActivity(), DataNotifier<Stage>, DataPasser<DataRoute>, OnRouteSelectListener, ActivityCallbacks {

    companion object {
        @JvmStatic
        val REQUEST_CODE_STAGE: Int = 143

        @JvmStatic
        val REQUEST_CODE_ASSOCIATE_CUSTOMER: Int = 5

        @JvmStatic
        val MAX_ASSOCIATIONS: Int = 10
    }

    private lateinit var binding: RetailerCreateBinding2
    private var customUploadTempFilePaths: HashMap<String, Uri>?= null
    private var isEditMode: Boolean = false
    private var customField: CustomFields? = null
    private var fieldValues: HashMap<String, String>? = null
    private var hasChanges: Boolean = false
    private lateinit var barCodeType: String
    private var associatedCustomers: ArrayList<AssociatedCustomersData> = ArrayList()
    private var imagePlaceholderView: TextView? = null
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var selectedDate: String? = null
    private lateinit var strDF: SimpleDateFormat

    private val contactPersons: ArrayList<ContactPerson> = ArrayList()
    private lateinit var customUploadFilePath: HashMap<String, String>
    private var imagePath:String ?= null
    private var bitmap: Bitmap? = null
    private lateinit var label: String
    private var stages: ArrayList<Stage>? = null
    private lateinit var retailer: Retailer
    private val customFieldList: ArrayList<CustomFields> = ArrayList()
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
            builder.setItems(items) { dialog, which -> onDocumentOptionSelected(items, cameraRequestCode, requestCode, dialog, which) }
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
        hideVisibility(intArrayOf(R.id.rl_preview))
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
                showVisibility(intArrayOf(R.id.rl_add_another_contact))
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
            hideVisibility(intArrayOf(R.id.ll_main))
            showVisibility(intArrayOf(R.id.rl_add_contact))
        }
    }

    fun onStagesLoaded(data: ArrayList<Stage>) {
        populateStages(data)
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
}
