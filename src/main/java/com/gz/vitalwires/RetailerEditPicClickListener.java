package com.gz.vitalwires;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.widgets.CustomS3ImageView;

import unnamed.SharedAdapters;

/**
 * Opens the tapped custom-question photo full screen with a shared-element transition.
 */
class RetailerEditPicClickListener implements View.OnClickListener { final Retailer_Edit activity;
    final CustomS3ImageView view;
    final CustomQuestionModel model;
    RetailerEditPicClickListener(Retailer_Edit activity, CustomS3ImageView view, CustomQuestionModel model)
    {
        this.activity=activity;
        this.model=model;
        this.view=view;
    }
        @Override
        public void onClick(View v) {
            Dialog dialog = new Dialog(activity);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            CustomS3ImageView picView = (CustomS3ImageView) SharedAdapters.setupDialogView(dialog, Gravity.CENTER_HORIZONTAL, R.layout.image_dialoge, R.id.iv_popup);
            // The transition name comes from R.string.list_to_detail, so the target screen must
            // use the same name for the animation to match.
            Pair<View, String> p1 = Pair.create((View) view, activity.getString(R.string.list_to_detail));
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, p1);
            // The "source" value is the same string as the extra key that holds the local path,
            // and "fileName" is sent empty.
            activity.startActivity(new Intent(activity, PicViewActivity.class).putExtra("fileName", "").putExtra("source", "bitmapPath").putExtra("bitmapPath", model.getPath()), options.toBundle());
        }
    }
