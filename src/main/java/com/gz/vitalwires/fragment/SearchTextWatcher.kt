package com.gz.vitalwires.fragment

import android.text.Editable
import android.text.TextWatcher

import java.util.Locale

class SearchTextWatcher internal constructor(private val fragment: ItemFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?,start: Int, count: Int, after: Int) {
        // Ignore
    }
    override fun onTextChanged(s: CharSequence?,start: Int, before: Int, count: Int) {
        // Ignore
    }

    override fun afterTextChanged(editable: Editable?) {
        // Locale.ROOT makes the lowercase form the same on every device locale, so one query
        // always filters the same way.
        val searchText = editable.toString().lowercase(Locale.ROOT)
        fragment.mapController?.createFilter()?.filter(searchText)
    }
}
