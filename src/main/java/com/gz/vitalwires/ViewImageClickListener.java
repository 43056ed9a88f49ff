package com.gz.vitalwires;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.io.File;

/**
 * Opens the preview image full screen in PicViewActivity, with a shared-element transition on
 * previewImage.
 */
class ViewImageClickListener implements View.OnClickListener {
    final TakeStockRemarkActivity activity;

    ViewImageClickListener(TakeStockRemarkActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Server images on the "my_activity" screen open by URL. The return keeps them out of the
        // local-file path below.
        if (activity.fromScreen.equals("my_activity")) {
            if (activity.fromServer) {
                // The transition only animates if the opened screen gives its view the same
                // transition name, R.string.list_to_detail.
                Pair<View, String> p1 = Pair.create((View) activity.previewImage, activity.getString(R.string.list_to_detail));
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity,
                        p1);
                activity.startActivity(
                        new Intent(activity.activityRef, PicViewActivity.class)
                                .putExtra("fileName", "")
                                .putExtra("source", "profile")
                                .putExtra("url", activity.photoPath),
                        options.toBundle());
                return;
            }
        }
        // Local paths must contain "/storage" or the app's files folder. Blank or other paths do
        // nothing, and so do missing files below.
        if (TextUtils.isEmpty(activity.photoPath)
                || (!activity.photoPath.contains("/storage")
                && !activity.photoPath.contains("com.gz.vitalwires/files"))) {
            return;
        }
        File file = new File(activity.photoPath);
        if (file.exists()) {
            Pair<View, String> p1 = Pair.create((View) activity.previewImage, activity.getString(R.string.list_to_detail));
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    p1);
            Bundle bundle = options.toBundle();
            activity.startActivity(
                    new Intent(activity.activityRef, PicViewActivity.class)
                            .putExtra("fileName", "")
                            .putExtra("source", "bitmapPath")
                            .putExtra("bitmapPath", file.getAbsolutePath()),
                    bundle);
        }
    }
}
