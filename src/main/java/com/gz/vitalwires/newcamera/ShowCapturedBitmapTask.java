package com.gz.vitalwires.newcamera;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Shows the camera2 capture result. It changes views, so it must run on the UI thread.
 */
class ShowCapturedBitmapTask implements Runnable {
    final MainCameraActivity parent;
    final Bitmap bitmap;

    ShowCapturedBitmapTask(MainCameraActivity parent, Bitmap bitmap){
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The camera2 source is stopped in both branches, before any view change.
        parent.mCameraSource2.stop();
        // Legacy devices skip the review screen and save the captured image at once.
        if(!parent.legcyDevice) {
            parent.ivPreview.setImageBitmap(bitmap);

            parent.mFocusText.setVisibility(View.GONE);
            parent.rl_btn.setVisibility(View.GONE);
            parent.mPreview.setVisibility(View.GONE);

            parent.rl_preview.setVisibility(View.VISIBLE);
            parent.btn_cancel.setVisibility(View.VISIBLE);
            parent.btn_cancel.setEnabled(true);
            // bringToFront raises each button above its siblings within its parent.
            parent.btn_cancel.bringToFront();
            parent.btn_success.setVisibility(View.VISIBLE);
            parent.btn_success.setEnabled(true);
            parent.btn_success.bringToFront();

        } else {
            parent.saveCapturedImage();
        }
    }
}
