/*
 * A click hands the fragment, the filter dialog binding, the panel and the clicked view on to
 * ItemFragment.showStageDialog.
 */
package unnamed

import android.view.View
import com.gz.vitalwires.fragment.ItemFragment

/**
 * Opens the stage list of the filter sheet.
 */
class StageFilterClickListener(
    private val fragment: ItemFragment, private val dialogBinding: DialogFilterBinding,
    private val panel: View, private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        ItemFragment.showStageDialog(fragment, dialogBinding, panel, v)
    }
}
