package unnamed

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.Retailer

class ImageLoadListener internal constructor(
	private val binding: RetailerAdapterItemBinding,
	private val retailer: Retailer,
	private val adapter: UnapprovedUnassignedCustomerAdapter
) :
	ImageLoaderHelper.ImageListener {
	/**
	 * Comparing the name shows whether this row still shows the retailer after recycling. A cached
	 * hit sets the placeholder only if the row moved on; a fresh result does so if it did not.
	 */
	override fun onImageLoaded(isCachedImage: Boolean, view: View, bitmap: Bitmap?) {
		if (isCachedImage) {
			binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
			if (binding.tvRetailerName.text != retailer.name) {
				binding.imageView.setImageDrawable(adapter.context.resources.getDrawable(R.drawable.ic_customer_l))
			}
		} else if (binding.tvRetailerName.text == retailer.name) {
			binding.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
			binding.imageView.setImageDrawable(adapter.context.resources.getDrawable(R.drawable.ic_customer_l))
		}
	}

	override fun onHolderLoaded(valid: Boolean, holder: ImageHolder, item: Any) {
	}
}
