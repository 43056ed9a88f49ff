package com.gz.vitalwires.fragment

import android.view.View

internal fun CustomerTargetFragment.finishRetailerLoad() {
   binding.progressBar.visibility = View.GONE
   // A failure while refreshing the buttons is printed and swallowed, so loading still ends.
   try {
      updateSortAndFilterButtons()
   } catch (e: Exception) {
      e.printStackTrace()
   }
}
