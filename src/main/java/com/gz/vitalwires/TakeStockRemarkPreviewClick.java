package com.gz.vitalwires;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.io.File;

/**
 * Opens the remark screen's stock picture full-screen in PicViewActivity, animating the preview
 * image into the viewer. Only a local file under "/storage" or the app's files directory opens.
 */
class TakeStockRemarkPreviewClick implements View.OnClickListener {
    final TakeStockRemarkActivity activity;

    TakeStockRemarkPreviewClick(TakeStockRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(activity.photoPath) && (activity.photoPath.contains("/storage") || activity.photoPath
                .contains("com.gz.vitalwires/files"))) {
            File source = new File(activity.photoPath);
            if (source.exists()) {
                Pair<View, String> p1 = Pair.create((View) activity.previewImage, activity.getString(R.string.list_to_detail));
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, p1);
                activity.startActivity(new Intent(activity, PicViewActivity.class).putExtra("fileName", "")
                                .putExtra("source", "bitmapPath")
                                .putExtra("bitmapPath", source.getAbsolutePath()),
                        options.toBundle());
            }
        }
    }
}
