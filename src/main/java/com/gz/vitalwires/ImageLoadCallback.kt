package com.gz.vitalwires

import android.graphics.Bitmap
import android.view.View

import unnamed.ImageHolder
import unnamed.ImageLoaderHelper

// The profile image needs no extra handling once loaded.
class ImageLoadCallback
    : ImageLoaderHelper.ImageListener {
    // Both successful and failed loads are ignored here.
    override fun onHolderLoaded(loaded: Boolean, holder: ImageHolder, obj: Any) {
    }

    override fun onImageLoaded(loaded: Boolean, imageView: View, loadedBitmap: Bitmap?) {
    }

}
