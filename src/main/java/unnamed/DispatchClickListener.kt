package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.DatePicker
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.gz.vitalwires.MultiPicViewActivity
import com.gz.vitalwires.R
import com.gz.vitalwires.activity.ViewDispatchCustomFields
import com.gz.vitalwires.widgets.CustomS3ImageView
import java.text.SimpleDateFormat

/**
 * Click listener that either opens a tapped dispatch image in [MultiPicViewActivity]
 * or forwards a date selection to [InventoryFragment].
 */
class DispatchClickListener : View.OnClickListener {

    /**
     * 0 means an image click and 1 means a date click, fixed by the constructor. Fields for the
     * other mode stay null.
     */
    private val mode: Int
    private var gpsActivity: Activity? = null
    private var ivQrScanBack: ImageView? = null
    private var ivScannedSignImageBack: CustomS3ImageView? = null
    private var scannedSignatureFilePathsFinal: MutableList<String?>? = null
    private var alertDialog: Dialog? = null
    private var inventoryActivity: InventoryFragment? = null
    private var invDate: DatePicker? = null
    private var sdf: SimpleDateFormat? = null
    private var filename: String? = null

    /**
     * Constructor for date selection clicks.
     */
    constructor(
        invDate: DatePicker,
        sdf: SimpleDateFormat,
        inventoryActivity: InventoryFragment,
        filename: String,
        alertDialog: Dialog
    ) {
        this.mode = 1
        this.invDate = invDate
        this.inventoryActivity = inventoryActivity
        this.sdf = sdf
        this.alertDialog = alertDialog
        this.filename = filename
    }

    /**
     * Constructor for image click actions.
     */
    constructor(
        gpsActivity: ViewDispatchCustomFields,
        ivQrScan: CustomS3ImageView,
        ivScannedSignImage: CustomS3ImageView,
        scannedSignatureFilePaths: MutableList<String?>?,
        path: String
    ) {
        this.mode = 0
        this.gpsActivity = gpsActivity
        this.ivQrScanBack = ivQrScan
        this.ivScannedSignImageBack = ivScannedSignImage
        this.scannedSignatureFilePathsFinal = scannedSignatureFilePaths
        // In image mode filename holds the path of the tapped image.
        this.filename = path
    }

    override fun onClick(view: View?) {
        // Fields are unwrapped with !!, which holds only for those set by the constructor that
        // chose this mode; mode 1 also needs a non-null view.
        when (mode) {
            0 -> createImageDialog(
                (gpsActivity as ViewDispatchCustomFields),
                (ivQrScanBack as CustomS3ImageView), ivScannedSignImageBack!!,
                scannedSignatureFilePathsFinal!!, filename!!
            )
            else -> InventoryFragment.onEndDateSelected(
                invDate!!, sdf!!, inventoryActivity!!, filename!!,
                alertDialog!!, view!!
            )
        }
    }

    /**
     * Prepares an image dialog, hides the tapped image and opens the image list
     * in [MultiPicViewActivity] at the tapped image's position.
     */
    private fun createImageDialog(
        activity: Activity,
        scanIv: CustomS3ImageView,
        signIv: ImageView,
        imagePathArray: MutableList<String?>,
        imagePath: String
    ) {
        val dialog = Dialog(activity)
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        // Android requires window features to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(R.layout.image_dialoge)

        val ivScannedSignImage = dialog.findViewById<View>(R.id.iv_popup) as CustomS3ImageView
        val iv = dialog.findViewById<View>(R.id.iv_cross) as ImageView

        scanIv.visibility = View.GONE
        scanIv.visibility = View.GONE

        // The shared element is tied to the transition name from R.string.list_to_detail, so the
        // opened screen must use the same name.
        val p1 = Pair.create(
            signIv as View,
            activity.getString(R.string.list_to_detail)
        )
        val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, p1)

        // Gives -1 when the path is not in the list. For paths [a, b, c] with b tapped, position
        // is 1.
        val index = imagePathArray.indexOf(imagePath)

        // The list is cast to ArrayList for the extra, so any other MutableList type throws here.
        val continueProshi = Intent(
            activity,
            MultiPicViewActivity::class.java
        )
            .putExtra(
                "fileName",
                ""
            )
            .putExtra(
                "source",
                "bitmapPathArray"
            )
            .putStringArrayListExtra(
                "bitmapPathArray",
                imagePathArray as ArrayList<String>
            )
            .putExtra("position", index)
            .putExtra(
                "bitmapPath",
                imagePath
            )
        activity.startActivity(continueProshi, activityOptions.toBundle())
    }
}
