package com.gz.vitalwires.activity;

/**
 * Hides the progress dialog first, then shows the message as a toast on the callback's activity.
 */
public final class ToastRunnable implements Runnable {

    public final BaseActivity$RetailerCheckCallback activity;
    public final String message;

    @Override
    public final void run() {
        BaseActivity$RetailerCheckCallback tempActvity = activity;
        String tempMessage = message;
        tempActvity.baseActivity.hideProgressDialog();
        tempActvity.baseActivity.showToast(tempMessage);
    }

    public ToastRunnable(BaseActivity$RetailerCheckCallback callback, String message) {
        activity = callback;
        this.message = message;
    }
}
