package com.gz.vitalwires.fragment

import android.text.Editable
import android.text.TextWatcher

class SubtypeFilterWatcher(private val fragment: SubtypeListFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val typedTerm: String = s.toString().lowercase()
    }

    /**
     * A null Editable becomes the text "null" here. The whole lowercased text is refiltered on
     * each change.
     */
    override fun afterTextChanged(s: Editable?) {
        val subTypeTerm: String = s.toString().lowercase()
        fragment.adapter?.filter?.filter(subTypeTerm)
    }
}
