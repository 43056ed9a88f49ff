package com.gz.vitalwires;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.widgets.CustomS3ImageView;

import unnamed.SharedAdapters;

//preview Image
class ImagePreviewClickListener implements View.OnClickListener {
    final ViewContactsUnsyncActivity activity;
    final CustomQuestionModel model;
    final CustomS3ImageView imageView;

    ImagePreviewClickListener(ViewContactsUnsyncActivity activity, CustomQuestionModel model,
                              CustomS3ImageView imageView) {
        this.activity = activity;
        this.model = model;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(activity);
        // Applies the DialogAnimation style to the dialog window's enter and exit.
        dialog.getWindow().getAttributes().windowAnimations =
                R.style.DialogAnimation;
        CustomS3ImageView popupImage = (CustomS3ImageView) SharedAdapters.setupDialogView(dialog, 1,
                R.layout.image_dialoge, R.id.iv_popup);
        ImageView cross = dialog.findViewById(R.id.iv_cross);
        if (!TextUtils.isEmpty(model.getPath()) && model.getPath().contains("https://")) {
            // onClick already runs on the UI thread, so this body runs at once rather than being
            // queued.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Prefers the URL already loaded in the inline image, then the popup's own
                    // URL. Only when both are empty does it open the full viewer with the model
                    // path.
                    if (!TextUtils.isEmpty(imageView.getUrl())) {
                        activity.loadImageWithPreview(imageView.getUrl(), popupImage);
                    } else
                    if (!TextUtils.isEmpty(popupImage.getUrl())) {
                        activity.loadImageWithPreview(popupImage.getUrl(), popupImage);
                    } else {
                        // The popup view is the shared element, under the list_to_detail
                        // transition name.
                        Pair<View, String> p1 =
                                Pair.create((View) popupImage,
                                        activity.getString(R.string.list_to_detail));
                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                makeSceneTransitionAnimation
                                        (activity,
                                                p1);
                        // Here source is "profile" with the path under "url". The local branch
                        // below sends "bitmapPath" as both the source and the extra key.
                        activity.startActivity(new Intent(activity, PicViewActivity.class)
                                        .putExtra("fileName", "")
                                        .putExtra("source", "profile")
                                        .putExtra("url", model.getPath()),
                                options.toBundle());
                    }
                }
            });
        } else {
            Pair<View, String> p1 = Pair.create((View) popupImage,
                    activity.getString(R.string.list_to_detail));
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation
                            (activity,
                                    p1);
            activity.startActivity(new Intent(activity, PicViewActivity.class)
                            .putExtra("fileName", "")
                            .putExtra("source", "bitmapPath")
                            .putExtra("bitmapPath", model.getPath()),
                    options.toBundle());
        }
    }
}
