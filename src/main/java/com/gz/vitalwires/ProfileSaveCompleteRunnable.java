package com.gz.vitalwires;

import android.os.Environment;

import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.util.Objects;

import unnamed.AppHelpers2;
import unnamed.PreferenceKeys;

/** Worker runnable that marks data saving done. */
class ProfileSaveCompleteRunnable implements Runnable {
    final Profile_Edit edit;

    ProfileSaveCompleteRunnable(Profile_Edit edit) {
        this.edit = edit;
    }

    @Override
    public void run() {
        // The progress dialog is cancelled before either branch runs, so it closes in both cases.
        edit.progressDialog.cancel();
        if (edit.pendingFlag) {
            DataStoreManager.Companion companion = DataStoreManager.Companion;
            Profile_Edit profileEdit = edit;
            Objects.requireNonNull(profileEdit);
            DataStoreManager dataStore = companion.getInstance(null, "PreferencesBeatRoute");
            // The mobile number is taken from the text field, not from the profile object.
            dataStore.putString(PreferenceKeys.mobileKey, edit.mobileText.getText().toString());
            // The picture path is stored only while a live, unrecycled bitmap exists.
            if (Profile_Edit.currentBitmap != null && !Profile_Edit.currentBitmap.isRecycled()) {
                dataStore.putString(PreferenceKeys.picUrlKey, AppHelpers2.newBuilderFrom("file://").append(edit.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).append("/.beatroute/images/").append(Profile_Edit.profileImagePath).toString());
            }

            System.out.println(AppHelpers2.newBuilderFrom("0000 Pic url is herefile://").append(edit.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).append("/.beatroute/images/").append(Profile_Edit.profileImagePath).toString());
            Utils.getInstance().showShortToast(edit.getApplicationContext(), edit.pendingValue);
        } else {
            Utils.getInstance().showShortToast(edit.getApplicationContext(), edit.pendingValue);
            // isSaving is cleared only on this branch.
            edit.isSaving = false;
        }


    }
}
