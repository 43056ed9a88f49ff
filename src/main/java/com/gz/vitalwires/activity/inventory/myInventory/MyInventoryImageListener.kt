package com.gz.vitalwires.activity.inventory.myInventory

import android.graphics.Bitmap
import android.view.View
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper

/**
 * Both callbacks are empty, so image load results are ignored.
 */
class MyInventoryImageListener : ImageLoaderHelper.ImageListener {
  override fun onHolderLoaded(success: Boolean, holder: ImageHolder, obj: Any) {
  }

  override fun onImageLoaded(success: Boolean, view: View, bitmap: Bitmap?) {
  }
}
