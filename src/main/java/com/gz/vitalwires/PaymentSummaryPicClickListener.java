package com.gz.vitalwires;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

/**
 * Opens a payment image by URL full screen with a shared-element transition.
 */
class PaymentSummaryPicClickListener implements View.OnClickListener { final ImageView view;
    final String url;
    final ViewPrimaryPaymentSummaryActivity activity;
    PaymentSummaryPicClickListener(ViewPrimaryPaymentSummaryActivity activity, ImageView view, String url)
    {
        this.activity=activity;
        this.view=view;
        this.url=url;
    }
        @Override
        public void onClick(View v) {
            // The transition name must match the one PicViewActivity uses for its image.
            Pair<View, String> p1 = Pair.create((View) view , activity.getString(R.string.list_to_detail));
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, p1);
            // Unlike a local image, this uses source "profile" with the remote URL in "url".
            activity.startActivity(new Intent(activity, PicViewActivity.class).putExtra("fileName", "").putExtra("source", "profile").putExtra("url", url), options.toBundle());
        }
    }
