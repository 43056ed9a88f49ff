package com.gz.vitalwires.newcamera;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Shows the camera2 capture result. It changes views, so it must run on the UI thread.
 */
class ShowCapturedBitmapTask implements Runnable {
    final ImageResultController parent;
    final Bitmap bitmap;

    ShowCapturedBitmapTask(ImageResultController parent, Bitmap bitmap){
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The camera2 source is stopped in both branches, before any view change.
        parent.activity.camera2Source.stop();
        // Legacy devices skip the review screen and save the captured image at once.
        if(!parent.activity.legacyDevice) {
            parent.activity.previewImage.setImageBitmap(bitmap);

            parent.activity.focusText.setVisibility(View.GONE);
            parent.activity.buttonLayout.setVisibility(View.GONE);
            parent.activity.cameraPreview.setVisibility(View.GONE);

            parent.activity.previewLayout.setVisibility(View.VISIBLE);
            parent.activity.cancelButton.setVisibility(View.VISIBLE);
            parent.activity.cancelButton.setEnabled(true);
            // bringToFront raises each button above its siblings within its parent.
            parent.activity.cancelButton.bringToFront();
            parent.activity.successButton.setVisibility(View.VISIBLE);
            parent.activity.successButton.setEnabled(true);
            parent.activity.successButton.bringToFront();

        } else {
            parent.activity.saveCapturedImage();
        }
    }
}
