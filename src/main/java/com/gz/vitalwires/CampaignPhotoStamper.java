package com.gz.vitalwires;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;

import androidx.datastore.preferences.core.Preferences;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.io.FileOutputStream;

import unnamed.CommonHelpers;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.RuntimeChecks;

// Stamps the visit details onto each captured photo, then reports the saved campaign back to the caller.
class CampaignPhotoStamper implements Runnable{
    /**
     * Stamps every photo in place, so the files at imagePaths change on disk and the originals are
     * gone once this has run.
     */
    final RunningCampaignsActivity activity;

    CampaignPhotoStamper(RunningCampaignsActivity runningCampaignsActivity) {
        activity = runningCampaignsActivity;
    }

    /**
     * imageLabels is read with the same index as imagePaths, so it must hold at least as many
     * entries. A path that fails to decode is skipped and left as it is.
     */
    public void run() {
        for (int i = 0; i < this.activity.imagePaths.size(); i++) {
            String imagePath = this.activity.imagePaths.get(i);
            Bitmap decodeFile = BitmapFactory.decodeFile(imagePath, new BitmapFactory.Options());
            if (decodeFile != null) {
                DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute");
                Preferences.Key<String> nameKey = PreferenceKeys.nameKey;
                String string = "";
                // When no name is stored, an empty string goes into the caption.
                if (!CommonHelpers.storedStringEquals(dataStoreManager, nameKey, "")) {
                    string = dataStoreManager.getString(PreferenceKeys.nameKey, "").toString();
                }
                // The caption strip is as wide as the photo. The colour is #AARRGGBB, and alpha
                // 0x66 (102 of 255) gives a background about 40% opaque.
                Bitmap createTextBitmap = Utils.getInstance().createTextBitmap(activity.campaignData.getRetailer_name() + ", " + activity.campaignData.getLatitude() + "/" + activity.campaignData.getLongitude() + ", " + activity.campaignData.getCreated_date() + ", " + " " + string + " , " + activity.campaignData.getRetailer_id() + ", " + activity.campaignData.getExternal_id() + " , " + activity.campaignData.getName() + " , " + activity.imageLabels.get(i), decodeFile.getWidth(), Color.parseColor("#66d7d7d7"));
                Bitmap overlayBitmaps = Utils.getInstance().overlayBitmaps(decodeFile, createTextBitmap);
                try (FileOutputStream fileOutputStream = new FileOutputStream(imagePath)) {
                    // Writes back to the same path at JPEG quality 100.
                    overlayBitmaps.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    // Recycling must come after compress, because compress still reads the pixels.
                    if (!overlayBitmaps.isRecycled()) {
                        overlayBitmaps.recycle();
                    }
                    if (createTextBitmap != null && !createTextBitmap.isRecycled()) {
                        createTextBitmap.recycle();
                    }
                } catch (Exception e) {
                    // A failure on one photo is only logged, and the loop goes on to the next
                    // path.
                    e.printStackTrace();
                }
            }
        }
        // Toasts, the dialog and finish() must run on the main thread, after every photo has been
        // written.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (ListUtils.isNotEmpty(activity.campaignData.getElement())) {
                    RuntimeChecks.elementsUpdated = true;
                }
                if (activity.isUpdate) {
                    Utils.getInstance().showShortToast(activity, activity.getString(R.string.updated) + ", " + activity.getString(R.string.queued_for_sync));
                } else {
                    Utils.getInstance().showShortToast(activity, activity.getString(R.string.report_saved) + " " + activity.getString(R.string.queued_sync));
                }
                new Bundle().putBoolean("fromCamp", true);
                // This RESULT_OK can be replaced below by customResultCode or by 19999.
                activity.setResult(Activity.RESULT_OK);
                // Sync starts only when online and either no provider is used or a location was
                // captured.
                if (DBManager.isNetworkConnected(activity) && (activity.locationProvider == null || activity.locationCaptured)) {
                    activity.startSyncServiceToSyncAdhocTask("single_activity", activity.campaignData, 17);
                }
                // Dismissed before finish() so the dialog is not left attached to a finishing
                // activity.
                activity.progressDialog.dismiss();
                if (activity.returnCustomResult) {

                    Intent intent = new Intent();
                    activity.setResult(activity.customResultCode, intent);
                    activity.finish();
                } else {
                    if (activity.returnCampaignId) {
                        Intent intent = new Intent();
                        intent.putExtra("CID", activity.campaignId);
                        activity.setResult(19999, intent);
                    }
                    activity.finish();
                }
            }
        });
    }
}
