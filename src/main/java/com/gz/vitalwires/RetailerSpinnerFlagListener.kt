package com.gz.vitalwires

import android.view.View
import android.widget.AdapterView
import android.widget.TextView

class RetailerSpinnerFlagListener(private val owner: RetailerCreateKt) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        if (position == 0) {
            val text = parent.getChildAt(0) as TextView
            text.setTextColor(owner.getResources().getColor(R.color.newgrey))
        }

        val text = parent.getChildAt(0) as TextView
        text.textSize = 13f

        // Android fires a selection callback when the spinner is first laid out. The first call
        // greys the text whatever the position; after that isBusy stays true.
        if (!owner.busy) {
            val text = parent.getChildAt(0) as TextView
            text.setTextColor(owner.getResources().getColor(R.color.newgrey))
            owner.busy = true
        } else {
            owner.busy = true
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Do nothing
    }
}
