package com.gz.vitalwires.activity.inventory.myInventory

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.ProductLineItem
import com.gz.vitalwires.utils.Utils

class QuantityWatcher(private val adapter: VanProductAdapter, private val holder: VanProductAdapter.ViewHolder, private val item: ProductLineItem?) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    /**
     * Edits made here run this watcher again, and the nested call sees the edited text.
     */
    override fun afterTextChanged(editable: Editable?) {
        val s = editable.toString()
        if (s.isEmpty()) {
            editable!!.clear()
            editable.append("0")
        }
        // 00 -> 0
        else if (s.length == 2 && s.startsWith("0")) {
            // "05" → "5"; "0." is kept so decimals can be typed.
            if (!s.contains(".")) editable!!.delete(0, 1)
         }
        // 1. -> 1 when decimals are not allowed
        else if (s.contains(".") && !adapter.allowDecimalQuantity) {
            editable!!.delete(s.indexOf('.'), s.indexOf('.') + 1)
        }
        // Limited the max quantity to 10000 0000
        else if (s.length > 8) {
            Utils.getInstance().showShortToast(adapter.activity, adapter.activity.getString(R.string.quantity_must_be_less_than_100000000))
            editable!!.delete(8, s.length)
            return
        }
        if ((editable.toString().toDoubleOrNull() ?: 0.0) > 0.0 &&
            holder.binding.llActionAdd.visibility == View.VISIBLE) {
            holder.binding.llAddDelete.visibility = View.VISIBLE
            holder.binding.rlReport.visibility = View.VISIBLE
            holder.binding.llActionAdd.visibility = View.GONE
        }
        item!!.quantity = editable.toString().toDoubleOrNull() ?: 0.0
        VanProductAdapter.updateBottom(adapter, item, holder)
    }
}
