package com.gz.vitalwires;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

/**
 * Opens the image of the static RetailersViewActivity.currentRetailer in PicViewActivity with a
 * shared-element transition. currentRetailer must be set before any click.
 */
class RetailerImageClickListener implements View.OnClickListener {
    private final RetailersViewActivity activity;

    RetailerImageClickListener(RetailersViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        {
            // Without location permission no image opens and only a toast shows.
            if (activity.hasLocationPermission) {
                if (!TextUtils.isEmpty(RetailersViewActivity.currentRetailer.getImagePath())) {
                    // Cloud images ("1" and not a no_geo_image path) go through a presigned URL.
                    // All other image paths load from the server base URL. getIs_cloud_image must
                    // not be null.
                    if (RetailersViewActivity.currentRetailer.getIs_cloud_image().equalsIgnoreCase("1") && !RetailersViewActivity.currentRetailer.getImagePath().contains("no_geo_image")) {
                        // A local "file:" path or a missing presigned URL means no usable link
                        // yet.
                        if (!TextUtils.isEmpty(RetailersViewActivity.currentRetailer.getImagePath()) && !RetailersViewActivity.currentRetailer.getImagePath().contains("file:")
                                && !TextUtils.isEmpty(RetailersViewActivity.currentRetailer.getPreSignedS3URL())) {
                            Intent intent = new Intent(activity, PicViewActivity.class);
                            intent.putExtra("fileName", "");
                            intent.putExtra("source", "profile");
                            intent.putExtra("url", RetailersViewActivity.currentRetailer.getPreSignedS3URL());
                            Pair<View, String> p1 = Pair.create((View) activity.binding.retailerImage, activity.getString(R.string.list_to_detail));
                            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, p1);
                            activity.startActivity(intent, options.toBundle());
                        } else {
                            if (DBManager.isNetworkConnected(activity)) {
                                // Sets visitPlanned and requests the link; the image does not open
                                // on this click. Offline, only a toast shows.
                                activity.visitPlanned = true;
                                Utils.getInstance().fetchS3Url(activity, "retailer", RetailersViewActivity.currentRetailer.getImagepath(), RetailersViewActivity.currentRetailer.getId(), null, null, "image");
                            } else {
                                activity.showToast(R.string.error_loading_image);
                            }
                        }

                    } else {
                        // Example: base URL + "images/retailer/" + "a.jpg" gives
                        // "<base>images/retailer/a.jpg".
                        String url = DBManager.getBaseUrl() + "images/retailer/" + RetailersViewActivity.currentRetailer.getImagepath();
                        Intent intent = new Intent(activity, PicViewActivity.class);
                        intent.putExtra("fileName", "");
                        intent.putExtra("source", "profile");
                        intent.putExtra("url", url);
                        Pair<View, String> p1 = Pair.create((View) activity.binding.retailerImage, activity.getString(R.string.list_to_detail));
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, p1);
                        activity.startActivity(intent, options.toBundle());
                    }
                } else if (!TextUtils.isEmpty(RetailersViewActivity.currentRetailer.getPreSignedS3URL())) {
                    Intent intent = new Intent(activity, PicViewActivity.class);
                    intent.putExtra("fileName", "");
                    intent.putExtra("source", "profile");
                    intent.putExtra("url", RetailersViewActivity.currentRetailer.getPreSignedS3URL());
                    Pair<View, String> p1 = Pair.create((View) activity.binding.retailerImage, activity.getString(R.string.list_to_detail));
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, p1);
                    activity.startActivity(intent, options.toBundle());
                } else {
                    activity.showToast(R.string.error_loading_image);
                }
            } else {
                activity.showToast(R.string.error_click_image);
            }
        }
    }
}
