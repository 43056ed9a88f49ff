package unnamed

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.gz.vitalwires.R

/**
 * Puts the circle-cropped bitmap into the row's image, or falls back to the placeholder when
 * nothing was found.
 */
class ImageLoadCallback internal constructor(imageView: ImageView, holder: AssociatedCustomerViewHolder) :
    ImageLoaderHelper.ImageListener {
    private val imageView: ImageView
    private val holder: AssociatedCustomerViewHolder

    init {
        this.imageView = imageView
        this.holder = holder
    }

    override fun onImageLoaded(found: Boolean, view: View, bitmap: Bitmap?) {
        if (found) {
            val circleBitmap = AppUtils.toCircle(bitmap)
            imageView.setImageBitmap(circleBitmap)
        } else imageView.setImageDrawable(
            holder.getHolderContext().getDrawable(R.drawable.ic_grey_no_retailer_image)
        )
    }

    /**
     * Holder-level results are ignored; only onImageLoaded updates the view.
     */
    override fun onHolderLoaded(found: Boolean, holder: ImageHolder, obj: Any) {}
}
