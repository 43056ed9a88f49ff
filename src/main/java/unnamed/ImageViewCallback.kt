package unnamed

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

class ImageViewCallback internal constructor(
    private val imageView: ImageView
) : ImageLoaderHelper.ImageListener {
    override fun onHolderLoaded(paramBoolean: Boolean, paramImageHolder: ImageHolder, paramObject: Any) {}

    /**
     * Sets the bitmap only when the flag is true; holder callbacks do nothing.
     */
    override fun onImageLoaded(paramBoolean: Boolean, paramView: View, paramBitmap: Bitmap) {
        if (paramBoolean) this.imageView.setImageBitmap(paramBitmap)
    }
}
