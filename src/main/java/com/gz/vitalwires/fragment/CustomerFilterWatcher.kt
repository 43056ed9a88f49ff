package com.gz.vitalwires.fragment

import android.text.Editable
import android.text.TextWatcher
import java.util.Locale

class CustomerFilterWatcher(private val fragment: CustomerTargetFragment) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) { // do nothing
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // do nothing
    }

    override fun afterTextChanged(editable: Editable?) {
        // A null editable becomes the text "null", because Kotlin's toString on a nullable never
        // returns null.
        val query = editable.toString().lowercase(Locale.ROOT)
        // The adapter is filtered on every edit. Nothing happens while filterAdapter is null.
        fragment.filterAdapter?.let { it.createFilter().filter(query) }
    }
}
