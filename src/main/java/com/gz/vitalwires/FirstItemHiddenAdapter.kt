package com.gz.vitalwires

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class FirstItemHiddenAdapter(activity: RetailerCreateKt, items: Array<String?>) :
    ArrayAdapter<String>(
        activity,
        android.R.layout.simple_spinner_item,
        items
    ) {
    /**
     * Hiding first item from list
     *
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val dropDownView: View
        // Position 0 becomes a zero-height, GONE view, so the placeholder is absent from the
        // dropdown but can still be the selected default.
        if (position == 0) {
            val textView = TextView(context)
            dropDownView = textView
            textView.height = 0
            textView.visibility = View.GONE
        } else {
            // A null convertView prevents reuse of the hidden placeholder view for a real row.
            dropDownView = super.getDropDownView(position, null, parent)
        }
        parent.isVerticalScrollBarEnabled = false
        return dropDownView
    }
}
