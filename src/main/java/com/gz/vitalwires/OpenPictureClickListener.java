package com.gz.vitalwires;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

class OpenPictureClickListener implements View.OnClickListener {

    final RetailerMoreInformation information;
    final ImageView image;
    final String url;

    OpenPictureClickListener(RetailerMoreInformation information, ImageView stampImage, String string) {
        this.information = information;
        this.image = stampImage;
        this.url = string;
    }

    @Override
    public void onClick(View v) {
        // Marks the stamp image as the shared element, named by the list_to_detail string, for the
        // scene transition.
        Pair<View, String> imagePair = Pair.create(image, information.getString(R.string.list_to_detail));

        // open image on click
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(information, imagePair);
        // PicViewActivity gets the image by url, with an empty fileName and "profile" as the
        // source.
        Intent intent1 = new Intent(information, PicViewActivity.class).putExtra("fileName", "").putExtra("source", "profile")
                .putExtra("url", url);
        information.startActivity(intent1, options.toBundle());
    }
}
