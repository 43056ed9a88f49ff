package com.gz.vitalwires.activity.inventory.myInventory

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.ProductLineItem
import java.math.BigDecimal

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
            adapter.isDialogActive = true
            try {
                // Total = entered value × conversionRate; both branches use the same rate, e.g. 2
                // × 12 = 24. A parse failure is caught and keeps the previous total.
                adapter.totalPrice = (quantityEdit.text.toString().toDouble() * if (item!!.product.selectConversionRate.length == 0) adapter.conversionRate!! else adapter.conversionRate!! )
            } catch (e: Exception) {
            }
            layout.background = adapter.activity.getResources().getDrawable(R.drawable.rounded_button)
            zeroLabel.visibility = View.GONE
            valueLabel.visibility = View.VISIBLE
            unitLabel.visibility = View.VISIBLE
            if (adapter.allowDecimalQuantity) {
                // Shown value = adapter quantity + converted total, formatted by numberFormat.
                adapter.tempQuantity = adapter.quantity + adapter.totalPrice!!
                valueLabel.text = "${adapter.numberFormat?.format(adapter.tempQuantity)} ${item!!.product.uom}"
            }
            else {
                // Without decimals the sum is rounded, e.g. 3 + 2.6 = 5.6 → 6.
                val d =  BigDecimal.valueOf(adapter.quantity + adapter.totalPrice!!).toDouble()
                adapter.tempQuantity = Math.round(d).toDouble()
                valueLabel.text = "${Math.round(adapter.tempQuantity!!)} ${item!!.product.uom}"
            }
        }
        else {
            // An empty field sets the converted total to zero, so the shown value is the adapter
            // quantity alone.
            adapter.totalPrice = 0.0
            if (adapter.allowDecimalQuantity) {
                adapter.tempQuantity = adapter.numberFormat?.format(adapter.quantity + adapter.totalPrice!!)?.toDouble()
                valueLabel.text = "${adapter.numberFormat?.format(adapter.tempQuantity)} ${item!!.product.uom}"
            }
            else {
                adapter.totalPrice?.let {
                    val d =  BigDecimal.valueOf(adapter.quantity + it).toDouble()
                    adapter.tempQuantity = Math.round(d).toDouble()
                }
                valueLabel.text = "${Math.round(adapter.tempQuantity!!)} ${item!!.product.uom}"
            }
        }
    }
}
