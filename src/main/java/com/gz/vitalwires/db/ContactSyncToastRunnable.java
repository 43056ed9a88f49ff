package com.gz.vitalwires.db;

import com.gz.vitalwires.R;
import com.gz.vitalwires.utils.Utils;

/**
 * This is posted with runOnUiThread because a toast has to be shown from the main thread.
 */
class ContactSyncToastRunnable implements Runnable {

    final ContactSyncResponseThread thread;

    ContactSyncToastRunnable(ContactSyncResponseThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        Utils.getInstance().showShortToast(this.thread.callback.context, thread.callback.context.getResources().getString(R.string.toastError));
    }
}
