package com.gz.vitalwires.fragment

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref
import unnamed.DebouncedClickListener

class ItemClearDrawableListener(private val touchPosition: Ref.FloatRef, private val fragment: ItemFragment) : DebouncedClickListener(500L) {
    override fun onDebouncedClick(v: View) {
        // The cast throws unless v is a non-null TextView.
        val textView = v as TextView
        val drawableEnd = textView.compoundDrawables[2]
        val availableWidth = drawableEnd?.let {
            val drawableWidth = it.bounds.width()
            // For example, width 260, paddingEnd 8 and drawable 36 mean touches at x 216 or more
            // clear the attribute.
            textView.width - textView.paddingEnd - drawableWidth
        }
        // A touch on the end drawable clears the attribute filter
        if (availableWidth != null && touchPosition.element >= availableWidth) {
            fragment.customerViewModel.sortRequest!!.attribute = ""
            // currentPage goes back to 0 before reloading retailers.
            fragment.currentPage = 0
            fragment.getRetailers()
            return
        }
        fragment.onFilterOptionSelection(v)
    }
}
