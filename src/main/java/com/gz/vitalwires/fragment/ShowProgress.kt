package com.gz.vitalwires.fragment

import android.view.View

/**
 * Called on the UI thread by startRetailerLoad; notifyFailure hides it again.
 */
internal fun showProgress(fragment: CustomerTargetFragment) {
    fragment.binding.progressBar.visibility = View.VISIBLE
}
