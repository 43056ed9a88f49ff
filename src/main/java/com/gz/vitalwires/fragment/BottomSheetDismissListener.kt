package com.gz.vitalwires.fragment

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.DebouncedClickListener

class BottomSheetDismissListener(private val dialog: BottomSheetDialog) : DebouncedClickListener(500L) {
    override fun onDebouncedClick(v: View) {
        // This only closes the sheet. Nothing is applied or fetched.
        dialog.dismiss()
    }
}
