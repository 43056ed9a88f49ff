package com.gz.vitalwires.activity.inventory.myInventory

import android.util.TypedValue
import android.view.ViewTreeObserver
import com.gz.vitalwires.AppController

class MyInventoryLayoutListener(private val activity: MyInventoryActivity) :
  ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    // The measured values are computed but not acted upon.
    val heightDiff =
      activity.mBinding.layoutContainer.rootView.height - activity.mBinding.layoutContainer.height
    // 200 dp in pixels from the app-wide display metrics, for example 400 px at density 2.
    val contentViewTop = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      200f,
      AppController.appContext.resources.displayMetrics
    )
  }
}
