package com.gz.vitalwires

import android.graphics.Bitmap
import android.view.View
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper

/**
 * Ignores both image and holder results, for loads that need no follow-up.
 */
class NoOpImageListener : ImageLoaderHelper.ImageListener {
    override fun onImageLoaded(b: Boolean, imageView: View, bitmap: Bitmap?) {
    }

    override fun onHolderLoaded(b: Boolean, imageHolder: ImageHolder, o: Any) {
    }
}
