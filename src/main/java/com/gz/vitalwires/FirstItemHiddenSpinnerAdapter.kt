package com.gz.vitalwires

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class FirstItemHiddenSpinnerAdapter(activity: RetailerCreateKt, items: Array<String?>) :
    ArrayAdapter<String?>(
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
        // The placeholder row is replaced by an invisible, zero-height TextView, so it stays
        // selectable but never shows in the list.
        if (position == 0) {
            val textView = TextView(context)
            dropDownView = textView
            textView.height = 0
            textView.visibility = View.GONE
        } else {
            // Passing null avoids reusing the recycled hidden view as a normal row.
            dropDownView = super.getDropDownView(position, null, parent)
        }
        parent.isVerticalScrollBarEnabled = false
        return dropDownView
    }
}
