package unnamed

import android.graphics.Bitmap
import android.view.View

/**
 * Ignores both callbacks. Use it where a listener is required but no reaction is needed.
 */
class NoOpCallback3 internal constructor() : ImageLoaderHelper.ImageListener{
    override fun onHolderLoaded(isSuccess: Boolean, imageHolder: ImageHolder, arg: Any) {

    }

    override fun onImageLoaded(isImmediate: Boolean, imageView: View, bitmap: Bitmap?) {

    }

}
