package com.gz.vitalwires.fragment

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref
import unnamed.DebouncedClickListener

class CustomerTargetDrawableClickListener(
    private val touchPosition: Ref.FloatRef,
    private val fragment: CustomerTargetFragment
) : DebouncedClickListener(500L) {
    override fun onDebouncedClick(v: View) {
        // The cast throws unless the listener is attached to a non-null TextView.
        val textView = v as TextView
        val drawableEnd = textView.compoundDrawables[2]
        val availableWidth = drawableEnd?.let {
            val drawableWidth = it.bounds.width()
            // For example, width 300, paddingEnd 12 and drawable 40 mean touches at x 248 or more
            // clear the attribute.
            textView.width - textView.paddingEnd - drawableWidth
        }
        // A touch on the end drawable clears the attribute filter
        if (availableWidth != null && touchPosition.element >= availableWidth) {
            fragment.viewModel.sortRequest!!.attribute = ""
            fragment.fetchRetailers()
            return
        }
        fragment.onFilterOptionSelection(v)
    }
}
