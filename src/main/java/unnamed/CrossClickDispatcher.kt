package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.gz.vitalwires.RetailerCreateKt3

/**
 * Click listener of the cross icon on a custom upload preview in RetailerCreateKt3: removes the
 * picked file and shows the upload button again. Mode 0 is the only mode callers pass.
 */
class CrossClickDispatcher(
    private val activity: RetailerCreateKt3,
    private val ivCross: AppCompatImageView,
    private val rlPreview: RelativeLayout,
    private val llUploadButton: LinearLayout,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onRemovePreview(ivCross, rlPreview, llUploadButton, view)
    }
}
