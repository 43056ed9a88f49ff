package unnamed

import android.view.View
import com.gz.vitalwires.fragment.ItemFragment

/**
 * Kind 0 opens the chain list of the filter sheet; any other kind opens the route list.
 */
class DoneAndChainClickListener(
    private val fragment: ItemFragment, private val dialogBinding: DialogFilterBinding,
    private val panel: View, private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> ItemFragment.onChainGroupClick(fragment, dialogBinding, panel, v)
            else -> fragment.onRouteClicked(dialogBinding, panel)
        }
    }
}
