package unnamed

import android.view.View

/**
 * Opens the sheet explaining the inventory summary figures over the screen hosting the fragment
 * (as ClickListener case 4 does for the row adapter).
 */
class StockInfoClickListener(private val fragment: InventoryFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        StockInfoSheet().show(fragment.requireActivity().supportFragmentManager, "")
    }
}
