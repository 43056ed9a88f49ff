package com.gz.vitalwires

import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.core.util.Pair
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.sqlite.DataStoreManager
import com.gz.vitalwires.utils.Utils
import com.gz.vitalwires.utils.UtilsKotlin
import java.text.SimpleDateFormat
import java.util.regex.Pattern
import unnamed.DataNotifier
import unnamed.DataPasser
import unnamed.RetailerCreateBinding2
import unnamed.RouteAssignDialog
import unnamed.ActivityCallbacks

/**
 * Screen that collects a retailer's address, contact person, route and custom fields; validateForm
 * is the only path to saveRetailer shown here.
 */
class RetailerCreateKt3 : BaseDrawerActivity(),
        RouteAssignDialog.OnRouteSelectListener, ActivityCallbacks, DataNotifier<Stage>, DataPasser<DataRoute?> {
    private lateinit var binding: RetailerCreateBinding2
    private lateinit var routes: ArrayList<DataRoute>
    private var stages: ArrayList<Stage>? = null
    private var associatedCustomers: ArrayList<AssociatedCustomersData>? = ArrayList()
    private var selectedDate: String? = null
    private var isDirty: Boolean = false
    var dataStore: DataStoreManager? = null
    private var dateFormat: SimpleDateFormat? = null
    private lateinit var visibilityFlags: Pair<Boolean, Boolean>
    private var isEditMode: Boolean = false
    private val label: String = ""
    private lateinit var countryCode: String
    private var currentAddress: String? = null
    private var barcodeValue: String? = null
    private var alternateValue: String? = null
    private var pendingText: String? = null
    private var currentImagePath: String? = null
    private var maxLengthSetting: String? = null
    private lateinit var retailer: Retailer
    private lateinit var customUploadFilePaths: HashMap<String,String>
    private var customUploadTempFilePaths: HashMap<String,Uri>? = null
    private var customField: CustomFields? = null
    private val customFieldList = ArrayList<CustomFields>()
    private var fieldValues: HashMap<String,String?>? = null
    private var customFields: ArrayList<CustomFields>? = null
    private var contactCount: Int = 0
    private var bitmap: Bitmap? = null

    // Checks the address, contact person, route and custom fields, then saves the retailer.
    private fun validateForm() {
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
                // Only a date text that is blank after trimming is rejected for a mandatory field;
                // any other text is stored as shown.
                if (tvDateValue.trim().length == 0 && customField.mandatoryField.equals("1", ignoreCase = true) && view.visibility == View.VISIBLE && (tvDateValue.contains("dd/mm/yyyy") || TextUtils.isEmpty(tvDateValue))) {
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

}
