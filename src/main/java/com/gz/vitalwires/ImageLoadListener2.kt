package com.gz.vitalwires

import android.graphics.Bitmap
import android.view.View
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper

/**
 * Both callbacks are empty, so a load using this listener triggers no follow-up.
 */
class ImageLoadListener2 internal constructor() : ImageLoaderHelper.ImageListener {
    @Override
    override fun onImageLoaded(success: Boolean, view: View, bitmap: Bitmap?) {
    }

    @Override
    override fun onHolderLoaded(success: Boolean, holder: ImageHolder, data: Any) {}
}
