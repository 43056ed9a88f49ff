package com.gz.vitalwires.activity.inventory.myInventory

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.ProductLineItem

class ConversionWatcher(private val quantityEdit: EditText, private val adapter: VanProductAdapter, private val item: ProductLineItem?,
                        private val layout: RelativeLayout, private val zeroLabel: TextView, private val valueLabel: TextView,
    private val unitLabel: TextView
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    /**
     * Reads quantityEdit rather than the edited text passed in.
     */
    override fun afterTextChanged(editable: Editable) {
        // Check conversion rate entered
        if (quantityEdit.text.length > 0) {
            // Marked active only while the conversion field has text.
            adapter.setDialogActive(true)
            try {
                // Total = entered value × conversionRate; both branches use the same rate, e.g. 2
                // × 12 = 24. A parse failure is caught and keeps the previous total.
                adapter.setTotalPrice((quantityEdit.text.toString().toDouble() * if (item!!.product.selectConversionRate.length == 0) adapter.conversionRate!! else adapter.conversionRate!! ))
            } catch (e: Exception) {
            }
            layout.background = adapter.getActivity().getResources().getDrawable(R.drawable.rounded_button)
            zeroLabel.visibility = View.GONE
            valueLabel.visibility = View.VISIBLE
            unitLabel.visibility = View.VISIBLE
            if (adapter.isAllowDecimalQuantity) {
                // Shown value = adapter quantity + converted total, formatted by numberFormat.
                adapter.setTempQuantity(adapter.getQuantity() + adapter.getTotalPrice()!!)
                valueLabel.text = "${adapter.numberFormat?.format(adapter.getTempQuantity())} ${item!!.product.uom}"
            }
            else {
                // Without decimals the sum is rounded, e.g. 3 + 2.6 = 5.6 → 6.
                val d =  adapter.utils!!.converBigDecimal(adapter.getQuantity() + adapter.getTotalPrice()!!, false).toDouble()
                adapter.setTempQuantity(Math.round(d).toDouble())
                valueLabel.text = "${Math.round(adapter.getTempQuantity()!!)} ${item!!.product.uom}"
            }
        }
        else {
            // An empty field sets the converted total to zero, so the shown value is the adapter
            // quantity alone.
            adapter.setTotalPrice(0.0)
            if (adapter.isAllowDecimalQuantity) {
                adapter.setTempQuantity(adapter.numberFormat?.format(adapter.getQuantity() + adapter.getTotalPrice()!!)?.toDouble())
                valueLabel.text = "${adapter.numberFormat?.format(adapter.getTempQuantity())} ${item!!.product.uom}"
            }
            else {
                adapter.getTotalPrice()?.let {
                    val d =  adapter.utils!!.converBigDecimal(adapter.getQuantity() + it, false).toDouble()
                    adapter.setTempQuantity(Math.round(d).toDouble())
                }
                valueLabel.text = "${Math.round(adapter.getTempQuantity()!!)} ${item!!.product.uom}"
            }
        }
    }
}
