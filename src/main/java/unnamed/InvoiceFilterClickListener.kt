package unnamed

import android.view.View
import com.gz.vitalwires.fragment.ItemFragment

/**
 * Opens the invoice status list of the filter sheet.
 */
class InvoiceFilterClickListener(
    private val fragment: ItemFragment, private val dialogBinding: DialogFilterBinding,
    private val panel: View, private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        ItemFragment.showInvoiceStatusList(fragment, dialogBinding, panel, v)
    }
}
