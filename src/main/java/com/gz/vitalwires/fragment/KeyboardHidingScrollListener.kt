package com.gz.vitalwires.fragment

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class KeyboardHidingScrollListener(
        private val scrolled: Ref.IntRef,
        private val scrollThreshold: Float,
        private val fragment: CustomerTargetFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Scrolling accumulates with sign, so moving down then up cancels out.
        scrolled.element += dy
        // With a threshold of 50, dy of 30 then 30 reaches 60 and hides the keyboard.
        if (Math.abs(scrolled.element) > scrollThreshold) {
            val view = fragment.activity?.currentFocus
            val systemService = fragment.activity?.getSystemService(Activity.INPUT_METHOD_SERVICE)
            (systemService as? InputMethodManager)?.hideSoftInputFromWindow(view?.windowToken, 0)
            // After a reset, another full threshold of scrolling is needed before hiding again.
            scrolled.element = 0
        }
    }
}
