package com.gz.vitalwires.activity.inventory.myInventory

import android.graphics.Bitmap
import android.view.View
import unnamed.ImageHolder
import unnamed.ImageLoadHelper

/**
 * Both callbacks are empty, so image load results are ignored.
 */
class MyInventoryImageListener : ImageLoadHelper.Listener {
  override fun onHolderLoaded(success: Boolean, holder: ImageHolder, obj: Any) {
  }

  override fun onImageLoaded(success: Boolean, view: View, bitmap: Bitmap?) {
  }
}
