package valvoFen

import android.graphics.Bitmap
import android.view.View
import unnamed.ImageHolder
import unnamed.ImageLoaderHelper

/**
 * Location fetching on exit is enabled only when the image actually loaded; a failed load turns it
 * off.
 */
class ImageActivityCallback(private val activity: ImageActivity_kotlin) : ImageLoaderHelper.ImageListener {
    override fun onImageLoaded(loaded: Boolean, view: View, bitmap: Bitmap?) {
        if (!loaded) {
            activity.fetchLocation = false
        } else {
            activity.fetchLocation = true
        }
    }

    override fun onHolderLoaded(loaded: Boolean, holder: ImageHolder, obj: Any) {
    }
}
