package com.gz.vitalwires.fragment

import android.view.View
import unnamed.DialogFilterBinding
import unnamed.DebouncedClickListener

class CustomerClearListener(
    private val fragment: CustomerTargetFragment,
    private val dialogBinding: DialogFilterBinding
) : DebouncedClickListener(500L) {
    override fun onDebouncedClick(v: View) {
        fragment.clearFilters()
        // The adapter is detached before the clear button's own click handler runs.
        dialogBinding.recyclerView.adapter = null
        dialogBinding.clearButton.performClick()
    }
}
