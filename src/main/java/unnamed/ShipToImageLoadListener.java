package unnamed;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.gz.vitalwires.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Passes a loaded bitmap through AppUtils.toCircle into the ship-to image. It shows the grey
 * placeholder on failure or cancellation.
 */
class ShipToImageLoadListener implements ImageLoadingListener {
    final OrderViewHolder viewHolder;

    ShipToImageLoadListener(OrderViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * Nothing changes at start, so the previous image stays until loading ends.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Bitmap circularBitmap = AppUtils.toCircle(loadedImage);
        viewHolder.shipToImage.setImageBitmap(circularBitmap);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        AppCompatImageView imageView = viewHolder.shipToImage;
        BundleFactory.setDrawable(viewHolder.context, R.drawable.ic_grey_no_retailer_image, imageView);
    }

    /**
     * Cancellation is handled exactly like failure.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        AppCompatImageView imageView = viewHolder.shipToImage;
        BundleFactory.setDrawable(viewHolder.context, R.drawable.ic_grey_no_retailer_image, imageView);
    }
}
