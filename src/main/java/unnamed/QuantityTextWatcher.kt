package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.gz.vitalwires.R
import com.gz.vitalwires.model.responseKT.ItemsItem

/**
 * Recomputes owner.currentQuantity on every edit and shows it together with the product's unit.
 */
class QuantityTextWatcher(private val input: EditText,
                          private val owner: StockRequestExpandableAdapter,
                          private val item: ItemsItem?,
                          private val rowLayout: RelativeLayout,
                          private val hintView: TextView,
                          private val resultView: TextView,
                          private val unitView: TextView) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable) {
        if (input.text.isNotEmpty()) {
            owner.isSelectingQuantity = true
            // If the text does not parse (for example "." or "-"), the error is swallowed and
            // totalAmount keeps its previous value.
            try {
                val enteredValue = input.text.toString().toDouble()
                val boolean =
                        item!!.skuDetail != null
                                && item.skuDetail!!.product != null
                                && item.skuDetail!!.product!!.selectConversionRate != null
                                && item.skuDetail!!.product!!.selectConversionRate!!.isEmpty()

                // For example, entering 2.5 with a conversionRate of 12 gives totalAmount = 30.0.
                owner.totalAmount = if (boolean) enteredValue * owner.conversionRate!!.toDouble()
                else enteredValue * owner.conversionRate!!.toDouble()
            } catch (e: Exception) {
            }
            rowLayout.background = owner.activity.resources.getDrawable(R.drawable.rounded_button)
            hintView.visibility = View.GONE
            resultView.visibility = View.VISIBLE
            unitView.visibility = View.VISIBLE
            // The quantity is netQuantity plus totalAmount. Outside decimal mode it is rounded with
            // Math.round to a whole number stored as a Double.
            owner.currentQuantity = if (owner.isDecimalMode) {
                owner.netQuantity + owner.totalAmount!!
            } else {
                Math.round(owner.utils!!.formatCurrency(owner.netQuantity + owner.totalAmount!!.toDouble(), false).toDouble()).toDouble()
            }
            if (owner.isDecimalMode)
                resultView.text = "${owner.decimalFormat?.format(owner.currentQuantity)} ${item!!.skuDetail?.product?.uom}"
            else
                resultView.text = "${Math.round(owner.currentQuantity!!)} ${item!!.skuDetail?.product?.uom}"
        } else {
            // An empty field counts as zero, so the quantity falls back to netQuantity alone.
            owner.totalAmount = 0.0

            if (owner.isDecimalMode)
                // Formatting and then parsing back trims the value to decimalFormat's precision.
                // The result is null when decimalFormat is null.
                owner.currentQuantity = owner.decimalFormat?.format(owner.netQuantity + owner.totalAmount!!)?.toDouble()
            else
                owner.totalAmount?.toDouble()?.let { owner.currentQuantity = Math.round(owner.utils!!.formatCurrency(owner.netQuantity + it, false).toDouble()).toDouble() }


            if (owner.isDecimalMode)
                resultView.text = "${owner.decimalFormat?.format(owner.currentQuantity)} ${item!!.skuDetail?.product?.uom}"
            else
                resultView.text = "${Math.round(owner.currentQuantity!!)} ${item!!.skuDetail?.product?.uom}"
        }
    }
}
