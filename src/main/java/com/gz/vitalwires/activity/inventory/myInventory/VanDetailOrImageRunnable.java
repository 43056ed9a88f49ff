package com.gz.vitalwires.activity.inventory.myInventory;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.gz.vitalwires.model.responseKT.VanViewResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two jobs chosen by kind. Kind 0 shows van detail on MyInventoryActivity, and any other value
 * puts a Bitmap on an image view.
 */
public final class VanDetailOrImageRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public VanDetailOrImageRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                // For any kind other than 0, target must be a ShapeableImageView and payload a
                // Bitmap, or the casts throw ClassCastException.
                AppCompatImageView imageView = (ShapeableImageView) this.target;
                Bitmap loadedImage = (Bitmap) this.payload;
                Intrinsics.checkNotNullParameter(imageView, "$imageView");
                Intrinsics.checkNotNullParameter(loadedImage, "$loadedImage");
                imageView.setImageBitmap(loadedImage);
                return;
        }
    }
}
