package com.gz.vitalwires;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.utils.Utils;

import kotlin.Pair;

class ChangePasswordObserver implements Observer<Pair<Boolean, String>> {
    final Profile_ChangePassword passwordActivity;

    ChangePasswordObserver(Profile_ChangePassword passwordActivity) {
        this.passwordActivity = passwordActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Pair<Boolean, String> booleanStringPair) {
        // first is the success flag and second is the message. The message is shown as a toast
        // either way.
        this.passwordActivity.pendingFlag = booleanStringPair.component1().booleanValue();
        this.passwordActivity.pendingText = booleanStringPair.component2();
        this.passwordActivity.progressDialog.cancel();
        this.passwordActivity.saving = false;
        Utils.getInstance().showShortToast(this.passwordActivity.getApplicationContext(), this.passwordActivity.pendingText);
        // Logs the user out only on success; on failure they stay on this screen.
        if (this.passwordActivity.pendingFlag) {
            Utils.getInstance().logoutWithError(this.passwordActivity, null);
        }
    }
}
