package unnamed

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.gz.vitalwires.PicViewActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.RetailerCreateKt2
import com.gz.vitalwires.activity.ViewDispatchCustomFields
import com.gz.vitalwires.dao.CustomFields
import com.gz.vitalwires.fragment.CustomerTargetFragment
import com.gz.vitalwires.fragment.ItemFragment
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel
import com.gz.vitalwires.widgets.CustomS3ImageView
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Shared click listener. type selects the branch, and each branch casts the three Any arguments to
 * its own types, so a wrong pairing throws ClassCastException on click.
 */
class DialogClickListener(
    private val owner: Any, private val imageView: Any, private val mobileNumberString: Any, private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {

        when (type) {

            0 -> {
                (imageView as RetailerCreateKt2).onDeleteConfirmed(
                    owner as File,
                    mobileNumberString as AlertDialog
                )
            }

            1 -> {
                val activity = owner as ViewDispatchCustomFields
                val ivCustom = imageView as CustomS3ImageView
                val fieldAnswer = mobileNumberString as CustomQuestionModel
                val dialog = Dialog(activity)
                // The dialog's window is assumed present; a null window throws here.
                val window = dialog.window!!
                window.attributes.windowAnimations = R.style.DialogAnimation
                // Android requires window features to be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.image_dialoge)
                val ivPopup = dialog.findViewById<View>(R.id.iv_popup) as CustomS3ImageView
                val ivCross = dialog.findViewById<View>(R.id.iv_cross) as ImageView
                // Server images are loaded into the popup on the UI thread. Local images open
                // PicViewActivity with a shared-element transition from the tapped thumbnail.
                if (activity.intent.getBooleanExtra("fromServer", false)) {
                    activity.runOnUiThread(DispatchTask(ivCustom, activity, ivPopup, fieldAnswer, 3))
                    ivCross.setOnClickListener { dialog.dismiss() }
                    dialog.show()
                } else {
                    val pair = Pair.create<View, String>(ivCustom, activity.getString(R.string.list_to_detail))
                    val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair)
                    // The local file path travels in the "bitmapPath" extra, and "source" names
                    // that key.
                    activity.startActivity(
                        Intent(activity, PicViewActivity::class.java).putExtra("fileName", "")
                            .putExtra("source", "bitmapPath").putExtra("bitmapPath", fieldAnswer.path),
                        options.toBundle()
                    )
                }

            }

            2 -> {
                (owner as CustomerTargetFragment).onClassClick(
                    imageView as DialogFilterBinding, mobileNumberString as View
                )

            }
            3 -> {
                val fragment = owner as InventoryFragment
                val strDate = imageView as String
                val endDate = mobileNumberString as String
                // Locale.ENGLISH keeps month abbreviations and digits the same whatever the device
                // locale is.
                val locale = Locale.ENGLISH
                // Dates are built in yyyy-MM-dd and shown in dd-MMM-yyyy, with a three-letter
                // English month.
                val serverFormat = SimpleDateFormat("yyyy-MM-dd", locale)
                val displayFormat = SimpleDateFormat("dd-MMM-yyyy", locale)
                // The picker starts at the first day of the current month
                val calendar = GregorianCalendar()
                calendar.get(Calendar.MONTH)
                // Keeps the current year and month and moves the day to 1.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.get(Calendar.MONTH)
                val firstOfMonth = serverFormat.format(calendar.time)
                val dialog = Dialog(fragment.context!!)
                val window = dialog.window!!
                window.attributes.windowAnimations = R.style.DialogAnimation
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.date_time_layout)
                val picker = dialog.findViewById<View>(R.id.datePicker1) as DatePicker
                val instance = Calendar.getInstance()
                val date: Date? = try {
                    // Parses text made by the same format. A ParseException is printed and gives
                    // null.
                    serverFormat.parse(firstOfMonth)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    null
                }
                instance.time = date
                // The picker opens on the first of the current month with no change listener. The
                // chosen date is read only when confirm is tapped.
                picker.init(
                    instance.get(Calendar.YEAR), instance.get(Calendar.MONTH),
                    instance.get(Calendar.DAY_OF_MONTH), null
                )
                // Blocks any date after the current moment.
                picker.maxDate = System.currentTimeMillis()
                val confirmView = dialog.findViewById<View>(R.id.dialog_date_confirm) as TextView
                val selectStartView = dialog.findViewById<View>(R.id.tv_select_start) as TextView
                selectStartView.visibility = View.VISIBLE
                selectStartView.text = fragment.getString(R.string.select_start_date)
                // Confirm hands the picker, the display format, the end date and the dialog to
                // DatePickerClickListener. Cancel only closes the dialog.
                confirmView.setOnClickListener(
                    ClickHandler2(picker, fragment, displayFormat, endDate, dialog, 1)
                )
                (dialog.findViewById<View>(R.id.dialog_date_cancel) as TextView)
                    .setOnClickListener(DialogDismissListener(dialog, 1))
                dialog.show()

            }
            4 -> {
                ItemFragment.showInvoiceStatusList(owner as ItemFragment, imageView as DialogFilterBinding, mobileNumberString as View, v)

            }
            else -> {

                // Any type other than 0 to 4 lands here.
                (owner as ItemFragment).onCustomFieldClicked(owner, imageView as CustomFields, mobileNumberString as DialogFilterBinding, v)
            }

        }
    }

}
