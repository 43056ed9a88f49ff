package com.gz.vitalwires;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

/**
 * Opens PicViewActivity for url, using a shared-element transition from imageView.
 */
class ImageDetailClickListener implements View.OnClickListener{

    final ViewStockSummaryActivity activity;
    final ImageView imageView;
    final String url;

    ImageDetailClickListener(ViewStockSummaryActivity activity, ImageView imageView, String url){
        this.activity = activity;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Pair<View, String> pair;
        // The transition name comes from R.string.list_to_detail. The target view must use the
        // same name, or the animation will not match up.
        pair = Pair.create((View) this.imageView, activity.getString(R.string.list_to_detail));

        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(activity, pair);

        // fileName is always empty and source is always "profile".
        Intent intent = new Intent(activity,
                PicViewActivity.class).putExtra("fileName", "").
                putExtra("source", "profile").
                putExtra("url",  url);
        activity.startActivity(intent, options.toBundle());
    }

}
