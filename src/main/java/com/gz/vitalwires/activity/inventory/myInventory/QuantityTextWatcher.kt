package com.gz.vitalwires.activity.inventory.myInventory

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.ProductLineItem

class QuantityTextWatcher (
    private val quantityField :EditText,
    private val editor: VanProductAdapter,
    private val priceField :EditText,
    private val rowLayout :RelativeLayout,
    private val hintView :TextView,
    private val totalView :TextView,
    private val unitView :TextView,
    private val lineItem : ProductLineItem?
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        if(quantityField.text.isNotEmpty()){
            editor.isDialogActive = true
            // A quantity parse failure or null conversionRate is silently ignored. An empty or
            // non-numeric price counts as zero.
            try {
                editor.quantity = quantityField.text.toString().toDouble()
                val price = priceField.text.toString().toDoubleOrNull() ?: 0.0
                editor.totalPrice = (price * editor.conversionRate!!)
            }catch (_:Exception){}

            rowLayout.background = editor.activity.resources.getDrawable(R.drawable.rounded_button)
            hintView.visibility = View.GONE
            totalView.visibility = View.VISIBLE
            unitView.visibility = View.VISIBLE
            // Recompute the combined quantity and show it with the product's unit
            if(editor.allowDecimalQuantity){
                // Formatting then parsing back rounds the sum to numberFormat's digits. A null
                // numberFormat leaves tempQuantity null.
                editor.tempQuantity = editor.numberFormat?.format(editor.totalPrice!! + editor.quantity)?.toDouble()
                totalView.text =
                    "${editor.numberFormat?.format(editor.tempQuantity)} ${lineItem!!.product.uom}"
            }else{
                editor.apply {
                    // The sum is rounded to a whole number, e.g. totalPrice 2.0 plus quantity 1.5
                    // gives 3.5, shown as 4.
                    tempQuantity= utils!!.formatCurrency(totalPrice!! + quantity, false).toDouble().let { Math.round(it).toDouble() }
                    totalView.text =
                        "${Math.round(tempQuantity!!)} ${lineItem!!.product.uom}"
                }
            }
        }else{
            // An empty field counts as zero, so the shown value falls back to totalPrice alone.
            // Row styling and visibility are left unchanged here.
            editor.quantity = 0.0
            if(editor.allowDecimalQuantity){
                editor.tempQuantity = editor.numberFormat?.format(editor.totalPrice!! + editor.quantity)?.toDouble()
                totalView.text =
                    "${editor.numberFormat?.format(editor.tempQuantity)} ${lineItem!!.product.uom}"
            }else{
                editor.apply {
                    tempQuantity= utils!!.formatCurrency(totalPrice!! + quantity, false).toDouble().let { Math.round(it).toDouble() }
                    totalView.text =
                        "${Math.round(tempQuantity!!)} ${lineItem!!.product.uom}"
                }
            }
        }
    }
}
