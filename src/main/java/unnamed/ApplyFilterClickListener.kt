package unnamed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gz.vitalwires.fragment.ItemFragment

/**
 * The filter sheet's apply button: closes the sheet and applies the filters.
 */
class ApplyFilterClickListener(
    private val fragment: ItemFragment, private val dialog: BottomSheetDialog, private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        ItemFragment.onFilterDialogApply(fragment, dialog, v)
    }
}
