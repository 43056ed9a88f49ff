package com.gz.vitalwires.fragment

import android.view.View
import com.gz.vitalwires.R
import com.gz.vitalwires.utils.Utils
import unnamed.DebouncedClickListener

class ItemLocationClickListener(private val fragment: ItemFragment) : DebouncedClickListener(500L) {
    override fun onDebouncedClick(v: View) {
        // A null or empty latitude or longitude shows a toast and stops. Option selection needs
        // both coordinates and a non-null view.
        if (fragment.customerViewModel.sortRequest!!.latitude.isNullOrEmpty() ||
            fragment.customerViewModel.sortRequest!!.longitude.isNullOrEmpty()
        ) {
            Utils.getInstance().showShortToast(
                fragment.activity,
                fragment.requireActivity().resources.getString(R.string.error_fetch_location)
            )
        } else if (v != null) {
            fragment.onFilterOptionSelection(v)
        }
    }
}
