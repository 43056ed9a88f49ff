/*
 * Image-loading callback tied to one adapter and one row holder. It toggles that row's progress
 * view, then shows either the loaded bitmap or, on failure or cancel, a default customer icon with
 * a grey background. The adapter is used only to reach its activity for those drawables.
 */
package unnamed;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import android.graphics.Bitmap;
import android.view.View;

import com.gz.vitalwires.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Updates one retailer row's image. Every ending callback hides the progress indicator, so it never stays
 * visible after a load ends.
 */
class ScheduleImageLoadListener implements ImageLoadingListener {
    final RetailerScheduleAdapter owner;
    /**
     * Fixed at construction, so every callback writes to this holder, whatever row it is showing
     * by the time the load ends.
     */
    final RetailerScheduleAdapter.RetailerViewHolder holder;

    ScheduleImageLoadListener(RetailerScheduleAdapter adapter, RetailerScheduleAdapter.RetailerViewHolder vh) {
        this.owner = adapter;
        this.holder = vh;
    }

    @Override
    public void onLoadingStarted(String uri, View view) {
        this.holder.imageProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        this.holder.imageProgress.setVisibility(View.GONE);
        // Only the image is set here; the view's background is left as it was.
        this.holder.profileImage.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {
        this.holder.imageProgress.setVisibility(View.GONE);
        // Failed and cancelled loads both show the default customer icon on a grey background.
        this.holder.profileImage.setImageDrawable(this.owner.activity.getDrawable(R.drawable.ic_default_customer));
        this.holder.profileImage.setBackground(this.owner.activity.getResources().getDrawable(R.drawable.bg_grey_user_profile));
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
        this.holder.imageProgress.setVisibility(View.GONE);
        this.holder.profileImage.setImageDrawable(this.owner.activity.getDrawable(R.drawable.ic_default_customer));
        this.holder.profileImage.setBackground(this.owner.activity.getResources().getDrawable(R.drawable.bg_grey_user_profile));
    }
}
