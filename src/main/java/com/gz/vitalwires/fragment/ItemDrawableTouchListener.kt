package com.gz.vitalwires.fragment

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref
import unnamed.DebouncedClickListener

class ItemDrawableTouchListener(
    private val fragment: ItemFragment,
    private val touchPosition: Ref.FloatRef
) : DebouncedClickListener(500L) {
    override fun onDebouncedClick(view: View) {
        // Bounds come from tvFilterBy, not from view.
        val drawableEnd = fragment.binding.tvFilterBy.compoundDrawables[2]
        val availableWidth = drawableEnd?.let {
            val drawableWidth = it.bounds.width()
            fragment.binding.tvFilterBy.width - fragment.binding.tvFilterBy.paddingEnd - drawableWidth
        }
        // A touch on the end drawable clears the selections
        if (availableWidth != null && (view as TextView).let {
                touchPosition.element >= availableWidth
            }) {
            // Selections are cleared before filters reload and retailers load.
            fragment.clearFilters()
            fragment.applyFilters()
            fragment.getRetailers()
            return
        }
        fragment.onFilterOptionSelection(fragment.binding.tvFilterBy)
    }
}
