package unnamed

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailerCreateKt2
import com.gz.vitalwires.model.Response.StatutoryFields
import com.gz.vitalwires.utils.Utils
import java.io.File

/**
 * Statutory fields of the create-customer screen (RetailerCreateKt2), one group per field with a
 * single child row: a text input for the number and an upload button for the document. The
 * activity asks for permission 107 when upload is tapped and calls [clear] once it is granted,
 * which offers camera (request 2002, result 3002) or file (request 4001); the results come back
 * through [onActivityResult]. [returnStatutoryAttributes] gives the fields with the typed values.
 */
class StatutoryListAdapter(
    private val activity: RetailerCreateKt2,
    private val groups: List<String>?,
    private val childrenByGroup: Map<String, List<String>>?,
    private val statutoryFields: ArrayList<StatutoryFields>
) : BaseExpandableListAdapter() {

    /** Group whose upload was tapped last; picked files go to this field. */
    private var uploadGroup = 0

    /** Copies the typed text of each field into its value and returns the fields. */
    fun returnStatutoryAttributes(): ArrayList<StatutoryFields> {
        for (field in statutoryFields) {
            field.setValue(field.getUnSavedValue()?.trim() ?: "")
        }
        return statutoryFields
    }

    /** Offers camera or file for the document of the group whose upload was tapped. */
    fun clear() {
        val items = arrayOf<CharSequence>(
            activity.getString(R.string.take_photo),
            activity.getString(R.string.upload_photo),
            activity.getString(R.string.cancel)
        )
        AlertDialog.Builder(activity)
            .setTitle(R.string.add_photo)
            .setItems(items) { dialog, which ->
                when (which) {
                    0 -> Utils.getInstance().openCamera(activity, 2002, false)
                    1 -> {
                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        intent.type = "*/*"
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "application/pdf"))
                        activity.startActivityForResult(intent, 4001)
                    }
                    else -> dialog.dismiss()
                }
            }
            .show()
    }

    /**
     * 116 (back from the permission settings) asks for the permission again; 2002 with 3002 is a
     * photo whose path is in the "MESSAGE" extra; 4001 is a picked image or PDF, at most 16 MB.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var path: String? = null
        var uri: Uri? = null
        if (requestCode == 116) {
            activity.permissionHandler.requestPermissions(107)
            return
        } else if (requestCode == 2002 && resultCode == 3002) {
            path = data?.extras?.get("MESSAGE") as String?
        } else if (requestCode == 4001 && data != null) {
            uri = data.data
            path = UriPathResolver.getPath(activity, uri)
            if (path == null || !Utils.getInstance().isImageOrPdf(path)) {
                Utils.getInstance().showShortToast(activity, activity.getString(R.string.toast_invalid_statuaryfield))
                return
            }
            if (File(path).length() > 16L * 1024 * 1024) {
                Utils.getInstance().showShortToast(activity, activity.getString(R.string.file_size_limit))
                return
            }
        }
        if (path.isNullOrEmpty() || uploadGroup >= statutoryFields.size) return
        val field = statutoryFields[uploadGroup]
        field.setFilename(path.substring(path.lastIndexOf('/') + 1))
        field.setLocal_filename(path)
        if (uri != null && path.contains(".pdf")) {
            try {
                activity.contentResolver.openInputStream(uri).use {
                    field.setTemp_folder(Utils.getInstance().createTempPdf(it).toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        notifyDataSetChanged()
    }

    private fun hasData(field: StatutoryFields): Boolean =
        !field.getLocal_filename().isNullOrEmpty() || !field.getUnSavedValue().isNullOrBlank()

    override fun getGroupCount(): Int = groups?.size ?: 0

    override fun getChildrenCount(groupPosition: Int): Int =
        childrenByGroup?.get(groups!![groupPosition])?.size ?: 0

    override fun getGroup(groupPosition: Int): Any = groups!![groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any =
        childrenByGroup!![groups!![groupPosition]]!![childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = true

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(activity).inflate(R.layout.group_item, parent, false)
        view.findViewById<TextView>(R.id.header).text = groups!![groupPosition]
        view.findViewById<ImageView>(R.id.check).visibility =
            if (hasData(statutoryFields[groupPosition])) View.VISIBLE else View.GONE
        view.findViewById<ImageView>(R.id.iv_dropDown).setImageResource(
            if (isExpanded) R.drawable.ic_keyboard_arrow_up_black_24dp_new
            else R.drawable.ic_keyboard_arrow_down_black_24dp_new
        )
        return view
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup
    ): View {
        // A fresh row per bind keeps each text watcher tied to its own field.
        val view = LayoutInflater.from(activity).inflate(R.layout.child_item, parent, false)
        val field = statutoryFields[groupPosition]
        view.findViewById<TextView>(R.id.heading).text = getChild(groupPosition, childPosition) as String
        view.findViewById<TextView>(R.id.tvApproval).visibility = View.GONE
        val numberEdit = view.findViewById<EditText>(R.id.edit_number)
        numberEdit.setText(field.getUnSavedValue() ?: "")
        numberEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                field.setUnSavedValue(s.toString().trim())
            }
        })
        val uploadButton = view.findViewById<Button>(R.id.btnUpload)
        val previewLayout = view.findViewById<RelativeLayout>(R.id.rl_preview)
        val hasFile = !field.getLocal_filename().isNullOrEmpty()
        uploadButton.visibility = if (hasFile) View.GONE else View.VISIBLE
        previewLayout.visibility = if (hasFile) View.VISIBLE else View.GONE
        uploadButton.setOnClickListener {
            uploadGroup = groupPosition
            activity.permissionHandler.requestPermissions(107)
        }
        view.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            field.setFilename("")
            field.setLocal_filename("")
            field.setTemp_folder("")
            notifyDataSetChanged()
        }
        return view
    }
}
