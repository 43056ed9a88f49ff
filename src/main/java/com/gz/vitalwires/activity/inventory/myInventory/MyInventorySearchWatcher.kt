package com.gz.vitalwires.activity.inventory.myInventory

import android.text.Editable
import android.text.TextWatcher
import unnamed.DispatchRunnable5

class MyInventorySearchWatcher(
    private val activity: MyInventoryActivity,
) :
  TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    // Cancels the queued search on every change so rapid typing doesn't stack searches.
    activity.pendingRunnable?.let { activity.mainHandler.removeCallbacks(it) }
  }

  override fun afterTextChanged(s: Editable?) {
    activity.pendingRunnable = DispatchRunnable5(activity, s, 8)
    // The search runs 700 ms after the last edit.
    activity.mainHandler.postDelayed(activity.pendingRunnable!!, 700L)
  }

}
