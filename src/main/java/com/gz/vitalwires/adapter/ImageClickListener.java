package com.gz.vitalwires.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.PicViewActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.widgets.CustomCircularImageView;

/**
 * Opens the full image in PicViewActivity with a shared-element transition from the tapped
 * thumbnail.
 */
class ImageClickListener implements View.OnClickListener {
    final DistributorCustomFieldAdapter adapter;
    final CustomCircularImageView image;
    final String path;

    ImageClickListener(DistributorCustomFieldAdapter adapter, CustomCircularImageView image, String path) {
        this.adapter = adapter;
        this.image = image;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be an Activity, or this cast throws.
        Activity activity = (Activity) this.adapter.context;
        // The shared element only matches if the target screen's view uses the same transition
        // name from R.string.list_to_detail.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, new Pair[]{Pair.create(this.image, this.adapter.context.getString(R.string.list_to_detail))});
        // fileName is empty and source is "profile". The viewer gets the full URL built from the
        // S3 base and the stored path.
        this.adapter.context.startActivity(new Intent(this.adapter.context, PicViewActivity.class).putExtra("fileName", "").putExtra("source", "profile").putExtra("url", DBManager.S3_URL_RETAILER_CUSTOMfIELDS_DIS + this.path), options.toBundle());
    }
}
