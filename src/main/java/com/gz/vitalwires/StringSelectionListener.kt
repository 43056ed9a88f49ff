package com.gz.vitalwires

import android.view.View
import android.widget.AdapterView

class StringSelectionListener(private val callback: (selectedItem: String) -> Unit) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The cast throws ClassCastException if the adapter holds items that are not Strings.
        callback.invoke(parent.getItemAtPosition(position) as String)
    }

    /**
     * Clearing the selection never calls the callback.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {}
}
