package com.gz.vitalwires;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class MedalShareClickListener implements View.OnClickListener {
    public final RelativeLayout validateButton;
    public final RelativeLayout mainLayout;
    public final MenuActivityPromoter promoter;
    public final Dialog shareDialog;

    public MedalShareClickListener(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, MenuActivityPromoter activity, Dialog dialog) {
        this.validateButton = relativeLayout;
        this.mainLayout = relativeLayout2;
        this.promoter = activity;
        this.shareDialog = dialog;
    }

    /**
     * Saves a snapshot of the medal layout as a PNG and offers it through the share chooser. The
     * dialog is dismissed even when saving or sharing fails.
     */
    public final void onClick(View view) {
        RelativeLayout relativeLayout = this.validateButton;
        RelativeLayout relativeLayout2 = this.mainLayout;
        Activity activity = this.promoter;
        Dialog dialog = this.shareDialog;
        Intrinsics.checkNotNullParameter(relativeLayout, "$btnValidate");
        Intrinsics.checkNotNullParameter(relativeLayout2, "$rlMain");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$shareDialog");
        // The button's visibility changes before capture so the snapshot shows that state, not the
        // live screen.
        relativeLayout.setVisibility(View.GONE);
        UtilsKotlin.Companion companion = UtilsKotlin.Companion;
        Bitmap viewBitmap = companion.captureViewAsBitmap(relativeLayout2, 0, 0);
        // Drops the bottom 60 pixels of the capture, e.g. a 1080x1920 view becomes 1080x1860. The
        // view must be taller than 60 pixels or createBitmap throws.
        Bitmap createBitmap = Bitmap.createBitmap(viewBitmap, 0, 0, viewBitmap.getWidth(), viewBitmap.getHeight() - 60);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(\n          \u2026height - 60\n            )");
        try {
            // Each share overwrites the same medal.png in the external cache.
            File file = new File(activity.getBaseContext().getExternalCacheDir(), "medal.png");
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                createBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            file.setReadable(true, false);
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws and the catch skips sharing.
            Uri uriForFile = FileProvider.getUriForFile(activity.getBaseContext(), Intrinsics.stringPlus(activity.getBaseContext().getPackageName(), ".provider"), file);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("android.intent.extra.STREAM", uriForFile);
            intent.setType("image/png");
            Utils.getInstance().logAnalyticsRole(activity, "GamificationSharedDashBoard");
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_image_via)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
