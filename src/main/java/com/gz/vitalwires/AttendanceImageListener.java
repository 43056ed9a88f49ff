package com.gz.vitalwires;

import android.graphics.Bitmap;
import android.view.View;

import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;

class AttendanceImageListener implements ImageLoaderHelper.ImageListener {

    final ViewAttendanceSummary attendanceSummary;

    AttendanceImageListener(ViewAttendanceSummary attendanceSummary) {
        this.attendanceSummary = attendanceSummary;
    }

    @Override
    public void onImageLoaded(boolean success, View sharedView, Bitmap loadedBitmap) {
        // The progress bar is hidden whatever the success value. INVISIBLE keeps its layout space.
        attendanceSummary.progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Holder results are ignored.
     */
    @Override
    public void onHolderLoaded(boolean success, ImageHolder holder, Object view) {

    }
}
