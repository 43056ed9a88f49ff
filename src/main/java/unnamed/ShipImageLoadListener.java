/*
 * Image-loader callback for one DispatchViewHolder: a finished load goes through AppUtils.toCircle
 * into the holder's shipImageView, while a failed or cancelled load puts the grey no-retailer
 * drawable there instead, using the holder's context.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.gz.vitalwires.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** Fills the owner's ship-to image view with the loaded picture cropped to a circle. */
class ShipImageLoadListener implements ImageLoadingListener {
    final DispatchViewHolder owner;

    ShipImageLoadListener(DispatchViewHolder owner) {
        this.owner = owner;
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        this.owner.shipImageView.setImageBitmap(AppUtils.toCircle(bitmap));
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        BundleFactory.setImageFromResource(this.owner.context, R.drawable.ic_grey_no_retailer_image, this.owner.shipImageView);
    }

    /**
     * Nothing changes when loading starts, so the view keeps its previous image until another
     * callback runs.
     */
    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingCancelled(String imageUri, View view) {
        BundleFactory.setImageFromResource(this.owner.context, R.drawable.ic_grey_no_retailer_image, this.owner.shipImageView);
    }
}
