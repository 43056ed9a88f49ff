package com.gz.vitalwires.fragment

import android.view.View
import kotlin.jvm.internal.Ref
import unnamed.DebouncedClickListener

class CustomerDrawableClickListener(
    private val fragment: CustomerTargetFragment,
    private val touchPosition: Ref.FloatRef
) : DebouncedClickListener(500L) {
    override fun onDebouncedClick(v: View) {
        // Index 2 of compoundDrawables is the right drawable. When none is set, every click opens
        // the filter picker.
        val drawableEnd = fragment.binding.tvFilterBy.compoundDrawables[2]
        val availableWidth = drawableEnd?.let {
            val drawableWidth = it.bounds.width()
            // The touch counts as on the drawable from this x onward. For example, width 400,
            // paddingEnd 16 and a 48-wide drawable give 336.
            fragment.binding.tvFilterBy.width - fragment.binding.tvFilterBy.paddingEnd - drawableWidth
        }
        // A touch on the end drawable clears the filter
        if (availableWidth != null && touchPosition.element >= availableWidth) {
            // The page goes back to 1 before the fetch, so results reload from the first page.
            fragment.pageNumber = 1
            fragment.clearFilters()
            fragment.applyFilters()
            fragment.fetchRetailers()
            return
        }
        fragment.onFilterOptionSelection(fragment.binding.tvFilterBy)
    }
}
