package com.gz.vitalwires.db;

import com.gz.vitalwires.utils.Utils;

/**
 * Shows a short toast with the given message on the activity held by the login callback.
 */
class LoginInvalidCredentialsToast implements Runnable {
    final LoginResultThread thread;
    final String message;

    LoginInvalidCredentialsToast(LoginResultThread thread, String message) {
        super();
        this.thread = thread;
        this.message = message;
    }

    @Override
    public void run() {
        Utils.getInstance().showShortToast(thread.callback.activity, this.message);
    }
}
