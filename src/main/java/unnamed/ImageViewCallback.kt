package unnamed

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

class ImageViewCallback internal constructor(
    private val imageView: ImageView
) : ImageLoaderHelper.ImageListener {
    override fun onHolderLoaded(success: Boolean, holder: ImageHolder, data: Any) {}

    /**
     * Sets the bitmap only when the flag is true; holder callbacks do nothing.
     */
    override fun onImageLoaded(success: Boolean, view: View, bitmap: Bitmap) {
        if (success) this.imageView.setImageBitmap(bitmap)
    }
}
