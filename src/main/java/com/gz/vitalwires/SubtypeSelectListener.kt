package com.gz.vitalwires

import android.view.View
import android.widget.AdapterView
import android.widget.TextView

/**
 * Subtype spinner listener of RetailerCreateKt: shows the placeholder (position 0) in grey and
 * every selection at 13sp, as the screen's other spinner listeners do.
 */
class SubtypeSelectListener(private val owner: RetailerCreateKt) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val text = parent.getChildAt(0) as TextView
        if (position == 0) {
            text.setTextColor(owner.getResources().getColor(R.color.newgrey))
        }
        text.textSize = 13f
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
