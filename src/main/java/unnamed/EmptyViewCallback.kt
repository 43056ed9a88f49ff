package unnamed

import android.graphics.Bitmap
import android.view.View

/**
 * Image listener that ignores all callbacks.
 */
class EmptyViewCallback : ImageLoaderHelper.ImageListener {
    /**
     * Both callbacks do nothing, so loads finish with no side effects.
     */
    override fun onHolderLoaded(isImmediate: Boolean, holder: ImageHolder, obj: Any) {

    }

     override fun onImageLoaded(isImmediate: Boolean, view: View, bitmap: Bitmap?) {
     }
}
