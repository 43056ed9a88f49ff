package com.gz.vitalwires

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.AsyncTask
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.utils.Custom_Field_Types
import com.gz.vitalwires.utils.Utils
import unnamed.AppHelpers
import unnamed.ActivityCallbacks
import unnamed.CustomFieldOptionCheckListener
import unnamed.ChildVisibilityListener
import unnamed.ClickHandler6
import unnamed.CustomUploadClickListener
import unnamed.CustomViewFactory
import unnamed.DataListener
import unnamed.DocUploadClickListener
import unnamed.ItemListener
import unnamed.ProgressBarDialog
import unnamed.RetailerCreateBinding2
import unnamed.RowClickListener
import unnamed.ScanClickHandler
import unnamed.OnRouteSelectListener
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * Retailer creation screen. Each custom-field listener built below receives this activity as its
 * host, so those listeners call back into it.
 */
class RetailerCreateKt3 : pagination(), ItemListener<Stage>, DataListener<DataRoute>, OnRouteSelectListener,
    ActivityCallbacks {
    // Builds the custom field views of the retailer form after showing a progress dialog.
    inner class CustomFieldLoader : AsyncTask<Any?, Any?, Any?>() {
        lateinit var dialog: ProgressBarDialog

        // The progress dialog is shown here on the main thread. doInBackground does no work, so
        // the dialog is only up for that empty step.
        override fun onPreExecute() {
            super.onPreExecute()
            dialog = ProgressBarDialog.showProgress(this@RetailerCreateKt3, "", "")
        }

        // Returns null, so onPostExecute always receives null. The cast to String? there accepts
        // null and does not throw.
        override fun doInBackground(vararg params: Any?): Any? = null

        override fun onPostExecute(result: Any?) {
            super.onPostExecute(result as String?)
            // The dialog is dismissed before any view is built. All view inflation below runs on
            // the main thread after the dialog is gone.
            dialog.dismiss()
            // customfields must be non-null by the time the task finishes, or the !! throws. The
            // inherited currentIndex is overwritten with the field count and is left at that value
            // afterwards.
            currentIndex = customfields!!.size
            println("Custom Field Size is" + currentIndex)

            // With zero custom fields, nothing is added to layoutCustomFields.
            if (currentIndex > 0) {
                for (i in 0 until currentIndex) {
                    var isFieldVisible = false
                    val customFieldListPojo = customfields!![i]

                    // A field with a non-empty subtype_config is shown only if the retailer's
                    // subtype equals one of its entries and access is granted. If retailer_subtype
                    // is null or empty, such a field is never shown.
                    if (customFieldListPojo.subtype_config != null && customFieldListPojo.subtype_config.isNotEmpty()) {
                        if (!retailer.retailer_subtype.isNullOrEmpty()) {
                            for (k in customFieldListPojo.subtype_config.indices) {
                                // Access is granted when the first accessControl entry allows
                                // create, or when isAccessControlAllAllowed() is true. Only
                                // accessControl[0] is consulted, never later entries.
                                if ((retailer.retailer_subtype.equals(customFieldListPojo.subtype_config[k]) && (!customFieldListPojo.accessControl.isNullOrEmpty() && customFieldListPojo.accessControl[0].create == true))
                                    || (retailer.retailer_subtype.equals(customFieldListPojo.subtype_config[k]) && customFieldListPojo.isAccessControlAllAllowed())
                                ) {
                                    isFieldVisible =
                                        true
                                }
                            }
                        }
                    }


                    // Fields with no subtype restriction use the same access test, without the
                    // subtype match. This block and the next are ORed: either one alone makes the
                    // field visible.
                    if (customFieldListPojo.subtype_config.isEmpty()) {
                        if (
                            !customFieldListPojo.accessControl.isNullOrEmpty() &&
                            customFieldListPojo.accessControl[0].create == true
                        ) {
                            isFieldVisible = true
                        }
                    }

                    if (customFieldListPojo.subtype_config.isEmpty()) {
                        if (customFieldListPojo.isAccessControlAllAllowed()
                        ) {
                            isFieldVisible = true
                        }
                    }

                    // Hidden fields get no view at all. Field types that match none of the
                    // branches below are skipped silently. Views are appended in the order of
                    // customfields.
                    if (isFieldVisible) {
                        // Type matching ignores case, so "String" and "string" both take this
                        // branch.
                        if (customFieldListPojo.field_type.equals(
                                Custom_Field_Types.string,
                                ignoreCase = true
                            )
                        ) {

                            val v1 = CustomViewFactory(this@RetailerCreateKt3).textView
                            // labelID must parse as an Int, or toInt() throws
                            // NumberFormatException. The container's id is the label id, so the
                            // field's view is found through this id.
                            v1.id = customFieldListPojo.labelID.toInt()
                            val textH = v1.findViewById<TextView>(R.id.CustomText)
                            val edition = v1.findViewById<EditText>(R.id.CustomEditText2)
                            // Any existing value for the field is filled into the input.
                            edition.setText(customFieldListPojo.value)

                            textH.setText(customFieldListPojo.labelName)
                            // This check runs before visibility is set from isIs_parent below. The
                            // asterisk therefore depends on the view's visibility as the factory
                            // returns it, not on whether the field ends up hidden.
                            if (customFieldListPojo.mandatoryField.equals(
                                    "1",
                                    ignoreCase = true
                                ) && v1.visibility == View.VISIBLE
                            ) {
                                AppHelpers.setLabelText(customFieldListPojo, " *", textH)
                            }
                            // Only parent fields start visible. Non-parent fields are still added,
                            // but as GONE views.
                            if (customFieldListPojo.isIs_parent) {
                                v1.visibility = View.VISIBLE
                                v1.setPadding(0, 0, 0, 20)
                            } else {
                                v1.visibility = View.GONE
                            }
                            binding.layoutCustomFields.addView(v1)

                        } else if (customFieldListPojo.field_type.equals(
                                Custom_Field_Types.numeric,
                                ignoreCase = true
                            )
                        ) {

                            val v1 = CustomViewFactory(this@RetailerCreateKt3).numericTextView
                            v1.id = customFieldListPojo.labelID.toInt()
                            val textH2 = v1.findViewById<TextView>(R.id.CustomText)
                            val mEdit = v1.findViewById<EditText>(R.id.CustomEditText2)
                            // Accepts signed decimals, for example "-12.5", not only whole
                            // numbers.
                            mEdit.inputType =
                                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
                            mEdit.setText(customFieldListPojo.value)

                            textH2.setText(customFieldListPojo.labelName)
                            if (customFieldListPojo.mandatoryField.equals(
                                    "1",
                                    ignoreCase = true
                                ) && v1.visibility == View.VISIBLE
                            ) {
                                AppHelpers.setLabelText(customFieldListPojo, " *", textH2)
                            }

                            if (customFieldListPojo.isIs_parent) {
                                v1.visibility = View.VISIBLE
                            } else {
                                v1.visibility = View.GONE
                            }
                            binding.layoutCustomFields.addView(v1)

                        } else if (customFieldListPojo.field_type.equals(
                                Custom_Field_Types.radio,
                                ignoreCase = true
                            )
                        ) {
                            val v1 = CustomViewFactory(this@RetailerCreateKt3).radioGroup
                            v1.id = customFieldListPojo.labelID.toInt()
                            val groupAnswers =
                                v1.findViewById<View>(R.id.customradiogroup) as RadioGroup
                            val textH = v1.findViewById<TextView>(R.id.CustomText)
                            textH.setTypeface(
                                ResourcesCompat.getFont(
                                    applicationContext,
                                    R.font.roboto_medium
                                )
                            )
                            textH.text = customFieldListPojo.labelName
                            if (customFieldListPojo.mandatoryField.equals(
                                    "1",
                                    ignoreCase = true
                                ) && v1.visibility == View.VISIBLE
                            ) {
                                AppHelpers.setLabelText(customFieldListPojo, " *", textH)
                            }
                            // One radio button is added per option, in option order. With an empty
                            // options list the group has no buttons.
                            for (k in customFieldListPojo.params.options.indices) {
                                val tagt = AppCompatRadioButton(this@RetailerCreateKt3)
                                val params = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                // The negative bottom margin and padding pull consecutive options
                                // 4 px closer together.
                                params.setMargins(0, 0, 0, -4)
                                tagt.layoutParams = params
                                tagt.setPadding(0, 0, 0, -4)
                                tagt.setTextColor(
                                    ContextCompat.getColorStateList(
                                        applicationContext,
                                        R.color.new_grey
                                    )
                                )
                                // Two states. Unchecked buttons are tinted with the border colour,
                                // and checked buttons with the primary blue.
                                val states = arrayOf(
                                    intArrayOf(-android.R.attr.state_checked),
                                    intArrayOf(android.R.attr.state_checked)
                                )
                                val colors = intArrayOf(
                                    resources.getColor(R.color.border),
                                    resources.getColor(R.color.color_primary_blue)
                                )
                                val myList = ColorStateList(states, colors)
                                tagt.supportButtonTintList = myList
                                // Button ids are derived from the field's position i, its label id
                                // and the option index k. For example, i = 2, labelID = 15, k = 1
                                // gives 2000 + 15 + 2000 + 1 = 4016.
                                val newId =
                                    i * 1000 + (customFieldListPojo.labelID.toInt() + 2000 + k)
                                tagt.id = newId

                                tagt.text = customFieldListPojo.params.options[k]
                                groupAnswers.addView(tagt)
                            }
                            // Only parent fields get the checked-change listener. Selecting an
                            // option in a non-parent group triggers nothing here.
                            if (customFieldListPojo.isIs_parent) {
                                v1.visibility = View.VISIBLE
                                groupAnswers.setOnCheckedChangeListener(
                                    ChildVisibilityListener(
                                        customFieldListPojo,
                                        this@RetailerCreateKt3
                                    )
                                )
                            } else {
                                v1.visibility = View.GONE
                            }
                            binding.layoutCustomFields.addView(v1)

                        } else if (customFieldListPojo.field_type.equals(
                                Custom_Field_Types.checkbox,
                                ignoreCase = true
                            )
                        ) {

                            // Checkboxes have no factory layout. The container is built in code: a
                            // vertical LinearLayout holding a label and then one box per option.
                            val v1 = LinearLayout(this@RetailerCreateKt3)
                            v1.id = customFieldListPojo.labelID.toInt()
                            v1.setPadding(0, 0, 0, -4)
                            v1.orientation = LinearLayout.VERTICAL
                            val params = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // The 24 dp top gap is converted to pixels. The -4 bottom margin is in
                            // raw pixels.
                            params.setMargins(
                                0,
                                Utils.getInstance().scaleDpToPixels(24),
                                0,
                                -4
                            )
                            v1.layoutParams = params
                            // The "CheckBox" tag marks this container.
                            v1.tag = "CheckBox"

                            val tt = TextView(this@RetailerCreateKt3)
                            // The label id is derived from i and labelID. For example, i = 2,
                            // labelID = 15 gives 600 + 15 + 300 = 915.
                            tt.id = i * 300 + (customFieldListPojo.labelID.toInt() + 300)
                            tt.text = customFieldListPojo.labelName
                            tt.setPadding(0, 0, 0, 0)
                            // A new TextView starts VISIBLE, so for checkbox fields the asterisk
                            // depends only on mandatoryField.
                            if (customFieldListPojo.mandatoryField.equals(
                                    "1",
                                    ignoreCase = true
                                ) && tt.visibility == View.VISIBLE
                            ) {
                                AppHelpers.setLabelText(customFieldListPojo, " *", tt)
                            }
                            tt.typeface = ResourcesCompat.getFont(applicationContext, R.font.roboto_medium)
                            v1.addView(tt)
                            //adding check boxes
                            val checkedList = HashSet<String>()
                            for (k in customFieldListPojo.params.options.indices) {
                                val tagt = AppCompatCheckBox(this@RetailerCreateKt3)
                                tagt.setTextColor(
                                    ContextCompat.getColorStateList(
                                        applicationContext,
                                        R.color.new_grey
                                    )
                                )
                                tagt.setPadding(
                                    0,
                                    Utils.getInstance().scaleDpToPixels(0),
                                    0,
                                    Utils.getInstance().scaleDpToPixels(0)
                                )
                                val states = arrayOf(
                                    intArrayOf(-android.R.attr.state_checked),
                                    intArrayOf(android.R.attr.state_checked)
                                )
                                val colors = intArrayOf(
                                    resources.getColor(R.color.border),
                                    resources.getColor(R.color.color_primary_blue)
                                )
                                val myList = ColorStateList(states, colors)
                                tagt.supportButtonTintList = myList
                                // Checkbox ids use offset 1000 where radio buttons use 2000. For
                                // example, i = 2, labelID = 15, k = 1 gives 2000 + 15 + 1000 + 1 =
                                // 3016.
                                tagt.id =
                                    i * 1000 + (customFieldListPojo.labelID.toInt() + 1000 + k)
                                tagt.text = customFieldListPojo.params.options[k]
                                // Listeners are attached only for parent fields. Boxes of
                                // non-parent fields react to nothing here.
                                if (customFieldListPojo.isIs_parent) {
                                    tagt.setOnCheckedChangeListener(
                                        CustomFieldOptionCheckListener(
                                            tagt,
                                            customFieldListPojo,
                                            checkedList,
                                            this@RetailerCreateKt3
                                        )
                                    )
                                }
                                v1.addView(tagt)
                            }

                            if (customFieldListPojo.isIs_parent) {
                                v1.visibility = View.VISIBLE
                            } else {
                                v1.visibility = View.GONE
                            }
                            binding.layoutCustomFields.addView(v1)

                        } else if (customFieldListPojo.field_type.equals(
                                Custom_Field_Types.select,
                                ignoreCase = true
                            )
                        ) {

                            val v1 = CustomViewFactory(this@RetailerCreateKt3).spinner
                            v1.id = customFieldListPojo.labelID.toInt()
                            val textH = v1.findViewById<View>(R.id.CustomText) as TextView
                            // This top padding of 6 is in raw pixels, not dp.
                            textH.setPadding(0, 6, 0, 0)
                            textH.setText(customFieldListPojo.labelName)
                            if (customFieldListPojo.mandatoryField.equals(
                                    "1",
                                    ignoreCase = true
                                ) && v1.visibility == View.VISIBLE
                            ) {
                                AppHelpers.setLabelText(customFieldListPojo, " *", textH)
                            }
                            val customSpinner = v1.findViewById<Spinner>(R.id.customSpinner)
                            // The spinner lists the options in their given order. The first option
                            // is selected initially, because the adapter is set without a
                            // selection.
                            val adapters = ArrayAdapter(
                                this@RetailerCreateKt3,
                                android.R.layout.simple_spinner_dropdown_item,
                                customFieldListPojo.params.options
                            )
                            customSpinner.adapter = adapters
                            if (customFieldListPojo.isIs_parent) {
                                v1.visibility = View.VISIBLE
                                // The listener receives the same options list the adapter shows,
                                // along with the field.
                                customSpinner.onItemSelectedListener =
                                    SpinnerChildVisibilityListener(
                                        this@RetailerCreateKt3,
                                        customFieldListPojo.params.options,
                                        customFieldListPojo
                                    )
                            } else {
                                v1.visibility = View.GONE
                            }
                            binding.layoutCustomFields.addView(v1)

                        } else if (customFieldListPojo.field_type.equals(
                                Custom_Field_Types.bar,
                                ignoreCase = true
                            )
                        ) {
                            val v1 = CustomViewFactory(this@RetailerCreateKt3).barCodeReader
                            v1.id = customFieldListPojo.labelID.toInt()
                            val textH = v1.findViewById<TextView>(R.id.CustomText)
                            textH.text = customFieldListPojo.labelName
                            if (customFieldListPojo.mandatoryField.equals(
                                    "1",
                                    ignoreCase = true
                                ) && v1.visibility == View.VISIBLE
                            ) {
                                AppHelpers.setLabelText(customFieldListPojo, " *", textH)
                            }
                            val mimaghe = v1.findViewById<ImageView>(R.id.mScan_dynamic)
                            // The trailing 1 is passed unchanged to the scan handler. The QR
                            // branch uses a different handler class with the same arguments.
                            mimaghe.setOnClickListener(ScanClickHandler(this@RetailerCreateKt3, v1, 1))
                            if (customFieldListPojo.isIs_parent) {
                                v1.visibility = View.VISIBLE
                            } else {
                                v1.visibility = View.GONE
                            }
                            binding.layoutCustomFields.addView(v1)

                        } else if (customFieldListPojo.field_type.equals(
                                Custom_Field_Types.qr,
                                ignoreCase = true
                            )
                        ) {

                            val v1 = CustomViewFactory(this@RetailerCreateKt3).qRCodeReader
                            v1.id = customFieldListPojo.labelID.toInt()
                            val textH = v1.findViewById<TextView>(R.id.CustomText)
                            textH.text = customFieldListPojo.labelName
                            if (customFieldListPojo.mandatoryField.equals(
                                    "1",
                                    ignoreCase = true
                                ) && v1.visibility == View.VISIBLE
                            ) {
                                AppHelpers.setLabelText(customFieldListPojo, " *", textH)
                            }

                            val mimaghe = v1.findViewById<ImageView>(R.id.mScan_dynamic)
                            // The whole field view v1 is passed, not just the image.
                            mimaghe.setOnClickListener(ClickHandler(this@RetailerCreateKt3, v1, 1))
                            if (customFieldListPojo.isIs_parent) {
                                v1.visibility = View.VISIBLE
                            } else {
                                v1.visibility = View.GONE
                            }
                            binding.layoutCustomFields.addView(v1)

                        } else if (customFieldListPojo.field_type.equals(
                                Custom_Field_Types.date,
                                ignoreCase = true
                            )
                        ) {

                            val v1 = CustomViewFactory(this@RetailerCreateKt3).date
                            v1.id = customFieldListPojo.labelID.toInt()
                            val textH = v1.findViewById<TextView>(R.id.CustomText)

                            textH.text = customFieldListPojo.labelName
                            if (customFieldListPojo.mandatoryField.equals(
                                    "1",
                                    ignoreCase = true
                                ) && v1.visibility == View.VISIBLE
                            ) {
                                AppHelpers.setLabelText(customFieldListPojo, " *", textH)
                            }


                            // The date text starts empty. Unlike the string and numeric fields,
                            // the field's existing value is not shown.
                            val file_date = v1.findViewById<TextView>(R.id.tvDate)
                            val rel_date = v1.findViewById<RelativeLayout>(R.id.rel_date)
                            file_date.text = ""
                            // The whole row, not only the text, opens the date handler. The
                            // handler gets the TextView it fills.
                            rel_date.setOnClickListener(ClickDispatcher2(this@RetailerCreateKt3, file_date, 1))
                            if (customFieldListPojo.isIs_parent) {
                                v1.visibility = View.VISIBLE
                            } else {
                                v1.visibility = View.GONE
                            }
                            binding.layoutCustomFields.addView(v1)

                        } else if (customFieldListPojo.field_type.equals(
                                Custom_Field_Types.file_doc,
                                ignoreCase = true
                            )
                        ) {

                            val v1 = CustomViewFactory(this@RetailerCreateKt3).docUpload
                            v1.id = customFieldListPojo.labelID.toInt()
                            val textH = v1.findViewById<TextView>(R.id.CustomText)
                            textH.text = customFieldListPojo.labelName
                            if (customFieldListPojo.mandatoryField.equals(
                                    "1",
                                    ignoreCase = true
                                ) && v1.visibility == View.VISIBLE
                            ) {
                                AppHelpers.setLabelText(customFieldListPojo, " *", textH)
                            }

                            val preview = v1.findViewById<ImageView>(R.id.ivPreview)
                            val ivCamera = v1.findViewById<ImageView>(R.id.ivCamera)
                            val llUpload = v1.findViewById<LinearLayout>(R.id.llUpload)
                            val pbUpload = v1.findViewById<ProgressBar>(R.id.pbUpload)
                            val btnUpload = v1.findViewById<TextView>(R.id.btnUpload)
                            // The document button always starts in light gray, whether or not the
                            // field already holds a value.
                            btnUpload.text = getString(R.string.text_upload_custom_file)
                            btnUpload.setTextColor(resolveColor(R.color.light_gray))
                            val tv_preview = v1.findViewById<TextView>(R.id.tv_preview)
                            tv_preview.setTextColor(resources.getColorStateList(R.color.blue_to_orangetext))
                            // The button and the preview are tagged with the label id.
                            btnUpload.tag = customFieldListPojo.labelID

                            preview.tag = customFieldListPojo.labelID
                            // The preview click receives the field with mode 0. The image branch
                            // uses a different handler class with mode 3.
                            preview.setOnClickListener(RowClickListener(this@RetailerCreateKt3, customFieldListPojo, 0))
                            // The upload listener gets the field view, the field and the button,
                            // so it can update that button.
                            llUpload.setOnClickListener(
                                DocUploadClickListener(
                                    this@RetailerCreateKt3,
                                    v1,
                                    customFieldListPojo,
                                    btnUpload,
                                    1
                                )
                            )
                            val ivCross = v1.findViewById<AppCompatImageView>(R.id.ivCross)
                            if (customFieldListPojo.isIs_parent) {
                                v1.visibility = View.VISIBLE
                            } else {
                                v1.visibility = View.GONE
                            }
                            binding.layoutCustomFields.addView(v1)

                        } else if (customFieldListPojo.field_type.equals(
                                Custom_Field_Types.file_img,
                                ignoreCase = true
                            )
                        ) {
                            val v1 = CustomViewFactory(this@RetailerCreateKt3).imageUpload
                            v1.id = customFieldListPojo.labelID.toInt()
                            val textH = v1.findViewById<TextView>(R.id.CustomText)
                            textH.text = customFieldListPojo.labelName
                            if (customFieldListPojo.mandatoryField.equals(
                                    "1",
                                    ignoreCase = true
                                ) && v1.visibility == View.VISIBLE
                            ) {
                                AppHelpers.setLabelText(customFieldListPojo, " *", textH)
                            }
                            val preview = v1.findViewById<ImageView>(R.id.ivPreview)
                            val ivCamera = v1.findViewById<ImageView>(R.id.ivCamera)
                            val pbUpload = v1.findViewById<ProgressBar>(R.id.pbUpload)
                            val llUpload = v1.findViewById<LinearLayout>(R.id.llUpload)
                            val ivCross = v1.findViewById<AppCompatImageView>(R.id.ivCross)
                            val rl_preview = v1.findViewById<RelativeLayout>(R.id.rl_preview)
                            val tv_preview = v1.findViewById<TextView>(R.id.tv_preview)
                            tv_preview.setTextColor(resources.getColorStateList(R.color.blue_to_orangetext))
                            val btnUpload = v1.findViewById<TextView>(R.id.btnUpload)
                            // As for documents, the button and the preview carry the label id as
                            // their tag.
                            btnUpload.tag = customFieldListPojo.labelID

                            preview.tag = customFieldListPojo.labelID
                            preview.setOnClickListener(ClickHandler6(this@RetailerCreateKt3, customFieldListPojo, 3))
                            // Here the button is greyed only when the field has no value yet. An
                            // empty or null value counts as none.
                            if (TextUtils.isEmpty(customFieldListPojo.value)) {
                                btnUpload.setTextColor(resolveColor(R.color.light_gray))
                            }
                            // Unlike the document branch, no mode argument is passed to this
                            // upload listener.
                            llUpload.setOnClickListener(
                                CustomUploadClickListener(
                                    this@RetailerCreateKt3,
                                    v1,
                                    customFieldListPojo,
                                    btnUpload
                                )
                            )

                            if (customFieldListPojo.isIs_parent) {
                                v1.visibility = View.VISIBLE
                            } else {
                                v1.visibility = View.GONE
                            }
                            binding.layoutCustomFields.addView(v1)
                        }
                    }
                }
            }
        }
    }
}
