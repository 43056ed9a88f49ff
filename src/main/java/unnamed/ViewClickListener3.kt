package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.gz.vitalwires.PicViewActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.ViewOrderCustomFields
import com.gz.vitalwires.activity.inventory.myInventory.VanProductAdapter
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.fragment.CustomerTargetFragment
import com.gz.vitalwires.fragment.ItemFragment
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import com.gz.vitalwires.widgets.CustomS3ImageView
import kotlin.jvm.internal.Ref

/**
 * Shared click listener. Each type casts the three Any arguments to its own types, and a wrong
 * pairing throws ClassCastException.
 */
class ViewClickListener3(
    private val adapterContext: Any, private val view: Any,
    private val clickListener: Any, private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            1 -> {
                val activity = adapterContext as ViewOrderCustomFields
                val ivCustom = view as CustomS3ImageView
                val fieldAnswer = clickListener as CustomQuestionModel
                val dialog = Dialog(activity)
                // The dialog's window is assumed present; a null window throws here.
                val window = dialog.window!!
                window.attributes.windowAnimations = R.style.DialogAnimation
                // Must be called before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.image_dialoge)
                val ivPopup = dialog.findViewById<View>(R.id.iv_popup) as CustomS3ImageView
                val ivCross = dialog.findViewById<View>(R.id.iv_cross) as ImageView
                // Server images load into the popup on the UI thread. Local ones open
                // PicViewActivity with a shared-element transition from the thumbnail.
                if (activity.intent.getBooleanExtra("fromServer", false)) {
                    activity.runOnUiThread(ImageRunnable(ivCustom, activity, ivPopup, fieldAnswer, 4))
                } else {
                    val pair = Pair.create<View, String>(ivCustom, activity.getString(R.string.list_to_detail))
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair)
                    // The local file path is passed in the "bitmapPath" extra, and "source" names
                    // that key.
                    activity.startActivity(
                        Intent(activity, PicViewActivity::class.java).putExtra("fileName", "")
                            .putExtra("source", "bitmapPath").putExtra("bitmapPath", fieldAnswer.path),
                        options.toBundle()
                    )
                }
            }
            2 -> {
                VanProductAdapter.showConvertorDialog(
                    adapterContext as VanProductAdapter, view as ProductLineItem,
                    clickListener as VanProductAdapter.ViewHolder, v
                )
            }
            3 -> {
                (adapterContext as CustomerTargetFragment).onOverdueClick(
                    view as DialogFilterBinding, clickListener as View
                )
            }
            4 -> {
                (adapterContext as CustomerTargetFragment).onCustomFieldOpen(
                    view as CustomFields, clickListener as DialogFilterBinding, v
                )
            }

            5 -> {
                ItemFragment.showStageDialog(
                    adapterContext as ItemFragment, view as DialogFilterBinding, clickListener as View, v
                )
            }

            6 -> {
                (adapterContext as MultiImageQuestionFragment).openImageDetail(
                    view as ImageView,
                    clickListener as String
                )
            }

            else -> {
                // Fallback for any type other than 1 to 6. It expects an Activity, a
                // LocationProvider and a Dialog.
                val activity = adapterContext as Activity
                val locationProvider = view as LocationProvider
                val dialog = clickListener as Dialog

                // Finishes this activity and every activity below it in the task.
                activity.finishAffinity()
                // Any exception from stopping updates is swallowed, so the dialog is still
                // dismissed.
                try {
                    locationProvider.stopUpdates()
                } catch (e: Exception) {
                    // Ignore
                }
                dialog.dismiss()
            }
        }

    }
}
