package com.gz.vitalwires.activity;

/**
 * Hides the progress dialog first, then shows the message as a toast on the callback's activity.
 */
public final class ToastRunnable implements Runnable {

    public final BaseActivity activity;
    public final String message;

    @Override
    public final void run() {
        BaseActivity tempActvity = activity;
        String tempMessage = message;
        tempActvity.hideProgressDialog();
        tempActvity.showToast(tempMessage);
    }

    public ToastRunnable(BaseActivity callback, String message) {
        activity = callback;
        this.message = message;
    }
}
