package com.gz.vitalwires;

/**
 * Shows the activity's progress dialog with the standard loading message.
 */
class LoadingDialogRunnable implements Runnable{

    final CustomWebViewActivity activity;

    LoadingDialogRunnable(CustomWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showProgressDialogWithText(activity.getString(R.string.dialog_message_loading));
    }
}
