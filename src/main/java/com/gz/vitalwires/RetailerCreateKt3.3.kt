package com.gz.vitalwires

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.ContactPerson
import com.gz.vitalwires.dao.ContactPersonData
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.Retailer
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse
import com.gz.vitalwires.sqlite.SQLiteDataSource
import com.gz.vitalwires.utils.Custom_Field_Types
import com.gz.vitalwires.utils.Utils
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.ActivityCallbacks
import unnamed.DataNotifier
import unnamed.DataPasser
import unnamed.ListUtils
import unnamed.RetailerCreateBinding2
import unnamed.RouteAssignDialog.OnRouteSelectListener
import unnamed.SharedFunctions
import unnamed.isLoading

/**
 * Screen for creating a retailer with stage, routes, associated customers, contacts, a photo and
 * custom fields.
 */
@SuppressLint("StaticFieldLeak")
class RetailerCreateKt3 : BaseDrawerActivity(), DataNotifier<Stage>, DataPasser<DataRoute>,
    OnRouteSelectListener, ActivityCallbacks {
    private var fieldValues: HashMap<String, String>? = null
    private var imagePath: String? = null
    private lateinit var customUploadTempFilePath: HashMap<String, Uri>
    private var associatedCustomers = ArrayList<AssociatedCustomersData>()
    private var routes = ArrayList<DataRoute>()
    private val contactPersons = ArrayList<ContactPerson>()
    val viewCache = mutableMapOf<Int, View>()
    private var contactCount = 0
    private var dataSource: SQLiteDataSource? = null
    private var stages: ArrayList<Stage>? = null
    private var customFields: ArrayList<CustomFields>? = null
    private var pendingText: String? = null
    private var backAfterSync = false
    private var customField: CustomFields? = null
    private var hasNewOpportunity = false
    private lateinit var barCodeType: String

    private lateinit var handler: Handler
    private var mediaTypes: Array<String>? = null
    private var label: String? = null
    private var imagePlaceholderView: TextView? = null
    private val customFieldList = ArrayList<CustomFields>()
    private lateinit var retailer: Retailer
    private lateinit var binding: RetailerCreateBinding2
    private var bitmap: Bitmap? = null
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
        // The flag is set before anything is saved, so a second tap while or after saving only
        // shows the already-created toast.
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
                    { it.id }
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
                                        contentResolver.openInputStream(customUploadTempFilePath[field.labelID]!!)!!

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
        lookupPinCode(binding.editPincode.text.toString().trim())
    }

    private var isEditMode = false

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
}
