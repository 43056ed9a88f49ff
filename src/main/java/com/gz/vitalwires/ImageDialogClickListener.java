package com.gz.vitalwires;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.widgets.CustomS3ImageView;

import unnamed.SharedAdapters;

/**
 * Tap handler for a custom-attribute picture. For server logs it loads the picture into the image
 * view of a new Dialog. For local logs it opens PicViewActivity with the file path, animating from
 * the tapped view.
 */
class ImageDialogClickListener implements android.view.View.OnClickListener {
    final ViewSalesLogsSummaryActivity activity;
    final CustomS3ImageView imageView;
    final CustomQuestionModel model;

    ImageDialogClickListener(ViewSalesLogsSummaryActivity activity, CustomS3ImageView ivImage, CustomQuestionModel customQuestionModel) {
        this.activity = activity;
        imageView = ivImage;
        model = customQuestionModel;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialoge = new Dialog(activity);
        dialoge.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        // This local image view belongs to the dialog and hides the imageView field, which is the
        // tapped row view.
        CustomS3ImageView imageView = (CustomS3ImageView) SharedAdapters.setupDialogView(dialoge, 1, R.layout.image_dialoge, R.id.iv_popup);
        ImageView ivClose = dialoge.findViewById(R.id.iv_cross);
        if (activity.getIntent().getBooleanExtra("fromServer", false)) {
            activity.runOnUiThread(new ImageReloadRunnable(this, imageView));
        } else {
            Pair p1 = Pair.create((View) this.imageView, activity.getString(R.string.list_to_detail));
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, p1);
            activity.startActivity(new Intent(activity, PicViewActivity.class).putExtra("fileName", "").putExtra("source", "bitmapPath").putExtra("bitmapPath", model.getPath()), options.toBundle());
        }
    }
}
