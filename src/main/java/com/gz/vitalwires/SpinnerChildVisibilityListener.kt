package com.gz.vitalwires

import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import com.gz.vitalwires.dao.CustomFields

/**
 * Shows or hides custom child fields by the spinner's selected value.
 */
class SpinnerChildVisibilityListener(
        private val screen: RetailerCreateKt3,
        private val options: Array<String>,
        private val customFields: CustomFields
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, i: Int, l: Long) {
        // getChildAt(0) is the spinner's displayed view; only position 0 gets the grey colour,
        // while the size is set for every selection.
        if (i == 0) {
            (parent.getChildAt(0) as? TextView)?.setTextColor(screen.resources.getColor(R.color.newgrey))
            (parent.getChildAt(0) as? TextView)?.textSize = 13f
        }

        (parent.getChildAt(0) as? TextView)?.textSize = 13f
        // Positions index options directly, so options must match the adapter's order and length.
        val selectedItem = options[i]

        // Show the child fields whose parent values include the selection, hide the rest
        customFields.params.child?.forEach { child ->
            if (child.parent_values.contains(selectedItem)) {
                // Views not found by this id are skipped.
                screen.findViewById<View>(child.child_id.toInt())?.visibility = View.VISIBLE
            } else {
                screen.findViewById<View>(child.child_id.toInt())?.visibility = View.GONE
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
