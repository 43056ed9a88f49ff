package com.gz.vitalwires.fragment

import androidx.recyclerview.widget.RecyclerView

class FocusDisablingScrollListener(private val fragment: CustomerTargetFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Dragging or settling makes the field unfocusable, and nothing here ever restores it.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            fragment.binding.etSearch.isFocusable = false
            fragment.binding.etSearch.isFocusableInTouchMode = false
        }
    }
}
