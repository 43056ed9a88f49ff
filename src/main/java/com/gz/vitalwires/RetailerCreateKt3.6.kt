package com.gz.vitalwires

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.FileProvider
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import com.gz.vitalwires.dao.AssociatedCustomersData
import com.gz.vitalwires.dao.ContactPerson
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.model.Response.DataRoute
import com.gz.vitalwires.model.Response.Stage
import com.gz.vitalwires.utils.Utils
import java.io.File
import java.util.Objects
import kotlin.jvm.internal.Ref
import unnamed.ActivityCallbacks
import unnamed.AssociatedCustomersAdapter
import unnamed.BarcodeScanner
import unnamed.ClickDispatcher5
import unnamed.CrossClickDispatcher
import unnamed.DataNotifier
import unnamed.DataPasser
import unnamed.DispatchRunnable2
import unnamed.Helpers
import unnamed.OnClickDispatcher
import unnamed.PermissionRequester
import unnamed.PreviewLoadRunnable
import unnamed.RetailerCreateBinding2
import unnamed.RouteAssignDialog
import unnamed.RowUpdateRunnable
import unnamed.UriPathResolver

class RetailerCreateKt3 : BaseDrawerActivity(), DataNotifier<Stage>,
    DataPasser<DataRoute>, RouteAssignDialog.OnRouteSelectListener, ActivityCallbacks {

    private lateinit var binding: RetailerCreateBinding2
    private val contactPersons = ArrayList<ContactPerson>()
    private lateinit var visibilityFlags: Pair<Boolean, Boolean>
    private lateinit var customField: CustomFields
    /**
     * Maps an upload row id, as a string, to the copied local file path.
     */
    private lateinit var customUploadFilePaths: HashMap<String, String>
    /**
     * Holds the original picked Uri, only for PDF uploads, keyed like customUploadFilePaths.
     */
    private lateinit var customUploadTempFilePaths: HashMap<String, Uri?>
    private var imagePath: String? = null
    private var barCodeType: String? = null
    private var isLoading: Boolean = false
    private var contactCount: Int = 0
    private var activeEditText: EditText? = null
    private var selectedDate: String? = null
    private var bitmap: Bitmap? = null
    private var isEditMode: Boolean = false
    private lateinit var label: String
    private lateinit var permissionHandler: PermissionRequester
    private var cameraRequestCode: Int = 0
    private var imagePlaceholderView: TextView? = null
    private var currentUploadViewId: String? = null
    private lateinit var fieldValues: HashMap<String, String>
    private var associatedCustomers: ArrayList<AssociatedCustomersData>? = null

    fun openCustomFile() {
        // Uses the path stored for customField's label id, so customField must be set before this
        // is called.
        val pathName = customUploadFilePaths[customField.labelID]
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
            val path = customUploadFilePaths[customField.labelID]
            val fileLocation = File(path)

            val uri = FileProvider.getUriForFile(this, authority, fileLocation)
            val intent = Helpers.intentWithAction(Intent.ACTION_VIEW)
            // For PDFs the viewer gets the original content Uri picked in request 10, not the
            // FileProvider Uri. That entry is stored only when the picked path contained ".pdf",
            // so the !! expects an upload made through that branch.
            if (uri.toString().contains(".pdf")) {
                val datastring = customUploadTempFilePaths[customField.labelID]!!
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
                    hideVisibility(intArrayOf(R.id.rl_add_contact))
                    showVisibility(intArrayOf(R.id.ll_main))

                    // At 25 contacts both add rows stay hidden, so no further contact can be
                    // started.
                    if (contactPersons.size == 25) {
                        hideVisibility(intArrayOf(R.id.rl_add_contact, R.id.rl_add_another_contact))
                    }
                } else {
                    hideVisibility(intArrayOf(R.id.rl_add_contact, R.id.rl_add_another_contact))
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
                        list: ArrayList<AssociatedCustomersData>?,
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
        val scanResult = BarcodeScanner.parseActivityResult(requestCode, resultCode, data)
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
            permissionHandler.handleResult(107)
        }
        if (requestCode == 102) {
            permissionHandler.handleResult(102)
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
                val runnable: Runnable = PreviewLoadRunnable(this, newFilePath, rl_preview, 2)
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
                    val runnable: Runnable = RowUpdateRunnable(this, newFilePath, rl_preview, 3)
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
                    // Whole megabytes by integer division: 17,825,792 bytes gives 17 and is
                    // rejected, but 16.9 MB gives 16 and passes.
                    val fileSize = fileSizeLong / 1024 / 1024


                    // The format is checked before the size, so an oversized file of the wrong
                    // type reports only the format error.
                    val isValidFormat: Boolean = Utils.getInstance().isImageOrPdf(realPath)
                    if (!isValidFormat) {
                        Utils.getInstance().showShortToast(this,
                            this.resources.getString(R.string.toast_invalid_statuaryfield)
                        )
                        return
                    } else if (fileSize > 16) {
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
}
