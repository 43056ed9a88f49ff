package com.gz.vitalwires;

/** Runner that toasts slow network. */
class SlowNetworkToastRunnable2 implements Runnable {

    @Override
    public void run() {
        // The string is read when this runs, so it follows the activity's current locale.
        String message = activity.getString(R.string.toast_error_slownetwork_duplicacy);
        activity.showToast(message);
    }

    SlowNetworkToastRunnable2(MyActivity activity) {
        this.activity = activity;
    }

    final MyActivity activity;
}
