package unnamed

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.gz.vitalwires.R

/**
 * Image callback for ParticipantCustomerAdapter's profile pictures: a failed load puts the
 * no-retailer placeholder on the row's image view.
 */
class ProfileImageListener(private val imageView: ImageView) : ImageLoaderHelper.ImageListener {
    override fun onImageLoaded(success: Boolean, view: View?, bitmap: Bitmap?) {
        if (!success) {
            imageView.setImageDrawable(imageView.context.getDrawable(R.drawable.ic_grey_no_retailer_image))
        }
    }
}
