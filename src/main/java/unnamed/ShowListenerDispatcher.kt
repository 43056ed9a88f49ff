package unnamed

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gz.vitalwires.R

/**
 * Show listener shared by bottom sheets. Type 1 expects a QuantityBottomSheet host and gives its
 * sheet rounded corners, as the other bottom sheets do.
 */
class ShowListenerDispatcher(private val host: Any, private val type: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        when (type) {
            1 -> {
                val sheet = host as QuantityBottomSheet
                val layout = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
                layout?.background = ContextCompat.getDrawable(sheet.requireContext(), R.drawable.bg_rounded_bottom_sheet)
            }
        }
    }
}
