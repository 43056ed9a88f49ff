package com.gz.vitalwires

import android.view.View
import android.widget.AdapterView
import android.widget.TextView

class RetailerSpinnerItemListener(private val owner: RetailerCreateKt) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        // Position 0 is the placeholder and is shown grey.
        if (position == 0) {
            val text = parent.getChildAt(0) as TextView
            text.setTextColor(owner.getResources().getColor(R.color.newgrey))
        }

        val text = parent.getChildAt(0) as TextView
        // The text size is applied on every selection, including position 0.
        text.textSize = 13f

        // Pass the selected spinner item to the activity
        val item = parent.getItemAtPosition(position) as String
        // This is stored even for position 0, so retailerType can hold the placeholder text.
        owner.retailerType = item


    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
