package unnamed;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;

import com.gz.vitalwires.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Fills the owner's image view with the loaded picture cropped to a circle.
 */
class RetailerImageLoadListener implements ImageLoadingListener {
    final DispatchViewHolder owner;
    RetailerImageLoadListener(DispatchViewHolder mycareerActionHelper) {
        this.owner = mycareerActionHelper;
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        this.owner.influencerImageView.setImageBitmap(AppUtils.toCircle(bitmap));
    }

    /**
     * Failure and cancellation both fall back to the grey no-retailer drawable; the start of a
     * load leaves the view unchanged.
     */
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        DispatchViewHolder mycareerActionHelper = this.owner;
        BundleFactory.setImageFromResource(mycareerActionHelper.context, R.drawable.ic_grey_no_retailer_image, mycareerActionHelper.influencerImageView);
    }

    public void onLoadingStarted(String imageUriReceived, View view) {
    }

    public void onLoadingCancelled(String imageUriReceived, View loadedImage) {
        DispatchViewHolder CircleImageView = this.owner;
        BundleFactory.setImageFromResource(CircleImageView.context, R.drawable.ic_grey_no_retailer_image, CircleImageView.influencerImageView);
    }
}
