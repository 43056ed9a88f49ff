package com.gz.vitalwires.newcamera;

import android.view.View;

/**
 * Shows the camera1 capture result. It changes views, so it must run on the UI thread.
 */
class ApplyResultStateTask implements Runnable {
    final MainCameraActivity parent;

    ApplyResultStateTask(MainCameraActivity parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.mPreview.setVisibility(View.GONE);
        // The preview is hidden and the source stopped in both branches.
        parent.mCameraSource.stop();

        // Legacy devices skip the review screen and save the captured bitmap at once.
        if(!parent.legcyDevice) {
            parent.mFocusText.setVisibility(View.GONE);
            parent.rl_btn.setVisibility(View.GONE);
            parent.rl_preview.setVisibility(View.VISIBLE);
            parent.btn_success.setVisibility(View.VISIBLE);
            parent.btn_success.setEnabled(true);
            parent.btn_success.bringToFront();
            parent.btn_cancel.setVisibility(View.VISIBLE);
            parent.btn_cancel.setEnabled(true);
            parent.btn_cancel.bringToFront();

            parent.ivPreview.setImageBitmap(parent.bitmap);
        } else {
            parent.saveCapturedImage();
        }
    }
}
