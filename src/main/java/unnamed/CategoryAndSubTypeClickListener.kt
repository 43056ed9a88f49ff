package unnamed

import android.view.View
import com.gz.vitalwires.fragment.ItemFragment

/**
 * Kind 0 opens the subtype list of the filter sheet; any other kind opens the class list.
 */
class CategoryAndSubTypeClickListener(
    private val fragment: ItemFragment, private val dialogBinding: DialogFilterBinding,
    private val panel: View, private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.onSubTypeClicked(dialogBinding, panel)
            else -> fragment.onClassGroupClicked(dialogBinding, panel)
        }
    }
}
