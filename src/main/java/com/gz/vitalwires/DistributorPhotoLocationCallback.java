package com.gz.vitalwires;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

import unnamed.AppUtils;
import unnamed.LocationFinder;

/**
 * Takes a location result for the distributor being edited, stores it on the distributor, then
 * shrinks, rotates and rewrites the captured photo.
 */
class DistributorPhotoLocationCallback extends LocationFinder {
    final Distributor_Edit editor;

    DistributorPhotoLocationCallback(Distributor_Edit edit, Activity activity) {
        super(activity);
        editor = edit;
    }

    @Override
    public void onLocationResult(String latitude, String longitude, String locationSource) {
        Distributor_Edit editor = this.editor;
        int defaultValue = Distributor_Edit.defaultValue;
        Objects.requireNonNull(editor);
        // The progress dialog is dismissed first, so it closes even if the image handling below
        // fails.
        this.editor.progressDialog.dismiss();
        this.editor.distributor.setLatitude(latitude);
        this.editor.distributor.setLongitude(longitude);
        this.editor.distributor.setLocationAccuracy(locationSource);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(this.editor.imagePath, options);

        int width = options.outWidth;
        int height = options.outHeight;

        // Integer ratio against 240x320. For example, 1080x1920 gives min(4, 6) = 4, about
        // 270x480. Images under 240 wide or 320 high give 0, which the decoder treats as 1.
        int scale = Math.min(width / 240, height / 320);
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        options.inPurgeable = true;
        this.editor.imageBitmap = BitmapFactory.decodeFile(this.editor.imagePath, options);
        if (this.editor.imageRotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(this.editor.imageRotation);
            Distributor_Edit distributor_Edit = this.editor;
            distributor_Edit.imageBitmap = Bitmap.createBitmap(distributor_Edit.imageBitmap, 0, 0, this.editor.imageBitmap.getWidth(), this.editor.imageBitmap.getHeight(), matrix, true);
        }
        try {
            File file = new File(this.editor.imagePath);
            // The smaller, rotated JPEG at quality 75 overwrites the original file at imagePath.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            this.editor.imageBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
            fileOutputStream.close();
            Bitmap roundedBitmap = AppUtils.toCircle(this.editor.imageBitmap);
            this.editor.distributorImage.setImageBitmap(roundedBitmap);
            try {
                File file2 = new File((String) null);
                if (file2.exists()) {
                    file2.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onMockLocationDetected() {
        // A mock location leaves the distributor's coordinates unchanged.
        this.editor.progressDialog.dismiss();
    }
}
