package com.gz.vitalwires;

import androidx.lifecycle.Observer;

import java.util.Objects;

import kotlin.Pair;

class ProfileEditObserver implements Observer{
    final Profile_Edit profileEdit;

    ProfileEditObserver(Profile_Edit edit){
        this.profileEdit = edit;
    }

    @Override
    public void onChanged(Object o) {
        // Expects a Pair of (Boolean, String). Both are stored before the refresh is posted.
        final Pair pair = (Pair)o;
        profileEdit.pendingFlag = (Boolean)pair.component1();
        profileEdit.pendingValue = (String)pair.component2();
        Objects.requireNonNull(profileEdit);
        profileEdit.runOnUiThread(new ProfileSaveCompleteRunnable(profileEdit));
    }
}
