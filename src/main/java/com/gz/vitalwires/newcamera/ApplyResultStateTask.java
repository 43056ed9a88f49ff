package com.gz.vitalwires.newcamera;

import android.view.View;

/**
 * Shows the camera1 capture result. It changes views, so it must run on the UI thread.
 */
class ApplyResultStateTask implements Runnable {
    final CaptureController parent;

    ApplyResultStateTask(CaptureController parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.cameraPreview.setVisibility(View.GONE);
        // The preview is hidden and the source stopped in both branches.
        parent.activity.camera1Source.stop();

        // Legacy devices skip the review screen and save the captured bitmap at once.
        if(!parent.activity.legacyDevice) {
            parent.activity.focusText.setVisibility(View.GONE);
            parent.activity.buttonLayout.setVisibility(View.GONE);
            parent.activity.previewLayout.setVisibility(View.VISIBLE);
            parent.activity.successButton.setVisibility(View.VISIBLE);
            parent.activity.successButton.setEnabled(true);
            parent.activity.successButton.bringToFront();
            parent.activity.cancelButton.setVisibility(View.VISIBLE);
            parent.activity.cancelButton.setEnabled(true);
            parent.activity.cancelButton.bringToFront();

            parent.activity.previewImage.setImageBitmap(parent.activity.bitmap);
        } else {
            parent.activity.saveCapturedImage();
        }
    }
}
