package com.gz.vitalwires

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment
import com.gz.vitalwires.utils.Utils

/**
 * Photo source dialog of an image question: "take photo" opens the camera (request 2001),
 * "upload photo" picks local images, several allowed (request 3001), "cancel" closes the
 * dialog. Choices are matched by their text. Any maxImages above 1 allows picking several.
 */
class ImageSourceDialogListener(
    private val options: Array<CharSequence>,
    private val fragment: Fragment,
    private val maxImages: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val activity = fragment.requireActivity()
        when (options[which]) {
            activity.getString(R.string.text_alert_take_photo) -> {
                val photoIntent = Utils.getInstance().openCamera(activity, 2001, true)
                photoIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                fragment.startActivityForResult(photoIntent, 2001)
            }
            activity.getString(R.string.text_alert_upload_photo) -> {
                val getContentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                getContentIntent.addCategory(Intent.CATEGORY_OPENABLE)
                getContentIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                getContentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxImages > 1)
                getContentIntent.type = "image/*"
                fragment.startActivityForResult(getContentIntent, 3001)
            }
            activity.getString(R.string.text_alert_cancel) -> dialog.dismiss()
        }
    }
}
