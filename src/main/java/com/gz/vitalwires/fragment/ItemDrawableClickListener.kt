package com.gz.vitalwires.fragment

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref
import unnamed.DebouncedClickListener

class ItemDrawableClickListener(private val touchPosition: Ref.FloatRef, private val fragment: ItemFragment) :
    DebouncedClickListener(500L) {
    override fun onDebouncedClick(v: View) {
        // The cast throws unless v is a non-null TextView.
        val textView = v as TextView
        val drawableEnd = textView.compoundDrawables[2]
        val availableWidth = drawableEnd?.let {
            val drawableWidth = it.bounds.width()
            // For example, width 200, paddingEnd 10 and drawable 30 put the drawable at x 160 or
            // more.
            textView.width - textView.paddingEnd - drawableWidth
        }
        // A touch on the end drawable resets the filter type
        if (availableWidth != null && touchPosition.element >= availableWidth) {
            // Filter type 0 is set before refreshOffline. pageNumber and currentPage are left
            // unchanged.
            fragment.setFilterType(0)
            fragment.getRetailersOffline()
            return
        }
        fragment.onFilterOptionSelection(v)
    }
}
