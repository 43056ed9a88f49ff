package com.gz.vitalwires.fragment

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.DebouncedClickListener

class CustomerSheetConfirmListener(
    private val fragment: CustomerTargetFragment,
    private val dialog: BottomSheetDialog
) : DebouncedClickListener(500L) {
    override fun onDebouncedClick(v: View) {
        // The page resets to 1 first, so the fetch after applying filters starts from the first
        // page.
        fragment.pageNumber = 1
        dialog.dismiss()
        fragment.applyFilters()
        fragment.fetchRetailers()
    }
}
