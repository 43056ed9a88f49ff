package com.gz.vitalwires.fragment

import android.view.View
import unnamed.DebouncedClickListener

class ItemClickListener(private val fragment: ItemFragment) : DebouncedClickListener(500L) {
    override fun onDebouncedClick(view: View) {
        // A null view is ignored.
        view?.let { fragment.onFilterOptionSelection(it) }
    }
}
