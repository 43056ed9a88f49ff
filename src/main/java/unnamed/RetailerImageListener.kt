package unnamed

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.gz.vitalwires.R

/**
 * Image callback for CustomerSelectionAdapter's profile pictures: a failed load puts the
 * no-retailer placeholder back on the row's image view.
 */
class RetailerImageListener(private val imageView: ImageView, private val adapter: CustomerSelectionAdapter) :
    ImageLoaderHelper.ImageListener {
    override fun onImageLoaded(success: Boolean, view: View?, bitmap: Bitmap?) {
        if (!success) {
            imageView.setImageDrawable(adapter.context.getDrawable(R.drawable.ic_grey_no_retailer_image))
        }
    }
}
