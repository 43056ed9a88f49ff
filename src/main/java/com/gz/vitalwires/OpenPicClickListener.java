package com.gz.vitalwires;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.io.File;

/**
 * Opens the stock picture full-screen in PicViewActivity, animating the shared preview image into
 * the viewer.
 */
class OpenPicClickListener implements View.OnClickListener {
    final TakeStock_ConfirmActivity activity;

    OpenPicClickListener(TakeStock_ConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent openImageIntent = new Intent();
        openImageIntent.setAction(Intent.ACTION_VIEW);
        // Only paths under "/storage" or the app's own "com.gz.vitalwires/files" directory are
        // opened; an empty or other path does nothing.
        if (!TextUtils.isEmpty(activity.imagePath) && (activity.imagePath.contains("/storage") || activity.imagePath
                .contains("com.gz.vitalwires/files"))) {
            File source = new File(activity.imagePath);
            // A file deleted since capture opens nothing.
            if (source.exists()) {
                Pair<View, String> p1 = Pair.create((View) activity.previewImage, activity.getString(R.string.list_to_detail));
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, p1);
                // The absolute path travels under "bitmapPath", the key that "source" also names;
                // fileName stays empty.
                activity.startActivity(new Intent(activity, PicViewActivity.class).putExtra("fileName", "")
                                .putExtra("source", "bitmapPath")
                                .putExtra("bitmapPath", source.getAbsolutePath()),
                        options.toBundle());
            }
        }
    }
}
